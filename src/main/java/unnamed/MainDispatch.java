package unnamed;

/** kotlinx Delay: what MainDispatcherHolder picks to run delays on; nothing is called on it here. */
public interface MainDispatch {
}
