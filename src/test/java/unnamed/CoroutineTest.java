/*
 * Tests for the coroutine runtime: jobs and their completion, cancellation handlers, the IO
 * dispatcher and its parallelism limit, choice of the main dispatcher, chained contexts, and the
 * Preconditions helpers that create, intercept and resume continuations. Each test builds its own
 * jobs and contexts. The only shared state is the IoDispatcher singleton and a system property
 * that one test sets and then clears. Sink keeps whatever result a continuation hands it, so a
 * test can check that result after resuming.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;

public class CoroutineTest {
    /**
     * Continuation that only keeps the latest value passed to completeWith, overwriting any
     * earlier one, and reports the context it was built with.
     */
    static final class Sink implements Continuation {
        final CoroutineContext context;
        Object result;
        Sink(CoroutineContext context) { this.context = context; }
        public CoroutineContext getContext() { return context; }
        public void completeWith(Object result) { this.result = result; }
    }

    @Test
    public void blockRunsOnIoDispatcherAndItsJobCompletesOnce() throws Exception {
        ContextScope scope = Preconditions.createScope(IoDispatcher.INSTANCE);
        CoroutineJob job = new CoroutineJob(scope.getCallerContext(), true) {};
        // The mode-1 callback counts this latch down, and the test expects that to happen when the
        // job completes; waiting on it is what makes the worker thread's writes visible to the
        // asserts below.
        CountDownLatch done = new CountDownLatch(1);
        job.addNode(new CancellationHandler(1, (CancelCallback) cause -> done.countDown()));
        String[] thread = new String[1];
        BinaryFunction block = (receiver, continuation) -> thread[0] = Thread.currentThread().getName();
        // Wraps the block with the job as both receiver and completion, intercepts it through the
        // job's context (which carries the IO dispatcher), and resumes it with Unit so the block
        // starts on a worker thread.
        Preconditions.intercepted(Preconditions.createCoroutineUnintercepted(job, job, block)).completeWith(KotlinUnit.INSTANCE);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(thread[0].startsWith("DefaultDispatcher-worker"));
        assertEquals(thread[0], job.state);
        // The child finishing leaves the scope's own job active.
        assertTrue(((JobSupport) scope.context.get(KotlinUnit.jobKey)).isActive());
        // A second completion of the same job is rejected.
        assertThrows(IllegalStateException.class, () -> job.completeWith("again"));
    }

    @Test
    public void failureCancelsParentAndSiblings() {
        DefaultJob parent = new DefaultJob();
        CoroutineJob failing = new CoroutineJob(parent, true) {};
        CoroutineJob sibling = new CoroutineJob(parent, true) {};
        IOException boom = new IOException("boom");
        // ResultFailure carries the exception as a failed result, and the failure spreads up to
        // the parent and across to its other children.
        failing.completeWith(new ResultFailure(boom));
        assertSame(boom, ((FailedCompletion) failing.state).cause);
        assertSame(boom, ((FailedCompletion) parent.state).cause);
        assertFalse(sibling.isActive());
        sibling.completeWith("late");
        // A sibling that completes after the parent has failed records a cancellation whose cause
        // is boom; its own value "late" is dropped.
        assertSame(boom, ((FailedCompletion) sibling.state).cause.getCause());
        assertSame(boom, assertThrows(IllegalStateException.class, () -> failing.completeWith(new ResultFailure(boom))).getCause());
        // A child attached to an already failed parent starts out inactive.
        assertFalse(new CoroutineJob(parent, true) {}.isActive());
    }

    @Test
    public void jobCancellationException() {
        DefaultJob job = new DefaultJob();
        IOException cause = new IOException();
        JobCancellationException e = new JobCancellationException("m", cause, job);
        // Equality and hash cover message, cause and job, so a null cause breaks equality, and the
        // exception carries no stack frames.
        assertEquals(e, new JobCancellationException("m", cause, job));
        assertEquals(e.hashCode(), new JobCancellationException("m", cause, job).hashCode());
        assertNotEquals(e, new JobCancellationException("m", null, job));
        assertEquals(0, e.getStackTrace().length);
        assertTrue(e.toString().endsWith("; job=" + job));
    }

    @Test
    public void cancellationHandlers() {
        DefaultJob job = new DefaultJob();
        Sink delegate = new Sink(EmptyContext.INSTANCE);
        boolean[] disposed = new boolean[1];
        // First handler kind: a suspended call whose disposer flips a flag and whose delegate
        // should be resumed with a failure.
        SuspendedCall call = new SuspendedCall(delegate, () -> disposed[0] = true);
        job.addNode(new CancellationHandler(0, call));
        DispatchedContinuation dispatch = new DispatchedContinuation(IoDispatcher.INSTANCE, null);
        // Second kind: a dispatched continuation in the CLAIMED state; cancellation is expected to
        // replace that state with the exception.
        dispatch.reusableState = Symbols.CLAIMED;
        job.addNode(new CancellationHandler(0, new SuspendedCall(dispatch, null)));
        Throwable[] seen = new Throwable[1];
        // Third kind: a plain callback that receives the raw cause.
        job.addNode(new CancellationHandler(1, (CancelCallback) cause -> seen[0] = cause));
        IOException boom = new IOException();
        assertTrue(job.childCancelled(boom));
        assertSame(boom, seen[0]);
        // The delegate receives a wrapping cancellation exception, not boom itself; boom is its
        // cause.
        Throwable cancellation = ((ResultFailure) delegate.result).exception;
        assertSame(boom, cancellation.getCause());
        assertTrue(disposed[0]);
        // After cancellation the call's parent handle is swapped for the no-op disposable, and the
        // disposer has run.
        assertSame(NoOpDisposable.INSTANCE, call.parentHandle);
        assertEquals(cancellation, dispatch.reusableState);
    }

    @Test
    public void ioDispatcherLimits() throws Exception {
        IoDispatcher io = IoDispatcher.INSTANCE;
        // Asking for the full pool size gives back the same dispatcher; zero is rejected; a limit
        // of 1 gives a serial view.
        assertSame(io, io.limitParallelism(kotlinx.coroutines.scheduling.TasksKt.MAX_POOL_SIZE));
        assertThrows(IllegalArgumentException.class, () -> io.limitParallelism(0));
        BaseDispatcher one = io.limitParallelism(1);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(6);
        for (int i = 0; i < 6; i++) {
            // Each task raises the running count, records the largest value seen, yields so other
            // tasks get a chance to overlap, then lowers the count. A maximum of 1 means no two
            // tasks ever ran at once.
            one.dispatch(EmptyContext.INSTANCE, () -> {
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                Thread.yield();
                running.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, most.get());
    }

    @Test
    public void mainDispatcherChosenByProperty() throws Exception {
        // Without the property, the main dispatcher is DefaultExecutor.
        assertSame(DefaultExecutor.INSTANCE, MainDispatcherHolder.mainDispatcher);
        // The class bytes are defined again in a fresh loader so that its static initializer runs
        // a second time, now with the property set.
        byte[] code = getClass().getResourceAsStream("MainDispatcherHolder.class").readAllBytes();
        ClassLoader fresh = new ClassLoader(getClass().getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Only the holder class is redefined. All other classes come from the parent
                // loader, so MainDispatcherSource is the same class and assertSame can compare its
                // dispatcher.
                return name.equals("unnamed.MainDispatcherHolder") ? defineClass(name, code, 0, code.length) : super.loadClass(name, resolve);
            }
        };
        System.setProperty("kotlinx.coroutines.main.delay", "TRUE");
        try {
            Object chosen = fresh.loadClass("unnamed.MainDispatcherHolder").getField("mainDispatcher").get(null);
            assertSame(MainDispatcherSource.dispatcher, chosen);
        } finally {
            System.clearProperty("kotlinx.coroutines.main.delay");
        }
    }

    @Test
    public void chainedContext() {
        DefaultJob job = new DefaultJob();
        ContextKey nameKey = new ContextKey();
        ContextElement name = () -> nameKey;
        CoroutineContext context = IoDispatcher.INSTANCE.plus(job).plus(name);
        // plus keeps the dispatcher as the outermost binding even though the name was added last,
        // and toString prints it at the end.
        assertSame(IoDispatcher.INSTANCE, ((ChainedContext) context).binding);
        assertSame(job, context.get(KotlinUnit.jobKey));
        assertEquals("[" + job + ", " + name + ", Dispatchers.IO]", context.toString());
        // fold visits each of the three elements once, starting from 0.
        assertEquals(3, context.fold(0, (count, element) -> (Integer) count + 1));
        DefaultJob other = new DefaultJob();
        // A second job added under the same key replaces the first.
        assertSame(other, context.plus(other).get(KotlinUnit.jobKey));
        // Removing the interceptor leaves name and job. Equality and hash do not depend on the
        // order the elements were added.
        assertEquals(name.plus(job), context.minusKey(KotlinUnit.interceptorKey));
        assertEquals(name.plus(job).hashCode(), job.plus(name).hashCode());
        assertNotEquals(name.plus(job), name.plus(other));
        // Removing the job and then the name collapses the chain to the bare dispatcher element.
        assertSame(IoDispatcher.INSTANCE, context.minusKey(KotlinUnit.jobKey).minusKey(nameKey));
    }

    @Test
    public void preconditionsCoroutineHelpers() {
        DefaultJob job = new DefaultJob();
        assertSame(job, Preconditions.createScope(job).context);
        // The block always returns the suspension marker, so running it never completes the Sink
        // by itself.
        BinaryFunction block = (receiver, continuation) -> IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Continuation plain = Preconditions.createCoroutineUnintercepted(null, new Sink(job), block);
        // A context with no interceptor leaves the continuation as it is; with the IO dispatcher,
        // the wrapper is built once and returned again on the next call.
        assertSame(plain, Preconditions.intercepted(plain));
        Continuation viaIo = Preconditions.createCoroutineUnintercepted(null, new Sink(IoDispatcher.INSTANCE), block);
        Continuation dispatched = Preconditions.intercepted(viaIo);
        assertTrue(dispatched instanceof DispatchedContinuation);
        assertSame(dispatched, Preconditions.intercepted(viaIo));
        Sink empty = new Sink(EmptyContext.INSTANCE);
        assertSame(empty, Preconditions.intercepted(empty));
        Continuation steps = Preconditions.createCoroutineUnintercepted(null, empty, block);
        // With an empty context the created continuation is a RestrictedLambdaContinuation.
        assertTrue(steps instanceof RestrictedLambdaContinuation);
        // First resume runs the block, which suspends, so the Sink gets nothing. The second
        // resume's value is passed through to the Sink. A third resume delivers an
        // IllegalStateException as a failure.
        steps.completeWith(KotlinUnit.INSTANCE);
        assertNull(empty.result);
        steps.completeWith("resumed");
        assertEquals("resumed", empty.result);
        steps.completeWith("again");
        assertTrue(((ResultFailure) empty.result).exception instanceof IllegalStateException);

        // A context with no thread elements yields the shared noThreadElements marker, and
        // dispatchResult accepts it back without error.
        assertSame(Preconditions.noThreadElements, Preconditions.getSuspendState(job, null));
        Preconditions.dispatchResult(job, Preconditions.noThreadElements);
        ThreadContextElement element = () -> new ContextKey();
        // With one thread element, the saved state holds exactly that element and is handed back
        // to restore it. Any other state object fails with a ClassCastException.
        ThreadState state = (ThreadState) Preconditions.getSuspendState(job.plus(element), null);
        assertArrayEquals(new ThreadContextElement[] {element}, state.elements);
        Preconditions.dispatchResult(job.plus(element), state);
        assertThrows(ClassCastException.class, () -> Preconditions.dispatchResult(job, "other"));

        // throwOnFailure lets ordinary values through and rethrows a wrapped exception as the same
        // instance.
        Preconditions.throwOnFailure("value");
        IOException boom = new IOException();
        assertSame(boom, assertThrows(IOException.class, () -> Preconditions.throwOnFailure(new ResultFailure(boom))));
        // The factory uses the given name as is and maximum priority.
        Thread thread = new NamedThreadFactory("worker").newThread(() -> {});
        assertEquals("worker", thread.getName());
        assertEquals(Thread.MAX_PRIORITY, thread.getPriority());
    }
}
