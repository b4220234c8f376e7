/*
 * These tests start MainActivity under Robolectric and check its page, bridge, spinner and
 * service, the swipe-to-go-back layout, the spinner's drawing and the keep-alive service's
 * lifecycle. Each gesture or drawing is checked through what the views, canvas or service shadow
 * record.
 */
package RalvaRenApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ralvaren.RalvaRenApp26.KeepAliveService;
import com.ralvaren.RalvaRenApp26.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets a freshly created and resumed
	 * activity.
	 */
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void startsWithLayoutBridgeAndService() {
		WebView webView = activity.findViewById(R.id.webview);
		ShadowWebView page = shadowOf(webView);
		assertEquals("http://localhost:8080/", page.getLastLoadedUrl());
		assertTrue(page.getJavascriptInterface("AuthorizedGameBridge") instanceof jalneto.AuthorizedGameBridge);
		ImageView spinner = activity.findViewById(R.id.spinner);
		assertTrue(spinner.getDrawable() instanceof jalneto.DotSpinnerDrawable);
		// Robolectric loads no page, so onPageFinished is called by hand to hide the spinner.
		page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
		assertEquals(View.GONE, spinner.getVisibility());
		assertEquals(KeepAliveService.class.getName(),
			shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	/**
	 * Each swipe presses at (10,10), moves to (toX,toY) and lifts there. The result is whether
	 * onBackPressed finished the activity.
	 */
	private boolean swipe(float toX, float toY, boolean disallowed) {
		View webView = activity.findViewById(R.id.webview);
		View layout = (View) webView.getParent();
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		if (disallowed)
			webView.getParent().requestDisallowInterceptTouchEvent(true);
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
		return activity.isFinishing();
	}

	@Test
	public void swipePastAThirdGoesBackButNotVerticalOrDisallowed() {
		// The move is 140 right and 390 down, so the vertical part wins and no drag starts.
		assertFalse(swipe(150, 400, false));
		// The child has refused interception, so even a long horizontal move is not a drag.
		assertFalse(swipe(300, 10, true));
		// A short horizontal move stays under a third of the layout's width, so the layout goes
		// back only when the move is longer.
		assertFalse(swipe(50, 10, false));
		// This case finishes the activity, so it has to come last.
		assertTrue(swipe(300, 10, false));
	}

	@Test
	public void spinnerDrawsARingOfDotsAndHonoursAlpha() {
		for (Drawable spinner : new Drawable[] {new jalneto.DotSpinnerDrawable(), new jalneto.DotSpinnerDrawableold()}) {
			List<Integer> alphas = new ArrayList<>();
			Canvas canvas = new Canvas() {
				@Override
				public void drawCircle(float cx, float cy, float radius, Paint paint) {
					alphas.add(paint.getAlpha());
				}
			};
			// With 48 by 48 bounds the ring radius is 24 and each dot's radius is 4.8.
			spinner.setBounds(0, 0, 48, 48);
			spinner.draw(canvas);
			spinner.setAlpha(100);
			spinner.draw(canvas);
			// Each draw paints 8 dots, and the test draws twice.
			assertEquals(16, alphas.size());
			// The bright dot gets alpha * (8 - 0) / 8, which is 255 at first. After setAlpha(100)
			// it is 100, and the dot after it gets 100 * 7 / 8, which integer division makes 87.
			assertEquals(255, (int) alphas.subList(0, 8).stream().max(Integer::compare).get());
			assertEquals(100, (int) alphas.subList(8, 16).stream().max(Integer::compare).get());
			assertEquals(PixelFormat.TRANSLUCENT, spinner.getOpacity());
		}
	}

	@Test
	public void serviceRunsInTheForegroundStickyAndStops() {
		ServiceController<KeepAliveService> controller = Robolectric.buildService(KeepAliveService.class).create();
		KeepAliveService service = controller.get();
		// onStartCommand is called directly with a null intent, as it would be when the system
		// restarts a sticky service.
		assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// destroy runs onDestroy, which is what stops the foreground state.
		controller.destroy();
		assertTrue(shadowOf(service).isForegroundStopped());
	}
}
