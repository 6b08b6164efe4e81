/*
 * Supplies the summary text shown for a preference, through one getSummary method.
 */
package unnamed;

import androidx.preference.Preference;

/** androidx Preference.SummaryProvider. */
public interface SummaryCallback {
    CharSequence getSummary(Preference preference);
}
