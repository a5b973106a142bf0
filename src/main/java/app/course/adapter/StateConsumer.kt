/*
 * Hands each reduced view state to the fragment's onStateChanged, then stores it in
 * viewStateSubject as the previous result for the next reduction.
 */
package app.course.adapter

import app.util.tuple.Optional
import io.reactivex.functions.Consumer

internal class StateConsumer<VS : Any, VT : Any>(private val fragment: ViewModelFragment<VS, *, *, VT>) : Consumer<VT> {

    override fun accept(viewState: VT) {
        fragment.onStateChanged(viewState)
        fragment.viewStateSubject.onNext(Optional(viewState))
    }
}
