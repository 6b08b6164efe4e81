package unnamed;

/** kotlin Continuation: what runs next once a suspended call has its result. */
public interface Continuation {
    CoroutineContext getContext();

    /** Resumes with the result: a value, or a ResultFailure. */
    void completeWith(Object result);
}
