package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base with a single TextView and no variables.
 */
public abstract class CourseTitleItemBinding extends ViewDataBinding {
    
    public final TextView courseTitle;
    
    public CourseTitleItemBinding(Object bindingComponent, View root, int flag, TextView textView) {
        super(bindingComponent, root, flag);
        
        this.courseTitle = textView;
    }
}
