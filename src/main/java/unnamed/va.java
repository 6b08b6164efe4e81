package unnamed;

/** kotlinx ChildJob: a job that its parent's cancellation reaches. */
public interface va {
    void j(MediaItem parent);
}
