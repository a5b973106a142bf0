/*
 * Gives the player a single MP3 extractor, so sources built with this factory parse only MP3.
 */
package app.courses.playback

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor

object ExtractorsProvider : ExtractorsFactory {
    override fun createExtractors(): Array<Extractor> =
        arrayOf(Mp3Extractor(Mp3Extractor.FLAG_ENABLE_CONSTANT_BITRATE_SEEKING, C.TIME_UNSET))
}
