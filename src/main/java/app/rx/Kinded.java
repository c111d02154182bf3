/*
 * Adds resolveKind, mapping a position to an int, to ItemQueue.
 */
package app.rx;

public interface Kinded<T> extends ItemQueue<T> {
    int KIND_FIRST = 0;
    int KIND_SECOND = 1;
    int KIND_THIRD = 2;
    int KIND_FOURTH = 3;
    int KIND_FIFTH = 4;

    int resolveKind(int position);

}
