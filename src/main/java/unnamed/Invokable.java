package unnamed;

public interface Invokable extends Computation {
}
