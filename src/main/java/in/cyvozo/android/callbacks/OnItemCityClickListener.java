package in.cyvozo.android.callbacks;

/** Told how many items a list's search filter left. */
public interface OnItemCityClickListener {
    void itemsFound(int itemCount);
}
