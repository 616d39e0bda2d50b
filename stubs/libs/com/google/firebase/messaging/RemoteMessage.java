// Stand-in for com.google.firebase:firebase-messaging (RemoteMessage): the sender and the data map of a
// push message, built with RemoteMessage.Builder as in the library.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    private RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Builder {
        private final String to;
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
            this.to = to;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            // getFrom returns the Builder's destination here; the library keeps it for getTo and
            // leaves getFrom null.
            return new RemoteMessage(to, new HashMap<>(data));
        }
    }
}
