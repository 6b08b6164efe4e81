package unnamed;

/** kotlin RestrictedContinuationImpl: the same coroutine for a completion without context (e.g. a sequence builder). */
public final class RestrictedLambdaContinuation extends LambdaContinuation {
    public RestrictedLambdaContinuation(Continuation completion, Continuation receiver, BinaryFunction block) {
        // The context is always EmptyContext, whatever the completion's context is.
        super(completion, EmptyContext.INSTANCE, block, receiver);
    }
}
