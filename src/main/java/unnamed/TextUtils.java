package unnamed;

import android.text.Html;

import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public abstract class TextUtils {
    public static final TextCleaner textCleaner = new TextCleaner(1);

    public static String cleanText(String str) {
        if (str == null) {
            str = "";
        }
        // HTML parsing happens only when the text contains '<' or '&'; carriage returns and
        // newlines then become spaces.
        String singleLine = StringsKt.replace((StringsKt.indexOf(str, '<', 0, false) >= 0 || StringsKt.indexOf(str, '&', 0, false) >= 0) ? Html.fromHtml(str, 0).toString() : str, '\r', ' ', false).replace('\n', ' ');
        singleLine.getClass();
        Pattern pattern = Pattern.compile("\\s+");
        pattern.getClass();
        // Runs of whitespace collapse to one space, for example "a \n\t b" becomes "a b" before
        // trimming.
        String collapsed = pattern.matcher(singleLine).replaceAll(" ");
        collapsed.getClass();
        // Null input gives "".
        return StringsKt.trim(collapsed).toString();
    }

    public static String normalizeForSearch(String str) {
        String lowerCase = cleanText(str).toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        // Deletes all whitespace, punctuation and symbols after lowercasing, so "Hello, World!"
        // becomes "helloworld".
        Pattern pattern = Pattern.compile("[\\s\\p{P}\\p{S}]+");
        String stripped = pattern.matcher(lowerCase).replaceAll("");
        stripped.getClass();
        return stripped;
    }
}
