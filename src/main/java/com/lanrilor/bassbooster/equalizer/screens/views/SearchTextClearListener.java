package com.lanrilor.bassbooster.equalizer.screens.views;

import android.view.View;

/**
 * Empties the search input while leaving the search view open.
 */
class SearchTextClearListener implements View.OnClickListener {
    final SearchingView searchingView;

    SearchTextClearListener(SearchingView svArgs) {
        searchingView = svArgs;
    }

    @Override
    public void onClick(View view) {
        // Handle the click event to clear the search text input
        searchingView.searchInput.setText("");  // Clear the search EditText
    }
}
