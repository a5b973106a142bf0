package app.course.adapter

interface Reducer<S,R> {

    /**
     * Takes the current state and the previous result (null the first time), and returns the new
     * result.
     */
    fun reduce(state: S, previous:R?): R

}
