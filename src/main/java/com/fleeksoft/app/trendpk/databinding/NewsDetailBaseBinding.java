/*
 * Keeps the six views of the news detail layout in public final fields. The protected constructor
 * sets each one once from the views NewsDetailBinding finds, and nothing here reads or changes
 * them.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class NewsDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgNews;

    @NonNull
    public final ScrollView newsScroll;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final TextView txtNewsDate;

    @NonNull
    public final TextView txtNewsTitle;

    /**
     * A WebView despite its txt prefix; the subclass fills it from R.id.txt_newsWebView.
     */
    @NonNull
    public final WebView txtNewsWebView;

    /**
     * localFieldCount goes to ViewDataBinding, and NewsDetailBinding passes 0. Each view is stored
     * under its parameter's name.
     */
    protected NewsDetailBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView imgNews, final ScrollView newsScroll, final Toolbar toolbar, final TextView txtNewsDate, final TextView txtNewsTitle, final WebView txtNewsWebView) {
        super(bindingComponent, root, localFieldCount);
        this.imgNews = imgNews;
        this.newsScroll = newsScroll;
        this.toolbar = toolbar;
        this.txtNewsDate = txtNewsDate;
        this.txtNewsTitle = txtNewsTitle;
        this.txtNewsWebView = txtNewsWebView;
    }

}
