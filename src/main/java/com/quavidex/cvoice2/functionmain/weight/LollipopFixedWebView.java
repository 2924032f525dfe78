/*
 * A WebView whose constructors all pass their Context through withDefaultConfiguration before
 * calling the WebView constructor with the same parameters. The view is therefore built on a
 * context derived from a newly created Configuration rather than on the caller's context itself.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(withDefaultConfiguration(context));
    }

    /**
     * 配置默认的配置（重点）
     */
    public static Context withDefaultConfiguration(Context context) {
        // createConfigurationContext returns a new Context with the given Configuration applied;
        // the passed context is not modified.
        return context.createConfigurationContext(new Configuration());
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(withDefaultConfiguration(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(withDefaultConfiguration(context), attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(withDefaultConfiguration(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(withDefaultConfiguration(context), attrs, defStyleAttr, privateBrowsing);
    }
}
