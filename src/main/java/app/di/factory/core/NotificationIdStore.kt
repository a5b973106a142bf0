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
         * With SharedPreferencesKeyValueStore a missing key reads as 0, which replaces the 100
         * default on first start.
         */
        init {
            setNotificationId(store.getInt2("notification_id"))
        }

    fun setNotificationId(id: Int) {
        if (notificationId != id) {
            notificationId = id
            store.putInt2("notification_id", id)
        }
    }

}
