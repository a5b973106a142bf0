/*
 * Shows a welcome line that greets the user by name, or a guest greeting when the name is empty.
 * Rows of this type always match each other and count as unchanged when their names are equal.
 */
package courses.ui.items

import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder

import android.text.TextUtils
import android.view.View

import com.solvotro.breakthrough.R

class WelcomeMessageItem constructor(
    private val userName: String = "",
) : AdapterItem<BaseViewHolder>() {

    override fun getViewType(): Int = R.layout.welcome_message_item

    override fun isSameAs(item: AdapterItem<*>): Boolean {
        return (item is WelcomeMessageItem) && item.userName == userName
    }

    override fun isChangedFrom(item: AdapterItem<*>): Boolean {
        return item is WelcomeMessageItem
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return WelcomeMessageViewHolder(view)
    }

    override fun bindViewHolder(holder: BaseViewHolder) {
        val binding = (holder as WelcomeMessageViewHolder).binding
        // An empty userName, the default, selects welcome_guest; any other name is formatted into
        // welcome_user.
        binding.text =
            if (TextUtils.isEmpty(userName)) binding.welcomeMessageTitle.context.getString(R.string.welcome_guest) else binding.welcomeMessageTitle.context.getString(
                R.string.welcome_user, userName)
    }
}
