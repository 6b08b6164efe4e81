// Stand-in for the Xposed API's method hook callback: the framework calls it after a hooked method.
package de.robv.android.xposed;

import java.lang.reflect.Member;

/**
 * No beforeHookedMethod here, unlike Xposed.
 */
public abstract class XC_MethodHook {
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    public static final class MethodHookParam {
        public Member method;
        public Object thisObject;
        public Object[] args;
    }
}
