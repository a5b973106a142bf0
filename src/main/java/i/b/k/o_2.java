package i.b.k;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The merged static holder the callers import: data binding's text and padding adapters,
 * the navigation controller lookup and the font lookup.
 */
public final class o_2 {

    private o_2() {
    }

    /** TextViewBindingAdapter.setText. */
    public static void h0(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** TextViewBindingAdapter.getTextString. */
    public static String L(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    /** TextViewBindingAdapter.setTextWatcher. */
    public static void i0(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
                          TextViewBindingAdapter.OnTextChanged on, TextViewBindingAdapter.AfterTextChanged after,
                          InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
    }

    /** ViewBindingAdapter.pixelsToDimensionPixelSize. */
    public static int a0(float pixels) {
        return ViewBindingAdapter.pixelsToDimensionPixelSize(pixels);
    }

    /** NavHostFragment.findNavController. */
    public static NavController x(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /** ResourcesCompat.getFont. */
    public static Typeface A(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
