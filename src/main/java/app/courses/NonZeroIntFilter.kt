/*
 * RxJava predicate that passes every Int except zero: it drops 0 and keeps -3.
 */
package app.courses

import io.reactivex.functions.Predicate

object NonZeroIntFilter : Predicate<Int> {
    override fun test(t: Int): Boolean {
        return t != 0
    }
}
