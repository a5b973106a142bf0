/*
 * Mutable list position holder; when null, ScrollPositionTransitionListener skips scrolling.
 */
package courses.ui.transition

class ScrollPosition(
    var position:Int? = null
)
