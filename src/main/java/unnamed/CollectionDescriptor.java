/*
 * Describes list-like types for serialization. The kind is always LIST, the serial name comes from
 * the subclass's typeName, and element names are decimal indices. One element slot is reported,
 * yet every non-negative index resolves to the same element descriptor. That descriptor has no
 * annotations and is never optional.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** Descriptor of a list-like type: one element slot per index, all of the element descriptor. */
public abstract class CollectionDescriptor implements SerialDescriptor {
    public final SerialDescriptor elementDescriptor;

    public CollectionDescriptor(SerialDescriptor elementDescriptor) {
        this.elementDescriptor = elementDescriptor;
    }

    public abstract String typeName();

    @Override
    public final String getSerialName() {
        return typeName();
    }

    @Override
    public final Checks getKind() {
        return KindHolder.LIST;
    }

    @Override
    public final int getElementsCount() {
        return 1;
    }

    @Override
    public final String getElementName(int index) {
        return String.valueOf(index);
    }

    @Override
    public final int getElementIndex(String name) {
        // Parses a name back to its index: "3" gives 3, while "x" throws IllegalArgumentException.
        Integer index = StringsKt.toIntOrNull(name);
        if (index == null) {
            throw new IllegalArgumentException(name + " is not a valid list index");
        }
        return index;
    }

    @Override
    public final List getElementAnnotations(int index) {
        checkIndex(index);
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean isElementOptional(int index) {
        checkIndex(index);
        return false;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        checkIndex(index);
        return this.elementDescriptor;
    }

    /**
     * Only negative indices are rejected; every index from 0 upward maps to the single element
     * descriptor.
     */
    private void checkIndex(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Illegal index " + index + ", " + typeName() + " expects only non-negative indices");
        }
    }
}
