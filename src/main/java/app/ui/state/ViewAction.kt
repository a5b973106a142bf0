/*
 * OnAction is its only case and wraps a view action given by an integer id.
 */
package app.ui.state

sealed class ViewAction{

    data class OnAction(val actionId:Int): ViewAction()

}
