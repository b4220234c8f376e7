/*
 * Managed side of jalneto.BaseJsBridgeTask: holds the WebView that the game page runs in and the
 * outcomes that the page reports for the steps of each task.
 */
package RalvaRenApp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsBridgeTask {
	private static final String TAG = "BaseJsBridgeTask";
	private final Map<String, List<JSONObject>> outcomes = new HashMap<>();
	private volatile WebView webView;

	public BaseJsBridgeTask(jalneto.BaseJsBridgeTask peer) {
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}

	synchronized void record(String taskId, int code, boolean success, String message) throws JSONException {
		outcomes.computeIfAbsent(taskId, id -> new ArrayList<>())
			.add(new JSONObject().put("code", code).put("success", success).put("message", message));
	}

	/** The index-th outcome recorded for the task, as JSON; null past the end. */
	synchronized String outcome(String taskId, int index) {
		List<JSONObject> steps = outcomes.getOrDefault(taskId, List.of());
		return index >= 0 && index < steps.size() ? steps.get(index).toString() : null;
	}

	synchronized boolean lastFailed(String taskId) {
		List<JSONObject> steps = outcomes.getOrDefault(taskId, List.of());
		return !steps.isEmpty() && !steps.get(steps.size() - 1).optBoolean("success");
	}

	/** Runs work on the WebView on the UI thread; without a WebView the call is logged and dropped. */
	void post(String what, Consumer<WebView> work) {
		WebView target = webView;
		if (target == null)
			Log.w(TAG, "no WebView, dropped " + what);
		else
			new Handler(Looper.getMainLooper()).post(() -> work.accept(target));
	}
}
