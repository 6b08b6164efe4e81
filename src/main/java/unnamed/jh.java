package unnamed;

import kotlin.text.Regex;

public final class jh {
    /** The compiled java.util.regex.Pattern. */
    public final Object b;

    public jh(String pattern) {
        this.b = new Regex(pattern).toPattern();
    }
}
