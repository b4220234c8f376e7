/*
 * Starts the app under Robolectric (the Android host here) as Android does from the manifest: the
 * launcher Activity that the package declares and the service that it starts, then prints what came up. Run it with the README's
 * start command; it is not one of the tests.
 */
package RalvaRenApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.ralvaren.RalvaRenApp26.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
			Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		WebView webView = activity.findViewById(R.id.webview);
		System.out.println("started " + activity.getClass().getName());
		System.out.println("page loaded: " + shadowOf(webView).getLastLoadedUrl());
		System.out.println("bridge: " + activity.getString(R.string.bridge_name) + " = "
			+ shadowOf(webView).getJavascriptInterface(activity.getString(R.string.bridge_name)).getClass().getName());
		Intent started = shadowOf(activity).getNextStartedService();
		Service service = Robolectric.buildService(Class.forName(started.getComponent().getClassName())
			.asSubclass(Service.class), started).create().startCommand(0, 1).get();
		System.out.println("service started: " + service.getClass().getName() + ", in the foreground: "
			+ (shadowOf(service).getLastForegroundNotification() != null));
	}
}
