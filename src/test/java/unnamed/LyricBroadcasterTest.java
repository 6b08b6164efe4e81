/*
 * Robolectric tests for the lyric broadcaster. Small payloads are sent as is, with protocol fields
 * added. Oversized payloads are first downgraded from word-level to line-level timing, and
 * otherwise cut to whole lines that fit the byte limit. Rejections are reported once per minute,
 * checked by advancing the Robolectric clock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class LyricBroadcasterTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Repeats the line count times, each copy ending with a newline.
     */
    static String lines(int count, String line) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) out.append(line).append('\n');
        return out.toString();
    }

    static Intent lyricIntent(String event, String lyric, String raw) {
        return new Intent().putExtra("eventType", event).putExtra("lyric", lyric).putExtra("rawLyric", raw);
    }

    Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void smallPayloadIsSentAsIs() {
        Intent intent = lyricIntent("lyricReady", "[00:01.000]Hi\n", "[00:01.000]<00:01.000>Hi\n");
        // Empty fallback texts: the payload is small enough that no cut is needed.
        BroadcastResult result = LyricBroadcaster.INSTANCE.sendWithTruncation(app, intent, "", "", "");
        Intent sent = lastBroadcast();
        assertFalse(result.downgraded);
        assertTrue(result.bytes > 0);
        // The sent intent gets the fixed action, the systemui package, protocol version 4 and the
        // sender's package name.
        assertEquals("io.github.exampledev.lockscreenlyrics.action.EXTERNAL_LYRIC_DIRECT_V4", sent.getAction());
        assertEquals("com.android.systemui", sent.getPackage());
        assertEquals(4, sent.getIntExtra("protocolVersion", 0));
        assertEquals(app.getPackageName(), sent.getStringExtra("senderPackage"));
        assertEquals("[00:01.000]<00:01.000>Hi\n", sent.getStringExtra("rawLyric"));
        // broadcast sends the given intent unchanged.
        BroadcastSender.broadcast(app, new Intent("direct"));
        assertEquals("direct", lastBroadcast().getAction());
    }

    @Test
    public void oversizedPayloadIsDowngradedOrTruncated() {
        // Raw lines are 27 characters, so 20 000 of them come to 540 000 characters, about 1 080
        // 000 bytes at 2 per character. That is too big, so rawLyric is replaced with the
        // line-timed lyric.
        String lyric = lines(5000, "[00:01.000]line"), raw = lines(20000, "[00:01.000]<00:01.000>line");
        BroadcastResult downgraded = LyricBroadcaster.INSTANCE.sendLyricBroadcast(app, lyricIntent("lyricReady", lyric, raw));
        assertTrue(downgraded.downgraded);
        assertEquals(lyric, lastBroadcast().getStringExtra("rawLyric"));

        // Even line timing is too big: the texts are cut to whole lines within 507392 bytes and sent again.
        String big = lines(20000, "[00:01.000]a longer line of text"), bigRaw = lines(20000, "[00:01.000]<00:01.000>a longer line");
        BroadcastResult truncated = LyricBroadcaster.INSTANCE.sendWithTruncation(app, lyricIntent("lyricReady", big, bigRaw), big, bigRaw, "[00:01.000]t\n");
        Intent sent = lastBroadcast();
        String sentRaw = sent.getStringExtra("rawLyric");
        assertFalse(truncated.downgraded);
        // Each raw line is 36 characters, or 72 bytes, so the cut text ends less than one line
        // short of 507 392 bytes.
        assertTrue(bigRaw.startsWith(sentRaw) && sentRaw.endsWith("\n") && sentRaw.length() * 2 <= 507392);
        assertTrue(sentRaw.length() * 2 > 507392 - 72);
        // The lyric and translation texts are both sent empty, and the whole intent stays within
        // 524 288 bytes.
        assertEquals("", sent.getStringExtra("lyric") + sent.getStringExtra("translationLyric"));
        assertTrue(truncated.bytes <= 524288);

        // At 2 bytes per character, "a\n" takes 4 bytes and adding "bb\n" would reach 10, over the
        // limit of 8. So "bb" and "ccc" are removed. With a limit of 10, the same 10 bytes fit
        // unchanged.
        Truncated cut = Delay.truncateToBytes("a\nbb\nccc", 8);
        assertEquals("a\n", cut.text);
        assertEquals(2, cut.removedLines);
        assertTrue(cut.contentChanged);
        assertEquals(new Truncated("a\nbb\n", 0, false), Delay.truncateToBytes("a\nbb\n", 10));
    }

    @Test
    public void rejectionsAreReportedOncePerMinute() {
        String huge = lines(30000, "[00:01.000]line");
        // 30 000 lines of 16 characters is 960 000 bytes, so every send is rejected. The first
        // rejection propagates; a second one within the minute does not.
        RecoverableStateException first = reject(huge), second = reject(huge);
        assertTrue(first.recoverable && LyricBroadcaster.shouldPropagate(first));
        assertFalse(LyricBroadcaster.shouldPropagate(second));
        assertTrue(first.getMessage().contains("downgraded=false"));
        // After the clock moves 60 000 ms, the same payload is still rejected as recoverable. A
        // plain IllegalStateException propagates.
        ShadowSystemClock.advanceBy(Duration.ofMillis(60000));
        assertTrue(reject(huge).recoverable);
        assertTrue(LyricBroadcaster.shouldPropagate(new IllegalStateException()));
    }

    /**
     * Returns the rejection that was thrown and fails the test if the send went through.
     */
    RecoverableStateException reject(String lyric) {
        try {
            // Not a lyricReady event: no downgrade is tried.
            LyricBroadcaster.INSTANCE.sendLyricBroadcast(app, lyricIntent("lyricCleared", lyric, lyric + "x"));
        } catch (RecoverableStateException e) {
            return e;
        }
        fail("not rejected");
        return null;
    }
}
