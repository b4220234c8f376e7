/*
 * Managed side of jalneto.AuthorizedGameBridge: what the game page asks of the app through its
 * JavaScript interface. Calls arrive on a WebView background thread; the page callbacks and the
 * reload go to the task's WebView on the UI thread. Items, localStorage and the account are kept
 * in SharedPreferences, one file per table (or user), so they survive a restart.
 */
package RalvaRenApp;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account entries sit in the preferences file named by the user id under the keys "serverId",
 * "roleId:<serverId>", "token" and "token:<token>". Task code sits in the file named by the task
 * id, so setItem(taskId, name, code) is what getTaskCode later reads.
 */
public class AuthorizedGameBridge {
	private static final String TAG = "AuthorizedGameBridge";
	private final BaseJsBridgeTask task;

	/**
	 * The task made here never gets a WebView, so getLoginInfoAsync, loginReloadUrl and
	 * getNextAction on this bridge only log a warning and drop their work.
	 */
	public AuthorizedGameBridge(jalneto.AuthorizedGameBridge peer) {
		this(peer, new BaseJsBridgeTask(null));
	}

	public AuthorizedGameBridge(jalneto.AuthorizedGameBridge peer, BaseJsBridgeTask task) {
		this.task = task;
	}

	// The application's preferences file of that name, as Application.Context gives it to managed code.
	private static SharedPreferences store(String name) {
		// The same name always opens the same file, so two bridge instances see each other's
		// values.
		return ActivityThread.currentApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getItem(String table, String key) {
		// Gives null when the key was never set or has been removed.
		return store(table).getString(key, null);
	}

	public void setItem(String table, String key, String value) {
		// commit writes to disk before it returns, so the value is stored even if the process ends
		// right after the call.
		store(table).edit().putString(key, value).commit();
	}

	public void removeItem(String table, String key) {
		store(table).edit().remove(key).commit();
	}

	public String getlocalStorage(String userId, String key) {
		// The "localStorage." prefix keeps the page's storage in a file apart from the account
		// keys, which live in the file named by the bare user id.
		return getItem("localStorage." + userId, key);
	}

	public void savelocalStorage(String userId, String key, String value) {
		setItem("localStorage." + userId, key, value);
	}

	/**
	 * For example, ("u1", 42, 3, "tok") stores serverId "3", roleId:3 "42", token "tok" and
	 * token:tok "42", then returns 42 unchanged.
	 */
	public long acceptAccountRole(String userId, long roleId, int serverId, String token) {
		userEnterGame(userId, String.valueOf(roleId), String.valueOf(serverId));
		setItem(userId, "token", token);
		setItem(userId, "token:" + token, String.valueOf(roleId));
		return roleId;
	}

	/**
	 * Only the most recent server is kept under "serverId", while the role is kept per server, so
	 * earlier servers keep their last role.
	 */
	public void userEnterGame(String userId, String roleId, String serverId) {
		setItem(userId, "serverId", serverId);
		setItem(userId, "roleId:" + serverId, roleId);
	}

	/**
	 * An unknown server falls back to "0" and gives 0. A stored value that is not a number makes
	 * Long.parseLong throw NumberFormatException.
	 */
	public long getUserlastRoleID(String userId, String serverId) {
		return Long.parseLong(userGetinfe(userId, "roleId:" + serverId, "0"));
	}

	public int getuserServerid(String userId) {
		return Integer.parseInt(userGetinfe(userId, "serverId", "0"));
	}

	public String getRoleIdByToken(String userId, String token) {
		return getItem(userId, "token:" + token);
	}

	/**
	 * The token must equal the one stored last, so a null token is always refused. A null or empty
	 * serverId skips the server check. After acceptAccountRole("u1", 42, 12, "tok"), ("tok", "12")
	 * and ("tok", "") pass, and ("tok", "13") fails.
	 */
	public boolean checkLoginPermissionSync(String userId, String token, String serverId) {
		return token != null && token.equals(getItem(userId, "token"))
			&& (serverId == null || serverId.isEmpty() || serverId.equals(getItem(userId, "serverId")));
	}

	public void getLoginInfoAsync(String userId, String serverId, boolean refresh, String callback) throws JSONException {
		// The JSON is built on the calling thread. A token that was never stored is null, and
		// org.json's put then leaves the "token" key out.
		String info = new JSONObject().put("userId", userId).put("serverId", serverId)
			.put("roleId", getUserlastRoleID(userId, serverId)).put("token", getItem(userId, "token")).toString();
		// callback is used as the name of a JavaScript function, giving for example
		// onLogin({...}). evaluateJavascript has to run on the UI thread, so the call goes through
		// task.post.
		task.post(callback, web -> web.evaluateJavascript(callback + "(" + info + ")", null));
	}

	public void loginReloadUrl(String url) {
		// loadUrl must also run on the UI thread, so it is posted rather than called directly.
		task.post(url, web -> web.loadUrl(url));
	}

	public String userGetinfe(String userId, String key, String fallback) {
		String value = getItem(userId, key);
		// A stored empty string is returned as it is; only a missing key gives the fallback.
		return value == null ? fallback : value;
	}

	public void userlogInfo(String tag, String event, String message) {
		Log.i(tag, event + ": " + message);
	}

	public void userdebuglog(String tag, String event, String message) {
		Log.d(tag, event + ": " + message);
	}

	public void userOnShowRecharge(String userId, String payload) {
		Log.i(TAG, "recharge view opened by " + userId + ": " + payload);
	}

	public void onTaskDone(String taskId, int code, boolean success, String message) throws JSONException {
		// Outcomes are appended in call order, so the index getRWResult takes is the position of
		// the call.
		task.record(taskId, code, success, message);
	}

	public String getRWResult(String taskId, int index) {
		// Gives null for an unknown task or for an index outside the recorded outcomes.
		return task.outcome(taskId, index);
	}

	public void getNextAction(String taskId, String callback, int step) throws JSONException {
		// The page receives the next step number and whether the newest outcome failed. For
		// example, after outcomes ok and then failed, step 1 gives {"step":2,"lastFailed":true}.
		String next = new JSONObject().put("taskId", taskId).put("step", step + 1)
			.put("lastFailed", task.lastFailed(taskId)).toString();
		task.post(callback, web -> web.evaluateJavascript(callback + "(" + next + ")", null));
	}

	public String getTaskCode(String taskId, String name, String fallback) {
		return userGetinfe(taskId, name, fallback);
	}
}
