package app.rx;

import io.reactivex.b0_2;

public interface ObservableSource<T> {
    /**
     * asObservable takes no arguments, and its b0_2 result shares this T.
     */
    b0_2<T> asObservable();
}
