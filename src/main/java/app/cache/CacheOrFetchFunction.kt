/*
 * Emits a value that has content directly as a single-item stream, and otherwise switches to the
 * given source stream.
 */
package app.cache

import io.reactivex.Single
import io.reactivex.functions.Function

class CacheOrFetchFunction<T : Any>(
    private val cache: CachedValue<T>,
    private val source: Single<T>
) : Function<T, Single<T>> {
    override fun apply(value: T): Single<T> =
        if (cache.hasContent(value)) Single.just(value) else source

}
