/*
 * Stand-in for the Mono runtime's mono.android.IGCUserPeer (the runtime is not on any registry).
 * A Java peer implements it so that the runtime can pin the Java objects its managed object
 * reaches; Runtime pins the managed object itself this way.
 */
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference(Object obj);

	void monodroidClearReferences();
}
