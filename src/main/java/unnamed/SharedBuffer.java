package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/** Memory shared with the display end; the position is the long at offset 0. */
public final class SharedBuffer {
    public final AtomicBoolean isReady = new AtomicBoolean();
    public volatile ByteBuffer buffer;

    public void map(ByteBuffer memory) {
        // The buffer is stored before isReady is set, so a reader that sees ready also sees the
        // buffer.
        buffer = memory;
        isReady.set(true);
    }
}
