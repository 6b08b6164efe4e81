package unnamed;

/** Primitive kinds. */
public final class PrimitiveKinds {
    public static final Checks INT = new Checks("INT");
    public static final Checks STRING = new Checks("STRING");
}
