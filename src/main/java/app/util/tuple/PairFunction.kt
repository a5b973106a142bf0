/*
 * RxJava BiFunction that combines two non-null values into a Pair, in argument order.
 */
package app.util.tuple

import io.reactivex.functions.BiFunction

class PairFunction<T1 : Any, T2 : Any> : BiFunction<T1, T2, Pair<T1, T2>> {
    override fun apply(
        t1: T1,
        t2: T2
    ): Pair<T1, T2> {
        return Pair(t1, t2)
    }
}
