package com.lanrilor.bassbooster.equalizer.screens.views;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds the sliding menu saved state from a Parcel.
 */
final class SavedStateCreator implements Parcelable.Creator {
    // Creates a saved state from a Parcel
    public final SlidingMenu.BaseSavedStateMyView newSavedState(Parcel parcel){
        return new SlidingMenu.BaseSavedStateMyView(parcel);
    }

    // Creates an array of saved states with the specified size
    public final SlidingMenu.BaseSavedStateMyView[] newSavedStateArray(int size){
        // The array holds only nulls; the framework fills it.
        return new SlidingMenu.BaseSavedStateMyView[size];
    }

    // Overrides the createFromParcel method to use the custom savedState creation
    @Override
    public final Object createFromParcel(Parcel parcel){
        return newSavedState(parcel);
    }

    // Provides an implementation for the Parcelable.Creator interface
    @Override
    public final Object[] newArray(int size){
        return newSavedStateArray(size);
    }
}
