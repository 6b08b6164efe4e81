package unnamed;

/** kotlinx MainCoroutineDispatcher; nothing is dispatched through it here, so its immediate form is itself. */
public final class MainDispatcherImpl implements MainDispatch {
    /**
     * Refers to this same object, so immediate.immediate is still this.
     */
    public final MainDispatcherImpl immediate = this;
}
