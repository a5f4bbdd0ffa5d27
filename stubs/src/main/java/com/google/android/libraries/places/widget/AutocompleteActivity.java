// Stand-in for the Places SDK's AutocompleteActivity, written from this app's calls; not the
// library's code. Only its error result code is used.
package com.google.android.libraries.places.widget;

public final class AutocompleteActivity {
    /** The picker's result code when it failed; the Status is in the result (see Autocomplete). */
    public static final int RESULT_ERROR = 2;

    private AutocompleteActivity() {
    }
}
