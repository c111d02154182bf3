/*
 * Combines StreamHandle with Kinded, adding no members of its own.
 */
package app.rx;

import app.streams.StreamHandle;

public interface CompositeKinded<T> extends StreamHandle, Kinded<T> {
}
