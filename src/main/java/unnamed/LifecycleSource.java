package unnamed;

/** androidx LifecycleOwner: the owner a lifecycle registry reports for. */
public interface LifecycleSource {
}
