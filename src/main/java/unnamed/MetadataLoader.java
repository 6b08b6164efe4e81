/*
 * Starts a load whose result goes to the given Preconditions callback.
 */
package unnamed;

public interface MetadataLoader {
    void load(Preconditions callback);
}
