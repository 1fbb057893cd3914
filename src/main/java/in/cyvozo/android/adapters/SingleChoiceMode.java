package in.cyvozo.android.adapters;

/** Choice mode of a BookingAssistantRecyclerAdapter: at most one position is checked. */
public class SingleChoiceMode {
    private int checkedPosition = -1;

    public boolean isChecked(int position) {
        return checkedPosition == position;
    }

    public void setChecked(int position, boolean isChecked) {
        if (isChecked) {
            checkedPosition = position;
        } else if (checkedPosition == position) {
            checkedPosition = -1;
        }
    }
}
