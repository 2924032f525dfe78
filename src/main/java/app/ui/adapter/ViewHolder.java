/*
 * Base holder that binds the subclass's annotated view fields with ButterKnife.
 */
package app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

public abstract class ViewHolder {

    public ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
