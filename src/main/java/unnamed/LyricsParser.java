/*
 * Builds LRC lyric text and prepares synced lyric lines with per-word times. The text helpers
 * decode HTML only when markup characters appear, turn line breaks into spaces and collapse
 * whitespace; appendIdTags and appendLrcLine write title, artist and timed lines through them.
 * buildSyncedLines is the main path. For each raw line it normalizes word texts, makes relative
 * word times absolute and respaces words whose times run backwards. It then aligns the words to
 * the line text through indexOfUnmatched, falling back to fallbackSplit or splitWords when
 * alignment fails. Finally it sorts the lines and makes their begin times strictly increasing.
 */
package unnamed;

import android.text.Html;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class LyricsParser {

    /**
     * Matches a bracketed or angle-bracketed time tag such as [01:23.45] or <1:23>: 1 to 3 digit
     * minutes, 2 digit seconds, and an optional 1 to 3 digit fraction after '.' or ':'.
     */
    public static final Regex timestampPattern = new Regex("[\\[<][0-9]{1,3}:[0-9]{2}(?:[.:][0-9]{1,3})?[\\]>]");
    /**
     * Used by normalizeText to collapse any run of whitespace into one space.
     */
    public static final Regex whitespacePattern = new Regex("\\s+");
    public static final TaggedHolder ascendingPolicy = new TaggedHolder(1);
    public static final TaggedHolder descendingPolicy = new TaggedHolder(2, false);


    /**
     * Writes "[ti:…]" before "[ar:…]". A null field counts as "", and a tag is skipped when isBlank
     * holds for its normalized value.
     */
    public static void appendIdTags(StringBuilder out, TrackInfo meta) {
        String title = meta.title;
        String normTitle = normalizeText(title != null ? title : "");
        
        String artist = meta.artist;
        String normArtist = normalizeText(artist != null ? artist : "");
        
        boolean showTitle = !StringsKt.isBlank(normTitle);
        if (showTitle) {
            out.append("[ti:");
            out.append(normTitle);
            out.append("]\n");
        }
        
        boolean showArtist = !StringsKt.isBlank(normArtist);
        if (showArtist) {
            out.append("[ar:");
            out.append(normArtist);
            out.append("]\n");
        }
    }

    /**
     * Example: 83456 ms gives min 1, sec 23, msec 456, so "[01:23.456]". Minutes don't wrap at 60,
     * and negative times clamp to 0. Nothing is written when isBlank holds for the normalized text.
     */
    public static void appendLrcLine(StringBuilder out, long timeMs, String text) {
        String normalized = normalizeText(text);
        
        if (StringsKt.isBlank(normalized)) return;
        
        out.append('[');
        long ms = timeMs < 0 ? 0L : timeMs;
        long min = ms / 60000;
        long sec = (ms % 60000) / 1000;
        long msec = ms % 1000;
        // Locale.ROOT keeps ASCII digits whatever the device's default locale is.
        String timestamp = String.format(Locale.ROOT, "%02d:%02d.%03d", min, sec, msec);
        out.append(timestamp);
        out.append(']');
        out.append(normalized);
        out.append('\n');
    }

    /**
     * Returns "" when isBlank holds for the normalized primary, so the secondary part alone never
     * forms a key.
     */
    public static String buildLookupKey(String primary, String secondary) {
        String first = Preconditions.normalizeText(primary);
        if (StringsKt.isBlank(first)) {
            return "";
        }
        // The '|' separator is always written after a non-blank primary, whatever the secondary
        // normalizes to.
        return first + "|" + Preconditions.normalizeText(secondary);
    }

    /**
     * Html.fromHtml runs only when an indexOf lookup for '<' or '&' gives a non-negative result. Other
     * text skips it.
     */
    public static String normalizeText(String raw) {
        String decoded = (StringsKt.indexOf(raw, '<', 0, false) < 0 && StringsKt.indexOf(raw, '&', 0, false) < 0) 
            ? raw 
            : Html.fromHtml(raw, Html.FROM_HTML_MODE_LEGACY).toString();
        
        // Carriage returns and line feeds become spaces so the result is one line; e.g. "a\r\n  b"
        // becomes "a    b", then "a b" after collapsing.
        String noReturns = StringsKt.replace(decoded, '\r', ' ', false);
        String oneLine = noReturns.replace('\n', ' ');
        String collapsed = whitespacePattern.toPattern().matcher(oneLine).replaceAll(" ");
        
        return StringsKt.trim(collapsed).toString();
    }

    /**
     * Keeps only letters and digits, then lower-cases with Locale.ROOT; e.g. "Don't Stop!" gives
     * "dontstop". buildSyncedLines compares these lengths to judge how much of a line the matches
     * cover.
     */
    public static String alnumLowerCase(String text) throws IOException {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char ch = text.charAt(i);
            if (Character.isLetterOrDigit(ch)) {
                sb.append(ch);
            }
            i++;
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * '[' and '{' directly follow 'Z' and 'z', so the ranges are exactly ASCII A to Z and a to z;
     * returns true at the first such character and false for empty text.
     */
    public static boolean containsLatin(String text) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if ((ch >= 'A' && ch < '[') || (ch >= 'a' && ch < '{')) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first occurrence of token that overlaps no claimed range, or null. A hit
     * overlaps when it starts at or before range.getLast() and ends after range.getFirst().
     */
    public static Integer indexOfUnmatched(String source, String token, ArrayList<IntRange> claimed, boolean caseInsensitive) {
        int searchStart = 0;
        // An empty source skips the loop and returns null.
        while (searchStart < source.length()) {
            int foundAt = StringsKt.indexOf(source, token, searchStart, caseInsensitive);
            if (foundAt < 0) break;
            
            int foundEnd = token.length() + foundAt;
            boolean isOverlapping = false;
            if (!claimed.isEmpty()) {
                for (IntRange range : claimed) {
                    // check overlap
                    if (foundAt < range.getLast() + 1 && foundEnd > range.getFirst()) {
                        isOverlapping = true;
                        break;
                    }
                }
            }
            
            if (!isOverlapping) return foundAt;
            // Advancing by one rather than by the token length also finds hits that overlap a
            // rejected one.
            searchStart = foundAt + 1;
        }
        return null;
    }

    /**
     * Same ASCII letter test as containsLatin plus the digits 0 to 9 (':' follows '9'), applied to
     * one character.
     */
    public static boolean containsLatinConstraint(char c) {
        return (c >= 'A' && c < '[') || (c >= 'a' && c < '{') || (c >= '0' && c < ':');
    }

    /**
     * Returns a new list with one prepared line per input line, sorted with the comparator and
     * with begin times forced strictly increasing. Any throwable, including the checked
     * IOException declared by alnumLowerCase, is rethrown unchanged through sneakyThrow.
     */
    public static ArrayList<PreparedLrcLine> buildSyncedLines(List<LrcLine> rawLines) {
        try {
            ArrayList<PreparedLrcLine> mappedLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawLines, 10));
            
            for (LrcLine source : rawLines) {
                // A null word list counts as empty, which later makes the line start the line
                // time.
                List<RawWord> rawWords = source.words != null ? source.words : EmptyList.INSTANCE;
                
                ArrayList<RawWord> validRaws = new ArrayList<>();
                for (RawWord item : rawWords) {
                    // Words with null or empty text are dropped here; whitespace-only words
                    // survive until after normalization.
                    boolean hasText = item.text != null && item.text.length() != 0;
                    if (hasText) validRaws.add(item);
                }
                
                ArrayList<TimedWord> mappedWords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(validRaws, 10));
                for (RawWord unit : validRaws) {
                    String plainText = unit.text != null ? unit.text : "";
                    String cleaned = normalizeText(plainText);
                    // A negative word time stays 0.
                    long wordStart = 0L;
                    
                    if (unit.time >= 0) {
                        long upperBound = source.end - source.start;
                        long safeBound = Math.max(source.duration, upperBound);
                        wordStart = unit.time;
                        
                        // Word times that look relative to the line start become absolute
                        if (source.start > 0L && 250L + wordStart < source.start) {
                            // Only times within the line span plus 2000 ms count as relative; e.g.
                            // start 30000, end minus start 4000 with no larger duration, word time
                            // 1500: 1750 < 30000 and 1500 <= 6000, so the word gets 31500.
                            if (wordStart <= Math.max(safeBound + 2000L, 2000L)) {
                                wordStart += source.start;
                            }
                        }
                    }
                    
                    mappedWords.add(new TimedWord(wordStart, cleaned));
                }
                
                ArrayList<TimedWord> cleanWords = new ArrayList<>();
                for (TimedWord w : mappedWords) {
                    if (!StringsKt.isBlank(w.text)) cleanWords.add(w);
                }
                
                List<TimedWord> finalWords = EmptyList.INSTANCE;
                if (!cleanWords.isEmpty()) {
                    long maxEnd = Long.MIN_VALUE;
                    boolean requiresFix = false;
                    
                    // A fix is needed when a word starts more than 80 ms before the latest earlier
                    // time; e.g. 1000, 1200, 1150 pass, but 1000, 1200, 1100 fail because 1180 <
                    // 1200.
                    for (TimedWord tw : cleanWords) {
                        if (tw.time + 80L < maxEnd) {
                            requiresFix = true;
                            break;
                        }
                        maxEnd = Math.max(maxEnd, tw.time);
                    }
                    
                    // Word times running backwards are replaced by evenly spaced ones
                    if (requiresFix) {
                        long count = Math.max(cleanWords.size(), 1);
                        long span = Math.max(source.duration, source.end - source.start);
                        // A span outside 360 to 12000 ms is replaced by 220 ms per word, at least
                        // 720; e.g. 3 words with span 20000 get span 720 and step 240, so times
                        // start, start+240, start+480.
                        if (360L > span || span >= 12001L) {
                            span = Math.max(220L * count, 720L);
                        }
                        long step = Math.max(80L, span / count);
                        ArrayList<TimedWord> fixedWords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cleanWords, 10));
                        int idx = 0;
                        for (TimedWord fw : cleanWords) {
                            if (idx < 0) CollectionsKt.throwIndexOverflow();
                            fixedWords.add(TimedWord.copy(fw, null, source.start + step * idx, 1));
                            idx++;
                        }
                        cleanWords = fixedWords;
                    }
                    
                    finalWords = cleanWords;
                    String lineText = source.text != null ? source.text : "";
                    String normText = normalizeText(lineText);
                    
                    // A blank line text leaves the cleaned words unchanged.
                    if (!StringsKt.isBlank(normText)) {
                        // With at most one word there is nothing to align, so fallbackSplit
                        // chooses between that word and an even split of the line text.
                        if (cleanWords.size() <= 1) {
                            finalWords = fallbackSplit(source, normText, cleanWords);
                        } else {
                            ArrayList<WordMatch> resolvedMatches = new ArrayList<>();
                            
                            ArrayList<IntRange> tracks = new ArrayList<>();
                            // Each word is searched in the line: first case-sensitive, then
                            // case-insensitive, then with whitespace characters removed. The last try
                            // happens only if removal changed the word and an ASCII letter
                            // remains. Claimed spans stop two words landing on the same text.
                            // Unmatched words drop out.
                            for (TimedWord manager : cleanWords) {
                                String searchStrRaw = normalizeText(manager.text);
                                TextMatch hit = null;
                                if (!StringsKt.isBlank(searchStrRaw)) {
                                    Integer index = indexOfUnmatched(normText, searchStrRaw, tracks, false);
                                    if (index == null) {
                                        index = indexOfUnmatched(normText, searchStrRaw, tracks, true);
                                    }
                                    int finalIdx = index != null ? index : -1;
                                    if (finalIdx >= 0) {
                                        // The match text comes from the line, so a
                                        // case-insensitive hit keeps the line's casing.
                                        hit = new TextMatch(finalIdx, finalIdx + searchStrRaw.length(), normText.substring(finalIdx, finalIdx + searchStrRaw.length()));
                                    } else {
                                        StringBuilder strip = new StringBuilder();
                                        for (int j = 0; j < searchStrRaw.length(); j++) {
                                            char cr = searchStrRaw.charAt(j);
                                            if (!CharsKt.isWhitespace(cr)) strip.append(cr);
                                        }
                                        String noPunct = strip.toString();
                                        if (noPunct.length() != searchStrRaw.length() && containsLatin(noPunct)) {
                                            Integer fallIdx = indexOfUnmatched(normText, noPunct, tracks, false);
                                            if (fallIdx == null) {
                                                fallIdx = indexOfUnmatched(normText, noPunct, tracks, true);
                                            }
                                            int fIdx = fallIdx != null ? fallIdx : -1;
                                            if (fIdx >= 0) {
                                                hit = new TextMatch(fIdx, fIdx + noPunct.length(), normText.substring(fIdx, fIdx + noPunct.length()));
                                            }
                                        }
                                    }
                                }
                                if (hit != null) {
                                    resolvedMatches.add(new WordMatch(manager, hit));
                                    // until gives the half-open span from start to end, claiming
                                    // these characters so later words search elsewhere.
                                    tracks.add(RangesKt.until(hit.start, hit.end));
                                }
                            }
                            
                            // No word was found in the line, so fallbackSplit compares the joined
                            // words with the line instead.
                            if (resolvedMatches.isEmpty()) {
                                finalWords = fallbackSplit(source, normText, cleanWords);
                            } else {
                                String baseAlphaNum = alnumLowerCase(normText);
                                // When the line has more than 4 letters or digits and the joined
                                // matches cover under half of them, alignment is dropped for an
                                // even split; e.g. 20 line characters and 8 matched: 16 < 20, so
                                // splitWords is used.
                                if (baseAlphaNum.length() > 4
                                        && alnumLowerCase(CollectionsKt.joinToString(resolvedMatches, "", "", "", -1, "...", new DexKitQuery(20))).length() * 2 < baseAlphaNum.length()) {
                                    finalWords = splitWords(source, normText);
                                } else if (resolvedMatches.size() < cleanWords.size() && resolvedMatches.size() <= 1) {
                                    finalWords = splitWords(source, normText);
                                } else {
                                    ArrayList<TimedWord> builtChunk = new ArrayList<>();
                                    int shiftOffset = 0;
                                    // The gap substring throws StringIndexOutOfBoundsException
                                    // when a match starts before shiftOffset, so this loop relies
                                    // on the comparator yielding the disjoint matches in text
                                    // order.
                                    for (WordMatch link : (List<WordMatch>) CollectionsKt.sortedWith(resolvedMatches, new OrderComparator(2))) {
                                        TimedWord original = link.word;
                                        TextMatch matchInfo = link.match;
                                        // The gap is the line text between the previous match's
                                        // end and this match, such as a comma and space.
                                        String gap = normText.substring(shiftOffset, matchInfo.start);
                                        String val = matchInfo.text;
                                        
                                        boolean patched = false;
                                        if (!builtChunk.isEmpty()) {
                                            boolean hasWhitespace = false;
                                            for (int k = 0; k < gap.length(); k++) {
                                                if (CharsKt.isWhitespace(gap.charAt(k))) { hasWhitespace = true; break; }
                                            }
                                            // A match whose gap has no whitespace character is merged
                                            // into the previous word when the combination has an
                                            // ASCII letter. The merged word keeps the earlier
                                            // word's time, e.g. "hel" and "lo" become "hello".
                                            if (!hasWhitespace && containsLatin(builtChunk.get(builtChunk.size() - 1).text + val)) {
                                                int lastIdx = builtChunk.size() - 1;
                                                TimedWord existing = builtChunk.get(lastIdx);
                                                builtChunk.set(lastIdx, TimedWord.copy(existing, existing.text + gap + val, 0L, 2));
                                                patched = true;
                                            }
                                        }
                                        
                                        if (!patched) {
                                            // Otherwise the gap is added to the end of the
                                            // previous word, or before the first word, so no line
                                            // text is lost; e.g. "Hi, you" with matches "Hi" and
                                            // "you" gives "Hi, " and "you".
                                            if (gap.length() > 0 && !builtChunk.isEmpty()) {
                                                int lastIdx = builtChunk.size() - 1;
                                                TimedWord existing = builtChunk.get(lastIdx);
                                                builtChunk.set(lastIdx, TimedWord.copy(existing, existing.text + gap, 0L, 2));
                                            }
                                            String nextStr = builtChunk.isEmpty() ? gap + val : val;
                                            builtChunk.add(TimedWord.copy(original, nextStr, 0L, 2));
                                        }
                                        shiftOffset = matchInfo.end;
                                    }
                                    
                                    // Text after the last match is appended to the last word.
                                    String tail = normText.substring(shiftOffset);
                                    if (tail.length() > 0 && !builtChunk.isEmpty()) {
                                        int lastIdx = builtChunk.size() - 1;
                                        TimedWord existing = builtChunk.get(lastIdx);
                                        builtChunk.set(lastIdx, TimedWord.copy(existing, existing.text + tail, 0L, 2));
                                    }
                                    // fallbackSplit still checks the rebuilt words against the
                                    // line after TextUtils.normalizeForSearch and splits evenly if
                                    // they differ.
                                    finalWords = fallbackSplit(source, normText, builtChunk);
                                }
                            }
                        }
                    }
                }
                
                TimedWord wFirst = CollectionsKt.firstOrNull(finalWords);
                // The first word's time gives the line time. Without a first word, the line start is used.
                long tBase = wFirst != null ? wFirst.time : source.start;
                // A first word within 0 to 2000 ms after the line start snaps back to the start;
                // e.g. start 10000 and first word 11500 give 10000, while 12500 stays.
                if (source.start > 0L && tBase - source.start >= 0 && tBase - source.start < 2001) {
                    tBase = source.start;
                }
                mappedLines.add(new PreparedLrcLine(source, tBase, finalWords));
            }
            
            Iterable<PreparedLrcLine> sortedLines = (List<PreparedLrcLine>) CollectionsKt.sortedWith(mappedLines, new OrderComparator(3));
            ArrayList<PreparedLrcLine> sortedFinal = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedLines, 10));
            // A begin at or below the previous one becomes previous + 1; e.g. 5000, 5000, 5001
            // become 5000, 5001, 5002. Starting at -1 lets a begin of 0 through but lifts a
            // negative begin to 0.
            long counter = -1L;
            for (PreparedLrcLine p : sortedLines) {
                long tNew = p.begin <= counter ? counter + 1L : p.begin;
                sortedFinal.add(new PreparedLrcLine(p.line, tNew, p.words));
                counter = tNew;
            }
            return sortedFinal;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement is never reached.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Keeps the given words only if their joined texts equal the line text after
     * TextUtils.normalizeForSearch; otherwise returns splitWords of the line. When the line
     * normalizes to empty, the input list itself is returned.
     */
    public static List<TimedWord> fallbackSplit(LrcLine ln, String text, ArrayList<TimedWord> orig) {
        ArrayList<String> originals = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orig, 10));
        for (TimedWord u : orig) originals.add(u.text);
        
        boolean veryLooseDiff = false;
        String cleanText = TextUtils.normalizeForSearch(text);
        if (cleanText.length() != 0) {
            String compressed = TextUtils.normalizeForSearch(CollectionsKt.joinToString(originals, "", "", "", -1, "...", null));
            veryLooseDiff = !cleanText.equals(compressed);
        }
        return veryLooseDiff ? splitWords(ln, text) : orig;
    }

    /**
     * Splits the line into tokens and spaces them evenly from the line start. A run of ASCII
     * letters, digits and apostrophes (including U+2019) is one token, and any other letter or
     * digit, such as a CJK character, is a token by itself. Whitespace and other characters attach
     * to the end of the previous token or, before the first token, to the start of the next; e.g.
     * "Hi, you" gives "Hi, " and "you".
     */
    public static List<TimedWord> splitWords(LrcLine ln, String text) {
        ArrayList<String> parts = new ArrayList<>();
        StringBuilder wait = new StringBuilder();
        int idx = 0;
        
        while (idx < text.length()) {
            char c = text.charAt(idx);
            if (CharsKt.isWhitespace(c)) {
                if (!parts.isEmpty()) {
                    int sz = parts.size();
                    String last = parts.get(sz - 1);
                    parts.set(sz - 1, last + c);
                } else {
                    wait.append(c);
                }
            } else {
                boolean isLatin = containsLatinConstraint(c) || c == '\'' || c == '\u2019';
                if (isLatin) {
                    int end = idx + 1;
                    while (end < text.length()) {
                        c = text.charAt(end);
                        if (containsLatinConstraint(c) || c == '\'' || c == '\u2019') {
                            end++;
                        } else {
                            break;
                        }
                    }
                    wait.append(text.substring(idx, end));
                    parts.add(wait.toString());
                    wait.setLength(0);
                    idx = end;
                    continue;
                }
                
                if (Character.isLetterOrDigit(c)) {
                    wait.append(c);
                    parts.add(wait.toString());
                    wait.setLength(0);
                } else {
                    if (!parts.isEmpty()) {
                        int sz = parts.size();
                        String last = parts.get(sz - 1);
                        parts.set(sz - 1, last + c);
                    } else {
                        wait.append(c);
                    }
                }
            }
            idx++;
        }
        
        // Once a token exists, nothing more collects here, so leftover text means the line had no
        // letter or digit and becomes a single part.
        if (wait.length() > 0) {
            if (!parts.isEmpty()) {
                int sz = parts.size();
                String last = parts.get(sz - 1);
                parts.set(sz - 1, last + wait);
            } else {
                parts.add(wait.toString());
            }
        }
        
        ArrayList<String> processedRaw = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String token : parts) {
            int k = 0;
            String slicedTail;
            while (true) {
                if (k < token.length()) {
                    char ch = token.charAt(k);
                    // Leading whitespace characters are stripped from each token.
                    if (CharsKt.isWhitespace(ch)) { k++; continue; }
                    slicedTail = token.substring(k);
                    break;
                } else {
                    slicedTail = "";
                    break;
                }
            }
            processedRaw.add(slicedTail);
        }
        
        ArrayList<String> usefulSplits = new ArrayList<>();
        for (String s : processedRaw) {
            if (!StringsKt.isBlank(s)) usefulSplits.add(s);
        }
        
        // A line of only whitespace yields no words.
        if (usefulSplits.isEmpty()) return EmptyList.INSTANCE;
        
        long dura = Math.max(ln.duration, ln.end - ln.start);
        // Same even spacing as the backwards-time fix; e.g. a 2000 ms line with 4 tokens gives
        // step 500, so times start, +500, +1000, +1500.
        long fullWindow = 360L <= dura && dura < 12001L ? dura : Math.max(usefulSplits.size() * 220L, 720L);
        long tCalc = Math.max(80L, fullWindow / Math.max(usefulSplits.size(), 1));
        // A line start of 0 or below counts as 0.
        long base = ln.start > 0L ? ln.start : 0L;
        
        ArrayList<TimedWord> resultsOut = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(usefulSplits, 10));
        int wordIdx = 0;
        for (String chunkText : usefulSplits) {
            if (wordIdx < 0) CollectionsKt.throwIndexOverflow();
            resultsOut.add(new TimedWord(base + (long) wordIdx * tCalc, chunkText));
            wordIdx++;
        }
        return resultsOut;
    }

    /**
     * Accepts 1 ms up to 86400000 ms, which is 24 hours, inclusive; 0, negatives and larger values
     * become 0.
     */
    public static long validTimestamp(long raw) {
        boolean okay = 1L <= raw && raw < 86400001L;
        return okay ? raw : 0L;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so a checked exception passes through
        // without a throws clause.
        throw (T) thrown;
    }
}
