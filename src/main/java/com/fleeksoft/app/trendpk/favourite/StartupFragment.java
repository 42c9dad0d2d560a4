/*
 * Shows a single onboarding card whose image, title and description come from the arguments set by
 * newInstance.
 */
package com.fleeksoft.app.trendpk.favourite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.databinding.ItemCardBinding;

public class StartupFragment extends Fragment {

    ItemCardBinding binding;

    /**
     * Values go into the argument bundle under keys that onCreateView reads back, so they are kept
     * when the fragment is recreated.
     */
    public static StartupFragment newInstance(int imageResourceId, String title, String description) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_image", imageResourceId);
        bundle.putString("key_title", title);
        bundle.putString("key_description", description);
        StartupFragment fragment = new StartupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_startup, container, false);
        // If "key_image" is missing, -1 is passed as the resource id.
        binding.headImage.setImageResource(getArguments().getInt("key_image", -1));
        binding.titleText.setText(getArguments().getString("key_title"));
        binding.descriptionText.setText(getArguments().getString("key_description"));
        return binding.getRoot();
    }
}
