// Stand-in for Firebase Realtime Database's DatabaseReference, written from this app's calls; not
// the library's code. A path in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference {
    private static final AtomicLong pushCount = new AtomicLong();
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path.isEmpty() ? name : path + "/" + name);
    }

    /** A new child with a unique key that sorts by creation time. */
    public DatabaseReference push() {
        String key = String.format("-%013d%06d", System.currentTimeMillis(), pushCount.incrementAndGet());
        return child(key);
    }

    public void setValue(Object value) {
        database.store(path, value);
    }
}
