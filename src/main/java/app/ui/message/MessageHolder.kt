package app.ui.message

import app.ui.MessageContainer
import android.widget.TextView

/**
 * Pairs a message text view with its container; the container may be null.
 */
class MessageHolder(val parent: MessageContainer?, val messageTextView: TextView)
