/*
 * Builds its children from a layout in the constructor and ties them to the searchOpen flag. Each
 * edit refreshes the clear and voice buttons, brings the suggestion list back while the box is
 * open, and reaches the listener. The keyboard's search action, Enter or setQuery with submit all
 * send a query, and the box closes unless the listener claims it. Opening and closing also move
 * focus and the soft keyboard. The recognised speech is returned to the activity, not to this
 * view.
 */
package com.fleeksoft.app.trendpk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fleeksoft.app.trendpk.R;

/**
 * The toolbar's search box: a text field with back, clear and voice buttons, and a list of
 * suggestions under it. It reports typing and submitting to its QueryListener; the voice button
 * starts speech recognition in the hosting activity for result 9999.
 */
public class MaterialSearchView extends FrameLayout {

    /**
     * The activity receives the recognised text under this request code; this view never reads the
     * result.
     */
    public static final int REQUEST_VOICE = 9999;

    public interface QueryListener {
        /** Return true if the query was handled; otherwise the search box closes. */
        boolean onQueryTextSubmit(String query);

        /**
         * Called on every edit, including the emptying done by closeSearch and setQuery; its
         * return value is ignored.
         */
        boolean onQueryTextChange(String newText);
    }

    private final EditText searchText;
    private final View clearButton;
    private final View voiceButton;
    private final ListView suggestionList;
    private QueryListener queryListener;
    /**
     * This is only the caller's request; the button also needs an empty field and an installed
     * recognizer.
     */
    private boolean voiceSearch;
    /**
     * Set by showSearch and cleared by closeSearch; it decides whether typing brings the
     * suggestions back and makes a second close do nothing.
     */
    private boolean searchOpen;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so the findViewById calls below find its views as
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_material_search, this, true);
        searchText = findViewById(R.id.search_text);
        clearButton = findViewById(R.id.search_clear);
        voiceButton = findViewById(R.id.search_voice);
        suggestionList = findViewById(R.id.search_suggestions);

        findViewById(R.id.search_back).setOnClickListener(v -> closeSearch());
        // Clearing goes through the text watcher, which hides the clear button and reports the
        // empty text to the listener.
        clearButton.setOnClickListener(v -> searchText.setText(null));
        voiceButton.setOnClickListener(v -> startVoiceSearch());
        // Returning true consumes the action, so the keyboard does not act on it further.
        searchText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(actionId, event));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The buttons are refreshed on every edit, so they follow whether the field is
                // empty.
                updateButtons();
                // Typing after dismissSuggestions brings the list back, but only while the box is
                // open.
                if (searchOpen) {
                    showSuggestions();
                }
                if (queryListener != null) {
                    queryListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        suggestionList.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        suggestionList.setOnItemClickListener(listener);
    }

    public void setOnQueryTextListener(QueryListener listener) {
        queryListener = listener;
    }

    /** Offers the voice button (while the field is empty) when the device can recognise speech. */
    public void setVoiceSearch(boolean voiceSearch) {
        this.voiceSearch = voiceSearch;
        // Refreshing now applies the setting to the current text without waiting for an edit.
        updateButtons();
    }

    public void showSuggestions() {
        suggestionList.setVisibility(VISIBLE);
    }

    public void dismissSuggestions() {
        suggestionList.setVisibility(GONE);
    }

    /** Opens the search box with the keyboard; the suggestions show under it. */
    public void showSearch(boolean animate) {
        // Without animation the alpha is left as it was, so a view faded out elsewhere stays
        // invisible.
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f);
        }
        setVisibility(VISIBLE);
        searchOpen = true;
        showSuggestions();
        searchText.requestFocus();
        // The field gets focus first, so the keyboard opens for it; flag 0 asks for the keyboard
        // without forcing it.
        keyboard().showSoftInput(searchText, 0);
    }

    /** Closes the search box, emptying the field. */
    public void closeSearch() {
        // Returns early when already closed, so nothing is cleared or hidden twice.
        if (!searchOpen) {
            return;
        }
        // The flag is cleared before the field is emptied, so the text watcher does not show the
        // suggestions again.
        searchOpen = false;
        searchText.setText(null);
        dismissSuggestions();
        searchText.clearFocus();
        // The window token is read before the view is hidden.
        keyboard().hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        setVisibility(GONE);
    }

    /** Puts query in the field; with submit, searches for it at once. */
    public void setQuery(CharSequence query, boolean submit) {
        // setText fires the watcher, so the listener sees the query as a change before any submit.
        searchText.setText(query);
        if (query != null) {
            // Puts the cursor after the last character, for example at 5 for "hello"; it is
            // skipped for null, which leaves an empty field.
            searchText.setSelection(searchText.length());
        }
        if (submit) {
            submitQuery();
        }
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    private boolean onEditorAction(int actionId, KeyEvent event) {
        // A hardware Enter counts only on ACTION_DOWN, so its key-up does not submit a second
        // time.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            submitQuery();
            return true;
        }
        return false;
    }

    private void submitQuery() {
        String query = searchText.getText().toString();
        // Blank text such as "   " has a trimmed length of 0, so it is not submitted and the box
        // stays open.
        if (TextUtils.getTrimmedLength(query) == 0) {
            return;
        }
        // With no listener, or a listener that returns false, the box closes; returning true keeps
        // it open with the query in place.
        if (queryListener == null || !queryListener.onQueryTextSubmit(query)) {
            closeSearch();
        }
    }

    private void updateButtons() {
        boolean empty = searchText.length() == 0;
        clearButton.setVisibility(empty ? GONE : VISIBLE);
        // The voice button shows only when the field is empty, voiceSearch is on and a recognizer
        // activity is found.
        voiceButton.setVisibility(empty && voiceSearch && voiceAvailable() ? VISIBLE : GONE);
    }

    private boolean voiceAvailable() {
        // The package manager is asked on each call, so a recognizer added or removed later is
        // noticed at the next refresh.
        return !getContext().getPackageManager()
                .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
    }

    private void startVoiceSearch() {
        // Free-form speech with at most one result.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        // With a context that is not an Activity, there is nothing to start for a result, so the
        // tap does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(intent, REQUEST_VOICE);
        }
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
