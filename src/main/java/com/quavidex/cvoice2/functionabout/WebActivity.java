/*
 * Shows a web page in a LollipopFixedWebView under the base title bar. start() passes a title, and
 * onCreate shows it and sets up the WebView. onCreate picks the URL by matching the title against
 * known string resources, falling back to a "url" extra. Back, from the title-bar button or the
 * device key, steps back through the page history before closing. onDestroy empties and detaches
 * the WebView before destroying it.
 */
package com.quavidex.cvoice2.functionabout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import app.listener.UrlOverrideClient;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;
import com.quavidex.cvoice2.functionmain.weight.LollipopFixedWebView;

public class WebActivity extends BaseTitleActivity {

    public LollipopFixedWebView mWebView;

    /**
     * This starter puts only the title into the intent, so pages opened through it rely on the
     * title matching a known resource in onCreate.
     */
    public static void start(Context mContext, String message) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("title", message);
        mContext.startActivity(intent);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (R.id.btnLeft == id) {
            // Goes back within the page history first and closes the screen only when there is no
            // page to go back to.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        mLayTitleBar.setBackgroundColor(getResources().getColor(R.color.white));

        WebSettings settings = mWebView.getSettings();
        // A wide viewport with overview mode lays pages out at their declared width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript, DOM storage and database storage are on for loaded pages. With multiple
        // windows off, links that ask for a new window load in this view.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(false);
        mWebView.setOnLongClickListener(WebActivity::consumeLongClick);
        mWebView.setWebViewClient(new UrlOverrideClient(this));

        // The "url" extra is the fallback; a title matching one of the resources below replaces
        // it. If neither applies, url stays null.
        String url = getIntent().getStringExtra("url");

        // Matching uses the exact displayed title text, so the title passed to start() must equal
        // one of these resource strings.
        if (getString(R.string.user_agreement).equals(title)) {
            url = getString(R.string.url_agreement);

        } else if (getString(R.string.privacy_policy).equals(title)) {
            url = getString(R.string.url_privacy);

        } else if (getString(R.string.product_marketing).equals(title)) {
            url = getString(R.string.new_product_promotion);

        } else if (getString(R.string.user_manual).equals(title)) {
            url = getString(R.string.user_s_manual);

        } else if (getString(R.string.user_guidance_title).equals(title)) {
            url = getString(R.string.user_s_guidance);

        } else if (getString(R.string.disclaimer).equals(title)) {
            url = getString(R.string.url_disclaimer);
        }

        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Loading empty content and clearing the history stop the current page before the view
            // is detached and destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ViewGroup parent = (ViewGroup) mWebView.getParent();
            // The view is removed from its parent before destroy(), so it is no longer attached to
            // the window when destroyed.
            parent.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the device back key the same way as the title-bar back button while page history
        // remains.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // The base class flag is cleared before super.onResume(), so it is already false when the
        // base resume code runs.
        floatWindowEnabled = false;
        super.onResume();
    }

    // Swallows long clicks so the web page shows no context menu
    public static boolean consumeLongClick(View view) {
        return true;
    }
}
