/*
 * Collects written strings in order, appending each to one StringBuilder.
 */
package unnamed;

/** Collects JSON text. */
public final class TextWriter {
    public final StringBuilder text = new StringBuilder();

    public final void write(String value) {
        this.text.append(value);
    }
}
