/*
 * Cancellation exception that carries the job it refers to and compares by message, job and cause.
 * It records no stack trace, and its string form appends the job to the usual exception text.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class JobCancellationException extends CancellationException {

    /**
     * Transient, so the job is left out when the exception is serialized.
     */
    public final transient Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);

        this.job = job;
        // Skipping initCause for a null cause leaves the cause uninitialized, since initCause may
        // be called only once per throwable.
        if (cause != null) {
            this.initCause(cause);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof JobCancellationException) {
                JobCancellationException that = (JobCancellationException) other;
                if (Intrinsics.areEqual(that.getMessage(), this.getMessage()) && Intrinsics.areEqual(that.job, this.job) && Intrinsics.areEqual(that.getCause(), this.getCause())) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Sets an empty trace instead of capturing one, so constructing the exception avoids
        // walking the stack and it prints with no frames.
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        // Message and job are hashed directly, matching the fields equals compares; a null cause
        // counts as 0.
        String message = this.getMessage();
        int hash = message.hashCode() * 31;
        int jobHash = this.job.hashCode();
        hash = (hash + jobHash) * 31;
        Throwable cause = this.getCause();
        return hash + (cause == null ? 0 : cause.hashCode());
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
