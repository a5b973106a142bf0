/*
 * Binds one course card by writing into the holder's CourseCardState and notifying data binding.
 * It also names the shared-element views per position and sets a click listener for courses that
 * are not coming soon. Identity is the course id; content equality also compares the whole course,
 * the playing state and the position.
 */
package courses.ui.items

import android.view.View
import app.courses.CoursesActions
import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder
import com.solvotro.breakthrough.BR
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.api.entities.MediaType
import com.solvotro.breakthrough.core.courses.dtos.CourseDto

class CourseItem(
    val course: CourseDto,
    val listener: (
        CourseDto, Int,
        View,
        View
    ) -> Unit,
    val playingState: CoursePlayingState?,
    val handler: CoursesActions
) : AdapterItem<BaseViewHolder>() {

    override fun getViewType(): Int
        = layoutRes

    override fun isSameAs(newItem: AdapterItem<*>): Boolean {
        // playingState is compared with CoursePlayingState's field-wise equals.
        return isChangedFrom(newItem) && (newItem as CourseItem).course == course
                && newItem.playingState == playingState
                && newItem.position == position
    }

    override fun isChangedFrom(newItem: AdapterItem<*>): Boolean {
        return newItem is CourseItem && newItem.course.id == course.id
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return CourseItemViewHolder(view)
    }

    override fun bindViewHolder(holder: BaseViewHolder) {
        val viewHolder = holder as CourseItemViewHolder
        val binding = viewHolder.binding
        val state = viewHolder.state
        state.course = course
        state.notifyPropertyChanged(BR.data)
        // Image, showTitle and showImage are notified only when they change, while the course is
        // notified on every bind.
        if (state.image != course.coverImage) {
            state.image = course.coverImage
            state.notifyPropertyChanged(BR.image)
        }
        // Media type matches the enum name ignoring case: "audio" shows the title, "video" shows
        // the image, and any other value shows neither.
        val showTitle =
            course.mediaType.equals(MediaType.AUDIO.name, ignoreCase = true)
        if (state.showTitle != showTitle) {
            state.showTitle = showTitle
            state.notifyPropertyChanged(BR.showTitle)
        }
        val showImage =
            course.mediaType.equals(MediaType.VIDEO.name, ignoreCase = true)
        if (state.showImage != showImage) {
            state.showImage = showImage
            state.notifyPropertyChanged(BR.showImage)
        }
        val ctx = binding.root.context
        // The position is formatted into each name so that every card's transition names differ.
        binding.backgroundImage.transitionName = ctx.getString(
            R.string.course_background_transition_name, position
        )
        binding.itemCourseCard.transitionName = ctx.getString(
            R.string.course_container_transition_name, position
        )

        if (!course.isComingSoon) {
            binding.root.setOnClickListener(
                CourseItemClickListener(
                    binding, this, viewHolder
                )
            )
        } else {
            // Cleared so a recycled view does not keep the previous course's listener.
            binding.root.setOnClickListener(null)
        }
    }

    companion object {
        private val layoutRes = R.layout.item_course
    }
}
