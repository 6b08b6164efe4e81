package unnamed;

import java.util.List;

/**
 * androidx FontFamilyResult. fonts holds one entry per query (the list FontProviderHelper.queryFonts
 * returned); it is null when the lookup stopped with a status.
 */
public final class FontQueryResult {
    public final int status;
    public final List fonts;

    public FontQueryResult(int status) {
        this.status = status;
        this.fonts = null;
    }

    public FontQueryResult(List fonts) {
        // Status 0 goes with a font list; the other constructor leaves fonts null.
        this.status = 0;
        this.fonts = fonts;
    }
}
