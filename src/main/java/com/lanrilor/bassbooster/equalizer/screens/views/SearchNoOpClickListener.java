package com.lanrilor.bassbooster.equalizer.screens.views;

import android.view.View;

/**
 * Click handler that does nothing, so clicks on its view are consumed and not passed on.
 */
class SearchNoOpClickListener implements View.OnClickListener {
    final SearchingView searchingView;

    SearchNoOpClickListener(SearchingView searchingView) {
        this.searchingView = searchingView;
    }

    @Override
    public void onClick(View view) {
        // No operation is performed when the view is clicked
    }
}
