// Stand-in for the Xposed API interface a module implements to be called once when the zygote starts.
package de.robv.android.xposed;

public interface IXposedHookZygoteInit {
    void initZygote(StartupParam startupParam) throws Throwable;

    /**
     * Empty here; Xposed's carries modulePath and startsSystemServer.
     */
    final class StartupParam {
    }
}
