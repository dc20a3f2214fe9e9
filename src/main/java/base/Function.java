package base;

/**
 * Marker for the fixed-arity callables in the callable package.
 */
public interface Function {
}
