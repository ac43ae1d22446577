// Stand-in for the B4X JavaObject library: reflection on an object or a class.
package anywheresoftware.b4j.object;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** The current activity of that module, or its service, or its context. */
	public void InitializeContext(BA ba) {
		BA a = ba.getActivityBA();
		setObject(a.activity != null ? a.activity : ba.service != null ? ba.service : ba.context);
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(findClass(className));
	}

	/** Nested classes may be named with dots: "a.B.C" is tried as "a.B$C". */
	private static Class<?> findClass(String name) throws ClassNotFoundException {
		while (true) {
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
				int dot = name.lastIndexOf('.');
				if (dot < 0)
					throw e;
				name = name.substring(0, dot) + "$" + name.substring(dot + 1);
			}
		}
	}

	private static final Class<?>[][] BOXES = {{int.class, Integer.class}, {long.class, Long.class}, {boolean.class, Boolean.class},
			{float.class, Float.class}, {double.class, Double.class}, {short.class, Short.class}, {byte.class, Byte.class}, {char.class, Character.class}};

	private static boolean fits(Class<?> type, Object arg) {
		if (arg == null)
			return !type.isPrimitive();
		for (Class<?>[] b : BOXES) {
			if (b[0] == type)
				return b[1] == arg.getClass();
		}
		return type.isInstance(arg);
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		Object target = getObject();
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (!m.getName().equals(name) || m.getParameterTypes().length != args.length)
					continue;
				boolean ok = true;
				for (int i = 0; i < args.length && ok; i++)
					ok = fits(m.getParameterTypes()[i], args[i]);
				if (!ok)
					continue;
				m.setAccessible(true);
				try {
					return m.invoke(target instanceof Class ? null : target, args);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause());
				}
			}
		}
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		Object target = getObject();
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		JavaObject jo = new JavaObject();
		jo.setObject(cls.getField(name).get(target instanceof Class ? null : target));
		return jo;
	}

	/** An object of the interface whose calls raise eventName_event(method, args) on the main thread. */
	public Object CreateEventFromUI(final BA ba, String interfaceName, String eventName, final Object defaultReturn) throws ClassNotFoundException {
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		Class<?> c = findClass(interfaceName);
		return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, new InvocationHandler() {
			public Object invoke(Object proxy, final Method method, final Object[] args) {
				if (method.getDeclaringClass() == Object.class)
					return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : event;
				ba.raiseEventFromUI(proxy, event, method.getName(), args == null ? new Object[0] : args);
				return defaultReturn;
			}
		});
	}
}
