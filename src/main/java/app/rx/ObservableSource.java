package app.rx;

import io.reactivex.Observable;

public interface ObservableSource<T> {
    /**
     * asObservable takes no arguments, and its Observable result shares this T.
     */
    Observable<T> asObservable();
}
