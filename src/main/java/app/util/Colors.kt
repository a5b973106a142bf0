package app.util

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.solvotro.breakthrough.R

/** An alpha for a value, clamped to 0..255: 127.5f gives 127, 300f gives 255. */
fun toAlpha(value: Float): Int = value.toInt().coerceIn(0, 255)

/**
 * The toolbar content colour for a scroll offset in pixels: white over the expanded header,
 * turning to almost_black as the offset grows to 255.
 */
fun Context.resolveColor(offset: Int): Int = ColorUtils.blendARGB(
    ContextCompat.getColor(this, R.color.white),
    ContextCompat.getColor(this, R.color.almost_black),
    toAlpha(offset.toFloat()) / 255f
)
