/*
 * Mutable holder for an optional list position, null by default.
 */
package app.course.transition

class ScrollPosition(
    var scrollPosition: Int? = null
)
