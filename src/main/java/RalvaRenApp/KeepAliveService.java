/*
 * Managed side of com.ralvaren.RalvaRenApp26.KeepAliveService: a started service that keeps the
 * app in the foreground with an ongoing notification.
 */
package RalvaRenApp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.ralvaren.RalvaRenApp26.R;

/**
 * Each lifecycle callback of the Android service is forwarded here, and every call acts on that
 * service through peer.
 */
public class KeepAliveService {
	private static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "keep_alive";
	private final Service peer;

	public KeepAliveService(Service peer) {
		this.peer = peer;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		// The notification is posted again on every start command.
		peer.startForeground(NOTIFICATION_ID, notification());
		// START_STICKY asks the system to restart the service after it is killed. The intent is
		// ignored, so the null intent of such a restart does no harm.
		return Service.START_STICKY;
	}

	public void onConfigurationChanged(Configuration configuration) {
		// The notification is re-posted under the same id, so its texts are read again from
		// resources in the new configuration.
		peer.getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, notification());
	}

	public void onDestroy() {
		// STOP_FOREGROUND_REMOVE also takes the notification away.
		peer.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public IBinder onBind(Intent intent) {
		// null means the service cannot be bound; it is only started.
		return null;
	}

	private Notification notification() {
		// The channel has to exist before the notification is built. Creating an existing id again
		// updates that channel rather than adding a second one.
		peer.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
			CHANNEL_ID, peer.getString(R.string.keep_alive_channel), NotificationManager.IMPORTANCE_LOW));
		return new Notification.Builder(peer, CHANNEL_ID)
			.setSmallIcon(android.R.drawable.stat_notify_sync)
			.setContentTitle(peer.getString(R.string.app_name))
			.setContentText(peer.getString(R.string.keep_alive_text))
			.setOngoing(true)
			.build();
	}
}
