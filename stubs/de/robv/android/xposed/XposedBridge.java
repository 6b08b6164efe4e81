// Stand-in for the Xposed framework's bridge: hookMethod records callbacks, and the stand-in app's hooked
// methods run through invokeHooked, which calls the recorded callbacks after them.
package de.robv.android.xposed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Member;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public final class XposedBridge {
    public static final ClassLoader BOOTCLASSLOADER = XposedBridge.class.getClassLoader();
    public static final Map<Member, List<XC_MethodHook>> hooks = new ConcurrentHashMap<>();

    /**
     * Only records; returns no Unhook, unlike Xposed.
     */
    public static void hookMethod(Member method, XC_MethodHook callback) {
        hooks.computeIfAbsent(method, m -> new CopyOnWriteArrayList<>()).add(callback);
    }

    public static void log(String text) {
        System.out.println(text);
    }

    public static void log(Throwable t) {
        t.printStackTrace();
    }

    /** Runs original, then the callbacks hooked on owner's member of that name ("<init>" for constructors) and arity. */
    public static <T> T invokeHooked(Class<?> owner, String name, Object thisObject, Object[] args, Supplier<T> original) {
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.thisObject = thisObject;
        param.args = args;
        List<XC_MethodHook> callbacks = List.of();
        for (Map.Entry<Member, List<XC_MethodHook>> e : hooks.entrySet()) {
            Executable m = (Executable) e.getKey();
            String memberName = m instanceof Constructor ? "<init>" : m.getName();
            // Unlike Xposed's exact-member hooks, same-arity overloads share callbacks here.
            if (m.getDeclaringClass() == owner && memberName.equals(name) && m.getParameterCount() == args.length) {
                param.method = m;
                callbacks = e.getValue();
            }
        }
        T result = original.get();
        for (XC_MethodHook callback : callbacks) {
            try {
                callback.afterHookedMethod(param);
            } catch (Throwable t) {
                log(t);
            }
        }
        return result;
    }
}
