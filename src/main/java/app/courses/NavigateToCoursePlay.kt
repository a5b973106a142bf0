/*
 * Navigation direction to the course play screen. getArguments stores the optional PlayRequest
 * under "request" as Parcelable or Serializable, chosen by a runtime check on the PlayRequest
 * class. It throws UnsupportedOperationException if the class is neither, then adds both
 * transition names and the showMenu flag.
 */
package app.courses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest
import java.io.Serializable

data class NavigateToCoursePlay(
    val request: PlayRequest?,
    val imageTransitionName: String,
    val containerTransitionName: String,
    val showMenu: Boolean
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_course_play

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on the class, not the value, so a null request is still stored under its
        // key.
        if (Parcelable::class.java.isAssignableFrom(PlayRequest::class.java)) {
            result.putParcelable("request", this.request as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PlayRequest::class.java)) {
            result.putSerializable("request", this.request as Serializable?)
        } else {
            throw UnsupportedOperationException(PlayRequest::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("imageTransitionName", this.imageTransitionName)
        result.putString("containerTransitionName", this.containerTransitionName)
        result.putBoolean("showMenu", this.showMenu)
        return result
    }
}
