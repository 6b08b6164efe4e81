package unnamed;

/** Title and artist written as the LRC id tags [ti:] and [ar:]; either may be null. */
public final class TrackInfo {
    public final String title;
    public final String artist;

    /**
     * No null checks, since either tag may be absent.
     */
    public TrackInfo(String title, String artist) {
        this.title = title;
        this.artist = artist;
    }
}
