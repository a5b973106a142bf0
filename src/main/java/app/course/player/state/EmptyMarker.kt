/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package app.course.player.state

class EmptyMarker {

}
