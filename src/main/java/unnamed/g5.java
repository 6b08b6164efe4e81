package unnamed;

/** kotlinx DefaultExecutor: the delay source used unless kotlinx.coroutines.main.delay asks for the main one. */
public final class g5 implements MainDispatch {
    public static final g5 i = new g5();
}
