package app.analytics.event

import a.j.a.f0

data class CourseOpenedParam(
    val productId: String,
    val productName: String,
    val productInPlayback: Boolean
) : AnalyticsParams {
    override fun toParameters() = f0().apply {
        b_3.put("product_id", productId)
        b_3.put("product_name", productName)
        // Passed as a Boolean, unlike the two string parameters before it.
        b_3.put("product_in_playback", productInPlayback)
    }
}
