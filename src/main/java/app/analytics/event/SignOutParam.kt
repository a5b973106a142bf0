package app.analytics.event

import a.j.a.f0

internal data class SignOutParam(
    val email: String
) : AnalyticsParams {
    /**
     * Mirrors SignInParam: the email under the same key, unmodified.
     */
    override fun toParameters() = f0().apply {
        b_3.put("email", email)
    }
}
