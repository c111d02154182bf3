package app.streams;

/**
 * A handle on a running stream, as app.rx.CompositeKinded is.
 */
public interface StreamHandle {
}
