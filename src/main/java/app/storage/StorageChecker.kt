package app.storage

import android.os.Environment
import android.os.StatFs
import kotlin.math.min

fun hasEnoughSpace(requiredSpace: List<Long>): Boolean {
    val requiredSpaceTotal = requiredSpace.sum()
    val internalStat = StatFs(Environment.getDataDirectory().path)
    val internalBlockSize = internalStat.blockSizeLong
    val internalFreeSpace = internalBlockSize * internalStat.availableBlocksLong
    val externalSpace = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        val externalStat = StatFs(Environment.getExternalStorageDirectory().path)
        val externalBlockSize = externalStat.blockSizeLong
        externalBlockSize * externalStat.availableBlocksLong
    } else 0L
    // Uses the smaller of internal and external free space, and requires strictly more than the
    // total. With external storage unmounted this is 0, so any non-negative total fails.
    return min(internalFreeSpace, externalSpace) > requiredSpaceTotal
}
