/*
 * Two distinct Checks instances that stand for the class and list structure kinds.
 */
package unnamed;

/** Structure kinds. */
public final class KindHolder {
    public static final Checks CLASS = new Checks();
    public static final Checks LIST = new Checks();
}
