package functions;

/**
 * A callback that may throw; the same shape as RxJava's Function, so it can be passed to map,
 * flatMap and onErrorReturn as it is.
 */
public interface CheckedFunction<T, R> extends io.reactivex.functions.Function<T, R> {
}
