/*
 * Abstract defaults base that adds only a default mode constant of zero.
 */
package unnamed;

public abstract class BaseDefaults extends DefaultsBase {
    public static final int DEFAULT_MODE = 0;
}
