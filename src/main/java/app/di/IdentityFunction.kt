package app.di

import r.a.a.h_2

/** Returns its input unchanged. */
class IdentityFunction : h_2 {
    /**
     * Returns the same string without trimming, copying or normalising it.
     */
    override fun a(input: String): String = input
}
