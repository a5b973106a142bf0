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
    } else internalFreeSpace
    // Uses the smaller of internal and external free space (internal alone when no external
    // storage is mounted), and requires strictly more than the total.
    return min(internalFreeSpace, externalSpace) > requiredSpaceTotal
}
