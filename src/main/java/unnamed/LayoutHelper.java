package unnamed;

/** The helper Preconditions.forOrientation builds; it is never handed to a loader, so it ignores load results. */
public final class LayoutHelper extends Preconditions {
    /**
     * owner goes straight to Preconditions; nothing else is kept here.
     */
    public LayoutHelper(LayoutManager owner) {
        super(owner);
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(Outcome outcome) {
    }
}
