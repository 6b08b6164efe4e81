/*
 * A one-method test that returns an Object rather than a boolean for each candidate.
 */
package unnamed;

public interface Matcher {
    Object matches(Object candidate);
}
