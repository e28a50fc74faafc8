/*
 * A full-size overlay holding a text field. The constructor wires the field's changes, the close
 * and clear buttons and a click on the view itself. showSearch fades the overlay in over 200 ms
 * and reports the opening, while close only runs a 200 ms fade-out. The toggle and text listeners
 * are called without null checks, so both must be set before showSearch or any typing.
 */
package com.lanrilor.bassbooster.equalizer.screens.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lanrilor.bassbooster.equalizer.R;

/**
 * Search bar laid over the list dialog's title bar: hidden until showSearch, it reports each change
 * of its text and tells the listeners when it closes.
 */
public class SearchingView extends FrameLayout implements TextWatcher {
    Context context;
    EditText searchInput;
    OnSearchDismissListener dismissListener;
    OnToggleListener toggleListener;
    private OnTextChangedListener textListener;

    public SearchingView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_searching, this);
        searchInput = (EditText) findViewById(R.id.edt_searching_view);
        searchInput.addTextChangedListener(this);
        findViewById(R.id.iv_close_searching_view).setOnClickListener(new SearchClearClickListener(this));
        findViewById(R.id.iv_clear_searching_view).setOnClickListener(new SearchTextClearListener(this));
        // Setting a click listener makes the view clickable, so taps on it are consumed here and
        // do not reach the views under the overlay.
        setOnClickListener(new SearchNoOpClickListener(this));
        setVisibility(GONE);
    }

    // Adds a new, hidden search view to the container.
    public static SearchingView create(Context context, ViewGroup container) {
        SearchingView view = new SearchingView(context);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void showSearch() {
        // Visibility is set first, since a GONE view does not draw and the fade would not be seen.
        setVisibility(VISIBLE);
        Animation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(200);
        fade.setAnimationListener(new SearchFadeEndListener(this));
        startAnimation(fade);
        toggleListener.onToggle(true);
    }

    public void close() {
        // An AlphaAnimation changes no visibility, and without fillAfter the view draws at full
        // alpha again when it ends, so the hiding itself has to come from elsewhere, such as
        // resetState.
        Animation hide = new AlphaAnimation(1f, 0f);
        hide.setDuration(200);
        hide.setAnimationListener(new SearchHideEndListener(this));
        startAnimation(hide);
    }

    /**
     * Hides the view at once, with no fade and no listener call.
     */
    public void resetState() {
        setVisibility(GONE);
    }

    public void setOnTextChangeListener(OnTextChangedListener listener) {
        textListener = listener;
    }

    public void setOnClickCancelInViewSearch(OnSearchDismissListener listener) {
        dismissListener = listener;
    }

    public void setOpenCloseSearchView(OnToggleListener listener) {
        toggleListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Forwards the whole current text on each change, whether typed or set in code.
        textListener.onTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
