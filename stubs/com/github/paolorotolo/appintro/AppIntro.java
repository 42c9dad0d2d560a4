// Stand-in for AppIntro (com.github.paolorotolo.appintro): an activity that shows the slides given
// to addSlide one page at a time, over a bar with Skip (android.R.id.button3), a dot per slide, Next
// (android.R.id.button2) and, on the last slide, Done (android.R.id.button1). Next turns the page;
// Done, and Skip where shown, call onDonePressed with the slide on screen. The colour setters colour
// the separator line, the bar, Done, Next and the dots (the current one and the others).
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {

    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private View separator;
    private LinearLayout bar;
    private LinearLayout dots;
    private TextView skipButton;
    private TextView nextButton;
    private TextView doneButton;
    private boolean skipShown = true;
    private int selectedDotColor = Color.WHITE;
    private int otherDotColor = Color.GRAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        separator = new View(this);
        separator.setBackgroundColor(Color.WHITE);
        root.addView(separator, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.DKGRAY);
        // Skip calls onDonePressed here; AppIntro calls onSkipPressed, a separate method a
        // subclass can override.
        skipButton = barButton("SKIP", android.R.id.button3, v -> onDonePressed(currentSlide()));
        dots = new LinearLayout(this);
        dots.setGravity(Gravity.CENTER);
        bar.addView(dots, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Next is text with an arrow character; AppIntro shows an image button, whose colour
        // setNextArrowColor tints.
        nextButton = barButton("NEXT \u2192", android.R.id.button2, v -> pager.setCurrentItem(pager.getCurrentItem() + 1));
        doneButton = barButton("DONE", android.R.id.button1, v -> onDonePressed(currentSlide()));
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, Math.round(56 * getResources().getDisplayMetrics().density));
        setContentView(root);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBar();
            }
        });
    }

    private TextView barButton(String text, int id, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setId(id);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        button.setOnClickListener(listener);
        bar.addView(button, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return button;
    }

    public void addSlide(Fragment slide) {
        slides.add(slide);
        pager.getAdapter().notifyDataSetChanged();
        updateBar();
    }

    /** Called by Done (and Skip) with the slide on screen. */
    public abstract void onDonePressed(Fragment currentFragment);

    public void showSkipButton(boolean show) {
        skipShown = show;
        updateBar();
    }

    public void setSeparatorColor(int color) {
        separator.setBackgroundColor(color);
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setColorDoneText(int color) {
        doneButton.setTextColor(color);
    }

    public void setNextArrowColor(int color) {
        nextButton.setTextColor(color);
    }

    public void setIndicatorColor(int selectedColor, int unselectedColor) {
        selectedDotColor = selectedColor;
        otherDotColor = unselectedColor;
        updateBar();
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    private void updateBar() {
        int current = pager.getCurrentItem();
        boolean last = current >= slides.size() - 1;
        skipButton.setVisibility(skipShown && !last ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
        dots.removeAllViews();
        for (int i = 0; i < slides.size(); i++) {
            TextView dot = new TextView(this);
            dot.setText("\u25CF");
            dot.setTextColor(i == current ? selectedDotColor : otherDotColor);
            dot.setPadding(6, 0, 6, 0);
            dots.addView(dot);
        }
    }
}
