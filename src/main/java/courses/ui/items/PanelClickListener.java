/*
 * Routes a tap to one of an intro video item's two callbacks, chosen by id, after casting the
 * stored item to IntroVideoItem.
 */
package courses.ui.items;


import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
    // 0 plays the intro video, 1 closes the panel.
    public final int id;
    public final Object item;

    public PanelClickListener(int id, Object item) {
        this.id = id;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id == 1) {
                ((IntroVideoItem) this.item).getCloseListener().invoke();
                return;
            }
            // Any other id throws NullPointerException.
            throw null;
        }
        ((IntroVideoItem) this.item).getListener().invoke();
    }
}
