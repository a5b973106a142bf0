/*
 * Turns the course-info analytics event into Segment Properties with a single product_name entry.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class CourseInfoParams(
    val productName: String
) : AnalyticsParams {
    /**
     * Only the product name is sent; there is no product_id key.
     */
    override fun toParameters() = Properties().apply {
        put("product_name", productName)
    }
}
