/*
 * Menu dialog that lists five pages of MainActivity's ViewPager: visualizer, mode, boost,
 * equalizer and effect. The constructor stores the tab to highlight. onCreate sizes the window to
 * the display width, marks that tab's row, sets fonts and wires every row to one shared
 * MenuClickListener. Tapping a row switches the pager page and dismisses the menu; the close icon
 * goes through MenuCloseListener. Each dismiss hides the activity's dark background overlay before
 * the window closes.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;

public class MainMenuDialog extends Dialog {

    private TextView menuTitle, equalizerText, effectText, modeText,
            visualizerText, boostText;
    private ImageView closeButton;

    private LinearLayout equalizerItem, effectItem, modeItem, visualizerItem,
            boostItem;

    /**
     * Pager index 0 to 4 in the same order MenuClickListener uses; any other value highlights the
     * equalizer row.
     */
    private int initialTab;
    MainActivity activity;

    public MainMenuDialog(MainActivity activity, int initialTab) {
        super(activity, R.style.theme_dialog_menu);
        this.activity = activity;
        this.initialTab = initialTab;
    }

    /**
     * Public entry point used by MenuCloseListener; goes through the overridden dismiss, so the
     * dark background is hidden too.
     */
    public void closeMenu() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Hides the overlay first so it never stays visible after the menu has gone.
        activity.setDarkBgVisible(false);
        super.dismiss();
    }

    /**
     * Created during construction, before the constructor body sets activity; the listener reads
     * menu.activity only when a row is clicked.
     */
    private View.OnClickListener clickListener = new MenuClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.anim_dialog);

        setContentView(R.layout.dialog_main_menu);

        // set dialog with
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        // Display.getWidth gives the full screen width in pixels, so the menu spans edge to edge.
        wmlp.width = display.getWidth();
        getWindow().setAttributes(wmlp);

        // Outside taps do not close the menu; only a row, the close icon or back does.
        setCanceledOnTouchOutside(false);

        // ap dung ham xu ly khi click vao menu 2
        menuTitle = (TextView) findViewById(R.id.tvMenu);
        equalizerItem = (LinearLayout) findViewById(R.id.layoutEqualizer);
        effectItem = (LinearLayout) findViewById(R.id.layoutEffect);
        modeItem = (LinearLayout) findViewById(R.id.layoutMode);
        visualizerItem = (LinearLayout) findViewById(R.id.layoutVisualizer);
        boostItem = (LinearLayout) findViewById(R.id.layoutBoost);
        equalizerText = (TextView) findViewById(R.id.tvEqualizer);
        effectText = (TextView) findViewById(R.id.tvEffect);
        modeText = (TextView) findViewById(R.id.tvMode);
        visualizerText = (TextView) findViewById(R.id.tvVisualizer);
        boostText = (TextView) findViewById(R.id.tvBoost);

        // Java matches cases by value, not by order, so case 4 after default still matches 4. Case
        // 3 shares the default branch, so an out-of-range tab such as 7 highlights the equalizer
        // row.
        switch (initialTab) {
            case 0:
                visualizerItem
                        .setBackgroundResource(R.drawable.menu_chosen_bg);
                break;
            case 1:
                modeItem.setBackgroundResource(R.drawable.menu_chosen_bg);
                break;
            case 2:
                boostItem.setBackgroundResource(R.drawable.menu_chosen_bg);
                break;
            case 3:
            default:
                equalizerItem.setBackgroundResource(R.drawable.menu_chosen_bg);
                break;
            case 4:
                effectItem.setBackgroundResource(R.drawable.menu_chosen_bg);
                break;

        }

        closeButton = (ImageView) findViewById(R.id.ivClose);
        // The close icon does not simply dismiss; MenuCloseListener decides between routing and
        // closing.
        closeButton.setOnClickListener(new MenuCloseListener(this));
        menuTitle.setTypeface(AssetUtils.getBoldTypeface(activity));
        equalizerText.setTypeface(AssetUtils.getNormalTypeface(activity));
        effectText.setTypeface(AssetUtils.getNormalTypeface(activity));
        modeText.setTypeface(AssetUtils.getNormalTypeface(activity));
        visualizerText.setTypeface(AssetUtils.getNormalTypeface(activity));
        boostText.setTypeface(AssetUtils.getNormalTypeface(activity));

        // One listener serves all five rows and tells them apart by view id.
        equalizerItem.setOnClickListener(clickListener);
        effectItem.setOnClickListener(clickListener);
        modeItem.setOnClickListener(clickListener);
        visualizerItem.setOnClickListener(clickListener);
        boostItem.setOnClickListener(clickListener);

    }

}
