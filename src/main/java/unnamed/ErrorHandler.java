package unnamed;

public final class ErrorHandler extends sa implements w2 {
    public final va parent;

    public ErrorHandler(va parent) {
        this.parent = parent;
    }

    @Override
    public final boolean b(Throwable throwable) {
        return j().m(throwable);
    }

    @Override
    public final boolean k() { return true; }

    @Override
    public final void l(Throwable throwable) {
        // The throwable argument is ignored, and parent.j receives j() instead.
        parent.j(j());
    }
}
