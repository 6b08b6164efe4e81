/*
 * Three content kinds a value can carry: SONG, TEXT or NONE.
 */
package unnamed;

public enum ContentType {
    SONG,
    TEXT,
    NONE
}
