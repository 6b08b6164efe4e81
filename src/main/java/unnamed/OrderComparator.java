/*
 * One comparator class serving two element types, chosen by kind. Any kind other than 2 takes the
 * PreparedLrcLine branch.
 */
package unnamed;

import java.util.Comparator;

/** Kind 2 orders WordMatch by match start, kind 3 orders PreparedLrcLine by begin. */
public final class OrderComparator implements Comparator<Object> {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 2:
                // Integer.compare and Long.compare avoid the overflow that subtracting the values
                // could hit.
                return Integer.compare(((WordMatch) a).match.start, ((WordMatch) b).match.start);
            default:
                return Long.compare(((PreparedLrcLine) a).begin, ((PreparedLrcLine) b).begin);
        }
    }
}
