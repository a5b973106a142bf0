/*
 * Backs the bus with one PublishSubject, so observers only receive events posted after they
 * subscribe.
 */
package app.di.interceptor

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CommunicationBusImpl : CommunicationBus {
    private val subject = PublishSubject.create<ResultEvent>()

    override fun postResult(result: ResultEvent) {
        subject.onNext(result)
    }

    override fun observeResults(): Observable<ResultEvent> {
        return subject
    }
}
