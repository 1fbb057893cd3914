/*
 * Binds a RecyclerView row of single-choice options whose checked position lives in a shared
 * SingleChoiceMode rather than in the views. Row taps go to whatever listener setmClickListener
 * stored. onChecked updates the mode and then rebinds every row, so onBindViewHolder leaves
 * exactly the mode's checked position drawn selected.
 */
package in.cyvozo.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.cyvozo.android.Constants;
import in.cyvozo.android.R;
import in.cyvozo.android.model.MetaData;

import java.util.ArrayList;

/**
 * Items of a single-choice row of the assisted booking form (seat class, number of seats). Taps
 * go to the click listener, which checks the item through onChecked.
 */
public class BookingAssistantRecyclerAdapter extends RecyclerView.Adapter<BookingAssistantRecyclerAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<MetaData> items;
    private final int layoutRes;
    private final SingleChoiceMode choiceMode;
    private View.OnClickListener mClickListener;

    public BookingAssistantRecyclerAdapter(Context context, RecyclerView recyclerView, ArrayList<MetaData> items, int layoutRes,
                                           SingleChoiceMode choiceMode) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
        this.choiceMode = choiceMode;
    }

    /**
     * It can be set after rows already exist. Each row's click lambda reads this field at click
     * time instead of capturing it when the row is created.
     */
    public void setmClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public boolean isChecked(int position) {
        return choiceMode.isChecked(position);
    }

    /**
     * Checking a position moves the single mark there. Unchecking clears the mark only if it sits
     * on that position. The full rebind is needed so the previously checked row also loses its
     * selected look.
     */
    public void onChecked(int position, boolean isChecked) {
        choiceMode.setChecked(position, isChecked);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        // The listener receives the row view, not a position. It has to work out the position
        // itself, for example from the RecyclerView.
        view.setOnClickListener(v -> {
            if (mClickListener != null) mClickListener.onClick(v);
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.label.setText(items.get(position).getTitle());
        holder.label.setTextColor(Constants.config.getColors().getGridTextColors());
        // The selected state is set on every bind, so a recycled view never carries over another
        // row's mark.
        holder.itemView.setSelected(choiceMode.isChecked(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
        }
    }
}
