package unnamed;

/** The companion object of a serializable class (ProviderInfo, LyricAgent). */
public final class SerializerCompanion {
}
