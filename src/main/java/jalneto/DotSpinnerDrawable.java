/*
 * Lets the managed RalvaRenApp.DotSpinnerDrawable act as an Android Drawable. Each of the four
 * abstract Drawable members (draw, getOpacity, setAlpha and setColorFilter) forwards to a native
 * method registered in the static block. The parameterless constructor creates the managed
 * instance.
 */
package jalneto;

public class DotSpinnerDrawable
	extends android.graphics.drawable.Drawable
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getOpacity:()I:GetGetOpacityHandler\n" +
			"n_draw:(Landroid/graphics/Canvas;)V:GetDraw_Landroid_graphics_Canvas_Handler\n" +
			"n_setAlpha:(I)V:GetSetAlpha_IHandler\n" +
			"n_setColorFilter:(Landroid/graphics/ColorFilter;)V:GetSetColorFilter_Landroid_graphics_ColorFilter_Handler\n" +
			"";
		mono.android.Runtime.register ("RalvaRenApp.DotSpinnerDrawable, RalvaRenApp", DotSpinnerDrawable.class, __md_methods);
	}


	public DotSpinnerDrawable ()
	{
		super ();
		if (getClass () == DotSpinnerDrawable.class)
			mono.android.TypeManager.Activate ("RalvaRenApp.DotSpinnerDrawable, RalvaRenApp", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The framework reads this as a PixelFormat constant such as OPAQUE or TRANSLUCENT to decide
	 * how to composite, so the managed value must be one of those.
	 */
	public int getOpacity ()
	{
		return n_getOpacity ();
	}

	private native int n_getOpacity ();


	public void draw (android.graphics.Canvas p0)
	{
		n_draw (p0);
	}

	private native void n_draw (android.graphics.Canvas p0);


	public void setAlpha (int p0)
	{
		n_setAlpha (p0);
	}

	private native void n_setAlpha (int p0);


	public void setColorFilter (android.graphics.ColorFilter p0)
	{
		n_setColorFilter (p0);
	}

	private native void n_setColorFilter (android.graphics.ColorFilter p0);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Strong references kept here outlive Java garbage collection until
		// monodroidClearReferences runs.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
