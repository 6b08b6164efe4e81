/*
 * Builds, once and in a static block, the descriptor that lists ProviderInfo's five serial fields,
 * and hands it out through getDescriptor.
 */
package unnamed;

/** ProviderInfo's serial form; its descriptor names the fields, in constructor order. */
public final class ProviderInfoSerializer {
    public static final ProviderInfoSerializer INSTANCE = new ProviderInfoSerializer();
    public static final GeneratedSerialDescriptor descriptor;

    static {
        // The 5 is the element count, matching the five addElement calls below.
        GeneratedSerialDescriptor fields = new GeneratedSerialDescriptor("unnamed.ProviderInfo", null, 5);
        fields.addElement("providerPackageName", false);
        fields.addElement("playerPackageName", false);
        // true marks an optional element; here that is logo, metadata and processName.
        fields.addElement("logo", true);
        fields.addElement("metadata", true);
        fields.addElement("processName", true);
        descriptor = fields;
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
