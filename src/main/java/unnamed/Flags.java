package unnamed;

public final class Flags {
    public static int FLAG;
}
