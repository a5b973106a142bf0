/*
 * Checks the course cache against its SQLite file. After the catalogue is stored twice, the test
 * edits the tables directly and reads back through the repository. A second test checks that
 * server track progress is fetched for a signed-in user with none stored locally.
 */
package app.cache.db

import android.database.sqlite.SQLiteDatabase
import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.core.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CourseCacheRepositoryTest {

    @Test
    fun theStoredCatalogueKeepsOneBonusRowAndReadsBackWithoutBonusOrSessions() {
        val activity = AppHost.start()
        AppHost.waitUntil { AppHost.texts(activity).contains("Sharp Focus") }
        // The sync button stores the catalogue a second time.
        activity.findViewById<android.view.View>(com.solvotro.breakthrough.R.id.back)!!.performClick()
        AppHost.waitUntil { AppHost.dialogTexts().contains("Your courses are up to date.") }
        val repository = (activity.application as BaseApplication).component.getCourseRepository()
        // Opens the app's cache file directly, beside the repository's own connection, so rows can
        // be counted and deleted behind its back.
        val db = SQLiteDatabase.openDatabase(activity.getDatabasePath("example-breakthrough-cache.db").path, null, 0)
        // Reads the single value of a count query; moveToFirst must come before getInt.
        fun count(table: String) = db.rawQuery("SELECT count(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }
        // Each store replaces the one bonus content row.
        assertEquals(1, count("bonus_content_info"))
        // A stored course without sessions and no stored bonus content still read back.
        db.execSQL("DELETE FROM session_info WHERE courseId = ?", arrayOf("course-calm"))
        db.execSQL("DELETE FROM bonus_content_info")
        // Reads through the cache's own source, so the result shows how the repository rebuilds
        // courses from the edited rows.
        val stored = repository.cache.courseCache.source!!.blockingGet()
        assertEquals(listOf("Calm Mind", "Deep Sleep", "Sharp Focus"), stored.courses.map { it.name })
        // courses[0] is Calm Mind, whose session rows were just deleted, so it comes back with an
        // empty list instead of being left out.
        assertEquals(emptyList<Any>(), stored.courses[0].sessions)
        assertNull(stored.bonusContent)
        db.close()
    }

    @Test
    fun aSignedInUsersServerProgressIsFetchedWhenNoneIsStored() {
        val email = "ada${System.nanoTime()}@example.com"
        AppHost.account(email, "pass1", "Ada", "Byron")
        val token = AppHost.token(email)
        // The progress exists only on the server before the app starts, so the app has none stored
        // and must fetch it.
        AppHost.call("trackprogress", """{"trackId":"course-calm-s1-t1","progress":7}""", token)
        val activity = AppHost.startSignedIn(email, "pass1", "Ada")
        val repository = (activity.application as BaseApplication).component.getCourseRepository()
        AppHost.waitUntil { repository.getTrackProgress().blockingGet().trackProgresses.orEmpty().any { it.trackId == "course-calm-s1-t1" && it.progress == 7 } }
    }
}
