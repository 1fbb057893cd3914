package in.cyvozo.android.network;

import android.view.View;

import in.cyvozo.android.model.Movie;

/** A movie grid cell was tapped (the movie, or the cell and its price). */
public interface IItemClickedCallback {
    void onItemClicked(Movie movie, int position);

    void onItemClicked(int position, View cell, double price);
}
