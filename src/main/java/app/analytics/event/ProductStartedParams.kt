/*
 * Builds the Segment Properties for a product-started event from three strings, the product,
 * session and track names, each under a snake_case key.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class ProductStartedParams(
    val productName: String,
    val sessionName: String,
    val trackName: String
) : AnalyticsParams {
    /**
     * Identifies the product by name only; no product_id key is sent.
     */
    override fun toParameters() = Properties().apply {
        put("product_name", productName)
        put("session_name", sessionName)
        put("track_name", trackName)
    }
}
