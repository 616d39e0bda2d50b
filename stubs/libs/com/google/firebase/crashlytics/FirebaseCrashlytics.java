// Stand-in for com.google.firebase:firebase-crashlytics (FirebaseCrashlytics): Google's crash service
// can't be had here, so reports go nowhere; the app only switches collection on.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private volatile boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        // Answers even when FirebaseApp was never set up; Firebase's getInstance throws
        // IllegalStateException then.
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
