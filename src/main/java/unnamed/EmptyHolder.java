package unnamed;

/** A stateless singleton that collectMetadataEntries reads into an unused local. */
public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();

    private EmptyHolder() {
    }
}
