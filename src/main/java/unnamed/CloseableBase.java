/*
 * Closeable DispatcherBase subclass that checks DispatcherBase.KEY is non-null when the class
 * loads.
 */
package unnamed;

import java.io.Closeable;

public abstract class CloseableBase extends DispatcherBase implements Closeable, AutoCloseable {

    static {
        DispatcherBase.KEY.getClass();
    }
}
