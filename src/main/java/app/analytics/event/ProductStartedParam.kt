package app.analytics.event

import a.j.a.f0

data class ProductStartedParam(
    val productName: String,
    val sessionName: String,
    val trackName: String
) : AnalyticsParams {
    /**
     * Identifies the product by name only; no product_id key is sent.
     */
    override fun toParameters() = f0().apply {
        b_3.put("product_name", productName)
        b_3.put("session_name", sessionName)
        b_3.put("track_name", trackName)
    }
}
