/*
 * Enumerates three discriminator modes: NONE, ALL_JSON_OBJECTS and POLYMORPHIC.
 */
package unnamed;

public enum DiscriminatorMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC
}
