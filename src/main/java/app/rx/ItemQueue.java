package app.rx;

/**
 * A queue of items of type T, the base of Kinded.
 */
public interface ItemQueue<T> {
}
