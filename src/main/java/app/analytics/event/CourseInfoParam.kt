package app.analytics.event

import a.j.a.f0

data class CourseInfoParam(
    val productName: String
) : AnalyticsParams {
    /**
     * Only the product name is sent; there is no product_id key.
     */
    override fun toParameters() = f0().apply {
        b_3.put("product_name", productName)
    }
}
