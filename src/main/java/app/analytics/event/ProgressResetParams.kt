/*
 * Builds the Segment Properties for a progress-reset event, copying the product id and name into
 * product_id and product_name.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class ProgressResetParams(
    val productId: String,
    val productName: String
) : AnalyticsParams {
    /**
     * Only the product is identified; no session or track keys are sent.
     */
    override fun toParameters() = Properties().apply {
        put("product_id", productId)
        put("product_name", productName)
    }
}
