package unnamed;

import java.nio.ByteBuffer;

/** Waits for the display end's answer to a connect: the shared memory it reads the position from. */
public interface ConnectListener {
    void onConnected(ByteBuffer memory);
}
