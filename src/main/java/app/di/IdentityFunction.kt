package app.di

import ru.noties.markwon.UrlProcessor

/** Returns its input unchanged. */
class IdentityFunction : UrlProcessor {
    /**
     * Returns the same string without trimming, copying or normalising it.
     */
    override fun process(input: String): String = input
}
