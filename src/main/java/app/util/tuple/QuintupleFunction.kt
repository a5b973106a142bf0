/*
 * RxJava Function5 that packs five non-null values into a Quintuple in argument order, for
 * combiners such as zip or combineLatest.
 */
package app.util.tuple

import io.reactivex.functions.Function5

class QuintupleFunction<T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any> : Function5<T1, T2, T3, T4, T5, Quintuple<T1, T2, T3, T4, T5>> {
    override fun apply(
        t1: T1,
        t2: T2,
        t3: T3,
        t4: T4,
        t5: T5
    ): Quintuple<T1, T2, T3, T4, T5> {
        return Quintuple(t1, t2, t3, t4, t5)
    }
}
