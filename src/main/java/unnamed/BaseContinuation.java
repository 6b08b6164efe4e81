package unnamed;

/** kotlin BaseContinuationImpl as createCoroutineUnintercepted sees it: a suspend lambda that builds its own coroutine. */
public abstract class BaseContinuation implements Continuation {
    /**
     * Builds the coroutine that runs this lambda and then resumes completion.
     */
    public abstract Continuation create(Continuation completion, Continuation receiver);
}
