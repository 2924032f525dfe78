/*
 * Extends the title-bar binding for the language screen. The parent constructor runs first, then
 * this one binds the language RecyclerView, routes back-button clicks to onViewClicked and loads
 * the language string array into the activity. unbind clears this class's own references before
 * delegating to the parent, and it throws if called twice.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class LanguageSettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Set to null by unbind, which makes a repeat unbind fail at the null check.
     */
    public LanguageSettingActivity target2;

    public View btnLeftView;

    @UiThread
    public LanguageSettingActivity_ViewBinding(final LanguageSettingActivity target, View source) {
        super(target, source);
        this.target2 = target;
        target.mRvLanguage = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'mRvLanguage'", RecyclerView.class);

        // btnLeft is looked up here only to attach this screen's click handler. No field is
        // assigned from it in this class.
        View view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        // Fills the list data that onCreate hands to the adapter, so it must be set before
        // onCreate reads it.
        target.language = source.getContext().getResources().getStringArray(R.array.language);
    }

    @Override
    public void unbind() {
        LanguageSettingActivity target2 = this.target2;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target2 = null;

        target2.mRvLanguage = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;

        // The parent unbind runs last, after this subclass has released its own view and listener.
        super.unbind();
    }
}
