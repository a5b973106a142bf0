/*
 * Builds the rows of the courses screen from a ViewState and diffs them against the rows of the
 * previous result. The rows come in a fixed order: a welcome message, the intro video when
 * visible, bonus content when present, then purchased courses and courses still to buy, each group
 * under its own title. Every course row shares the same playback values and differs only in
 * whether its id matches the current course.
 */
package app.courses.ui

import android.view.View
import app.course.adapter.Reducer
import app.course.bonus.BonusContentItem
import app.course.player.state.ViewState
import app.courses.CoursesActions
import courses.ui.items.CourseItem
import courses.ui.items.CoursePlayingState
import courses.ui.items.CourseTitleItem
import courses.ui.items.IntroVideoItem
import courses.ui.items.WelcomeMessageItem
import app.ui.adapter.AdapterDiffCalculator
import app.ui.adapter.AdapterItem
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.courses.dtos.CourseDto

internal class CoursesScreenMapper(
    private val onIntroVideoClick: () -> Unit,
    private val onIntroVideoClose: () -> Unit,
    private val onCourseClick: (CourseDto, Int, View, View) -> Unit,
    private val onBonusContentClick: () -> Unit,
    private val actions: CoursesActions
) : Reducer<ViewState, CoursesScreenUiState> {
    override fun reduce(
        state: ViewState,
        previousUiState: CoursesScreenUiState?
    ): CoursesScreenUiState {

        // With no previous result the diff starts from an empty list.
        val oldItems = previousUiState?.adapterItems ?: emptyList()
        val courses = state.courses
        val bonusContent = state.bonusContent
        val introVideoVisibility = state.introVideoVisibility

        val userName = state.userName
        val currentCourseId = state.currentCourseId
        val isPlaying = state.isPlaying
        val progress = state.progress
        val bufferProgress = state.bufferProgress
        val duration = state.duration

        val items: List<AdapterItem<*>> = mutableListOf<AdapterItem<*>>().apply {
            add(WelcomeMessageItem(userName))
            if (introVideoVisibility) {
                add(IntroVideoItem(onIntroVideoClick, onIntroVideoClose))
            }
            // A null bonusContent adds no row.
            bonusContent?.let { bonusContent ->
                add(BonusContentItem(bonusContent, onBonusContentClick))
            }
            // Purchased courses are listed first, then the ones still to discover
            courses
                .groupByTo(mutableMapOf()) { course -> course.hasPurchased }
                .run {
                    get(true)?.let { purchasedCourses ->
                        add(CourseTitleItem(R.string.my_courses))
                        // groupByTo keeps the input order inside each group, and a group with no
                        // courses adds neither a title nor rows. Each row gets the shared
                        // progress, buffer and duration; only the course whose id equals
                        // currentCourseId is flagged as current.
                        addAll(purchasedCourses.map { course ->
                            CourseItem(
                                course,
                                onCourseClick,
                                CoursePlayingState(
                                    isPlaying,
                                    currentCourseId == course.id,
                                    progress,
                                    bufferProgress,
                                    duration,
                                ),
                                actions
                            )
                        })
                    }
                    get(false)?.let { notPurchasedCourses ->
                        add(CourseTitleItem(R.string.discover_more_courses))
                        // Courses with hasPurchased false follow under the discover title; if
                        // every course is purchased, this block adds nothing.
                        addAll(notPurchasedCourses.map { course ->
                            CourseItem(
                                course, onCourseClick, CoursePlayingState(
                                    isPlaying,
                                    currentCourseId == course.id,
                                    progress,
                                    bufferProgress,
                                    duration
                                ),
                                actions
                            )
                        })
                    }
                }
        }

        // The returned state keeps these rows so the next reduce call can diff against them.
        val diff = AdapterDiffCalculator(oldItems, items).calculate()
        return CoursesScreenUiState(state, items, diff)
    }
}
