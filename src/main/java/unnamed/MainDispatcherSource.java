/*
 * Holds the one shared MainDispatcherImpl, which is created when the class loads.
 */
package unnamed;

/** kotlinx MainDispatcherLoader. */
public final class MainDispatcherSource {
    public static final MainDispatcherImpl dispatcher = new MainDispatcherImpl();
}
