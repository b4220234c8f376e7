/*
 * Lets the managed RalvaRenApp.DotSpinnerDrawableold act as an Android Drawable, with draw,
 * getOpacity, setAlpha and setColorFilter each forwarding to its own registered native method. It
 * is registered separately from DotSpinnerDrawable, so the two classes share no state or bindings.
 */
package jalneto;

public class DotSpinnerDrawableold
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
		mono.android.Runtime.register ("RalvaRenApp.DotSpinnerDrawableold, RalvaRenApp", DotSpinnerDrawableold.class, __md_methods);
	}


	public DotSpinnerDrawableold ()
	{
		super ();
		if (getClass () == DotSpinnerDrawableold.class)
			mono.android.TypeManager.Activate ("RalvaRenApp.DotSpinnerDrawableold, RalvaRenApp", "", this, new java.lang.Object[] {  });
	}


	public int getOpacity ()
	{
		return n_getOpacity ();
	}

	private native int n_getOpacity ();


	/**
	 * Drawing happens wholly in the managed handler, which receives the same Canvas the framework
	 * passes during its draw pass.
	 */
	public void draw (android.graphics.Canvas p0)
	{
		n_draw (p0);
	}

	private native void n_draw (android.graphics.Canvas p0);


	/**
	 * The alpha value arrives untouched, so the managed handler must accept whatever int the
	 * framework or caller supplies.
	 */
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

	/**
	 * Created lazily; it holds objects the managed side pins to this peer until
	 * monodroidClearReferences empties it.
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
		if (refList != null)
			refList.clear ();
	}
}
