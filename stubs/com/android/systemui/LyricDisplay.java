// Stand-in for the lyrics display in SystemUI, the other end of the module's remote player: it answers a connect with the memory it reads the position from.
package com.android.systemui;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class LyricDisplay {
    public static final List<LyricDisplay> running = new CopyOnWriteArrayList<>();
    public final ByteBuffer memory = ByteBuffer.allocateDirect(Long.BYTES);

    public void bind(Consumer<ByteBuffer> answer) {
        answer.accept(memory);
    }

    public long position() {
        return memory.getLong(0);
    }
}
