/*
 * Loads a category's image into an ImageView with Glide and tints it by the category's active
 * flag. The VideoCategory and Category overloads differ only in which image getter they read.
 * Active categories get the accent colour and others get white, both with MULTIPLY.
 */
package com.fleeksoft.app.trendpk.adapter;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.model.Category;
import com.fleeksoft.app.trendpk.model.VideoCategory;

public class CategoryImageBinder {
    public static void bindCategoryImage(ImageView imageView, VideoCategory category) {
        Glide.with(imageView.getContext()).load(category.getCategoryImg()).into(imageView);
        // Both branches set a filter, so a reused ImageView never keeps the previous category's
        // tint. MULTIPLY with white leaves the image's colours as they are.
        if (category.isActive()) {
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        } else {
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.white), PorterDuff.Mode.MULTIPLY);
        }
    }

    public static void bindCategoryImage(ImageView imageView, Category category) {
        Glide.with(imageView.getContext()).load(category.getCatImg()).into(imageView);
        if (category.isActive()) {
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        } else {
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.white), PorterDuff.Mode.MULTIPLY);
        }
    }
}
