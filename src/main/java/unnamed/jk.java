package unnamed;

import kotlin.text.StringsKt;

/** Kotlin StringsKt functions under their shortened names; the int masks are Kotlin's $default bits. */
public final class jk {
    public static boolean I(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static int G(CharSequence text, char ch, int startIndex, int mask) {
        return StringsKt.indexOf(text, ch, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static String K(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    public static CharSequence P(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static int F(CharSequence text, String token, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(text, token, startIndex, ignoreCase);
    }
}
