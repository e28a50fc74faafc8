/*
 * Cancel handler for the mode volume dialog; dismisses without saving the seek bar positions.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

import android.view.View;

class SetModeCancelListener implements View.OnClickListener{

    final SetModeValueDialog dialog;

  SetModeCancelListener(SetModeValueDialog dialog) {
    this.dialog = dialog;
  }


  public void onClick(View v) {
    dialog.dismiss();
  }
}
