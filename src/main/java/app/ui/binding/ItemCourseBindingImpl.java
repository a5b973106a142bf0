/*
 * Fills a course card from a CourseCardState. setCourse registers the state in observed slot 0, so
 * its later field changes come back through onFieldChange and onChangeCourse, which OR one bit per
 * affected view into mDirtyFlags. executeBindings() takes and clears those flags under the lock,
 * computes only the values whose masks overlap, and then touches only those views. Bit 1 (a new
 * state or a whole-object change) and bit 4096 (invalidateAll()) are part of every mask, so either
 * one reapplies everything.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.util.ImageBinder;
import app.di.util.VisibilityUtils;
import courses.ui.items.CourseCardState;
import com.solvotro.breakthrough.R;
import com.solvotro.breakthrough.core.courses.dtos.CourseDto;
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Course card binding that observes its CourseCardState. It updates each view only when that
 * view's bit is set.
 */
public class ItemCourseBindingImpl extends ItemCourseBinding {

    /**
     * invalidateAll() in the constructor replaces this with 4096, so the first pass binds everything.
     */
    public long mDirtyFlags = -1L;
    /**
     * Badge view, shown only for coming-soon courses. It comes from index 7 of the bindings array.
     */
    public final FrameLayout badgeContainer;

    public ItemCourseBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eight views are resolved from the layout. The private constructor maps the indexes to
        // fields, for example index 0 to the card and index 7 to the badge container.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, null));
    }

    // Receives the views resolved from the layout before the base class is built.
    private ItemCourseBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ImageView) bindings[5], (ImageView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (CardView) bindings[0], (ImageView) bindings[6]);
        // Throws at construction when no binding component is given.
        ensureBindingComponentIsNotNull(ImageBinder.class);
        // Clears the layout tags that mapBindings used to find each view.
        this.image.setTag(null);
        this.backgroundImage.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.price.setTag(null);
        this.itemCourseCard.setTag(null);
        this.badgeContainer = (FrameLayout) bindings[7];
        this.badgeContainer.setTag(null);
        this.background.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setCourse(CourseCardState course) {
        // Moves the property listener to the new state. Its field changes then arrive as slot 0.
        updateRegistration(0, course);
        // Bit 1 is in every mask, so a new state refreshes all views.
        this.mItem = course;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object value, int fieldId) {
        // Only slot 0, the CourseCardState, is observed. Any other index reports no change.
        switch (index) {
            case 0:
                return onChangeCourse((CourseCardState) value, fieldId);
        }
        return false;
    }

    /**
     * Each field marks the bit of the view it feeds. Every mask in executeBindings() also contains 4096 and 1,
     * so a new state or a whole-object change refreshes all views.
     */
    public boolean onChangeCourse(CourseCardState object, int fieldId) {
        // Field id 0 means the whole object changed, and bit 1 makes every view refresh.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                // 1264 = 1024 | 128 | 64 | 32 | 16. Field 47 therefore refreshes the badge, price
                // visibility, price text, title and subtitle together, which are all the values
                // read from the nested course.
                mDirtyFlags |= 1264L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        }
        // Unknown field ids return false and leave the flags untouched.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is the full-refresh bit, and every mask in executeBindings() includes it.
            mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a bit set while the views
            // update waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works from this reference even if setCourse runs meanwhile.
        CourseCardState course = this.mItem;
        String priceText = null;
        String title;
        boolean comingSoon;
        String subtitle;
        boolean showImage;
        NetworkImage imageUrl;
        boolean priceVisibility;
        boolean showTitle;
        // 8185 is the union of the bits read below. When none is set, every value keeps its
        // default.
        if ((dirtyFlags & 8185L) != 0) {
            // 4105 = 4096 | 8 | 1. A null course leaves the image URL null.
            if ((dirtyFlags & 4105L) != 0 && course != null) {
                imageUrl = course.getImage();
            } else {
                imageUrl = null;
            }

            // 4225 = 4096 | 128 | 1. The price shows only when the course type has non-whitespace
            // text. For example, a type of two spaces hides it, and a null type or a missing
            // course hides it as well.
            if ((dirtyFlags & 4225L) != 0 && course != null) {
                CourseDto courseCourse = course.getCourse();
                String courseType;
                if (courseCourse != null) {
                    courseType = courseCourse.getType();
                } else {
                    courseType = null;
                }
                // A null type is passed on as an empty string.
                priceVisibility = !kotlin.text.StringsKt.isBlank(courseType == null ? "" : courseType);
            } else {
                priceVisibility = false;
            }

            if ((dirtyFlags & 4129L) != 0 && course != null) {
                CourseDto courseCourse = course.getCourse();
                if (courseCourse != null) {
                    title = courseCourse.getShortDescription();
                } else {
                    title = null;
                }
                // With a course present, missing text becomes an empty string. With no course it
                // stays null.
                if (title == null) {
                    title = "";
                }
            } else {
                title = null;
            }

            CourseDto comingSoonCourse;
            // 5121 = 4096 | 1024 | 1. No course, or no nested course, means no badge.
            if ((dirtyFlags & 5121L) != 0 && course != null && (comingSoonCourse = course.getCourse()) != null) {
                comingSoon = comingSoonCourse.isComingSoon();
            } else {
                comingSoon = false;
            }

            // 4113 = 4096 | 16 | 1. As with the title, a course with no name gives an empty
            // string, and no course gives null.
            if ((dirtyFlags & 4113L) != 0 && course != null) {
                CourseDto courseCourse = course.getCourse();
                if (courseCourse != null) {
                    subtitle = courseCourse.getName();
                } else {
                    subtitle = null;
                }
                if (subtitle == null) {
                    subtitle = "";
                }
            } else {
                subtitle = null;
            }

            // 4353 = 4096 | 256 | 1. This flag drives the image view's visibility.
            showTitle = (dirtyFlags & 4353L) != 0 && course != null ? course.getShowTitle() : false;

            // 4161 = 4096 | 64 | 1. The raw course type becomes the price text, while price
            // visibility only tests that same type for blankness.
            if ((dirtyFlags & 4161L) != 0 && course != null) {
                CourseDto courseCourse = course.getCourse();
                if (courseCourse != null) {
                    priceText = courseCourse.getType();
                }
                // priceText stays null when the mask is set but the course is missing.
                if (priceText == null) {
                    priceText = "";
                }
            }

            // 4609 = 4096 | 512 | 1, marked by field 98.
            if ((dirtyFlags & 4609L) != 0 && course != null) {
                showImage = course.getShowImage();
            } else {
                showImage = false;
            }
        } else {
            // Nothing to compute, so every value takes its default. The view updates below are
            // skipped too, because each mask they test lies within 8185.
            priceText = null;
            subtitle = null;
            title = null;
            imageUrl = null;
            showImage = false;
            comingSoon = false;
            showTitle = false;
            priceVisibility = false;
        }

        if ((dirtyFlags & 4353L) != 0) {

            this.image.setVisibility(VisibilityUtils.toVisibility(showTitle));
        }
        if ((dirtyFlags & 4105L) != 0) {

            // The image binder comes from the DataBindingComponent checked in the constructor.
            // course_item_background is passed alongside the URL, and imageUrl is null when there
            // is no course.
            ImageBinder imageBinder = mBindingComponent.getImageBindingAdapters();
            ImageView thumbnailView = this.backgroundImage;
            imageBinder.setImageUrl(thumbnailView, null, imageUrl, null, 0,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnailView.getContext(), R.drawable.course_item_background), 0.0f, 0.0f,
                    false, false, false, null, null);
        }
        // 4129 = 4096 | 32 | 1: the short description goes into the title view.
        if ((dirtyFlags & 4129L) != 0) {

            TextViewBindingAdapter.setText(this.title, title);
        }
        // 4113 = 4096 | 16 | 1: the name goes into the subtitle view.
        if ((dirtyFlags & 4113L) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, subtitle);
        }
        // 4161 = 4096 | 64 | 1: the course type is shown as the price text.
        if ((dirtyFlags & 4161L) != 0) {

            TextViewBindingAdapter.setText(this.price, priceText);
        }
        if ((dirtyFlags & 4225L) != 0) {

            // The price text and the price visibility update under separate masks, so a type
            // change via field 47 sets both bits.
            this.price.setVisibility(VisibilityUtils.toVisibility(priceVisibility));
        }
        if ((dirtyFlags & 5121L) != 0) {

            this.badgeContainer.setVisibility(VisibilityUtils.toVisibility(comingSoon));
        }
        if ((dirtyFlags & 4609L) != 0) {

            // The background view follows getShowImage, which field 98 flags through bit 512.
            this.background.setVisibility(VisibilityUtils.toVisibility(showImage));
        }
    }
}
