/*
 * FlowableSubscriber that also exposes a boolean test over values of T.
 */
package app.rx;

import io.reactivex.FlowableSubscriber;

public interface PredicateSource<T> extends FlowableSubscriber<T> {
    boolean test(T value);
}
