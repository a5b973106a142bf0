package app.analytics.event

import a.j.a.f0

data class SignUpParam(
    val email: String,
    val name: String,
    val lastName: String
) : AnalyticsParams {

    override fun toParameters() = f0().apply {
        b_3.put("email", email)
        // The name property is sent under first_name, not under name.
        b_3.put("first_name", name)
        b_3.put("last_name", lastName)
    }
}
