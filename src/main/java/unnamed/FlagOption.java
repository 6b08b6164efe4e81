package unnamed;

import java.util.regex.Pattern;

/** Regular-expression options (kotlin.text.RegexOption's set) with their java.util.regex.Pattern flag as mask. */
public enum FlagOption {
    IGNORE_CASE(Pattern.CASE_INSENSITIVE),
    MULTILINE(Pattern.MULTILINE),
    LITERAL(Pattern.LITERAL),
    UNIX_LINES(Pattern.UNIX_LINES),
    COMMENTS(Pattern.COMMENTS),
    DOT_MATCHES_ALL(Pattern.DOTALL),
    CANON_EQ(Pattern.CANON_EQ);

    public static final EntryList entries = new EntryList(values());
    /**
     * Each mask is one distinct Pattern bit, so masks can be OR-ed into a single flags value.
     */
    public final int mask;

    FlagOption(int mask) {
        this.mask = mask;
    }
}
