/*
 * Stand-in for the Mono runtime's mono.android.TypeManager (the runtime is not on any registry).
 * Activate builds the managed object of a Java peer: the managed type "Ns.Type, Assembly" is the
 * Java class Ns.Type, loaded through the peer's own class loader, and its constructor takes the
 * peer first, then the arguments that the signature names. An argument of the app's own assembly
 * is a peer and reaches the constructor as its managed object.
 */
package mono.android;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class TypeManager {
	private static final Map<String, Class<?>> SYSTEM_TYPES = Map.of("System.Int32", int.class);

	private TypeManager() {
	}

	public static void Activate(String typeName, String signature, Object peer, Object[] args) {
		ClassLoader loader = peer.getClass().getClassLoader();
		String[] names = signature.isEmpty() ? new String[0] : signature.split(":");
		Class<?>[] types = new Class<?>[args.length + 1];
		Object[] values = new Object[args.length + 1];
		types[0] = peer.getClass();
		values[0] = peer;
		for (int i = 0; i < args.length; i++) {
			boolean managed = assembly(names[i]).equals(assembly(typeName));
			types[i + 1] = managed ? load(type(names[i]), loader) : javaType(type(names[i]), loader);
			values[i + 1] = managed ? Runtime.managedObject(args[i]) : args[i];
		}
		Runtime.bind(peer, construct(load(type(typeName), loader), types, values));
	}

	private static Object construct(Class<?> managedClass, Class<?>[] types, Object[] values) {
		for (Constructor<?> constructor : managedClass.getConstructors()) {
			Class<?>[] parameters = constructor.getParameterTypes();
			boolean fits = parameters.length == types.length;
			for (int i = 0; fits && i < types.length; i++)
				fits = parameters[i].isAssignableFrom(types[i]);
			if (!fits)
				continue;
			try {
				return constructor.newInstance(values);
			} catch (InvocationTargetException e) {
				throw Runtime.unchecked(e.getCause());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalStateException(managedClass.getName() + " has no constructor for " + java.util.Arrays.toString(types));
	}

	private static String type(String qualifiedName) {
		return qualifiedName.substring(0, qualifiedName.indexOf(',')).trim();
	}

	private static String assembly(String qualifiedName) {
		return qualifiedName.substring(qualifiedName.indexOf(',') + 1).trim();
	}

	// A binding type: Android.Util.IAttributeSet is android.util.AttributeSet, Android.OS.IBinder android.os.IBinder.
	private static Class<?> javaType(String name, ClassLoader loader) {
		if (SYSTEM_TYPES.containsKey(name))
			return SYSTEM_TYPES.get(name);
		int dot = name.lastIndexOf('.');
		String javaName = name.substring(0, dot).toLowerCase() + name.substring(dot);
		try {
			return Class.forName(javaName, false, loader);
		} catch (ClassNotFoundException e) {
			return load(javaName.replaceFirst("\\.I([A-Z][^.]*)$", ".$1"), loader);
		}
	}

	private static Class<?> load(String name, ClassLoader loader) {
		try {
			return Class.forName(name, true, loader);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("managed type " + name + " is missing", e);
		}
	}
}
