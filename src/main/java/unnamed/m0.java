package unnamed;

/**
 * A suspend lambda (Kotlin's SuspendLambda): create gives a fresh copy bound to a receiver and a
 * completion, whose invokeSuspend runs the body step by step.
 */
public abstract class m0 extends ContextContinuation implements BinaryFunction {
    public m0(Continuation completion) {
        super(completion, completion == null ? null : completion.getContext());
    }

    public abstract m0 create(Object receiver, Continuation completion);

    @Override
    public final Object apply(Object receiver, Object completion) {
        return create(receiver, (Continuation) completion).invokeSuspend(KotlinUnit.INSTANCE);
    }
}
