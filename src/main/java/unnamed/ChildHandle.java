package unnamed;

/** kotlinx ChildHandle: the link through which a child's failure reaches its parent. */
public interface ChildHandle {
    boolean childCancelled(Throwable cause);
}
