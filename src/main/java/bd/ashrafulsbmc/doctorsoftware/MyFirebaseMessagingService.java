package bd.ashrafulsbmc.doctorsoftware;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Every notification is posted with id 0, so a new message replaces the one already shown
     * instead of adding another. Tapping it opens DoctorSoftwareActivity.
     */
    private void showNotification(String str) {
        Intent intent = new Intent(this, DoctorSoftwareActivity.class);
        intent.addFlags(67108864);
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 1073741824);
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.u(R.drawable.mylogo);
        builder.k("Doctor Software Message");
        builder.j(str);
        builder.f(true);
        builder.setSound(defaultUri);
        builder.i(activity);
        ((NotificationManager) getSystemService("notification")).notify(0, builder.b());
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Nothing is shown when t() returns null. t() is called a second time below, so it must
        // return the same non-null value both times.
        if (message.t() != null) {
            showNotification(message.t().a());
        }
    }

}
