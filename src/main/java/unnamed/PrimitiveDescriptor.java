/*
 * A serial descriptor for a primitive value. It reports a name, a kind and an element count of
 * zero, and every per-element query throws IllegalStateException because there are no elements to
 * index.
 */
package unnamed;

import java.util.List;

/** Descriptor of a primitive: a name and a kind, no elements. */
public final class PrimitiveDescriptor implements SerialDescriptor {
    public final String serialName;
    public final Checks kind;

    public PrimitiveDescriptor(String serialName, Checks kind) {
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final Checks getKind() {
        return this.kind;
    }

    @Override
    public final int getElementsCount() {
        // The count is zero, so callers that iterate by count never reach the throwing lookups
        // below.
        return 0;
    }

    @Override
    public final String getElementName(int index) {
        throw noElements();
    }

    @Override
    public final int getElementIndex(String name) {
        throw noElements();
    }

    @Override
    public final List getElementAnnotations(int index) {
        throw noElements();
    }

    @Override
    public final boolean isElementOptional(int index) {
        throw noElements();
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        throw noElements();
    }

    /**
     * Builds the exception rather than throwing it, so each caller's throw statement satisfies its
     * return type.
     */
    private IllegalStateException noElements() {
        return new IllegalStateException("Primitive descriptor " + this.serialName + " does not have elements");
    }
}
