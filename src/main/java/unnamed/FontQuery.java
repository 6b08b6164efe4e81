package unnamed;

/** androidx FontRequest: which provider to ask, and the query it gets. */
public final class FontQuery {
    public final String providerAuthority;
    public final String providerPackage;
    /**
     * Passed as the single selection argument of the provider query.
     */
    public final String query;

    public FontQuery(String providerAuthority, String providerPackage, String query) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
    }
}
