package unnamed;

/** kotlinx Job as the module checks it: active from its start until it completes or is cancelled. */
public interface Job {
    boolean isActive();
}
