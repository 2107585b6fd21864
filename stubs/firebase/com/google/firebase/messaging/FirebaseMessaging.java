/* Stand-in for com.google.firebase.messaging.FirebaseMessaging of Firebase Cloud Messaging:
 * Google's push servers can't be reached here, so a topic subscription is only recorded in this
 * process and completes at once. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging
{
    private static FirebaseMessaging instance;
    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance()
    {
        if (instance == null)
            instance = new FirebaseMessaging();
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic)
    {
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
