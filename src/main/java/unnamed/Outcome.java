package unnamed;

/** What a metadata loader hands its callback on success. */
public final class Outcome {
    /**
     * Any value; LoadRunnable stores the font query's result here.
     */
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
