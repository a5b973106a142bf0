/*
 * Builds the Segment Properties for a sign-in event from the user's email address.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class SignInParams(
    val email: String
) : AnalyticsParams {
    /**
     * The email is sent unmodified as the event's only parameter.
     */
    override fun toParameters() = Properties().apply {
        put("email", email)
    }
}
