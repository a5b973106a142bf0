/*
 * Seeks CourseInfoFragment's player connection by each received Int; skipped without a connection.
 */
package app.courses

import com.solvotro.breakthrough.courses.CourseInfoFragment
import io.reactivex.functions.Consumer

class ProgressConsumer(private val fragment: CourseInfoFragment): Consumer<Int> {
    override fun accept(t: Int) {
        fragment.playerServiceConnection?.seekBy(t)
    }
}
