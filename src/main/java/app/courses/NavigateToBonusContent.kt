/*
 * Navigation direction to the bonus content screen, carrying one optional BonusContentDto under
 * "bonusContent". getArguments picks the Bundle put method by a runtime check of the DTO class:
 * Parcelable first, then Serializable, and UnsupportedOperationException if it is neither. The
 * check is on the class, not the value, so a null bonusContent is stored as null.
 */
package app.courses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.courses.dtos.BonusContentDto
import java.io.Serializable

data class NavigateToBonusContent(
    val bonusContent: BonusContentDto?
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_bonus_content

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BonusContentDto::class.java)) {
            result.putParcelable("bonusContent", this.bonusContent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BonusContentDto::class.java)) {
            result.putSerializable("bonusContent", this.bonusContent as Serializable?)
        } else {
            throw UnsupportedOperationException(BonusContentDto::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
