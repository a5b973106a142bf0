/*
 * Pairs a model state with the latest optional view state so that StateMapper can reduce them
 * together.
 */
package app.course.adapter

import app.util.tuple.Optional
import io.reactivex.functions.BiFunction

internal class StateZipper<VS : Any, VT> : BiFunction<VS, Optional<VT>, Pair<VS, Optional<VT>>> {

    override fun apply(state: VS, viewState: Optional<VT>) = Pair(state, viewState)
}
