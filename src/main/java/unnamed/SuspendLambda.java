package unnamed;

/**
 * A suspend lambda (Kotlin's SuspendLambda): create gives a fresh copy bound to a receiver and a
 * completion, whose invokeSuspend runs the body step by step.
 */
public abstract class SuspendLambda extends ContextContinuation implements BinaryFunction {
    public SuspendLambda(Continuation completion) {
        // A null completion leaves the context null as well.
        super(completion, completion == null ? null : completion.getContext());
    }

    public abstract SuspendLambda create(Object receiver, Continuation completion);

    @Override
    public final Object apply(Object receiver, Object completion) {
        // Runs the first step at once; if the body suspends, COROUTINE_SUSPENDED is returned.
        return create(receiver, (Continuation) completion).invokeSuspend(KotlinUnit.INSTANCE);
    }
}
