/*
 * Keeps a reference to the course title TextView handed in at construction. localFieldCount goes
 * straight to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base with a single TextView and no variables.
 */
public abstract class CourseTitleItemBinding extends ViewDataBinding {
    
    public final TextView courseTitle;
    
    public CourseTitleItemBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        
        this.courseTitle = textView;
    }
}
