/*
 * RxJava predicate that passes only lists with at least one element.
 */
package app.courses

import io.reactivex.functions.Predicate

object NonEmptyListFilter : Predicate<List<Any>> {

    override fun test(t: List<Any>): Boolean {
        return t.isNotEmpty()
    }
}
