/*
 * Multipurpose holder whose behavior depends on kind and whose single payload field changes type
 * with it. Each method casts payload to the type it needs, so a method works only on a holder
 * created with a matching payload; any other pairing fails with ClassCastException. The kind-only
 * constructor picks a container for the payload, the other constructors store a payload directly,
 * and toString switches on kind. The static applyCappedOffset uses no instance state.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaggedHolder implements MetadataLoader, InstallCallback {
    public final int kind;
    public Object payload;

    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                // Any kind other than 3 and 7 gets a deque, which is the payload type evictStale
                // expects.
                this.payload = new ConcurrentHashMap(16);
                return;
            case 7:
                // Access-order mode: reading an entry moves it to the end, so iteration starts at
                // the least recently used entry.
                this.payload = new LinkedHashMap(0, 0.75f, true);
                return;
            default:
                this.payload = new ArrayDequeImpl();
                return;
        }
    }

    @Override
    public void load(Preconditions preconditions) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // With no core threads and an unbounded queue, the pool still starts one worker when none
        // is running. Tasks therefore run one at a time on at most one thread, which ends after 15
        // seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new LoadRunnable(this, preconditions, threadPoolExecutor));
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResult(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable. All other codes are
        // debug logs that ignore data, and codes without a name log an empty message.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.payload).setResultCode(code);
    }

    // Drops entries from the front until the oldest is less than 30 seconds from the cutoff
    public void evictStale(long cutoff) {
        ArrayDequeImpl deque = (ArrayDequeImpl) this.payload;
        if (deque.isEmpty()) return;
        while (!deque.isEmpty()) {
            if (deque.isEmpty()) {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
            // Only the front entry is tested, so an older entry sitting behind a newer one is not
            // removed.
            if (Durations.elapsedBetween(((TimedEntry) deque.elements[deque.head]).time, cutoff) < 30_000L) {
                return;
            }
            TimedEntry evicted = (TimedEntry) deque.removeFirst();
        }
    }

    public SessionInfo newSessionInfo() {
        SessionInfo info = new SessionInfo();
        // Both factory methods store the same SessionConfig reference, so a later setSilent
        // changes the config those objects see.
        info.config = (SessionConfig) this.payload;
        return info;
    }

    public SessionState newSessionState() {
        SessionState state = new SessionState();
        state.config = (SessionConfig) this.payload;
        return state;
    }

    public void setSilent() {
        ((SessionConfig) this.payload).mode = LogMode.SILENT;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 5:
                // Kind 5 expects a Throwable payload; kind 12 expects a String and renders "abc"
                // as "<abc>".
                return "[class] placeholder_hook_class [throwable] " + ((Throwable) this.payload) + " [instance] null";
            case 12:
                return "<" + ((String) this.payload) + ">";
            default:
                return super.toString();
        }
    }

    public TaggedHolder(int kind, boolean marker) {
        // Leaves payload null.
        this.kind = kind;
    }

    public TaggedHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public TaggedHolder(Context context) {
        this.kind = 4;
        // Stores the application context, not the context passed in.
        this.payload = context.getApplicationContext();
    }

    public TaggedHolder(SideSheetBehavior sideSheetBehavior) {
        this.kind = 11;
        this.payload = sideSheetBehavior;
        new TaggedCallback(2, this);
    }

    public TaggedHolder(OwnerHandle owner, TaggedHolder taggedHolder) {
        this.kind = 14;
        this.payload = owner;
        new LinkedHashSet();
        new LinkedHashMap();
    }

    public TaggedHolder(BottomSheetBehavior bottomSheetBehavior) {
        this.kind = 0;
        this.payload = bottomSheetBehavior;
        new SheetCallback(this);
    }

    public static long applyCappedOffset(long base, float weight, long start, boolean wasScrollRunning, long now) {
        // base is returned unchanged unless scrolling was running, start is positive and now is
        // after start.
        if (!wasScrollRunning || start <= 0 || now <= start) {
            return base;
        }
        // Elapsed time is capped at 60_000 before weighting. Example: base 1000, weight 0.5, start
        // 10_000, now 100_000 gives 90_000 elapsed, capped to 60_000, which adds 30_000 for a
        // result of 31_000.
        return base + (long) ((Math.min(now - start, 60_000L)) * weight);
    }
}
