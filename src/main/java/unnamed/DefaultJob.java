package unnamed;

/** kotlinx JobImpl: a job without a body, as Preconditions.createScope gives a context that has none. */
public final class DefaultJob extends JobSupport {
    public DefaultJob() {
        super(true);
    }
}
