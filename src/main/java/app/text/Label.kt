package app.text

import android.content.res.Resources
import androidx.annotation.StringRes

/**
 * Class to represent some text.
 * Can be plain text, a string resource or a string id resource
 */
sealed class Label {
    /**
     * Resolve the label to a string using a service like [android.content.res.Resources]
     * @param resources The provided service resources
     */
    fun resolve(resources: Resources): CharSequence? = when (this) {
        is TextLabel -> text
        is ResourceLabel -> resources.getText(resId)
        is IdLabel -> with(resources) { getText(getIdentifier(stringId, "string", "com.solvotro.breakthrough")) }
        is EmptyLabel -> ""
        is NoneLabel -> null
    }

    /**
     * A plain text [Label]
     * @param text The text to show
     */
    class TextLabel(val text: String): Label()

    /**
     * A string id resource [Label]
     * @param resId The id of the required string
     */
    class ResourceLabel(@StringRes val resId: Int): Label()

    /**
     * A string id resource [Label]
     * @param stringId The id of the required string as a [String]
     */
    class IdLabel(val stringId: String): Label()

    /**
     * Special [Label] to hold no label
     */
    object EmptyLabel: Label()

    /**
     * Special [Label] to hold a label for resource loss
     */
    object NoneLabel: Label()
}
