/*
 * Formats a duration in seconds as mm:ss, or hh:mm:ss from one hour up. For example, 3725 gives
 * 01:02:05 and 125 gives 02:05.
 */
@file:JvmName("TimeFormatter")

package app.text

import java.text.DecimalFormat

/**
 * Pads to at least two digits, so 100 hours still prints as 100.
 */
private val formatter = DecimalFormat("00")

fun formatTime(time: Int): String {
    val sec = time % 60
    val hrs = time / 3600
    val min = (time - hrs * 3600) / 60
    return StringBuilder().apply {
        if (hrs > 0) {
            append(formatter.format(hrs))
            append(":")
        }
        append(formatter.format(min))
        append(":")
        append(formatter.format(sec))
    }.toString()
}
