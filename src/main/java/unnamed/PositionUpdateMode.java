/*
 * Position update modes; Manually is the only constant.
 */
package unnamed;

public enum PositionUpdateMode {
    Manually
}
