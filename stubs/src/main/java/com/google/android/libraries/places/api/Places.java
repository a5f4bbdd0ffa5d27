// Stand-in for the Places SDK's Places, written from this app's calls; not the library's code.
// Places is a Google service that cannot be reached here: initialize() only keeps the key.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    /** The app drops the client; there is no service for one to talk to. */
    public static void createClient(Context context) {
    }
}
