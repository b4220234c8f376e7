/*
 * Part of the stand-in for the Mono runtime: a build step (process-classes) that binds the
 * natives as the runtime would. In each compiled peer it turns every native named in the peer's
 * __md_methods list into a call of Runtime.dispatch(this, "n_X", args), handing back its result.
 */
package mono.android;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.GeneratorAdapter;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodNode;

public final class Binder {
	private static final Type RUNTIME = Type.getType(Runtime.class);
	private static final org.objectweb.asm.commons.Method DISPATCH =
		org.objectweb.asm.commons.Method.getMethod("Object dispatch(Object, String, Object[])");

	private Binder() {
	}

	public static void main(String[] args) throws IOException {
		List<Path> classes;
		try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
			classes = files.filter(file -> file.toString().endsWith(".class")).collect(Collectors.toList());
		}
		for (Path file : classes)
			bind(file);
	}

	private static void bind(Path file) throws IOException {
		ClassNode peer = new ClassNode();
		new ClassReader(Files.readAllBytes(file)).accept(peer, 0);
		String listed = listed(peer);
		boolean changed = false;
		for (MethodNode method : peer.methods) {
			if (listed == null || (method.access & Opcodes.ACC_NATIVE) == 0
				|| !("\n" + listed).contains("\n" + method.name + ":" + method.desc + ":"))
				continue;
			method.access &= ~Opcodes.ACC_NATIVE;
			GeneratorAdapter code = new GeneratorAdapter(method, method.access, method.name, method.desc);
			code.visitCode();
			code.loadThis();
			code.push(method.name);
			code.loadArgArray();
			code.invokeStatic(RUNTIME, DISPATCH);
			if (code.getReturnType() == Type.VOID_TYPE)
				code.pop();
			else
				code.unbox(code.getReturnType());
			code.returnValue();
			code.endMethod();
			changed = true;
		}
		if (changed) {
			ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
			peer.accept(writer);
			Files.write(file, writer.toByteArray());
		}
	}

	// __md_methods is a constant field, or a constant stored by the static initializer.
	private static String listed(ClassNode peer) {
		for (FieldNode field : peer.fields)
			if (field.name.equals("__md_methods") && field.value instanceof String)
				return (String) field.value;
		for (MethodNode method : peer.methods) {
			Object last = null;
			if (method.name.equals("<clinit>"))
				for (AbstractInsnNode instruction : method.instructions) {
					if (instruction instanceof LdcInsnNode)
						last = ((LdcInsnNode) instruction).cst;
					else if (instruction instanceof FieldInsnNode && ((FieldInsnNode) instruction).name.equals("__md_methods"))
						return (String) last;
				}
		}
		return null;
	}
}
