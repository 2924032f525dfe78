/*
 * Binds WebActivity's web view field and sends clicks on the title-bar back button to onClick, on
 * top of the base title bar binding. unbind() clears the field and the listener, then calls the
 * base unbind, and throws if already cleared.
 */
package com.quavidex.cvoice2.functionabout;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity_ViewBinding;
import com.quavidex.cvoice2.functionmain.weight.LollipopFixedWebView;

public class WebActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    public WebActivity target;
    public View viewBtnLeft;

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the layout has no view with this id or if that view is not a
        // LollipopFixedWebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", LollipopFixedWebView.class);
        View view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onClick'");
        this.viewBtnLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // WebActivity.onDestroy checks mWebView for null, so it skips the web view teardown once
        // this has run.
        target.mWebView = null;
        this.viewBtnLeft.setOnClickListener(null);
        this.viewBtnLeft = null;
        super.unbind();
    }
}
