package com.lanrilor.bassbooster.equalizer.screens.views;

import android.view.View;

/**
 * Close button: closes the search view, then empties the input.
 */
class SearchClearClickListener implements View.OnClickListener {
    final SearchingView searchingView;

    SearchClearClickListener(SearchingView searchingView) {
        this.searchingView = searchingView;
    }

    @Override
    public void onClick(View view) {
        // Close the search view and clear the input
        searchingView.close();
        searchingView.searchInput.setText("");  // Clear the search text input
    }
}
