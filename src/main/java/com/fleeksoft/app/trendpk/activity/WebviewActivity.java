/*
 * Shows a page in a WebView, taking its title and address from Intent.EXTRA_TITLE and
 * Intent.EXTRA_ORIGINATING_URI. A WebViewClient logs page events, hides the progress bar when a
 * page finishes, and injects a script that strips layout parts from the page. When the page
 * navigates to a SIMInformationD.php address, the client copies query parameters into native text
 * views and hides the WebView. The retry button shows the WebView again. showWebView is shared
 * between the retry handler and onPageFinished to decide which view stays visible.
 */
package com.fleeksoft.app.trendpk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.databinding.DataPackagesBaseBinding;

public class WebviewActivity extends BaseActivity {

    DataPackagesBaseBinding binding;
    private String url;
    private String title;
    private String logTag = "WebviewActivity";

    /**
     * Cleared when a result is shown and set again by retry. onPageFinished reads it, so the
     * reload started after a result does not bring the WebView back into view.
     */
    boolean showWebView = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);

        title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        url = getIntent().getStringExtra(Intent.EXTRA_ORIGINATING_URI);

        setupToolbar(binding.toolbar, title);

        // JavaScript is enabled so the page's own scripts and the javascript: URL injected in
        // onPageFinished can run.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebClient());
        binding.webView.loadUrl(url);

        binding.retryButton.setOnClickListener(view -> onRetryClicked(view));
    }

    private void onRetryClicked(View view) {
        binding.resultLayout.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
        showWebView = true;
    }

    private class WebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(logTag, "onPageStarted() called with: view = [" + view + "], url = [" + url + "], favicon = [" + favicon + "]");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(logTag, "onReceivedError() called with: view = [" + view + "], request = [" + request + "], error = [" + error + "]");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.d(logTag, "onReceivedHttpError() called with: view = [" + view + "], request = [" + request + "], errorResponse = [" + errorResponse + "]");
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(logTag, "shouldOverrideUrlLoading() called with: view = [" + view + "], url = [" + url + "]");
            // Any URL containing this name is intercepted and never loaded; returning true tells
            // the WebView the app handled it.
            if (url.contains("SIMInformationD.php")) {
                //we need to show our views in this case
                Uri uri = Uri.parse(url);
                String error = uri.getQueryParameter("error");
                // No error parameter means a result. The start page is reloaded in the background
                // while showWebView false keeps it hidden, and each query parameter fills its text
                // view. A missing parameter gives null, which setText shows as empty text.
                if (TextUtils.isEmpty(error)) {
                    // WebviewActivity.this.url is the activity's start address, not the
                    // intercepted url parameter that shadows it.
                    binding.webView.loadUrl(WebviewActivity.this.url);
                    showWebView = false;
                    binding.resultLayout.setVisibility(View.VISIBLE);
                    binding.webView.setVisibility(View.GONE);

                    binding.cnicText.setText(uri.getQueryParameter("CNIC"));

                    binding.mobilinkVoiceText.setText(uri.getQueryParameter("MV"));
                    binding.telenorVoiceText.setText(uri.getQueryParameter("TV"));
                    binding.ufoneVoiceText.setText(uri.getQueryParameter("UV"));


                    binding.zongVoiceText.setText(uri.getQueryParameter("ZV"));
                    binding.waridVoiceText.setText(uri.getQueryParameter("WV"));

                    binding.totalVoiceText.setText(uri.getQueryParameter("TTV"));

                    binding.mobilinkDataText.setText(uri.getQueryParameter("MD"));
                    binding.telenorDataText.setText(uri.getQueryParameter("TD"));
                    binding.ufoneDataText.setText(uri.getQueryParameter("UD"));

                    binding.zongDataText.setText(uri.getQueryParameter("ZD"));
                    binding.waridDataText.setText(uri.getQueryParameter("WD"));
                    binding.totalDataText.setText(uri.getQueryParameter("TTD"));

                } else {
                    // show the error message
                    Toast.makeText(WebviewActivity.this, error, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            // Returning false lets the WebView load every other URL itself.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {


            binding.progressBar.setVisibility(View.GONE);
            // Visibility follows showWebView, so a result screen set up in
            // shouldOverrideUrlLoading stays in front after the background reload finishes.
            if (showWebView) {
                binding.webView.setVisibility(View.VISIBLE);
            } else {
                binding.webView.setVisibility(View.GONE);
            }

            // The statements run in order inside one function, so an error in one, such as no
            // element with class sidebar, stops the rest; the $ calls rely on jQuery from the
            // loaded page.
            binding.webView.loadUrl("javascript:(function() { " +
                    "document.getElementsByClassName('sidebar')[0].style.display='none'; " +
                    "$('.header').removeAttr('class');" +
                    "$('.content').removeAttr('class');" +
                    "$('#container').removeAttr('id');" +
                    "document.getElementsByTagName('img')[0].setAttribute('width', '100%');" +
                    "$('table > tbody > tr > td >table > tbody > tr').each(function() { $(this).children().eq(1).remove(); });" +//last line remove second column from table
                    "})()");

            Log.d(logTag, "onPageFinished() called with: view = [" + view + "], url = [" + url + "]");
        }

    }

}
