/*
 * Adds up a list of Ints, e.g. [2, 3] gives 5; an empty list throws.
 */
package app.courses

import io.reactivex.functions.Function

object SumReducer : Function<List<Int>, Int> {

    override fun apply(t: List<Int>): Int {
        return t.reduce { acc, value -> acc + value }
    }
}
