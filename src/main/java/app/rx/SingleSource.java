package app.rx;

import io.reactivex.Maybe;

public interface SingleSource<T>  {

    /**
     * asSingle takes no arguments, and its Maybe result shares this T.
     */
    Maybe<T> asSingle();
}
