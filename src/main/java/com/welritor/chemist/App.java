package com.welritor.chemist;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.welritor.chemist.Support.Global;

import java.io.File;

/**
 * The application: app-wide settings and the state shared by the screens.
 */
public class App extends Application {

    public static final String MIXPANEL_TOKEN = "chemist-local-mixpanel-token";

    /** Key for the Places client used by the address pickers. */
    public static final String strMapKey = "chemist-local-places-key";

    /**
     * The create screen paused behind an order alert ("create_sale" or "create_purchase"), or ""
     * when none is.
     */
    public static String lastPauseActivity = "";

    // There is no google-services config in this build, so the default FirebaseApp is made from
    // these plain settings.
    private static final String FIREBASE_APPLICATION_ID = "1:100000000000:android:0000000000000000";
    private static final String FIREBASE_API_KEY = "AIzaChemistLocalPlaceholderApiKey000000";
    private static final String FIREBASE_PROJECT_ID = "chemist-local";

    public static void setLastPauseActivity(String name) {
        lastPauseActivity = name;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // App files (e.g. the GTIN photos) go to the app's own external files dir, which the
        // FileProvider shares.
        File dir = getExternalFilesDir(null);
        Global.APP_PATH = (dir != null ? dir : getFilesDir()).getPath();
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(FIREBASE_APPLICATION_ID)
                    .setApiKey(FIREBASE_API_KEY)
                    .setProjectId(FIREBASE_PROJECT_ID)
                    .build());
        }
    }
}
