/*
 * Shows a list of buttons for picking either a month or a year, chosen once by the isMonth flag,
 * and reports the pick through IYearMonthClickedCallback. The count, the label and the click
 * handler all read only the array that matches isMonth. The other array is never touched and may
 * be left unset.
 */
package in.cyvozo.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.callbacks.IYearMonthClickedCallback;

public class NewAccountStatmentAdapter extends RecyclerView.Adapter<NewAccountStatmentAdapter.NewAccountStatmentVH> {

    /**
     * Month labels in display order; a click reports the month's index, not its label.
     */
    String[] months;
    Integer[] years;
    private boolean isMonth;
    private IYearMonthClickedCallback iYearMonthClicked;


    public NewAccountStatmentAdapter(String[] months, Integer[] years, boolean isMonth, IYearMonthClickedCallback iYearMonthClicked) {
        this.months = months;
        this.years = years;
        this.isMonth = isMonth;
        this.iYearMonthClicked = iYearMonthClicked;
    }

    @Override
    public NewAccountStatmentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_account_statment, parent, false);
        return new NewAccountStatmentVH(view);
    }

    @Override
    public void onBindViewHolder(NewAccountStatmentVH holder, final int position) {
        // The position is captured at bind time. Tapping the third month button reports 2, and
        // tapping a year button reports the year value stored at that position.
        if (isMonth) {
            holder.yearOrMonthButton.setText(months[position]);
            holder.yearOrMonthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iYearMonthClicked != null) {
                        iYearMonthClicked.onMonthClicked(position);
                    }
                }
            });
        } else {
            holder.yearOrMonthButton.setText(String.valueOf(years[position]));
            holder.yearOrMonthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iYearMonthClicked != null) {
                        iYearMonthClicked.onYearClicked(years[position]);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the same flag, so every bound position indexes the array being shown.
        return isMonth ? months.length : years.length;
    }

    public class NewAccountStatmentVH extends RecyclerView.ViewHolder {
        private Button yearOrMonthButton;

        public NewAccountStatmentVH(View itemView) {
            super(itemView);
            yearOrMonthButton = itemView.findViewById(in.cyvozo.android.R.id.year_or_month_button);
        }
    }
}
