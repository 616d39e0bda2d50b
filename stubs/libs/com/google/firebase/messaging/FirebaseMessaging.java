// Stand-in for com.google.firebase:firebase-messaging (FirebaseMessaging): Google's push service can't be
// had here, so the registration token is made on the device, a random UUID stored once in the app's
// private preferences (kept in memory when FirebaseApp was never set up).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private String memoryToken;

    private FirebaseMessaging() {
    }

    /**
     * Works without FirebaseApp, unlike Firebase's getInstance, which throws
     * IllegalStateException.
     */
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        SharedPreferences prefs = null;
        try {
            prefs = FirebaseApp.getInstance().getApplicationContext()
                    .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (IllegalStateException notInitialized) {
            // no context to store in: the token lives as long as the process
        }
        String token = prefs != null ? prefs.getString(KEY_TOKEN, null) : memoryToken;
        if (token == null) {
            token = UUID.randomUUID().toString();
            if (prefs != null) {
                prefs.edit().putString(KEY_TOKEN, token).apply();
            } else {
                memoryToken = token;
            }
        }
        // The Task is already complete; Firebase's getToken completes later, once its servers
        // answer.
        return Tasks.forResult(token);
    }
}
