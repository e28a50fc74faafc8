/*
 * Loading dialog that shows a message, with optional show and hide animations on its window
 * content. The constructor builds both animations and attaches LoadingAnimationListener to the
 * hide animation. When that animation ends, the chain LoadingAnimationListener,
 * LoadingDismissRunnable and dismissImmediately closes the window through the base dismiss. The
 * dismissing flag decides whether onStart animates in and whether dismiss animates out or closes
 * at once. setMessage takes effect only if it is called before onCreate, and back presses are
 * ignored unless setBackPressEnabled(true) was called.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.utils.MediaUtils;

public class LoadingDialog extends Dialog {

    /**
     * dialog content
     */
    View contentView;

    /**
     * loading message
     */
    private CharSequence message;

    /**
     * loading message view
     */
    private TextView messageText;

    /** Xac dinh qua trinh dong dialog */
    private boolean dismissing;

    private AnimationSet showAnimation, hideAnimation;

    private boolean backPressEnabled;

    public LoadingDialog(Context context) {
        // Passes theme 0, but the two-argument constructor applies R.style.loading_dialog_style
        // whatever theme it receives.
        this(context, 0);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, R.style.loading_dialog_style);

        initAnimations();

    }

    /**
     * Calls the base dismiss directly and skips this class's animated override; reached once the
     * hide animation has ended.
     */
    final void dismissImmediately() {
        super.dismiss();
    }

    private void initAnimations() {
        showAnimation = MediaUtils.createShowAnimation(getContext());
        hideAnimation = MediaUtils.createHideAnimation(getContext());

        bindAnimationListener();
    }

    private void playShowAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(showAnimation);
        }
    }

    private void bindAnimationListener() {
        // Attached once at construction, so every hide animation ends by closing the dialog.
        hideAnimation.setAnimationListener(new LoadingAnimationListener(this));
    }

    private void playHideAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(hideAnimation);
        } else {
            // Without animation, closes at once through the base class rather than re-entering the
            // overridden dismiss.
            super.dismiss();
        }
    }

    /**
     * Dat message
     */
    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setTitle(CharSequence title) {
        // not implement title
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource and forwards it to setTitle(CharSequence), which sets no
        // title.
        setTitle(getContext().getText(titleId));
    }

    /** Xac dinh quyen back khi dialog bat len */
    public void setBackPressEnabled(boolean backPressEnabled) {
        this.backPressEnabled = backPressEnabled;
    }

    /**
     * Trinh xu ly va sap dung hieu ung xoa dialog khi an nut
     */
    @Override
    public void dismiss() {
        // IllegalArgumentException, which the window manager throws for example when the window is
        // no longer attached, is logged instead of crashing the caller.
        try {
            playHideAnimation(dismissing);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressEnabled) {
            // When back is disabled, the press is swallowed and the dialog stays up.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_loading, null);
        setContentView(view);

        // The window's content frame rather than the inflated layout, so both animations move
        // everything the dialog shows.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        // find view
        messageText = (TextView) view.findViewById(R.id.dialog_loading_content);
        // The message is copied only here; a setMessage call after creation does not update the
        // text view.
        messageText.setText(message);

        // init dialog. don't allow cancel dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Su dung hieu ung mo dialog
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Uses the same dismissing flag as dismiss to decide whether the show animation runs.
        playShowAnimation(dismissing);
    }
}
