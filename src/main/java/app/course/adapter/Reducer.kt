package app.course.adapter

interface Reducer<S,R> {

    /**
     * Takes the current state and an event, and returns a value of the event type R.
     */
    fun reduce(state: S, event:R?): R

}
