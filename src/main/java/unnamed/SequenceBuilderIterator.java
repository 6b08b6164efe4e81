package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The iterator of a sequence { } block (Kotlin's SequenceBuilderIterator): hasNext resumes the block
 * until it yields a value or ends; the block is also the scope's yield target.
 */
public final class SequenceBuilderIterator implements Iterator, Continuation {
    private static final int NOT_READY = 0;
    private static final int READY = 1;
    private static final int DONE = 2;
    private static final int FAILED = 3;

    /**
     * NOT_READY means no value is buffered, READY means nextValue holds one, and DONE means the
     * block has ended.
     */
    public int state = NOT_READY;
    public Object nextValue;
    public Continuation nextStep;

    @Override
    public boolean hasNext() {
        while (true) {
            switch (state) {
                case NOT_READY:
                    // Leaves the switch to resume the block below.
                    break;
                case READY:
                    return true;
                case DONE:
                    return false;
                default:
                    throw exceptionalState();
            }
            // FAILED stays if the block throws, so the iterator is not resumed again.
            state = FAILED;
            Continuation step = nextStep;
            nextStep = null;
            // Resumes the block; a yield sets READY, and its end sets DONE through completeWith.
            step.completeWith(KotlinUnit.INSTANCE);
        }
    }

    @Override
    public Object next() {
        // Only NOT_READY needs hasNext to run the block; DONE and FAILED fall through to the check
        // below.
        if (state == NOT_READY && !hasNext()) {
            throw new NoSuchElementException();
        }
        if (state != READY) {
            throw exceptionalState();
        }
        // Clears the slot so the iterator does not keep the yielded object alive.
        state = NOT_READY;
        Object value = nextValue;
        nextValue = null;
        return value;
    }

    /** SequenceScope.yield: hands value to the iterator and suspends the block until the next hasNext. */
    public Object yield(Object value, Continuation continuation) {
        nextValue = value;
        state = READY;
        nextStep = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }

    /** The block ended: with a ResultFailure its exception is thrown to the caller of hasNext. */
    @Override
    public void completeWith(Object result) {
        // A failure throws here, before DONE is set, so the state stays FAILED.
        Preconditions.throwOnFailure(result);
        state = DONE;
    }

    private RuntimeException exceptionalState() {
        return state == DONE ? new NoSuchElementException() : new IllegalStateException("Iterator has failed.");
    }
}
