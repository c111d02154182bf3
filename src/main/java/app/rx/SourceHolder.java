/*
 * Gives access to a Source of T through source().
 */
package app.rx;

import app.streams.Source;

public interface SourceHolder<T> {
    Source<T> source();
}
