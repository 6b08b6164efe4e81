package unnamed;

public final class KotlinUnit {
    public static final KotlinUnit INSTANCE = new KotlinUnit();
    // context keys of the job and of the dispatcher (kotlinx Job.Key, kotlin ContinuationInterceptor.Key)
    public static final ContextKey jobKey = new ContextKey();
    public static final ContextKey interceptorKey = new ContextKey();

    /**
     * Private, so INSTANCE stays the only KotlinUnit there is.
     */
    private KotlinUnit() {
    }
}
