/*
 * Callback contract for a click on a list item, given its view and position.
 */
package app.adapter;

import android.view.View;

public abstract class ItemClickListener {
    public abstract void onItemClick(View view, int position);
}
