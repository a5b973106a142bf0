package app.di.factory.core

import com.google.gson.Gson
import io.reactivex.subjects.BehaviorSubject

class CurrentCourseStore (keyValueStore: KeyValueStore, gson: Gson) : BasePreferenceStore(keyValueStore, gson) {
    val currentCourseSubject: BehaviorSubject<String> = BehaviorSubject.create()

    fun setCurrentCourse(courseId: String?) {
        put("current_course", courseId)
        // A null id removes the key but emits nothing.
        if (courseId != null) {
            currentCourseSubject.onNext(courseId)
        }
    }

        /**
         * Must stay below currentCourseSubject so the subject exists when the stored id is pushed;
         * the subject keeps it for later subscribers.
         */
        init {
            setCurrentCourse(store.getString("current_course"))
        }

}
