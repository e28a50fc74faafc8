package com.lanrilor.bassbooster.equalizer.screens.views;

import android.view.View;

/**
 * Empties the search input while leaving the search view open.
 */
class SearchTextClearListener implements View.OnClickListener {
    final SearchingView searchingView;

    SearchTextClearListener(SearchingView searchingView) {
        this.searchingView = searchingView;
    }

    @Override
    public void onClick(View view) {
        // Handle the click event to clear the search text input
        searchingView.searchInput.setText("");  // Clear the search EditText
    }
}
