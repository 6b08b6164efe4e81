/*
 * Tests the sequence helpers: a single-use wrapper, IteratorSource over arrays, iterables,
 * iterators and suspend blocks, Transform flattening, and failure reporting. Block is a
 * hand-written state machine for a sequence builder. Each invokeSuspend call moves label on one
 * step and either yields through the SequenceBuilderIterator, throws, or returns the completion
 * value.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.sequences.SequencesKt;
import org.junit.Test;

public class SequenceTest {
    /** sequence { yield("a"); yield("b") }, or a block that throws after its first yield. */
    static final class Block extends SuspendLambda {
        final boolean fail;
        SequenceBuilderIterator scope;
        /**
         * Counts resumptions: 0 yields "a", 1 throws or yields "b", any later call completes.
         */
        int label;

        Block(Continuation completion, boolean fail) {
            super(completion);
            this.fail = fail;
        }

        /**
         * The Block passed to IteratorSource has no scope; the copy made here takes the iterator
         * as its receiver and runs the steps with the same fail flag.
         */
        public SuspendLambda create(Object receiver, Continuation completion) {
            Block step = new Block(completion, fail);
            step.scope = (SequenceBuilderIterator) receiver;
            return step;
        }

        public Object invokeSuspend(Object result) {
            // Postfix label++ switches on the old value and still advances when a case throws.
            switch (label++) {
                case 0: return scope.yield("a", this);
                case 1: if (fail) throw new IllegalStateException("boom");
                        return scope.yield("b", this);
                default: return KotlinUnit.INSTANCE;
            }
        }
    }

    @Test
    public void sequenceBlockIsConsumedOnce() {
        // Kind 2 takes a suspend block; kinds 0, 1 and 3 take an array, an Iterable and an
        // Iterator, as sourceKindsAndFlatMap shows.
        SingleUseSequence once = new SingleUseSequence(new IteratorSource(2, new Block(null, false)));
        assertEquals(Arrays.asList("a", "b"), SequencesKt.toList(once));
        IllegalStateException e = assertThrows(IllegalStateException.class, once::iterator);
        assertEquals("This sequence can be consumed only once.", e.getMessage());
    }

    @Test
    public void sourceKindsAndFlatMap() {
        List<String> abc = Arrays.asList("a", "b", "c");
        assertEquals(abc, SequencesKt.toList(new IteratorSource(0, new Object[]{"a", "b", "c"})));
        assertEquals(abc, SequencesKt.toList(new IteratorSource(1, abc)));
        assertEquals(abc, SequencesKt.toList(new IteratorSource(3, abc.iterator())));
        Iterator<?> empty = new IteratorSource(0, new Object[0]).iterator();
        assertThrows(NoSuchElementException.class, empty::next);
        // kind 1 flattens each element's Iterable through IteratorFunction
        Transform flat = new Transform(new IteratorSource(1, abc), s -> Arrays.asList(s, "" + s + s), 1);
        assertEquals(Arrays.asList("a", "aa", "b", "bb", "c", "cc"), SequencesKt.toList(flat));
        // IteratorFunction treats its argument as an Iterable, so anything else fails with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> IteratorFunction.INSTANCE.invoke("not iterable"));
    }

    @Test
    public void blockFailureReachesTheIterator() {
        Iterator<?> it = new IteratorSource(2, new Block(null, true)).iterator();
        assertEquals("a", it.next());
        // The block's exception surfaces from hasNext, not next, and afterwards the iterator stays
        // failed with its own message.
        assertEquals("boom", assertThrows(IllegalStateException.class, it::hasNext).getMessage());
        assertEquals("Iterator has failed.", assertThrows(IllegalStateException.class, it::hasNext).getMessage());
        Iterator<?> done = new IteratorSource(2, new Block(null, false)).iterator();
        done.next();
        done.next();
        // After both yields, hasNext resumes the block to completion and returns false.
        assertFalse(done.hasNext());
        assertThrows(NoSuchElementException.class, done::next);
    }
}
