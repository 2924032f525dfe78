package app.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavidex.cvoice2.functionabout.WebActivity;

public class UrlOverrideClient extends WebViewClient {
    public UrlOverrideClient(WebActivity webActivity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
