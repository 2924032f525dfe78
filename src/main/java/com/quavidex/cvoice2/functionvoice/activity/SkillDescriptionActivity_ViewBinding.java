/*
 * Extends the base title binding, so the super constructor binds the base views before mListView
 * and the back button are looked up here. The back button's debounced listener calls
 * onViewClicked. unbind clears this class's field and listener first, then lets super.unbind clear
 * the base bindings; a second call throws.
 */
package com.quavidex.cvoice2.functionvoice.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;

public class SkillDescriptionActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  public SkillDescriptionActivity target;

  public View backView;

  @UiThread
  public SkillDescriptionActivity_ViewBinding(final SkillDescriptionActivity target_,
      View source) {
    super(target_, source);
    target = target_;

    View view;
    target_.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target_.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SkillDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // Detaching the listener drops its hold on the activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
