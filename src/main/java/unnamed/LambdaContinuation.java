package unnamed;

/**
 * The coroutine that createCoroutineUnintercepted builds around a plain suspend function: the first
 * step calls block(receiver, this), the second hands on the result block resumed it with.
 */
public class LambdaContinuation extends ContextContinuation {
    public final BinaryFunction block;
    public final Continuation receiver;
    public int label;

    public LambdaContinuation(Continuation completion, CoroutineContext context, BinaryFunction block, Continuation receiver) {
        super(completion, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Preconditions.throwOnFailure(result);
        // label moves on before each step runs, so any resume after the second lands in the
        // default case.
        switch (label++) {
            case 0:
                return block.apply(receiver, this);
            case 1:
                // The value block resumed this continuation with becomes the coroutine's result.
                return result;
            default:
                throw new IllegalStateException("This coroutine had already completed");
        }
    }
}
