package app.rx;

import io.reactivex.q_2;

/**
 * Both the q_2 supertype and test work on the same element type T.
 */
public interface PredicateSource<T> extends q_2<T> {
    boolean test(T value);
}
