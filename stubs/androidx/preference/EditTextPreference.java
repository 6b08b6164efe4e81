// Stand-in for androidx.preference.EditTextPreference: field text is the value the user entered.
package androidx.preference;

import android.content.Context;

public class EditTextPreference extends Preference {
    public String text;

    public EditTextPreference(Context context) {
        super(context);
    }
}
