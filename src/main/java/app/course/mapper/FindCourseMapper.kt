/*
 * Maps app content to an Optional built from the first course whose id equals the given id, or
 * from null when none matches.
 */
package app.course.mapper

import app.util.tuple.Optional
import com.solvotro.breakthrough.core.courses.dtos.AppContentDto
import com.solvotro.breakthrough.core.courses.dtos.CourseDto
import io.reactivex.functions.Function

class FindCourseMapper(private val courseId: String) : Function<AppContentDto, Optional<CourseDto>> {
    override fun apply(t: AppContentDto): Optional<CourseDto> = Optional(t.courses.find { courseId == it.id })
}
