/*
 * Three source kinds, with no data attached to any constant.
 */
package unnamed;

public enum SourceType {
    DEFAULT,
    USER,
    REMOTE;

    SourceType() {
    }
}
