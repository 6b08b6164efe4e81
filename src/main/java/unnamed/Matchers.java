package unnamed;

/**
 * MethodQueryBuilder tests ANY by identity, so only this instance matches every type.
 */
public final class Matchers {
    /** Matches any parameter type; shown as "VagueType". */
    public static final Object ANY = TypeNameFormatter.INSTANCE;
}
