/*
 * Three connection phases; no transitions between them are defined here.
 */
package unnamed;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
