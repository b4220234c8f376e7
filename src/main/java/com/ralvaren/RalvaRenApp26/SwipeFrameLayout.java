/*
 * Hosts a FrameLayout whose touch interception and handling are decided by the managed
 * RalvaRenApp.SwipeFrameLayout. The three constructors mirror FrameLayout's, so the view can be built
 * from code or inflated from XML, and each one activates the managed object with the same
 * arguments. Three touch overrides route straight to native n_ methods, and refList holds Java
 * objects the managed side wants kept alive.
 */
package com.ralvaren.RalvaRenApp26;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

// Java peer of the managed RalvaRenApp.SwipeFrameLayout; touch handling is implemented on the .NET side.
public class SwipeFrameLayout extends FrameLayout implements IGCUserPeer {

	public static final String __md_methods =
		"n_requestDisallowInterceptTouchEvent:(Z)V:GetRequestDisallowInterceptTouchEvent_ZHandler\n" +
		"n_onInterceptTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnInterceptTouchEvent_Landroid_view_MotionEvent_Handler\n" +
		"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n";
	private ArrayList refList;

	static {
		mono.android.Runtime.register("RalvaRenApp.SwipeFrameLayout, RalvaRenApp", SwipeFrameLayout.class, __md_methods);
	}

	public SwipeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (getClass() == SwipeFrameLayout.class) {
			// The second argument names the managed constructor's parameter types, colon-separated
			// in the same order as the Object array. Here Context, IAttributeSet and Int32 select
			// the three-argument managed overload for context, attrs and defStyle.
			TypeManager.Activate("RalvaRenApp.SwipeFrameLayout, RalvaRenApp",
				"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib",
				this, new Object[]{context, attrs, defStyle});
		}
	}

	public SwipeFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Layout inflation from XML uses this two-argument form, so the managed type needs a
		// matching Context and IAttributeSet constructor.
		if (getClass() == SwipeFrameLayout.class) {
			TypeManager.Activate("RalvaRenApp.SwipeFrameLayout, RalvaRenApp",
				"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android",
				this, new Object[]{context, attrs});
		}
	}

	public SwipeFrameLayout(Context context) {
		super(context);
		if (getClass() == SwipeFrameLayout.class) {
			TypeManager.Activate("RalvaRenApp.SwipeFrameLayout, RalvaRenApp",
				"Android.Content.Context, Mono.Android",
				this, new Object[]{context});
		}
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		n_requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent me) {
		// Returning true here makes this layout take the rest of the gesture from its children.
		return n_onInterceptTouchEvent(me);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return n_onTouchEvent(me);
	}

	@Override
	public void monodroidAddReference(Object obj) {
		if (refList == null) {
			refList = new ArrayList();
		}
		refList.add(obj);
	}

	@Override
	public void monodroidClearReferences() {
		if (refList != null) {
			// Clearing empties the list but keeps it allocated; if nothing was ever added, this
			// does nothing.
			refList.clear();
		}
	}

	private native boolean n_onInterceptTouchEvent(MotionEvent p0);

	private native boolean n_onTouchEvent(MotionEvent p0);

	private native void n_requestDisallowInterceptTouchEvent(boolean p0);
}
