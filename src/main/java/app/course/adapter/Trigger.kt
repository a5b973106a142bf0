/*
 * Declares one call, fire, which takes no arguments and returns nothing.
 */
package app.course.adapter

interface Trigger {

    fun fire()

}
