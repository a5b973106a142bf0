package app.di.factory.core

import com.google.gson.Gson

class NotificationIdStore (keyValueStore:KeyValueStore, gson:Gson) :
    BasePreferenceStore(keyValueStore, gson) {
    /**
     * Default before the stored value is read.
     */
    var notificationId = 100
        private set

        /**
         * With SharedPreferencesKeyValueStore a missing key reads as 0; the 100 default is kept
         * until an id has been stored.
         */
        init {
            store.getInt("notification_id").takeIf { it != 0 }?.let { setNotificationId(it) }
        }

    fun setNotificationId(id: Int) {
        if (notificationId != id) {
            notificationId = id
            store.putInt("notification_id", id)
        }
    }

}
