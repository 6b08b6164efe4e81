package unnamed;

/** Marker of the function types (kotlin.Function). */
public interface Computation {
}
