/*
 * Parses JSON values from a string, one token per call, starting from the position cursor. Each
 * decode method skips whitespace from position, reads its token and moves position just past it
 * only on success. Failures throw IllegalArgumentException with the offset and leave position
 * unchanged.
 */
package unnamed;

import kotlin.text.StringsKt;

/** JSON decoder over a string: decodeInt decodes an int, decodeString a string literal. */
public final class StreamingJsonDecoder {
    public final String source;
    public int position;

    public StreamingJsonDecoder(String source, JsonSettings settings) {
        this.source = source;
    }

    public final int decodeInt() {
        int start = skipWhitespace();
        int end = start;
        // An optional minus, then digits; for "  -42," at position 0, start is 2, end 5, the value
        // -42 and position 5.
        if (end < this.source.length() && this.source.charAt(end) == '-') {
            end++;
        }
        while (end < this.source.length() && Character.isDigit(this.source.charAt(end))) {
            end++;
        }
        String literal = this.source.substring(start, end);
        // An empty or lone "-" literal, or one beyond the int range such as 2147483648, gives null
        // here and fails.
        Integer value = StringsKt.toIntOrNull(literal);
        if (value == null) {
            throw fail("Failed to parse type 'int' for input '" + literal + "'", start);
        }
        this.position = end;
        return value;
    }

    public final String decodeString() {
        int start = skipWhitespace();
        // The token must open with a double quote, or decoding stops here without moving position.
        if (start >= this.source.length() || this.source.charAt(start) != '"') {
            throw fail("Expected quotation mark '\"'", start);
        }
        StringBuilder out = new StringBuilder();
        int i = start + 1;
        while (i < this.source.length()) {
            char c = this.source.charAt(i++);
            if (c == '"') {
                this.position = i;
                return out.toString();
            }
            if (c != '\\') {
                out.append(c);
            } else if (i < this.source.length()) {
                char escape = this.source.charAt(i++);
                int letter = TextComposer.ESCAPE_LETTERS.indexOf(escape);
                if (letter >= 0) {
                    out.append(TextComposer.ESCAPED.charAt(letter));
                } else if (escape != 'u') {
                    out.append(escape);
                } else if (i + 4 > this.source.length()) {
                    throw fail("Unexpected EOF during unicode escape", i);
                } else {
                    // Four characters that are not hex make parseInt throw NumberFormatException
                    // instead of the offset message.
                    out.append((char) Integer.parseInt(this.source.substring(i, i + 4), 16));
                    i += 4;
                }
            }
        }
        // Reached when no closing quote follows, including when a lone backslash is the last
        // character.
        throw fail("Unexpected EOF in string literal", i);
    }

    /**
     * Returns the first non-whitespace index at or after position without storing it.
     */
    private int skipWhitespace() {
        int i = this.position;
        while (i < this.source.length() && Character.isWhitespace(this.source.charAt(i))) {
            i++;
        }
        return i;
    }

    private IllegalArgumentException fail(String message, int at) {
        return new IllegalArgumentException("Unexpected JSON token at offset " + at + ": " + message);
    }
}
