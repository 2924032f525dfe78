/*
 * Binds the views of a ColorsActivity layout to fields on the activity and routes their clicks to
 * one handler, and undoes this on unbind. The constructor first runs the base binding. It then
 * looks up the picker disk and wires eight clickable views to the single onViewClicked: back, six
 * colour rows and confirm. Next it gathers the six rows into the mRlAll array and loads the
 * mColors int array from resources. unbind may run only once after construction; it clears the
 * activity fields and the listeners, then delegates to the base class.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;
import com.lsp.HSVColorPickerView;

import java.lang.reflect.Array;

public class ColorsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Kept so that unbind can clear the activity's fields; it becomes null after unbind, which is
     * how a second unbind is detected.
     */
    public ColorsActivity target;

    /**
     * These views are held only so that unbind can detach the listeners set on them.
     */
    public View btnLeftView;
    public View determineView;
    public View re1View;
    public View re2View;
    public View re3View;
    public View re4View;
    public View re5View;
    public View re6View;

    @UiThread
    public ColorsActivity_ViewBinding(ColorsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The required lookups throw when the id is not in source, so the layout must contain
        // every id used in this constructor.
        target.mColorPickerDisk = Utils.findRequiredViewAsType(source, R.id.colorPickerDisk, "field 'mColorPickerDisk'", HSVColorPickerView.class);
        view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        btnLeftView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re1, "method 'onViewClicked'");
        re1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re2, "method 'onViewClicked'");
        re2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re3, "method 'onViewClicked'");
        re3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re4, "method 'onViewClicked'");
        re4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re5, "method 'onViewClicked'");
        re5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re6, "method 'onViewClicked'");
        re6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.determine, "method 'onViewClicked'");
        determineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The same re1 to re6 views that got click listeners above are looked up again as
        // RelativeLayout, in fixed order, so mRlAll index 0 is re1 and index 5 is re6.
        RelativeLayout[] layouts = {
                Utils.findRequiredViewAsType(source, R.id.re1, "field 'mRlAll'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.re2, "field 'mRlAll'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.re3, "field 'mRlAll'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.re4, "field 'mRlAll'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.re5, "field 'mRlAll'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.re6, "field 'mRlAll'", RelativeLayout.class)
        };
        // keep only the non-null views, in order
        int count = 0;
        // Compacts in place: each non-null entry is written over the front of the same array, and
        // count ends as the number kept. For example, with re3 null, entries 0 to 4 become re1,
        // re2, re4, re5, re6 and count is 5.
        for (RelativeLayout layout : layouts) {
            if (layout != null) {
                layouts[count] = layout;
                count++;
            }
        }
        RelativeLayout[] filtered = layouts;
        // A new, shorter array is built only when something was dropped; with all six present,
        // mRlAll is the literal array itself.
        if (count != layouts.length) {
            // Array.newInstance with the RelativeLayout component type keeps the runtime array
            // type, so the cast to RelativeLayout[] holds.
            filtered = (RelativeLayout[]) Array.newInstance(layouts.getClass().getComponentType(), count);
            System.arraycopy(layouts, 0, filtered, 0, count);
        }
        target.mRlAll = filtered;

        Resources resources = source.getContext().getResources();
        // The colours are read through the source view's context, so they follow that context's
        // resource configuration.
        target.mColors = resources.getIntArray(R.array.colors);
    }

    @Override
    public void unbind() {
        ColorsActivity target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mColorPickerDisk = null;
        target.mRlAll = null;

        // Listeners are detached so that the views no longer reach the cleared target through the
        // captured click handlers.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        re1View.setOnClickListener(null);
        re1View = null;
        re2View.setOnClickListener(null);
        re2View = null;
        re3View.setOnClickListener(null);
        re3View = null;
        re4View.setOnClickListener(null);
        re4View = null;
        re5View.setOnClickListener(null);
        re5View = null;
        re6View.setOnClickListener(null);
        re6View = null;
        determineView.setOnClickListener(null);
        determineView = null;

        // The base unbind runs last, after this subclass has released its own views.
        super.unbind();
    }
}
