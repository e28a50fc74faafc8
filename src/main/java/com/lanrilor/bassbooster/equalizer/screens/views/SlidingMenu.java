/*
 * Takes over an activity's content: attachToActivity moves the content's first child into this
 * layout and puts the layout in its place, and setMenu adds the menu beneath that child. toggle
 * flips menuShowing, shows or hides the menu, shifts the content and reports position 0 or 1 to
 * the item listener.
 */
package com.lanrilor.bassbooster.equalizer.screens.views;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanrilor.bassbooster.equalizer.ui.OnItemSelectedListener;

/**
 * A side menu behind the activity's content: toggle() slides the content aside to show the menu and
 * back to hide it.
 */
public class SlidingMenu extends FrameLayout {
    MenuPanel firstPanel;
    MenuAction secondAction;
    MenuPanel thirdPanel;
    private final OnItemSelectedListener itemListener = new SlidingMenuItemListener(this);
    private View menuView;
    private View contentView;
    private boolean menuShowing;
    /**
     * The pixels of content left in view while the menu shows, which is also the menu's right
     * margin; it stays 0 until setBehindOffsetRes is called.
     */
    private int behindOffset;

    public SlidingMenu(Activity activity) {
        super(activity);
    }

    // The look-only settings (touch mode, scroll scale, shadow, fade, mode) do not change the plain menu.
    public void setTouchModeAbove(int touchModeAbove) {
    }

    public void setBehindScrollScale(float behindScrollScale) {
    }

    public void setShadowDrawable(int shadowDrawable) {
    }

    public void setShadowWidth(int shadowWidth) {
    }

    public void setFadeDegree(float fadeDegree) {
    }

    public void setMode(int mode) {
    }

    public void setBehindOffsetRes(int resId) {
        // Resolves the dimension to pixels; a menu that already exists gets the new margin here,
        // and a menu added later takes it in setMenu.
        behindOffset = getResources().getDimensionPixelSize(resId);
        if (menuView != null) {
            ((LayoutParams) menuView.getLayoutParams()).rightMargin = behindOffset;
        }
    }

    // Moves the activity's content into this view, above the menu.
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        contentView = contentParent.getChildAt(0);
        // A view may have only one parent, so the content is removed first; addView would
        // otherwise throw.
        contentParent.removeView(contentView);
        addView(contentView);
        contentParent.addView(this);
    }

    public void setMenu(int layoutId) {
        if (menuView != null) {
            removeView(menuView);
        }
        menuView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = behindOffset;
        // Index 0 puts the menu first in drawing order, under the content.
        addView(menuView, 0, params);
        menuView.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
    }

    public void toggle() {
        menuShowing = !menuShowing;
        if (menuView != null) {
            menuView.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        }
        if (contentView != null) {
            // With a width of 1080 and an offset of 200, the content moves 880 px right and leaves
            // 200 px of itself beside the 880 px menu; before layout the width is 0.
            contentView.setTranslationX(menuShowing ? getWidth() - behindOffset : 0);
        }
        // Position 0 is the menu, 1 the content.
        itemListener.onItemSelected(menuShowing ? 0 : 1);
    }

    /**
     * Saved state that is read back from a Parcel; Android looks up the static CREATOR field to
     * rebuild it.
     */
    public static class BaseSavedStateMyView extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        BaseSavedStateMyView(Parcel in) {
            super(in);
        }
    }
}
