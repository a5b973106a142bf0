/*
 * Closed set of effects a view can be told to perform: show a screen, start an action, or show
 * snackbars, toasts and errors.
 */
package app.course.adapter

sealed class ViewEffect {

    data class DisplayScreen(val screenName:String, val data:Any?): ViewEffect()
    data class InitAction(val actionName:String?, val data: Any?): ViewEffect()
    data class Snackbar(val message: String): ViewEffect() {

    }
    /**
     * Only effect whose message is mutable; it is also nullable and defaults to null.
     */
    data class Toast(var message: String? = null): ViewEffect(){

    }
    data class DisplayError(val id:String?, val data:Any? = null): ViewEffect() {

    }

    data class ErrorSnack(val message:String): ViewEffect()
}
