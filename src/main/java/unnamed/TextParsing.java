package unnamed;

import kotlin.text.StringsKt;

public final class TextParsing {
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
