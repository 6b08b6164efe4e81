/*
 * Exposes one part of an Xposed hook parameter as hook data, chosen by kind: 0 gives the hooked
 * method, 1 the receiver object, and any other value the argument array. The value is read on each
 * call, so later changes to the hook parameter are seen.
 */
package unnamed;

import de.robv.android.xposed.XC_MethodHook;

public final class HookParamAccessor implements HookDataSource {

    public final XC_MethodHook.MethodHookParam hookParam;

    public final int kind;

    public HookParamAccessor(XC_MethodHook.MethodHookParam hookParam, int kind) {
        this.kind = kind;
        this.hookParam = hookParam;
    }

    @Override
    public final Object getHookData() {
        Object result;
        switch (kind) {
            case 0:
                result = hookParam.method;
                break;
            case 1:
                result = hookParam.thisObject;
                break;
            default:
                result = hookParam.args;

        }
        return result;
    }
}
