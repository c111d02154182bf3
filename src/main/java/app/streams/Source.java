package app.streams;

/**
 * A source of values of type T, as held by app.rx.SourceHolder.
 */
public interface Source<T> {
}
