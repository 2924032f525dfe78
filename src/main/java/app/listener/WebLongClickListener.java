/*
 * Stateless singleton long-click listener that hands every long press to WebActivity.
 */
package app.listener;

import android.view.View;

import com.quavidex.cvoice2.functionabout.WebActivity;

public final class WebLongClickListener implements View.OnLongClickListener {

    public static final WebLongClickListener INSTANCE = new WebLongClickListener();

    private WebLongClickListener() {
    }

    @Override
    public final boolean onLongClick(View view) {
        WebActivity.consumeLongClick(view);
        // Returning true marks the press as consumed, so no further long-click handling runs.
        return true;
    }
}
