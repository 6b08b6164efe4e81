package unnamed;

/** Entry of the method queries on one class. */
public final class ClassQueries {
    public final Class type;

    public ClassQueries(Class type) {
        this.type = type;
    }

    public static ClassQueries of(Class type) {
        return new ClassQueries(type);
    }

    public MethodQueryBuilder query() {
        // Each call starts a new builder, so queries share no conditions.
        return new MethodQueryBuilder(type);
    }
}
