package unnamed;

import java.util.Set;

/** A descriptor that keeps its element names as a set. */
public interface NameCache {
    /**
     * A set, so names are unique and carry no element order.
     */
    Set getSerialNames();
}
