package app.analytics.event

import a.j.a.f0

data class SignInParam(
    val email: String
) : AnalyticsParams {
    /**
     * The email is sent unmodified as the event's only parameter.
     */
    override fun toParameters() = f0().apply {
        b_3.put("email", email)
    }
}
