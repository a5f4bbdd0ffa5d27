// Stand-in for Firebase In-App Messaging's FirebaseInAppMessaging, written from this app's calls;
// not the library's code. No campaigns come from a console here, so a triggered event shows
// nothing; the events are recorded in order and getTriggeredEvents() reads them back.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;
    private final List<String> events = new ArrayList<>();

    private FirebaseInAppMessaging() {
    }

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) instance = new FirebaseInAppMessaging();
        return instance;
    }

    public synchronized void triggerEvent(String eventName) {
        events.add(eventName);
    }

    public synchronized List<String> getTriggeredEvents() {
        return new ArrayList<>(events);
    }
}
