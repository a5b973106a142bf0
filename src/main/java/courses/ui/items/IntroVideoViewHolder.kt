/*
 * Holder for the intro video layout, exposing its binding through ViewBindingProperty for
 * IntroVideoItem.
 */
package courses.ui.items

import android.view.View
import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder
import app.ui.binding.ViewIntroVideoBinding

class IntroVideoViewHolder(view: View) : BaseViewHolder(view) {

    val binding by ViewBindingProperty<ViewIntroVideoBinding>(view)

}
