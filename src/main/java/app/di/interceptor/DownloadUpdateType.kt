package app.di.interceptor

/**
 * Indicates what type of [ResultEvent.DownloadUpdate] was emitted
 */

enum class DownloadUpdateType {
    /**
     * Carried in the nullable DownloadUpdate.type, so receivers must also handle null.
     */
    ITEM_COMPLETED,

    ALL_ITEMS_COMPLETED
}
