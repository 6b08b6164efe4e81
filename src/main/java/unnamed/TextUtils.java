/*
 * cleanText turns possibly HTML text into one trimmed line, and normalizeForSearch reduces that
 * line to a lowercase key for matching.
 */
package unnamed;

import android.text.Html;

import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public abstract class TextUtils {
    public static final TextCleaner textCleaner = new TextCleaner(1);

    public static String cleanText(String text) {
        if (text == null) {
            text = "";
        }
        // Null input is treated as empty, so the result is never null. HTML decoding runs only
        // when a '<' or '&' is present. Carriage returns and newlines then become spaces, so "
        // a\r\n\tb " collapses and trims to "a b".
        String singleLine = StringsKt.replace((StringsKt.indexOf(text, '<', 0, false) >= 0 || StringsKt.indexOf(text, '&', 0, false) >= 0) ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString() : text, '\r', ' ', false).replace('\n', ' ');
        Pattern pattern = Pattern.compile("\\s+");
        String collapsed = pattern.matcher(singleLine).replaceAll(" ");
        return StringsKt.trim(collapsed).toString();
    }

    public static String normalizeForSearch(String text) {
        // Locale.ROOT keeps lowercasing independent of the device locale. Whitespace, punctuation
        // and symbols are then removed, so "Hello, World!" becomes "helloworld".
        String lowerCase = cleanText(text).toLowerCase(Locale.ROOT);
        Pattern pattern = Pattern.compile("[\\s\\p{P}\\p{S}]+");
        return pattern.matcher(lowerCase).replaceAll("");
    }
}
