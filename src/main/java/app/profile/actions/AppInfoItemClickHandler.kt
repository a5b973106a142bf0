/*
 * Turns a tapped row id into its effect: composing a support email, opening another screen, asking
 * to confirm sign-out, or passing the id on to the fragment's events. Each call stands alone and
 * uses the fragment only for its context, navigation and event channel. Id 7 reaches the event
 * channel only after the user confirms in the dialog.
 */
package app.profile.actions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.profile.AppInfoFragment
import app.ui.state.ViewAction

/**
 * Maps a tapped row id to its action. Ids 4 to 8 are handled here. Any other id is
 * forwarded unchanged to the fragment's action stream.
 */
class AppInfoItemClickHandler(private val fragment : AppInfoFragment) : (Int) -> Unit {
    override fun invoke(itemId: Int) {
        when(itemId) {
            4 -> {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                // The mailto data on this SENDTO intent is what limits which apps can take the
                // message.
                emailIntent.data = Uri.parse("mailto:support@company.example")

                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                // The body is a format resource filled, in order, with the device codename, maker,
                // model, build display joined to the release name, SDK level, and a fixed literal.
                val emailBody = fragment.requireContext().getString(R.string.info_device_placeholder,
                    Build.DEVICE, Build.MANUFACTURER, Build.MODEL,
                    Build.DISPLAY + " : " + Build.VERSION.RELEASE, Build.VERSION.SDK_INT.toString(),
                    "0.49.0 : 326")

                intent.putExtra(Intent.EXTRA_TEXT, emailBody)

                // As the selector, the SENDTO intent decides which apps the chooser offers, so
                // only email handlers appear, while the SEND intent still supplies the recipient,
                // subject and body extras.
                intent.selector = emailIntent

                val chooserIntent = Intent.createChooser(intent, fragment.getString(R.string.title_contact_support))
                fragment.startActivity(chooserIntent)
                
            }
            5 -> fragment.findNavController().navigate(R.id.navigate_to_clear_progress, Bundle())
            6 -> fragment.findNavController().navigate(R.id.navigate_to_clear_download_progress, Bundle())
            7 -> {
                val dialog = MaterialDialog(fragment.requireContext())
                dialog.title(R.string.title_sign_out)
                dialog.message(R.string.prompt_sign_out)
                // Yes passes the same id 7 to AppInfoConfirmListener, so the sign-out action is
                // sent only once confirmed; no just closes the dialog.
                dialog.positiveButton(R.string.button_yes,
                    click = AppInfoConfirmListener(dialog, fragment, R.string.title_sign_out, R.string.prompt_sign_out, itemId))
                dialog.negativeButton(R.string.button_no,
                    click = AppInfoDismissListener(dialog))
                dialog.show()
            }
            8 -> fragment.findNavController().navigate(R.id.navigate_to_sign_in, Bundle())
            else -> {
                fragment.sendEvent(ViewAction.OnAction(itemId))
            }
        }
    }
}
