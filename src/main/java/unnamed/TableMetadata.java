/*
 * Holds an untyped entries list that is null until something assigns it.
 */
package unnamed;

import java.util.ArrayList;

public final class TableMetadata {
    public ArrayList entries;
}
