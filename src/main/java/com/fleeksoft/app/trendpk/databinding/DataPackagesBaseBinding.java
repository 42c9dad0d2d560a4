/*
 * Keeps direct references to the views of the data packages screen. The protected constructor sets
 * each reference once, after DataPackagesBinding has found the view in the inflated layout.
 * Nothing here reads or changes a view; callers reach them through the public final fields.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class DataPackagesBaseBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final WebView webView;
    public final ProgressBar progressBar;
    public final Button retryButton;
    public final LinearLayout resultLayout;
    public final TextView cnicText;
    /**
     * These are six voice/data pairs, one for each operator name plus a total pair. Each field is
     * stored from the txtPkg parameter with the matching operator and VoiceData or DataOnly
     * suffix.
     */
    public final TextView mobilinkVoiceText, mobilinkDataText, telenorVoiceText, telenorDataText, ufoneVoiceText, ufoneDataText, zongVoiceText, zongDataText, waridVoiceText, waridDataText, totalVoiceText, totalDataText;

    /**
     * Parameter names and order differ from the fields. btnCheckNew is stored as retryButton and
     * tabLayout as resultLayout. Fourteen TextView parameters share one type, so two swapped
     * arguments would still compile and land in the wrong field.
     */
    protected DataPackagesBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final Button btnCheckNew, final ProgressBar progressBar, final LinearLayout tabLayout, final TextView txtPkgIdCardNo, final TextView txtPkgMobilinkDataOnly, final TextView txtPkgMobilinkVoiceData, final TextView txtPkgTelenorDataOnly, final TextView txtPkgTelenorVoiceData, final TextView txtPkgTotalDataOnly, final TextView txtPkgTotalVoiceData, final TextView txtPkgUfoneDataOnly, final TextView txtPkgUfoneVoiceData, final TextView txtPkgWaridDataOnly, final TextView txtPkgWaridVoiceData, final TextView txtPkgZongDataOnly, final TextView txtPkgZongVoiceData, final Toolbar toolbar, final WebView webView) {
        // localFieldCount is the number of observable fields ViewDataBinding tracks.
        // DataPackagesBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
        this.progressBar = progressBar;
        this.retryButton = btnCheckNew;
        this.resultLayout = tabLayout;
        this.cnicText = txtPkgIdCardNo;
        this.mobilinkVoiceText = txtPkgMobilinkVoiceData;
        this.mobilinkDataText = txtPkgMobilinkDataOnly;
        this.telenorVoiceText = txtPkgTelenorVoiceData;
        this.telenorDataText = txtPkgTelenorDataOnly;
        this.ufoneVoiceText = txtPkgUfoneVoiceData;
        this.ufoneDataText = txtPkgUfoneDataOnly;
        this.zongVoiceText = txtPkgZongVoiceData;
        this.zongDataText = txtPkgZongDataOnly;
        this.waridVoiceText = txtPkgWaridVoiceData;
        this.waridDataText = txtPkgWaridDataOnly;
        this.totalVoiceText = txtPkgTotalVoiceData;
        this.totalDataText = txtPkgTotalDataOnly;
    }

}
