/*
 * Robolectric tests of HookEntry: the preference summary shows entered text or the module's "Not
 * set" string, filterByFlags maps regex flag bits to FlagOption values, and queryFontFamily
 * resolves a font through the provider a query names. The nested Fonts provider has to be
 * registered and created before that lookup.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.*;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.*;
import android.database.*;
import android.net.Uri;
import androidx.preference.EditTextPreference;
import io.github.proify.lyricon.amprovider.R;
import java.util.*;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsFontTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void summaryAndModuleResourcesReadTheModulesString() {
        HookEntry entry = HookEntry.getInstance();
        assertSame(entry, HookEntry.getInstance());
        EditTextPreference preference = new EditTextPreference(context);
        // With text still null the summary falls back to not_set, the same string ModuleResources
        // reads below from a module Resources built on the app's own assets.
        assertEquals("Not set", entry.getSummary(preference));
        preference.text = "Entered";
        assertEquals("Entered", entry.getSummary(preference));
        Resources res = context.getResources();
        assertEquals("Not set", new ModuleResources(new XModuleResources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration())).getString(R.string.not_set));
    }

    @Test
    public void filterByFlagsKeepsOptionsSharingABitInEntryOrder() {
        // A bit that no option carries gives an empty set.
        assertEquals(Collections.emptySet(), HookEntry.filterByFlags(1 << 20));
        assertEquals(Collections.singleton(FlagOption.MULTILINE), HookEntry.filterByFlags(Pattern.MULTILINE));
        // The result iterates in option order, not in the order the flags were ORed.
        assertEquals(Arrays.asList(FlagOption.IGNORE_CASE, FlagOption.MULTILINE, FlagOption.DOT_MATCHES_ALL),
                new ArrayList<>(HookEntry.filterByFlags(Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE)));
    }

    public static final class Fonts extends ContentProvider {
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "file_id"});
            // file_id echoes the first selection argument only when the selection is exactly
            // "query = ?", so the URI checked below shows what HookEntry sent.
            cursor.addRow(new Object[]{1, selection.equals("query = ?") ? args[0] : "0"});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void queryFontFamilyAsksTheProviderOfTheQuery() throws Exception {
        String pkg = context.getPackageName();
        ProviderInfo info = new ProviderInfo();
        info.authority = "unnamed.fonts";
        info.packageName = pkg;
        info.name = Fonts.class.getName();
        // Registration lets the package manager resolve the authority, and creating the provider
        // gives the resolver an instance to call.
        Shadows.shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        Robolectric.buildContentProvider(Fonts.class).create(info);

        List fonts = (List) HookEntry.queryFontFamily(context, new FontQuery("unnamed.fonts", pkg, "7")).fonts.get(0);
        assertEquals("content://unnamed.fonts/file/7", ((ContentValues) fonts.get(0)).getAsString("uri"));
        // An unclaimed authority gives status 0 and null fonts, while a claimed authority under
        // another package throws.
        FontQueryResult missing = HookEntry.queryFontFamily(context, new FontQuery("unnamed.missing", pkg, "x"));
        assertEquals(0, missing.status);
        assertNull(missing.fonts);
        assertThrows(PackageManager.NameNotFoundException.class, () -> HookEntry.queryFontFamily(context, new FontQuery("unnamed.fonts", "other.pkg", "x")));
    }
}
