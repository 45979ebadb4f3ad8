/*
 * Fragment that shows a web page or an HTML string in a WebView, with a loading view shown while
 * each page loads. The content comes from the arguments bundle set before the fragment is shown.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.sellapk.dogsound.R;

public class WebPageFragment extends Fragment {

    public WebView webView;
    public View loadingView;

    public WebPageFragment() {
        // The layout must contain the web_view and loading ids looked up in onViewCreated.
        super(R.layout.activity_smartapp_webpage);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        loadingView = view.findViewById(R.id.loading);
        // The client is set before anything loads, so the first page's start and finish also
        // toggle the loading view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingView.setVisibility(View.VISIBLE);
            }
        });

        Bundle arguments = getArguments();
        if (arguments != null) {
            // extra_url wins, and extra_data is read only when the URL is null or empty; with
            // neither, nothing is loaded.
            String url = arguments.getString("extra_url");
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            } else {
                String html = arguments.getString("extra_data");
                if (!TextUtils.isEmpty(html)) {
                    webView.loadData(html, "text/html", "UTF-8");
                }
            }
        }
    }
}
