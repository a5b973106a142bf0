package app.ui.message

import android.view.ViewGroup as MessageContainer
import android.widget.TextView

/**
 * Pairs a message text view with its container; the container may be null.
 */
class MessageHolder(val parent: MessageContainer?, val messageTextView: TextView)
