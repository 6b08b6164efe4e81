package unnamed;

/** kotlinx ChildJob: a job that its parent's cancellation reaches. */
public interface ChildJob {
    void parentCancelled(JobSupport parent);
}
