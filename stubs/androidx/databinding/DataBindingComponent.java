// Stands in for androidx.databinding.DataBindingComponent, the interface the data-binding compiler
// generates: one getter per adapter class whose binding adapters need an instance.
package androidx.databinding;

import app.di.util.ImageBinder;
import app.di.util.InsetsApplier;

public interface DataBindingComponent {
    ImageBinder getImageBindingAdapters();

    InsetsApplier getAppBindingAdapters();
}
