/*
 * Sends lyric intents to the system UI package while keeping their parcelled size within 524288
 * bytes. sendLyricBroadcast stamps protocol extras, measures the intent, and either sends it,
 * swaps the word-timed raw lyric for the line-timed lyric and sends that, or throws a
 * RecoverableStateException from createRejection. sendWithTruncation catches that rejection, trims
 * the three lyric extras and tries once more. createRejection throttles reporting per key through
 * a shared cache under this object's lock, and shouldPropagate reads the resulting flag.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Sends lyrics to the SystemUI direct broadcast bridge. */
public final class LyricBroadcaster {

    /** Singleton broadcaster. */
    public static final LyricBroadcaster INSTANCE = new LyricBroadcaster();

    /** Time of the last reported rejection, per source key. */
    public static final BoundedCache throttleCache = new BoundedCache(64, 0.75f, true, 2);

    /** Returns whether a failure should be reported; rejections already reported within the last minute are not. */
    public static boolean shouldPropagate(Throwable throwable) {
        // Any other throwable propagates; a rejection propagates only if its recoverable flag, set
        // by createRejection, is true.
        RecoverableStateException recoverableStateException = throwable instanceof RecoverableStateException ? (RecoverableStateException) throwable : null;
        return recoverableStateException == null || recoverableStateException.recoverable;
    }

    public final RecoverableStateException createRejection(int bytes, boolean downgraded) {
        // The key separates downgraded from original rejections, so each is throttled on its own.
        String key = "lyricprovider/apple-music:".concat(downgraded ? "line" : "original");
        String message = "SystemUI direct broadcast payload rejected before send | source=lyricprovider/apple-music bytes=" + bytes + " limit=524288 downgraded=" + downgraded;
        boolean report;
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            BoundedCache cache = throttleCache;
            Long last = (Long) cache.get(key);
            // A key reported less than 60000 ms ago is marked not to report, and a stored time
            // later than now counts as stale; e.g. last 10000 and now 50000 suppress, while now
            // 70001 reports and stores 70001.
            if (last != null && now >= last && now - last < 60000L) {
                report = false;
            } else {
                cache.put(key, now);
                report = true;
            }
        }
        return new RecoverableStateException(message, report);
    }

    public final BroadcastResult sendLyricBroadcast(Context context, Intent intent) {
        int size;
        SendDecision sendDecision;
        String packageName = context.getPackageName();
        intent.setAction("io.github.exampledev.lockscreenlyrics.action.EXTERNAL_LYRIC_DIRECT_V4");
        intent.setPackage("com.android.systemui");
        intent.putExtra("protocolVersion", 4);
        intent.putExtra("source", "lyricprovider/apple-music");
        intent.putExtra("playerPackage", packageName);
        intent.putExtra("senderPackage", packageName);
        intent.putExtra("senderKind", "provider");

        // Size is measured by writing the whole intent, extras included, to a Parcel that is
        // recycled even if writing fails.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            size = parcel.dataSize();
        } finally {
            parcel.recycle();
        }
        String string = intent.getStringExtra("lyric");
        if (string == null) {
            string = "";
        }
        String stringExtra = intent.getStringExtra("rawLyric");
        if (stringExtra == null) {
            stringExtra = "";
        }
        // Downgrading needs a lyricReady event with non-blank lyric and raw lyric that differ,
        // since copying an equal lyric would not shrink the payload.
        boolean canDowngrade = Intrinsics.areEqual(intent.getStringExtra("eventType"), "lyricReady") && !StringsKt.isBlank(string) && !StringsKt.isBlank(stringExtra) && !stringExtra.equals(string);
        if (size < 0) {
            sendDecision = SendDecision.REJECT;
        } else if (size <= 524288) {
            sendDecision = SendDecision.SEND;
        } else {
            sendDecision = canDowngrade ? SendDecision.DOWNGRADE_WORD_TIMING : SendDecision.REJECT;
        }
        // The cases follow SendDecision's declaration order, so reordering that enum changes which
        // branch runs.
        switch (sendDecision.ordinal()) {
            case 0:
                context.sendBroadcast(intent);
                break;
            case 1:
                // Replace the word-timed raw lyric with the line-timed one and measure again.
                intent.putExtra("rawLyric", string);
                int downgradedSize;
                Parcel downgradedParcel = Parcel.obtain();
                try {
                    intent.writeToParcel(downgradedParcel, 0);
                    downgradedSize = downgradedParcel.dataSize();
                } finally {
                    downgradedParcel.recycle();
                }
                // The downgraded intent is measured again; if it is still too large, the rejection
                // carries the new size and downgraded=true.
                SendDecision downgradedDecision = downgradedSize >= 0 && downgradedSize <= 524288 ? SendDecision.SEND : SendDecision.REJECT;
                if (downgradedDecision != SendDecision.SEND) {
                    throw createRejection(downgradedSize, true);
                }

                if (Log.isLoggable("Lyricon_AppleBridge", 2)) {
                    Log.d("Lyricon_AppleBridge", "SystemUI direct broadcast payload downgraded to line timing | source=lyricprovider/apple-music bytes=" + size + "->" + downgradedSize);
                }
                context.sendBroadcast(intent);
                // Reports the downgraded size with a flag of true; the plain send path returns the
                // original size with false.
                return new BroadcastResult(downgradedSize, true);

            case 2:
                throw createRejection(size, false);
            default:
                throw new UnexpectedStateException();
        }
        return new BroadcastResult(size, false);
    }

    public final BroadcastResult sendWithTruncation(Application app, Intent intent, String lyrics, String rawLyrics, String translation) {
        Object outcome;
        try {
            outcome = sendLyricBroadcast(app, intent);
        } catch (Throwable th) {
            outcome = new ResultFailure(th);
        }

        // Failures are captured as a value so that only a RecoverableStateException leads to
        // truncation; any other throwable is rethrown unchanged.
        Throwable failure = ResultUtils.exceptionOrNull(outcome);
        if (failure != null) {
            if (!(failure instanceof RecoverableStateException)) {
                throw rethrow(failure);
            }
            // Fit raw lyric, lyric and translation into the byte budget, in that order.
            Truncated rawResult = Delay.truncateToBytes(rawLyrics, 507392);
            // Each later field gets what the earlier ones left, floored at 0; e.g. raw using
            // 400000 of 507392 bytes leaves 107392 for lyric, and lyric using 100000 leaves 7392
            // for translation. The budget is 16896 bytes below the send limit.
            int maxAllowedPayloadBytes = 507392 - Delay.byteLength(rawResult.text);
            if (maxAllowedPayloadBytes < 0) {
                maxAllowedPayloadBytes = 0;
            }
            Truncated lyricResult = Delay.truncateToBytes(lyrics, maxAllowedPayloadBytes);
            int payloadBytes = maxAllowedPayloadBytes - Delay.byteLength(lyricResult.text);
            if (payloadBytes < 0) {
                payloadBytes = 0;
            }
            Truncated translationResult = Delay.truncateToBytes(translation, payloadBytes);
            intent.putExtra("lyric", lyricResult.text);
            intent.putExtra("rawLyric", rawResult.text);
            intent.putExtra("translationLyric", translationResult.text);

            if (Log.isLoggable("Lyricon_AppleBridge", 2)) {
                Log.d("Lyricon_AppleBridge", "SystemUI direct broadcast payload truncated after reject | source=lyricprovider/apple-music removedLines=lyric:" + lyricResult.removedLines + ",raw:" + rawResult.removedLines + ",translation:" + translationResult.removedLines + " budget=507392");
            }
            // The retry runs the full send path once more; if it is rejected again, that exception
            // propagates to the caller.
            return INSTANCE.sendLyricBroadcast(app, intent);
        }
        Preconditions.throwOnFailure(outcome);
        return (BroadcastResult) outcome;
    }

    /** Throws the given throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
