/*
 * Shows one news item passed as a parcelable extra: its image, title, formatted date and HTML body
 * in a WebView, with share, text-size and image-open actions. Both onCreate and onNewIntent read
 * the extras into the fields and call loadNews, so a new intent sent to a running instance redraws
 * it. After the page loads, an injected script wires every img element to ImageClickBridge, which
 * opens http or https image links in an external viewer. The lock-screen and notification flags
 * decide where back and up navigation lead.
 */
package com.fleeksoft.app.trendpk.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.databinding.NewsDetailBaseBinding;
import com.fleeksoft.app.trendpk.helper.BranchLinkHelper;
import com.fleeksoft.app.trendpk.helper.DateHelper;
import com.fleeksoft.app.trendpk.helper.LoadingDialog;
import com.fleeksoft.app.trendpk.model.NewsItem;
import com.fleeksoft.app.trendpk.core.AppUtils;

public class NewsDetailActivity extends BaseActivity {

    NewsDetailBaseBinding binding;

    LoadingDialog progressHelper;

    /**
     * Both flags are set from the extras. fromNotification sends the up button to HomeActivity,
     * and fromLockScreen sends back and up to LockScreenActivity.
     */
    boolean fromNotification;
    boolean fromLockScreen;
    private NewsItem newsModel;

    /**
     * Leaves out the notification extra, so the screen opens with fromNotification false.
     */
    public static Intent createIntent(Context context, NewsItem model, boolean fromLockScreen) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("news_model", model);
        intent.putExtra("is_from_lockscreen", fromLockScreen);
        return intent;
    }

    public static Intent createIntent(Context context, NewsItem model, boolean fromLockScreen, boolean fromNotification) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("news_model", model);
        intent.putExtra("is_from_lockscreen", fromLockScreen);
        intent.putExtra("is_from_notification", fromNotification);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing model leaves newsModel null, and loadNews then draws nothing.
        newsModel = getIntent().getParcelableExtra("news_model");
        progressHelper = new LoadingDialog(this);
        fromLockScreen = getIntent().getBooleanExtra("is_from_lockscreen", false);
        fromNotification = getIntent().getBooleanExtra("is_from_notification", false);
        // When opened from the lock screen, these flags let the detail screen show over the
        // keyguard, like LockScreenActivity does.
        if (fromLockScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_detail);
        setupToolbar(findViewById(R.id.toolbar), "خبروں کی تفصیل");
        loadNews();
    }

    private void loadNews() {
        if (newsModel != null) {
            // Records a view against the item's category id each time an item is loaded, including
            // loads triggered by onNewIntent.
            App.getApi().countNewsView(newsModel.getCategoryId());
            Glide.with(binding.imgNews.getContext()).load(newsModel.getLargeImageUri()).into(binding.imgNews);
            binding.imgNews.setOnClickListener(this::onThumbnailClicked);
            binding.txtNewsTitle.setText(newsModel.getTitle());
            binding.txtNewsDate.setText(DateHelper.formatDate(newsModel.getNewsDate()));
            // JavaScript must be enabled for both the injected click script and the bridge
            // registered as "trendpk", which that script calls.
            binding.txtNewsWebView.getSettings().setJavaScriptEnabled(true);
            binding.txtNewsWebView.addJavascriptInterface(new ImageClickBridge(), "trendpk");
            binding.txtNewsWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String request) {
                    Log.d("NewsDetailActivity", "shouldOverrideUrlLoading() called with: view = [" + view + "], request = [" + request + "]");
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs after the HTML has loaded so the img elements already exist. Each click
                    // passes that image's src to trendpk.onImageClick.
                    String javascript = "document.querySelectorAll('img').forEach(function(el){el.addEventListener('click', function(){trendpk.onImageClick(el.src)})})";
                    // evaluateJavascript is available only from KitKat on. Older versions run the
                    // same script through a javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        binding.txtNewsWebView.evaluateJavascript(javascript, null);
                    } else {
                        binding.txtNewsWebView.loadUrl("javascript:" + javascript);
                    }
                }
            });

            // With a null base URL, the description loads as standalone HTML decoded as UTF-8.
            binding.txtNewsWebView.loadDataWithBaseURL(null, newsModel.getDescription(), "text/html", "UTF-8", null);
        }
    }

    private void onThumbnailClicked(View view) {
        openImage(newsModel.getLargeImageUri());
    }

    private void openImage(String href) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(href), "image/*");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // From the lock screen, back finishes this screen and relaunches LockScreenActivity in a
        // new task so the user returns to the pager. Otherwise back only finishes. Both paths use
        // the slide-right transition.
        if (fromLockScreen) {
            finish();
            Intent in = new Intent(this, LockScreenActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            finish();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sizes are read in pixels and set back with COMPLEX_UNIT_PX, so each step changes the
        // title and the date by one pixel. For example, a 42px title becomes 43px on increase.
        float titleSize = binding.txtNewsTitle.getTextSize();
        float dateSize = binding.txtNewsDate.getTextSize();
        switch (item.getItemId()) {
            case android.R.id.home:
                if (fromLockScreen) {
                    finish();
                    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    if (keyguardManager.isKeyguardSecure()) {
                        Intent in = new Intent(this, LockScreenActivity.class);
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                    } else {
                        Intent in = new Intent(this, LockScreenActivity.class);
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                    }
                } else if (fromNotification) {
                    // From a notification, up opens HomeActivity in a new task and then finishes
                    // this screen.
                    Intent in = new Intent(this, HomeActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                    finish();
                } else {
                    finish();
                    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                }
                break;
            case R.id.action_share:
                // The loading dialog stays up until BranchLinkHelper calls shareNews with the
                // link, and shareNews dismisses it.
                progressHelper.show(null, "Please Wait...", true);
                BranchLinkHelper.shareNews(this, this::shareNews, newsModel);
                break;
            case R.id.action_increase:
                // Grows the text only when both sizes are positive.
                if (dateSize > 0 && titleSize > 0) {
                    binding.txtNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize + 1);
                    binding.txtNewsDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateSize + 1);
                }
                break;
            case R.id.action_decrease:
                // Both shrink only while both stay positive, so the increase above can still
                // bring them back.
                if (dateSize > 1 && titleSize > 1) {
                    binding.txtNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize - 1);
                    binding.txtNewsDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateSize - 1);
                }
                break;
        }
        return true;
    }

    /**
     * Callback for BranchLinkHelper.shareNews. It closes the dialog opened by the share action,
     * then shares the link as text.
     */
    private void shareNews(String href) {
        progressHelper.dismiss();
        AppUtils.shareText(this, href);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first, so the getIntent calls below read the new extras and not
        // those of the launching intent.
        setIntent(intent);
        newsModel = getIntent().getParcelableExtra("news_model");
        fromLockScreen = getIntent().getBooleanExtra("is_from_lockscreen", false);
        fromNotification = getIntent().getBooleanExtra("is_from_notification", false);
        loadNews();
        // Scrolls back to the top, so a newly loaded item is shown from its beginning.
        binding.newsScroll.fullScroll(ScrollView.FOCUS_UP);
        super.onNewIntent(intent);
    }

    class ImageClickBridge {

        @JavascriptInterface
        public void onImageClick(String src) {
            Log.d("NewsDetailActivity", "onImageClick() called with: url = [" + src + "]");
            if (!isWebImageUri(src)) {
                return;
            }
            openImage(src);
        }

        /**
         * Only http and https URIs pass this check. Null and every other scheme, such as data or
         * file, make onImageClick return without opening anything.
         */
        private boolean isWebImageUri(String src) {
            if (src == null) {
                return false;
            }
            String scheme = Uri.parse(src).getScheme();
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        }
    }
}
