/*
 * A Trigger that can also be asked to reload.
 */
package app.course.adapter

interface Reloadable : Trigger {
    fun reload()
}
