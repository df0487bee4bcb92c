// Stand-in for Firebase Cloud Messaging's RemoteMessage: a received push, with its data map and optional
// notification title/body. Made with RemoteMessage.Builder(to).addData(key, value).setNotification(title, body)
// .build(); setNotification is this stand-in's own way to attach the notification part.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String to;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(String to, Map<String, String> data, Notification notification) {
        this.to = to;
        this.data = data;
        this.notification = notification;
    }

    public String getTo() {
        return to;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null when the message carries only data. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {
        private final String to;
        private final Map<String, String> data = new HashMap<>();
        private Notification notification;

        public Builder(String to) {
            this.to = to;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setNotification(String title, String body) {
            notification = new Notification(title, body);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, Collections.unmodifiableMap(new HashMap<>(data)), notification);
        }
    }
}
