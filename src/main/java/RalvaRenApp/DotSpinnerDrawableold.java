/* Managed side of jalneto.DotSpinnerDrawableold: the same spinner as DotSpinnerDrawable. */
package RalvaRenApp;

public class DotSpinnerDrawableold extends DotSpinnerDrawable {
	public DotSpinnerDrawableold(jalneto.DotSpinnerDrawableold peer) {
		super(peer);
	}
}
