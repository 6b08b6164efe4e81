package unnamed;

/** A JSON format with its settings. */
public final class JsonFormat {
    public final JsonSettings settings;

    /**
     * Keeps the given settings object as is; null is not rejected here.
     */
    public JsonFormat(JsonSettings settings) {
        this.settings = settings;
    }
}
