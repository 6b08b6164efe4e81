package unnamed;

/** kotlinx NonDisposableHandle: stands for a handle that is already released. */
public final class NoOpDisposable implements Disposable {
    public static final NoOpDisposable INSTANCE = new NoOpDisposable();

    private NoOpDisposable() {
    }

    /**
     * Does nothing, so calling dispose any number of times is harmless.
     */
    @Override
    public void dispose() {
    }
}
