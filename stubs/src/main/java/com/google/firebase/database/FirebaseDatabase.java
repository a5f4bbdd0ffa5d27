// Stand-in for Firebase Realtime Database's FirebaseDatabase, written from this app's calls; not
// the library's code. The database is a tree held in memory: each path keeps the values written
// there, which getValues(path) reads back.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, List<Object>> tree = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized void store(String path, Object value) {
        List<Object> values = tree.get(path);
        if (values == null) tree.put(path, values = new ArrayList<>());
        values.add(value);
    }

    /**
     * The values written at a path, or under it when it is a parent such as
     * "DataFromBarcodeReadingAndroid", in the order they were written.
     */
    public static List<Object> getValues(String path) {
        FirebaseDatabase db = getInstance();
        List<Object> found = new ArrayList<>();
        synchronized (db) {
            for (Map.Entry<String, List<Object>> e : db.tree.entrySet()) {
                if (e.getKey().equals(path) || e.getKey().startsWith(path + "/")) found.addAll(e.getValue());
            }
        }
        return found;
    }
}
