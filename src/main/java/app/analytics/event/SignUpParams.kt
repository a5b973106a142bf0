/*
 * Builds the Segment Properties for a sign-up event: the email, first name and last name, each
 * sent as given.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class SignUpParams(
    val email: String,
    val name: String,
    val lastName: String
) : AnalyticsParams {

    override fun toParameters() = Properties().apply {
        put("email", email)
        // The name property is sent under first_name, not under name.
        put("first_name", name)
        put("last_name", lastName)
    }
}
