/*
 * Builds the Segment Properties for a course-opened event: the product id and name as strings,
 * plus whether that product is currently in playback.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class CourseOpenedParams(
    val productId: String,
    val productName: String,
    val productInPlayback: Boolean
) : AnalyticsParams {
    override fun toParameters() = Properties().apply {
        put("product_id", productId)
        put("product_name", productName)
        // Passed as a Boolean, unlike the two string parameters before it.
        put("product_in_playback", productInPlayback)
    }
}
