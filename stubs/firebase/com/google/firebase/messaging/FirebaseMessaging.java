/* Stand-in for com.google.firebase.messaging.FirebaseMessaging of Firebase Cloud Messaging:
 * Google's push servers can't be reached here, so a topic subscription completes at once. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging
{
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance()
    {
        if (instance == null)
            instance = new FirebaseMessaging();
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic)
    {
        return Tasks.forResult(null);
    }
}
