package in.cyvozo.android.callbacks;

/** Told when a year or a month is picked in a statement/history period list. */
public interface IYearMonthClickedCallback {
    void onYearClicked(Integer year);

    void onMonthClicked(int month);
}
