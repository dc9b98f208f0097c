/*
 * Turns each incoming message that carries a notification part into a system notification.
 * onMessageReceived hands the notification body to showNotification, which builds a notification
 * that opens DoctorSoftwareActivity when tapped.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Every call posts under notification id 0, so a new message replaces the one still showing.
     */
    private void showNotification(String str) {
        Intent intent = new Intent(this, DoctorSoftwareActivity.class);
        // If DoctorSoftwareActivity is already in the task, the activities above it are closed and
        // it is brought forward instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.mylogo);
        builder.setContentTitle("Doctor Software Message");
        builder.setContentText(str);
        builder.setAutoCancel(true);
        builder.setSound(defaultUri);
        builder.setContentIntent(activity);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, builder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Nothing is shown when getNotification() returns null. It is called a second time below, so it must
        // return the same non-null value both times.
        if (message.getNotification() != null) {
            showNotification(message.getNotification().getBody());
        }
    }

}
