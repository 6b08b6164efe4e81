/*
 * Runs on the loader executor. It finds the emoji font content provider through the package
 * manager and queries it for the emoji font. It reports the result or any throwable to the
 * callback, and it shuts the executor down either way.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * emoji2's background load: asks the device's emoji font provider for its font and reports to the
 * callback, then lets the loader thread go.
 */
public final class LoadRunnable implements Runnable {
    public final TaggedHolder holder;
    public final Preconditions callback;
    public final ThreadPoolExecutor executor;

    public LoadRunnable(TaggedHolder holder, Preconditions callback, ThreadPoolExecutor executor) {
        this.holder = holder;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            // The holder's payload must be a Context; a ClassCastException here reaches onFailure
            // like any other error.
            Context context = (Context) holder.payload;
            List<ResolveInfo> providers = context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
            if (providers.isEmpty()) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            // When several providers answer the intent, only the first one is used.
            android.content.pm.ProviderInfo provider = providers.get(0).providerInfo;
            FontQuery query = new FontQuery(provider.authority, provider.packageName, "emojicompat-emoji-font");
            callback.onSuccess(new Outcome(HookEntry.queryFontFamily(context, query)));
        } catch (Throwable th) {
            callback.onFailure(th);
        } finally {
            // This sits in finally, so the pool stops taking tasks once this load ends, whether it
            // succeeded or failed.
            executor.shutdown();
        }
    }
}
