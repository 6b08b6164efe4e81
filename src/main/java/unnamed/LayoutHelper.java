package unnamed;

/** The helper Preconditions.forOrientation builds; as a loader callback it keeps what it was given. */
public final class LayoutHelper extends Preconditions {
    public Outcome outcome;
    public Throwable error;

    public LayoutHelper(ja owner) {
        super(owner);
    }

    @Override
    public void onFailure(Throwable error) {
        this.error = error;
    }

    @Override
    public void onSuccess(Outcome outcome) {
        this.outcome = outcome;
    }
}
