/*
 * Managed side of com.ralvaren.RalvaRenApp26.SwipeFrameLayout: a horizontal drag is taken from the
 * children, the content follows the finger, and a drag past a third of the width goes back.
 */
package RalvaRenApp;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import mono.android.Runtime;

public class SwipeFrameLayout {
	private final com.ralvaren.RalvaRenApp26.SwipeFrameLayout peer;
	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean dragging;
	private boolean disallowed;

	public SwipeFrameLayout(com.ralvaren.RalvaRenApp26.SwipeFrameLayout peer, Context context) {
		this.peer = peer;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeFrameLayout(com.ralvaren.RalvaRenApp26.SwipeFrameLayout peer, Context context, AttributeSet attrs) {
		this(peer, context);
	}

	public SwipeFrameLayout(com.ralvaren.RalvaRenApp26.SwipeFrameLayout peer, Context context, AttributeSet attrs, int defStyle) {
		this(peer, context);
	}

	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		disallowed = disallowIntercept;
		Runtime.callBase(peer, "requestDisallowInterceptTouchEvent", disallowIntercept);
	}

	public boolean onInterceptTouchEvent(MotionEvent me) {
		return track(me);
	}

	public boolean onTouchEvent(MotionEvent me) {
		if (track(me))
			peer.setTranslationX(me.getRawX() - downX);
		int action = me.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			peer.setTranslationX(0);
			if (dragging && Math.abs(me.getRawX() - downX) > peer.getWidth() / 3f)
				((Activity) peer.getContext()).onBackPressed();
			dragging = false;
		}
		return true;
	}

	// Whether the gesture is a horizontal drag past the touch slop that no child has kept for itself.
	private boolean track(MotionEvent me) {
		if (me.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = me.getRawX();
			downY = me.getRawY();
			dragging = disallowed = false;
		} else if (!dragging && !disallowed) {
			float dx = Math.abs(me.getRawX() - downX);
			dragging = dx > touchSlop && dx > Math.abs(me.getRawY() - downY);
		}
		return dragging;
	}
}
