/*
 * Returns the incoming state itself as the result and ignores the previous result.
 */
package app.course.adapter

class IdentityReducer<S, R> : Reducer<S, R> {

    @Suppress("UNCHECKED_CAST")
    override fun reduce(state: S, previous: R?): R {
        return state as R
    }
}
