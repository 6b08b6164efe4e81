package unnamed;

/** Settings of a JsonFormat; the encoder and decoder here use the defaults only. */
public final class JsonSettings {
}
