package app.rx;

import io.reactivex.s_2;

public interface SingleSource<T>  {

    /**
     * asSingle takes no arguments, and its s_2 result shares this T.
     */
    s_2<T> asSingle();
}
