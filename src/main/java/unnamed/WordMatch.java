/*
 * Pairs a timed word with the place in its line where its text was matched.
 */
package unnamed;

public final class WordMatch {
    public final TimedWord word;
    public final TextMatch match;

    public WordMatch(TimedWord word, TextMatch match) {
        this.word = word;
        this.match = match;
    }
}
