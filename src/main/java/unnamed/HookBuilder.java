package unnamed;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

import java.lang.reflect.Member;

/** One hook on member: its callback runs after each call, and a failing callback is logged, never thrown into the app. */
public final class HookBuilder extends XC_MethodHook {
    public final Member member;
    public DexKitQuery callback;

    public HookBuilder(Member member) {
        this.member = member;
    }

    public void intercept(DexKitQuery callback) {
        this.callback = callback;
    }

    public void hook() {
        // Registers this object itself, so afterHookedMethod runs after every call of member.
        XposedBridge.hookMethod(member, this);
    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) {
        try {
            // callback must be set with intercept before hook; a null callback throws here and is
            // only logged.
            callback.invoke(param);
        } catch (Throwable e) {
            Logger.log("An exception occurred in the hook of " + member, e, 4);
        }
    }
}
