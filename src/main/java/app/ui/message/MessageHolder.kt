/*
 * Pairs a message TextView with its optional parent ViewGroup.
 */
package app.ui.message

import android.view.ViewGroup
import android.widget.TextView

class MessageHolder(val parent: ViewGroup?, val messageTextView: TextView)
