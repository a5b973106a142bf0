package app.analytics.event

import a.j.a.f0

data class ProgressResetParam(
    val productId: String,
    val productName: String
) : AnalyticsParams {
    /**
     * Only the product is identified; no session or track keys are sent.
     */
    override fun toParameters() = f0().apply {
        b_3.put("product_id", productId)
        b_3.put("product_name", productName)
    }
}
