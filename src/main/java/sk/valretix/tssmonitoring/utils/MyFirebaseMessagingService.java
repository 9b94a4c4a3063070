/*
 * Posts a system notification for each incoming message's data payload and sends each new
 * registration token, with device details, to the server through ApiService. onCreate passes the
 * service to the app component's injectMessagingService, and apiService must be filled there
 * before onNewToken uses it.
 */
package sk.valretix.tssmonitoring.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.activities.MainActivity;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssmonitoring.model.Default;
import sk.valretix.tssmonitoring.model.Requests.FirebaseRequest;
import sk.valretix.tssproteng.R;

// Shows pushed notifications; a tap opens the notification through MainActivity
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL = "notifications";

    public ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        ((BaseApp) getApplication()).getAppComponent().injectMessagingService(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A missing key gives a null extra, and the same applies to the title and body below.
        intent.putExtra("notification_id", data.get("notification_id"));
        // The payload's hashCode serves as request code, so different payloads get separate
        // PendingIntents, and FLAG_UPDATE_CURRENT refreshes the extra when codes match. Android 12
        // and later require an explicit mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, data.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0. Creating one whose id already exists does not
        // reset its importance, so repeating the call for every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Using the same hashCode as notification id means a repeated payload replaces its earlier
        // notification; setAutoCancel removes it on tap.
        manager.notify(data.hashCode(), new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.icon_info)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }

    @Override
    public void onNewToken(String token) {
        // Retrofit runs the call in the background. The response body is ignored and a failure is
        // only printed.
        apiService.registerDevice(new FirebaseRequest(token, "android", Build.VERSION.RELEASE, Build.MANUFACTURER,
                Build.MODEL, Build.DEVICE, Locale.getDefault().getLanguage())).enqueue(new Callback<Default>() {
            @Override
            public void onResponse(Call<Default> call, Response<Default> response) {
            }

            @Override
            public void onFailure(Call<Default> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
