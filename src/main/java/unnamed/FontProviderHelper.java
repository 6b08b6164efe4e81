package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import java.util.ArrayList;

/** androidx FontProvider: finds a font provider and asks it for fonts. */
public final class FontProviderHelper {
    public static final ProviderCache CACHE = new ProviderCache(2);
    private static final String[] COLUMNS = {"_id", "file_id", "font_ttc_index", "font_variation_settings", "font_weight", "font_italic", "result_code"};

    /** Null when no provider has the authority; a provider of another package is an error. */
    public static ProviderInfo getProvider(PackageManager packageManager, FontQuery query) throws PackageManager.NameNotFoundException {
        // The key joins authority and package, so the same authority under another package is
        // resolved separately.
        String key = query.providerAuthority + '/' + query.providerPackage;
        ProviderInfo cached = CACHE.get(key);
        if (cached != null) {
            return cached;
        }
        ProviderInfo info = packageManager.resolveContentProvider(query.providerAuthority, 0);
        if (info == null) {
            return null;
        }
        // An authority claimed by a different package is rejected rather than used.
        if (!info.packageName.equals(query.providerPackage)) {
            throw new PackageManager.NameNotFoundException("Found content provider " + query.providerAuthority + ", but package was not " + query.providerPackage);
        }
        // Only a matching provider is cached; misses and mismatches are resolved again on the next
        // call.
        CACHE.put(key, info);
        return info;
    }

    /**
     * One ContentValues per font row, with the row's columns and under "uri" the font file: the
     * file_id row under content://authority/file, else the _id row under content://authority.
     */
    public static Object queryFonts(Context context, FontQuery query, String authority) {
        Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
        Uri fileBaseUri = uri.buildUpon().appendPath("file").build();
        ArrayList fonts = new ArrayList();
        // The query may return null. try-with-resources then skips close, and the loop adds
        // nothing.
        try (Cursor cursor = context.getContentResolver().query(uri, COLUMNS, "query = ?", new String[]{query.query}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ContentValues font = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, font);
                // When the provider has no file_id column, the row's own _id identifies the font
                // file.
                int fileIdColumn = cursor.getColumnIndex("file_id");
                Uri fontUri = fileIdColumn == -1 ? ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))) : ContentUris.withAppendedId(fileBaseUri, cursor.getLong(fileIdColumn));
                font.put("uri", fontUri.toString());
                fonts.add(font);
            }
        }
        return fonts;
    }
}
