package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * kotlinx JobSupport: a job's state, its completion handlers and its link to a parent job. The
 * parent's cancellation cancels the job; the job's failure (not a cancellation) cancels the parent.
 */
public abstract class JobSupport implements Job, ContextElement, ChildJob {
    public static final AtomicReferenceFieldUpdater<JobSupport, Object> STATE = AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "state");

    /** An Incomplete until the job completes, then its final value (a FailedCompletion if it failed). */
    public volatile Object state;
    public ErrorHandler parentHandle;

    /** State of a job not yet complete. States are replaced whole, never changed. */
    static final class Incomplete {
        final boolean active;
        final List<CompletionNode> nodes;
        /** Set once the job is cancelled while its body still runs. */
        final Throwable cause;

        Incomplete(boolean active, List<CompletionNode> nodes, Throwable cause) {
            this.active = active;
            this.nodes = nodes;
            this.cause = cause;
        }
    }

    public JobSupport(boolean active) {
        // A job created inactive stays New until start is called, with no handlers and no cause.
        state = new Incomplete(active, Collections.emptyList(), null);
    }

    @Override
    public final ContextKey getKey() {
        return KotlinUnit.jobKey;
    }

    @Override
    public final boolean isActive() {
        Object current = state;
        // A cancelling job counts as inactive even though its state is still Incomplete.
        return current instanceof Incomplete && ((Incomplete) current).active && ((Incomplete) current).cause == null;
    }

    /** Starts a job created inactive; false when it was already started or complete. */
    public final boolean start() {
        while (true) {
            Object current = state;
            if (!(current instanceof Incomplete) || ((Incomplete) current).active) {
                return false;
            }
            Incomplete old = (Incomplete) current;
            // When the CAS loses a race, the loop re-reads state; handlers and cause carry over
            // unchanged.
            if (STATE.compareAndSet(this, current, new Incomplete(true, old.nodes, old.cause))) {
                return true;
            }
        }
    }

    public final void initParentJob(JobSupport parent) {
        if (parent == null) {
            return;
        }
        // The parent is started before the child attaches to it.
        parent.start();
        ErrorHandler handle = new ErrorHandler(this);
        parentHandle = handle;
        // Added only after parentHandle is set, because a finished parent runs the handle inside
        // addNode.
        parent.addNode(handle);
        // The job may have completed meanwhile, and its handle is then disposed at once.
        if (!(state instanceof Incomplete)) {
            handle.dispose();
        }
    }

    /** Adds a handler; on a complete job, or a cancelled one for a cancellable handler, it runs at once. */
    public final void addNode(CompletionNode node) {
        // Set before the node is published, so the node knows its job on every path that runs it.
        node.job = this;
        while (true) {
            Object current = state;
            if (!(current instanceof Incomplete)) {
                // A failed job passes its cause; a normal completion passes null.
                runNode(node, current instanceof FailedCompletion ? ((FailedCompletion) current).cause : null);
                return;
            }
            Incomplete old = (Incomplete) current;
            if (old.cause != null && node.isCancellable()) {
                runNode(node, old.cause);
                return;
            }
            // Copy-on-write: a state is never mutated, so a racing reader always sees a consistent
            // list.
            List<CompletionNode> nodes = new ArrayList<>(old.nodes);
            nodes.add(node);
            if (STATE.compareAndSet(this, current, new Incomplete(old.active, nodes, old.cause))) {
                return;
            }
        }
    }

    final void removeNode(CompletionNode node) {
        while (true) {
            Object current = state;
            if (!(current instanceof Incomplete)) {
                return;
            }
            Incomplete old = (Incomplete) current;
            List<CompletionNode> nodes = new ArrayList<>(old.nodes);
            // Nothing to do when the node is absent; otherwise retry until the CAS wins.
            if (!nodes.remove(node) || STATE.compareAndSet(this, current, new Incomplete(old.active, nodes, old.cause))) {
                return;
            }
        }
    }

    /**
     * Moves the job from current to its final state: Delay.ALREADY_COMPLETE when it is complete,
     * Delay.RETRY when the state changed meanwhile, else the final state after the handlers ran.
     */
    public final Object tryMakeCompleting(Object current, Object proposedUpdate) {
        if (!(current instanceof Incomplete)) {
            return Delay.ALREADY_COMPLETE;
        }
        Incomplete old = (Incomplete) current;
        // A job cancelled while its body ran ends cancelled, whatever the body returned.
        Object last = old.cause != null && !(proposedUpdate instanceof FailedCompletion) ? new FailedCompletion(old.cause, false) : proposedUpdate;
        // Only the thread that wins this CAS runs the handlers, so from here each handler runs at
        // most once.
        if (!STATE.compareAndSet(this, current, last)) {
            return Delay.RETRY;
        }
        Throwable cause = last instanceof FailedCompletion ? ((FailedCompletion) last).cause : null;
        for (CompletionNode node : old.nodes) {
            // Cancellable handlers already ran when the job was cancelled.
            if (old.cause == null || !node.isCancellable()) {
                runNode(node, cause);
            }
        }
        // The parent handle is disposed whether the job failed or succeeded.
        if (parentHandle != null) {
            parentHandle.dispose();
            // A cause already reported by cancel, shown by old.cause being set, is not reported
            // again, and a cancellation never reaches the parent.
            if (old.cause == null && cause != null && !(cause instanceof CancellationException)) {
                parentHandle.childCancelled(cause);
            }
        }
        handleState(last);
        return last;
    }

    /**
     * Cancels the job with cause; false when it was already cancelled or complete. A job that is
     * its own continuation waits for its body to end; any other completes at once.
     */
    public final boolean cancel(Throwable cause) {
        while (true) {
            Object current = state;
            if (!(current instanceof Incomplete) || ((Incomplete) current).cause != null) {
                return false;
            }
            Incomplete old = (Incomplete) current;
            // With no running body to wait for, cancel completes the job directly. RETRY re-reads
            // the state and tries again.
            if (!(this instanceof Continuation)) {
                if (tryMakeCompleting(current, new FailedCompletion(cause, false)) != Delay.RETRY) {
                    return true;
                }
            } else if (STATE.compareAndSet(this, current, new Incomplete(old.active, old.nodes, cause))) {
                // Only cancellable handlers run now; the rest run when the body finishes, in
                // tryMakeCompleting.
                for (CompletionNode node : old.nodes) {
                    if (node.isCancellable()) {
                        runNode(node, cause);
                    }
                }
                if (parentHandle != null && !(cause instanceof CancellationException)) {
                    parentHandle.childCancelled(cause);
                }
                return true;
            }
        }
    }

    private void runNode(CompletionNode node, Throwable cause) {
        try {
            node.cancel(cause);
        } catch (Throwable e) {
            // Wrapped with the node and the job for context. The default handleFailure rethrows,
            // which also stops the caller's loop over the remaining handlers.
            handleFailure(new UnexpectedStateException("Exception in completion handler " + node + " for " + this, e));
        }
    }

    /** The cancellation this job's handlers and children are given. */
    public final CancellationException cancellationException() {
        Object current = state;
        Throwable cause = current instanceof Incomplete ? ((Incomplete) current).cause
                : current instanceof FailedCompletion ? ((FailedCompletion) current).cause : null;
        // An existing CancellationException is reused, so the same instance reaches every handler
        // and child.
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        if (cause != null) {
            return new JobCancellationException(getCancellationMessage(), cause, this);
        }
        if (current instanceof Incomplete) {
            // Only valid once the job is cancelling or complete.
            throw new IllegalStateException("Job is still new or active: " + this);
        }
        return new JobCancellationException(getClass().getSimpleName() + " has completed normally", null, this);
    }

    /** A child's failure: a cancellation is the child's own affair, anything else cancels this job. */
    public final boolean childCancelled(Throwable cause) {
        if (!(cause instanceof CancellationException)) {
            cancel(cause);
        }
        // Always true, whether or not cancel changed anything.
        return true;
    }

    @Override
    public final void parentCancelled(JobSupport parent) {
        cancel(parent.cancellationException());
    }

    public String getCancellationMessage() {
        return "Job was cancelled";
    }

    /** A completion handler threw. */
    public void handleFailure(UnexpectedStateException exception) {
        // By default it rethrows to whoever ran the failing handler.
        throw exception;
    }

    /** Called once with the final state. */
    public void handleState(Object state) {
    }

    @Override
    public String toString() {
        Object current = state;
        String name = current instanceof Incomplete
                ? (((Incomplete) current).cause != null ? "Cancelling" : ((Incomplete) current).active ? "Active" : "New")
                : current instanceof FailedCompletion ? "Cancelled" : "Completed";
        return getClass().getSimpleName() + "{" + name + "}@" + Integer.toHexString(System.identityHashCode(this));
    }
}
