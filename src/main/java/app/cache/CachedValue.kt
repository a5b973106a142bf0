/*
 * Holds one cached value together with its load time, a freshness window and a content check that
 * the cache operators share. Writers go through store, while the fallback reader wraps its reads
 * in synchronized(cache). Both lock the same instance monitor, because @Synchronized on a member
 * function locks this.
 */
package app.cache

import app.di.SchedulersProvider
import app.progress.sync.TrackProgressResponse
import io.reactivex.Single

class CachedValue<T>(
    val source: Single<T>?,
    val transform: ((T) -> Unit)?,
    schedulersProvider: SchedulersProvider,
    private val ttlMillis: Long
) {
    var loadedAt: Long = 0

    /**
     * The comparison is strict: with ttlMillis 60000 and loadedAt 1000, the value is fresh at
     * 60999 and stale at 61000.
     */
    fun isFresh(): Boolean =
        System.currentTimeMillis() - loadedAt < ttlMillis

    // Non-null, and not an empty list nor a track progress response with empty lists
    fun hasContent(value: T?): Boolean = value != null && (value !is List<*> || value.isNotEmpty()) &&
        (value !is TrackProgressResponse || !value.trackProgresses.isNullOrEmpty() || !value.lastPlayed.isNullOrEmpty())

    var hasValue = false

    var value: T? = null

    /**
     * Storing null still updates loadedAt, so isFresh can be true while hasContent is false.
     */
    @Synchronized
    fun store(value: T?) {
        loadedAt = System.currentTimeMillis()
        this.value = value
    }
}
