package unnamed;

/** kotlinx ChildHandle: the link through which a child's failure reaches its parent. */
public interface w2 {
    boolean b(Throwable cause);
}
