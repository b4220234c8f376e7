/*
 * These tests drive the bridge through its Java peer under Robolectric, covering storage, account
 * and login checks, callbacks to the WebView, logging and task outcomes. Calls that post to the
 * WebView are checked only after the main looper is idled, because the posted work runs there.
 */
package RalvaRenApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AuthorizedGameBridgeTest {
	/**
	 * This bridge uses the constructor without a task, so it has no WebView. It serves the
	 * storage, account and logging tests and the dropped-callback test.
	 */
	private final jalneto.AuthorizedGameBridge bridge = new jalneto.AuthorizedGameBridge();

	// The page's calls come on a background thread, as WebView makes them.
	private static void onBackgroundThread(Runnable call) throws InterruptedException {
		Thread thread = new Thread(call);
		thread.start();
		// join makes sure the call has finished before the test idles the main looper.
		thread.join();
	}

	@Test
	public void storageKeepsItemsPerTableAndLocalStoragePerUser() {
		bridge.setItem("settings", "volume", "7");
		bridge.savelocalStorage("u1", "volume", "3");
		// A second bridge reads the value, which shows that it is kept in the shared preferences
		// file and not in the instance.
		assertEquals("7", new jalneto.AuthorizedGameBridge().getItem("settings", "volume"));
		assertNull(bridge.getItem("other", "volume"));
		assertEquals("3", bridge.getlocalStorage("u1", "volume"));
		bridge.removeItem("settings", "volume");
		assertNull(bridge.getItem("settings", "volume"));
	}

	@Test
	public void acceptedRoleAndTokenGrantLoginOnThatServerOnly() {
		// With no account stored yet, the fallback "0" gives 0.
		assertEquals(0, bridge.getuserServerid("u1"));
		// A role id too large for an int must come back unchanged as a long and as a decimal
		// string.
		assertEquals(9007199254740991L, bridge.acceptAccountRole("u1", 9007199254740991L, 12, "tok"));
		assertEquals(9007199254740991L, bridge.getUserlastRoleID("u1", "12"));
		assertEquals(12, bridge.getuserServerid("u1"));
		assertEquals("9007199254740991", bridge.getRoleIdByToken("u1", "tok"));
		assertNull(bridge.getRoleIdByToken("u1", "other"));
		assertTrue(bridge.checkLoginPermissionSync("u1", "tok", "12"));
		// An empty serverId skips the server check.
		assertTrue(bridge.checkLoginPermissionSync("u1", "tok", ""));
		assertFalse(bridge.checkLoginPermissionSync("u1", "tok", "13"));
		assertFalse(bridge.checkLoginPermissionSync("u1", "other", "12"));
		// Entering server 13 moves "serverId" but leaves the token alone, so a check with "tok"
		// against server "13" would now pass.
		bridge.userEnterGame("u1", "5", "13");
		assertEquals(13, bridge.getuserServerid("u1"));
		assertEquals("5", bridge.userGetinfe("u1", "roleId:13", "none"));
		assertEquals("none", bridge.userGetinfe("u1", "missing", "none"));
	}

	// A bridge whose task holds the page's WebView, as MainActivity joins them.
	private static jalneto.AuthorizedGameBridge bridgeFor(WebView web) {
		jalneto.BaseJsBridgeTask task = new jalneto.BaseJsBridgeTask();
		((BaseJsBridgeTask) mono.android.Runtime.managedObject(task)).setWebView(web);
		return new jalneto.AuthorizedGameBridge(task);
	}

	@Test
	public void loginInfoAndReloadReachTheTasksWebViewOnTheUiThread() throws Exception {
		WebView web = new WebView(RuntimeEnvironment.getApplication());
		jalneto.AuthorizedGameBridge page = bridgeFor(web);
		page.acceptAccountRole("u1", 42, 3, "tok");
		// The call is made on a background thread, and nothing reaches the WebView until the main
		// looper is idled on the next line.
		onBackgroundThread(() -> page.getLoginInfoAsync("u1", "3", true, "onLogin"));
		shadowOf(Looper.getMainLooper()).idle();
		String js = shadowOf(web).getLastEvaluatedJavascript();
		assertTrue(js, js.startsWith("onLogin(") && js.endsWith(")"));
		// The substring drops "onLogin(" and the closing parenthesis, leaving the JSON argument.
		JSONObject info = new JSONObject(js.substring("onLogin(".length(), js.length() - 1));
		assertEquals(42, info.getLong("roleId"));
		assertEquals("tok", info.getString("token"));
		onBackgroundThread(() -> page.loginReloadUrl("http://localhost:8080/again"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://localhost:8080/again", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void withoutATaskWebViewCallbacksAreDropped() {
		// Each of the two calls logs one warning under the task's tag and posts nothing, which is
		// why exactly two entries are expected.
		bridge.getLoginInfoAsync("u1", "3", false, "onLogin");
		bridge.loginReloadUrl("http://localhost:8080/");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("BaseJsBridgeTask").stream().allMatch(log -> log.type == Log.WARN));
		assertEquals(2, ShadowLog.getLogsForTag("BaseJsBridgeTask").size());
	}

	@Test
	public void logsAndRechargeGoToTheLog() {
		bridge.userlogInfo("Game", "start", "level 1");
		bridge.userdebuglog("Game", "fps", "60");
		bridge.userOnShowRecharge("u1", "{\"item\":1}");
		// Log.i gives INFO and Log.d gives DEBUG, each with the text "event: message".
		assertEquals(Log.INFO, ShadowLog.getLogsForTag("Game").get(0).type);
		assertEquals("start: level 1", ShadowLog.getLogsForTag("Game").get(0).msg);
		assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("Game").get(1).type);
		// The recharge notice is logged under the bridge's own tag, not a tag the page passes in.
		assertTrue(ShadowLog.getLogsForTag("AuthorizedGameBridge").get(0).msg.contains("u1"));
	}

	@Test
	public void tasksRecordOutcomesAndAnswerTheNextStep() throws Exception {
		WebView web = new WebView(RuntimeEnvironment.getApplication());
		jalneto.AuthorizedGameBridge page = bridgeFor(web);
		assertNull(page.getRWResult("t1", 0));
		page.onTaskDone("t1", 0, true, "ok");
		page.onTaskDone("t1", 7, false, "lost");
		// Index 1 is the second onTaskDone call, the one with code 7.
		assertEquals(7, new JSONObject(page.getRWResult("t1", 1)).getInt("code"));
		assertNull(page.getRWResult("t1", 2));
		// This is called on the test thread, but the callback still goes through the main looper,
		// so the next line idles it.
		page.getNextAction("t1", "next", 1);
		shadowOf(Looper.getMainLooper()).idle();
		String js = shadowOf(web).getLastEvaluatedJavascript();
		JSONObject next = new JSONObject(js.substring("next(".length(), js.length() - 1));
		assertEquals(2, next.getInt("step"));
		assertTrue(next.getBoolean("lastFailed"));
		page.setItem("t1", "attack", "hit()");
		assertEquals("hit()", page.getTaskCode("t1", "attack", "idle()"));
		assertEquals("idle()", page.getTaskCode("t1", "defend", "idle()"));
	}
}
