/*
 * Recovers a failed Rx stream with the cached value when it has content, and otherwise rethrows
 * the original error.
 */
package app.cache

import io.reactivex.functions.Function

class CacheFallbackFunction<T>(private val cache: CachedValue<T>) : Function<Throwable, T> {
    override fun apply(t: Throwable): T =
        if (cache.hasContent(synchronized(cache) { cache.value })) synchronized(cache) { cache.value } as T
        else throw t
}
