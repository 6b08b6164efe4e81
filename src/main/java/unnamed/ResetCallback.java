/*
 * Callback interface with one method, onReset, that implementers fill with their reset action.
 */
package unnamed;

public interface ResetCallback {
    void onReset();
}
