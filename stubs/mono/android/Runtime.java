/*
 * Stand-in for the Mono runtime's mono.android.Runtime (the runtime is not on any registry).
 * It keeps the method list that each Java peer class registers and the managed object that
 * TypeManager.Activate made for each peer, and carries each bound native n_X call (see Binder)
 * to the managed object's method X. The managed object lives exactly as long as its peer: the
 * peer pins it through monodroidAddReference, and this class holds both only weakly.
 */
package mono.android;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime {
	private static final Map<Class<?>, String> registered = new ConcurrentHashMap<>();
	private static final Map<Class<?>, Map<String, Method>> bound = new ConcurrentHashMap<>();
	private static final Map<Object, WeakReference<Object>> managed = Collections.synchronizedMap(new WeakHashMap<>());

	private Runtime() {
	}

	public static void register(String managedType, Class<?> peerClass, String methods) {
		registered.put(peerClass, methods);
	}

	/** The managed object of a Java peer, as the managed side's GetObject gives it; null for none. */
	public static Object managedObject(Object peer) {
		WeakReference<Object> target = peer == null ? null : managed.get(peer);
		return target == null ? null : target.get();
	}

	/** Called by each bound native n_X of a peer: runs X on the peer's managed object. */
	public static Object dispatch(Object peer, String nativeName, Object[] args) {
		Object target = managedObject(peer);
		if (target == null)
			throw new IllegalStateException(peer.getClass().getName() + " has no managed object for " + nativeName);
		try {
			return bound.get(target.getClass()).get(nativeName).invoke(target, args);
		} catch (InvocationTargetException e) {
			throw unchecked(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The Java base implementation of the registered override name, as base.Name() in managed code. */
	public static Object callBase(Object peer, String name, Object... args) {
		Class<?> peerClass = peer.getClass();
		try {
			return MethodHandles.privateLookupIn(peerClass, MethodHandles.lookup())
				.findSpecial(peerClass.getSuperclass(), name, registeredType(peerClass, "n_" + name), peerClass)
				.bindTo(peer).invokeWithArguments(args);
		} catch (Throwable e) {
			throw unchecked(e);
		}
	}

	static void bind(Object peer, Object target) {
		bound.computeIfAbsent(target.getClass(), managedClass -> resolve(peer.getClass(), managedClass));
		((IGCUserPeer) peer).monodroidAddReference(target);
		managed.put(peer, new WeakReference<>(target));
	}

	// Each listed "n_X:descriptor:handler" line must find a public method X with the same parameters.
	private static Map<String, Method> resolve(Class<?> peerClass, Class<?> managedClass) {
		Map<String, Method> methods = new HashMap<>();
		for (String line : registered.get(peerClass).split("\n")) {
			if (line.isEmpty())
				continue;
			String nativeName = line.substring(0, line.indexOf(':'));
			try {
				methods.put(nativeName, managedClass.getMethod(nativeName.substring(2),
					registeredType(peerClass, nativeName).parameterArray()));
			} catch (NoSuchMethodException e) {
				throw new IllegalStateException(managedClass.getName() + " lacks the method that " + nativeName + " of "
					+ peerClass.getName() + " is bound to", e);
			}
		}
		return methods;
	}

	private static MethodType registeredType(Class<?> peerClass, String nativeName) {
		for (String line : registered.get(peerClass).split("\n"))
			if (line.startsWith(nativeName + ":"))
				return MethodType.fromMethodDescriptorString(line.split(":")[1], peerClass.getClassLoader());
		throw new IllegalStateException(nativeName + " is not registered by " + peerClass.getName());
	}

	static RuntimeException unchecked(Throwable e) {
		if (e instanceof RuntimeException)
			throw (RuntimeException) e;
		if (e instanceof Error)
			throw (Error) e;
		return new IllegalStateException(e);
	}
}
