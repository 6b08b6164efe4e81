/*
 * Tests LyricsParser's LRC output, text keys and cleanup, timestamp clamping, and how raw per-word
 * times become prepared synced lines. The helper line builds raw input lines, and words flattens a
 * prepared line into one string, so each expectation fits in a single assertEquals.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LyricsParserTest {
    /**
     * Pairs times[i] with the i-th space-separated piece of text, so text needs at least as many
     * pieces as times; a call with no times gives a line with an empty word list.
     */
    static LrcLine line(long start, long end, String text, long... times) {
        List<RawWord> words = new ArrayList<>();
        String[] parts = text.split(" ");
        for (int i = 0; i < times.length; i++) words.add(new RawWord(times[i], parts[i]));
        return new LrcLine(start, end, 0, text, words, null);
    }

    static String words(PreparedLrcLine p) {
        StringBuilder out = new StringBuilder();
        // Each word renders as time=text|, so "1000:1000=a |" means the line begins at 1000 and
        // word "a " (trailing space kept) starts there.
        for (Object o : p.words) out.append(((TimedWord) o).time).append('=').append(((TimedWord) o).text).append('|');
        return p.begin + ":" + out;
    }

    @Test
    public void lrcLinesAndTags() {
        StringBuilder out = new StringBuilder();
        LyricsParser.appendIdTags(out, new TrackInfo("Song &amp; Dance", null));
        // 83456 ms formats as 01:23.456, and the CR/LF, the run of spaces and the <b> tags
        // collapse to "Hello world".
        LyricsParser.appendLrcLine(out, 83456, "Hello\r\n  <b>world</b>");
        LyricsParser.appendLrcLine(out, -5, "zero");
        // 3723004 ms is 62 min 3.004 s and prints as 62:03.004, so minutes are not folded into
        // hours; -5 on the line above is clamped to 00:00.000.
        LyricsParser.appendLrcLine(out, 3723004, "hour");
        // A whitespace-only text writes no line at all: the expected output has no [00:01.000]
        // entry.
        LyricsParser.appendLrcLine(out, 1000, " \n ");
        assertEquals("[ti:Song & Dance]\n[01:23.456]Hello world\n[00:00.000]zero\n[62:03.004]hour\n", out.toString());
    }

    @Test
    public void keysAndCleanText() {
        // The curly apostrophe becomes a straight one, case is lowered, whitespace runs shrink to
        // one space, and title and artist are joined with "|"; a blank title gives an empty key
        // even when an artist is present.
        assertEquals("don't stop|the band", LyricsParser.buildLookupKey("  Don\u2019t\t Stop ", "The  Band"));
        assertEquals("", LyricsParser.buildLookupKey(" ", "x"));
        assertEquals("", Preconditions.normalizeText(null));
        assertEquals("a & b c", TextUtils.cleanText("a &amp; b\r\n\t c "));
        assertEquals("", TextUtils.cleanText(null));
        assertEquals("helloworld", TextUtils.normalizeForSearch("Hello, World!"));
        // Valid range is 0 to 86400000 ms inclusive; a negative value clamps to 0, but a value
        // past that upper bound also becomes 0 rather than the bound.
        assertEquals(Arrays.asList(0L, 1L, 86400000L, 0L), Arrays.asList(LyricsParser.validTimestamp(-5),
                LyricsParser.validTimestamp(1), LyricsParser.validTimestamp(86400000), LyricsParser.validTimestamp(86400001)));
    }

    @Test
    public void wordTimesAndLineTimes() {
        // Lines go in unsorted and come out ordered by begin time, so out.get(0) is the "a b c"
        // line.
        List<PreparedLrcLine> out = LyricsParser.buildSyncedLines(Arrays.asList(
                line(60000, 63000, "one two", 59800, 1200), // 1200 is relative; 59800 is under 250 ms early
                line(1000, 4000, "a b c", 1000, 2000, 1900), // backwards: respaced over the line
                line(10000, 12000, "hel lo", 10800, 11000),  // first word within 2 s: line snaps to start
                line(20000, 23000, "late", 22500),
                line(22500, 23000, "same")));                // same begin as "late": made 22501
        // 1000, 2000, 1900 go backwards, so three words are respaced over 1000..4000 in steps of
        // 3000 / 3 = 1000.
        assertEquals("1000:1000=a |2000=b |3000=c|", words(out.get(0)));
        assertEquals("10000:10800=hel |11000=lo|", words(out.get(1)));
        assertEquals("22500:22500=late|", words(out.get(2)));
        // "same" has no word times, so its word list is empty, and its begin 22500 clashes with
        // "late" and is moved up by 1 ms.
        assertEquals("22501:", words(out.get(3)));
        // 1200 is below the line start 60000, so it is taken as an offset: 60000 + 1200 = 61200;
        // 59800 is only 200 ms early, so it is kept and becomes the line's begin.
        assertEquals("59800:59800=one |61200=two|", words(out.get(4)));
    }

    @Test
    public void wordMatching() {
        // "hel" and "lo" have no space between them in the line: merged, keeping the first time.
        LrcLine merged = new LrcLine(0, 3000, 0, "Hello world", Arrays.asList(new RawWord(100, "hel"),
                new RawWord(400, "LO"), new RawWord(900, "world")), null);
        // Only one of three words matches: the line is split evenly.
        LrcLine unmatched = new LrcLine(5000, 7000, 0, "abc def ghi", Arrays.asList(new RawWord(5000, "abc"),
                new RawWord(5100, "xyz"), new RawWord(5200, "uvw")), null);
        List<PreparedLrcLine> out = LyricsParser.buildSyncedLines(Arrays.asList(merged, unmatched));
        // "hel" and "LO" together spell "Hello" ignoring case; the merged word keeps 100, and 400
        // is dropped.
        assertEquals("100:100=Hello |900=world|", words(out.get(0)));
        // Even split over 5000..7000 with integer division: 2000 / 3 = 666, giving 5000, 5666 and
        // 6332.
        assertEquals("5000:5000=abc |5666=def |6332=ghi|", words(out.get(1)));
        // Each word keeps its trailing space and punctuation, and the CJK run is split into one
        // word per character.
        assertEquals(Arrays.asList("don't ", "stop, ", "\u4f60", "\u597d!"), texts(LyricsParser.splitWords(merged, " don't stop, \u4f60\u597d!")));
        ArrayList<TimedWord> kept = new ArrayList<>(Arrays.asList(new TimedWord(7, "Hi,"), new TimedWord(9, "you")));
        // The expected result is the kept list itself, "Hi," at 7 and "you" at 9, not words
        // rebuilt from "hi you!".
        assertEquals(kept, LyricsParser.fallbackSplit(merged, "hi you!", kept));
    }

    static List<String> texts(List<TimedWord> words) {
        List<String> out = new ArrayList<>();
        for (TimedWord w : words) out.add(w.text);
        return out;
    }
}
