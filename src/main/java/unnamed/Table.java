/*
 * Reads a table from a buffer, first switching that buffer to little-endian byte order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Table extends TableBase {
    public Table(ByteBuffer buffer, int base) {
        init(buffer.order(ByteOrder.LITTLE_ENDIAN), base);
    }
}
