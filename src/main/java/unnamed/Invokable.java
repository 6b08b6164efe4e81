package unnamed;

public interface Invokable extends Computation {
    Object invoke(Object p1, Object p2, Object p3);
}
