package unnamed;

/** kotlinx DefaultExecutor: the delay source used unless kotlinx.coroutines.main.delay asks for the main one. */
public final class DefaultExecutor implements MainDispatch {
    public static final DefaultExecutor INSTANCE = new DefaultExecutor();
}
