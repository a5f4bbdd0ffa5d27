// Stand-in for Firebase Remote Config's FirebaseRemoteConfig, written from this app's calls; not
// the library's code. The values stand in the console: they are read once from the properties file
// named by the system property "remote.config.file", or else from remote_config.properties on the
// class path (stubs/src/main/resources). A key with no value reads as false, "" and 0.
package com.google.firebase.remoteconfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Properties values = new Properties();

    private FirebaseRemoteConfig() {
        String file = System.getProperty("remote.config.file");
        try (InputStream in = file != null ? new FileInputStream(file)
                : FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream("remote_config.properties")) {
            if (in != null) values.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the remote config file", e);
        }
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public String getString(String key) {
        return values.getProperty(key, "").trim();
    }

    public boolean getBoolean(String key) {
        String value = getString(key).toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
