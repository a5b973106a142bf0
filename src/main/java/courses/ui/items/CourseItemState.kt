/*
 * Plain holder for a course row's course, title, subtitle and image; setting a field sends no
 * change notification.
 */
package courses.ui.items

import androidx.databinding.BaseObservable
import com.solvotro.breakthrough.core.courses.dtos.CourseDto
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage

class CourseItemState : BaseObservable(){
    var course: CourseDto? = null
    var title: String? = null
    var image: NetworkImage?= null
    var subtitle: String? = null
}
