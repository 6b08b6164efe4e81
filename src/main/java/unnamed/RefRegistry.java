package unnamed;

/** Kotlin's Reflection factory singleton; callers only touch INSTANCE so that the class is initialized. */
public final class RefRegistry {
    public static final RefRegistry INSTANCE = new RefRegistry();

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private RefRegistry() {
    }
}
