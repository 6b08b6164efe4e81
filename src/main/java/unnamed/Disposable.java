package unnamed;

/** kotlinx DisposableHandle. */
public interface Disposable {
    void dispose();
}
