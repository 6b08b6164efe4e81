package unnamed;

public final class PrimitiveKinds {
    /**
     * Distinct instances; kinds are told apart by identity.
     */
    public static final Checks INT = new Checks();
    public static final Checks STRING = new Checks();
}
