/*
 * Exposes a set of methods to JavaScript running in an Android WebView and forwards every call to
 * the managed RalvaRenApp.AuthorizedGameBridge. Each public method carries @JavascriptInterface so
 * the page can reach it. Each passes its arguments to a private native n_ twin, and any result
 * goes back to the script unchanged. The static block ties those twins to managed code, the
 * constructors create the managed instance (optionally bound to a BaseJsBridgeTask), and refList
 * keeps Java objects the managed side references alive.
 */
package jalneto;

public class AuthorizedGameBridge
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Every entry ends in __export__ where the other peers name a Get...Handler. Each JNI
		// signature must match its native declaration exactly; for example,
		// (Ljava/lang/String;JILjava/lang/String;)J for n_acceptAccountRole means String, long,
		// int and String in, and long out.
		__md_methods = 
			"n_getItem:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_setItem:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_removeItem:(Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_getLoginInfoAsync:(Ljava/lang/String;Ljava/lang/String;ZLjava/lang/String;)V:__export__\n" +
			"n_getRoleIdByToken:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_checkLoginPermissionSync:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z:__export__\n" +
			"n_loginReloadUrl:(Ljava/lang/String;)V:__export__\n" +
			"n_getUserlastRoleID:(Ljava/lang/String;Ljava/lang/String;)J:__export__\n" +
			"n_acceptAccountRole:(Ljava/lang/String;JILjava/lang/String;)J:__export__\n" +
			"n_getuserServerid:(Ljava/lang/String;)I:__export__\n" +
			"n_userOnShowRecharge:(Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_userEnterGame:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_userlogInfo:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_userdebuglog:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_getlocalStorage:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_savelocalStorage:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_getRWResult:(Ljava/lang/String;I)Ljava/lang/String;:__export__\n" +
			"n_getNextAction:(Ljava/lang/String;Ljava/lang/String;I)V:__export__\n" +
			"n_getTaskCode:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_onTaskDone:(Ljava/lang/String;IZLjava/lang/String;)V:__export__\n" +
			"n_userGetinfe:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"";
		mono.android.Runtime.register ("RalvaRenApp.AuthorizedGameBridge, RalvaRenApp", AuthorizedGameBridge.class, __md_methods);
	}


	public AuthorizedGameBridge ()
	{
		super ();
		// The empty signature string selects the managed parameterless constructor, and the
		// getClass test keeps a subclass from activating this type a second time.
		if (getClass () == AuthorizedGameBridge.class)
			mono.android.TypeManager.Activate ("RalvaRenApp.AuthorizedGameBridge, RalvaRenApp", "", this, new java.lang.Object[] {  });
	}

	public AuthorizedGameBridge (BaseJsBridgeTask p0)
	{
		super ();
		// Naming RalvaRenApp.BaseJsBridgeTask as the signature makes the managed constructor receive
		// the same task object p0 that this Java constructor was given.
		if (getClass () == AuthorizedGameBridge.class)
			mono.android.TypeManager.Activate ("RalvaRenApp.AuthorizedGameBridge, RalvaRenApp", "RalvaRenApp.BaseJsBridgeTask, RalvaRenApp", this, new java.lang.Object[] { p0 });
	}


	/**
	 * WebView only exposes annotated methods to script, and calls arrive on a WebView background
	 * thread rather than the UI thread. The managed handlers therefore must not assume UI-thread
	 * access.
	 */
	@android.webkit.JavascriptInterface

	public java.lang.String getItem (java.lang.String p0, java.lang.String p1)
	{
		return n_getItem (p0, p1);
	}

	/**
	 * Being private and native, this is invisible to script; its body is the managed method
	 * registered under n_getItem.
	 */
	private native java.lang.String n_getItem (java.lang.String p0, java.lang.String p1);


	@android.webkit.JavascriptInterface

	public void setItem (java.lang.String p0, java.lang.String p1, java.lang.String p2)
	{
		n_setItem (p0, p1, p2);
	}

	private native void n_setItem (java.lang.String p0, java.lang.String p1, java.lang.String p2);


	@android.webkit.JavascriptInterface

	public void removeItem (java.lang.String p0, java.lang.String p1)
	{
		n_removeItem (p0, p1);
	}

	private native void n_removeItem (java.lang.String p0, java.lang.String p1);


	/**
	 * As a void method, nothing is handed back to the calling script, and the call returns once
	 * the managed handler does.
	 */
	@android.webkit.JavascriptInterface

	public void getLoginInfoAsync (java.lang.String p0, java.lang.String p1, boolean p2, java.lang.String p3)
	{
		n_getLoginInfoAsync (p0, p1, p2, p3);
	}

	private native void n_getLoginInfoAsync (java.lang.String p0, java.lang.String p1, boolean p2, java.lang.String p3);


	@android.webkit.JavascriptInterface

	public java.lang.String getRoleIdByToken (java.lang.String p0, java.lang.String p1)
	{
		return n_getRoleIdByToken (p0, p1);
	}

	private native java.lang.String n_getRoleIdByToken (java.lang.String p0, java.lang.String p1);


	/**
	 * The script waits for this call, and the boolean result reaches it as a JavaScript true or
	 * false.
	 */
	@android.webkit.JavascriptInterface

	public boolean checkLoginPermissionSync (java.lang.String p0, java.lang.String p1, java.lang.String p2)
	{
		return n_checkLoginPermissionSync (p0, p1, p2);
	}

	private native boolean n_checkLoginPermissionSync (java.lang.String p0, java.lang.String p1, java.lang.String p2);


	@android.webkit.JavascriptInterface

	public void loginReloadUrl (java.lang.String p0)
	{
		n_loginReloadUrl (p0);
	}

	private native void n_loginReloadUrl (java.lang.String p0);


	/**
	 * The long result becomes a JavaScript number, which holds integers exactly only up to 2^53,
	 * so larger values lose precision in the page.
	 */
	@android.webkit.JavascriptInterface

	public long getUserlastRoleID (java.lang.String p0, java.lang.String p1)
	{
		return n_getUserlastRoleID (p0, p1);
	}

	private native long n_getUserlastRoleID (java.lang.String p0, java.lang.String p1);


	/**
	 * p1 and p2 arrive as a Java long and int converted from script numbers, and the long result
	 * returns under the same 2^53 limit as getUserlastRoleID.
	 */
	@android.webkit.JavascriptInterface

	public long acceptAccountRole (java.lang.String p0, long p1, int p2, java.lang.String p3)
	{
		return n_acceptAccountRole (p0, p1, p2, p3);
	}

	private native long n_acceptAccountRole (java.lang.String p0, long p1, int p2, java.lang.String p3);


	@android.webkit.JavascriptInterface

	public int getuserServerid (java.lang.String p0)
	{
		return n_getuserServerid (p0);
	}

	private native int n_getuserServerid (java.lang.String p0);


	@android.webkit.JavascriptInterface

	public void userOnShowRecharge (java.lang.String p0, java.lang.String p1)
	{
		n_userOnShowRecharge (p0, p1);
	}

	private native void n_userOnShowRecharge (java.lang.String p0, java.lang.String p1);


	@android.webkit.JavascriptInterface

	public void userEnterGame (java.lang.String p0, java.lang.String p1, java.lang.String p2)
	{
		n_userEnterGame (p0, p1, p2);
	}

	private native void n_userEnterGame (java.lang.String p0, java.lang.String p1, java.lang.String p2);


	@android.webkit.JavascriptInterface

	public void userlogInfo (java.lang.String p0, java.lang.String p1, java.lang.String p2)
	{
		n_userlogInfo (p0, p1, p2);
	}

	private native void n_userlogInfo (java.lang.String p0, java.lang.String p1, java.lang.String p2);


	@android.webkit.JavascriptInterface

	public void userdebuglog (java.lang.String p0, java.lang.String p1, java.lang.String p2)
	{
		n_userdebuglog (p0, p1, p2);
	}

	private native void n_userdebuglog (java.lang.String p0, java.lang.String p1, java.lang.String p2);


	@android.webkit.JavascriptInterface

	public java.lang.String getlocalStorage (java.lang.String p0, java.lang.String p1)
	{
		return n_getlocalStorage (p0, p1);
	}

	private native java.lang.String n_getlocalStorage (java.lang.String p0, java.lang.String p1);


	@android.webkit.JavascriptInterface

	public void savelocalStorage (java.lang.String p0, java.lang.String p1, java.lang.String p2)
	{
		n_savelocalStorage (p0, p1, p2);
	}

	private native void n_savelocalStorage (java.lang.String p0, java.lang.String p1, java.lang.String p2);


	/**
	 * Like every member here, the script sees only this public method; the work is done by the
	 * managed side through n_getRWResult.
	 */
	@android.webkit.JavascriptInterface

	public java.lang.String getRWResult (java.lang.String p0, int p1)
	{
		return n_getRWResult (p0, p1);
	}

	private native java.lang.String n_getRWResult (java.lang.String p0, int p1);


	@android.webkit.JavascriptInterface

	public void getNextAction (java.lang.String p0, java.lang.String p1, int p2)
	{
		n_getNextAction (p0, p1, p2);
	}

	private native void n_getNextAction (java.lang.String p0, java.lang.String p1, int p2);


	@android.webkit.JavascriptInterface

	public java.lang.String getTaskCode (java.lang.String p0, java.lang.String p1, java.lang.String p2)
	{
		return n_getTaskCode (p0, p1, p2);
	}

	private native java.lang.String n_getTaskCode (java.lang.String p0, java.lang.String p1, java.lang.String p2);


	@android.webkit.JavascriptInterface

	public void onTaskDone (java.lang.String p0, int p1, boolean p2, java.lang.String p3)
	{
		n_onTaskDone (p0, p1, p2, p3);
	}

	private native void n_onTaskDone (java.lang.String p0, int p1, boolean p2, java.lang.String p3);


	@android.webkit.JavascriptInterface

	public java.lang.String userGetinfe (java.lang.String p0, java.lang.String p1, java.lang.String p2)
	{
		return n_userGetinfe (p0, p1, p2);
	}

	private native java.lang.String n_userGetinfe (java.lang.String p0, java.lang.String p1, java.lang.String p2);

	/**
	 * Created on the first monodroidAddReference call, it holds strong references so Java garbage
	 * collection cannot reclaim objects the managed side still reaches through this peer.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list allocated, and does nothing if no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
