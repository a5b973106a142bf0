/*
 * Builds the Segment Properties for a sign-out event from the user's email address.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class SignOutParams(
    val email: String
) : AnalyticsParams {
    /**
     * Mirrors SignInParams: the email under the same key, unmodified.
     */
    override fun toParameters() = Properties().apply {
        put("email", email)
    }
}
