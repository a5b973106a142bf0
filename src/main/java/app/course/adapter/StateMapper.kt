/*
 * Runs the fragment's reducer on a zipped pair: the new model state, and the previous view state
 * or null if none exists yet.
 */
package app.course.adapter

import app.util.tuple.Optional
import io.reactivex.functions.Function

internal class StateMapper<VS : Any, VT : Any>(private val fragment: ViewModelFragment<VS, *, *, VT>) :
    Function<Pair<VS, Optional<VT>>, VT> {

    override fun apply(pair: Pair<VS, Optional<VT>>) =
        fragment.reducer.reduce(pair.first, pair.second.value)
}
