package unnamed;

/** Prints JSON tokens to a TextWriter. */
public final class TextComposer {
    /** Characters written escaped in a JSON string, and the letter that follows the backslash for each. */
    public static final String ESCAPED = "\"\\\b\f\n\r\t";
    /**
     * Matches ESCAPED by position: index i of one pairs with index i of the other.
     */
    public static final String ESCAPE_LETTERS = "\"\\bfnrt";

    public final TextWriter writer;

    public TextComposer(TextWriter writer) {
        this.writer = writer;
    }

    public final void print(String token) {
        this.writer.write(token);
    }

    /** Prints value as a JSON string literal: quotes, backslashes and control characters escaped. */
    public final void printQuoted(String value) {
        // Room for the value plus two quotes; escapes grow it beyond that.
        StringBuilder out = new StringBuilder(value.length() + 2).append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            int escape = ESCAPED.indexOf(c);
            if (escape >= 0) {
                out.append('\\').append(ESCAPE_LETTERS.charAt(escape));
            } else if (c < ' ') {
                // Other control characters below space, e.g. 0x01, become backslash-u0001.
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        this.writer.write(out.append('"').toString());
    }
}
