/*
 * Publish/subscribe contract for passing ResultEvent values between app components.
 */
package app.di.interceptor

import io.reactivex.Observable

interface CommunicationBus {
    fun postResult(result: ResultEvent)

    fun observeResults(): Observable<ResultEvent>

}
