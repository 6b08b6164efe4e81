package unnamed;

import java.util.List;

/** Describes the serial form of a type: its name, kind and elements (kotlinx SerialDescriptor). */
public interface SerialDescriptor {
    String getSerialName();

    Checks getKind();

    int getElementsCount();

    String getElementName(int index);

    /** Index of the element with this name, or -3 when there is none. */
    int getElementIndex(String name);

    List getElementAnnotations(int index);

    /**
     * By default the type itself has no annotations; element annotations stay abstract.
     */
    default List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    boolean isElementOptional(int index);

    SerialDescriptor getElementDescriptor(int index);
}
