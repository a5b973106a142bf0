// Stands in for androidx.databinding.adapters.ViewBindingAdapter (databinding-adapters, not served):
// the rounding of a float padding to whole pixels that its setPadding* adapters use.
package androidx.databinding.adapters;

public class ViewBindingAdapter {
    // Rounds to the nearest pixel, but a non-zero size never becomes 0.
    public static int pixelsToDimensionPixelSize(float pixels) {
        int result = (int) (pixels + 0.5f);
        if (result != 0 || pixels == 0) {
            return result;
        }
        return pixels > 0 ? 1 : -1;
    }
}
