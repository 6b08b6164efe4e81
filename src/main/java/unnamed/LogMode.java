/*
 * Logging modes, with two constants: NORMAL and SILENT.
 */
package unnamed;

public enum LogMode {
    NORMAL,
    SILENT
}
