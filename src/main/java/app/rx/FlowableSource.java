/*
 * Exposes its items as an RxJava Flowable of the same type.
 */
package app.rx;

public interface FlowableSource<T> {
    io.reactivex.Flowable<T> asFlowable();
}
