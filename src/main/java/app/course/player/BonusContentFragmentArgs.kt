/*
 * Holds the one required bonus content argument for a navigation destination and rebuilds it from
 * a Bundle under the key "bonusContent". Equality, hashing and the string form all derive from
 * that single value.
 */
package app.course.player

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.solvotro.breakthrough.core.courses.dtos.BonusContentDto
import java.io.Serializable

class BonusContentFragmentArgs(
  val bonusContent : BonusContentDto,
) : NavArgs {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BonusContentFragmentArgs) return false
    if (bonusContent != other.bonusContent) return false
    return true
  }

  override fun hashCode(): Int {
    var result = bonusContent.hashCode()
    return result
  }

  override fun toString(): String {
    return "BonusContentFragmentArgs(bonusContent=$bonusContent)"
  }


  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BonusContentFragmentArgs {
      // The bundle is given this class's loader before any read so that it can unpack the custom
      // DTO type stored in it.
      bundle.classLoader = BonusContentFragmentArgs::class.java.classLoader
      val __bonusContent : BonusContentDto?
      if (bundle.containsKey("bonusContent")) {
        // This tests the declared DTO class, not the stored value. If the class is neither
        // Parcelable nor Serializable, the read throws UnsupportedOperationException even when the
        // key is present.
        if (Parcelable::class.java.isAssignableFrom(BonusContentDto::class.java) ||
            Serializable::class.java.isAssignableFrom(BonusContentDto::class.java)) {
          __bonusContent = bundle.get("bonusContent") as BonusContentDto?
          if (__bonusContent == null) {
            throw IllegalArgumentException("Argument \"bonusContent\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(BonusContentDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // No default exists, so a missing key fails here, just as a present-but-null value does
        // above.
        throw IllegalArgumentException("Required argument \"bonusContent\" is missing and does not have an android:defaultValue")
      }
      return BonusContentFragmentArgs(__bonusContent)
    }
  }
}
