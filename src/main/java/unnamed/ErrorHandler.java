package unnamed;

public final class ErrorHandler extends CompletionNode implements w2 {
    public final va parent;

    public ErrorHandler(va parent) {
        this.parent = parent;
    }

    @Override
    public final boolean b(Throwable throwable) {
        return job().m(throwable);
    }

    @Override
    public final boolean isCancellable() { return true; }

    @Override
    public final void cancel(Throwable throwable) {
        // The throwable argument is ignored, and parent.j receives job() instead.
        parent.j(job());
    }
}
