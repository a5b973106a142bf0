/*
 * Immutable playback snapshot for a course card, with value equality over all five fields, which
 * CourseItem.isSameAs relies on.
 */
package courses.ui.items

class CoursePlayingState(
    val isPlaying: Boolean,
    val isPlayIconVisible: Boolean,
    val progress: Int,
    val bufferProgress: Int,
    val duration: Int
) {
    /**
     * Equal objects also hash equally, since hashCode uses exactly these fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CoursePlayingState &&
                isPlaying == other.isPlaying &&
                isPlayIconVisible == other.isPlayIconVisible &&
                progress == other.progress &&
                bufferProgress == other.bufferProgress &&
                duration == other.duration
    }

    /**
     * A 31-multiplier hash over the same fields. For example, playing, icon hidden, progress 10,
     * buffer 20 and duration 100 step through 1, 31, 971, 30121 and 933851.
     */
    override fun hashCode(): Int {
        var result = if (isPlaying) 1 else 0
        result = 31 * result + (if (isPlayIconVisible) 1 else 0)
        result = 31 * result + progress
        result = 31 * result + bufferProgress
        result = 31 * result + duration
        return result
    }

    override fun toString(): String {
        return "CourseItemPlayingState(" +
                "isPlaying=$isPlaying, " +
                "isPlayIconVisible=$isPlayIconVisible, " +
                "progress=$progress, " +
                "bufferProgress=$bufferProgress, " +
                "duration=$duration)"
    }

}
