/*
 * Gives the managed RalvaRenApp.BaseJsBridgeTask a Java peer with no callbacks. Its method list is
 * empty, so registration binds only the type, and the constructor creates the managed instance
 * when the exact class is built.
 */
package jalneto;

public class BaseJsBridgeTask
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("RalvaRenApp.BaseJsBridgeTask, RalvaRenApp", BaseJsBridgeTask.class, __md_methods);
	}


	public BaseJsBridgeTask ()
	{
		super ();
		if (getClass () == BaseJsBridgeTask.class)
			mono.android.TypeManager.Activate ("RalvaRenApp.BaseJsBridgeTask, RalvaRenApp", "", this, new java.lang.Object[] {  });
	}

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
		if (refList != null)
			refList.clear ();
	}
}
