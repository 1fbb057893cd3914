/*
 * Lists theatres as MetaData rows, each with a CheckedTextView tick. The selected flag is stored
 * on the MetaData objects themselves. That way ticks survive filtering and rebinding, and the
 * caller can read the choices back from the list it passed in. filter rebuilds the shown subset
 * from allTheatres and then reports the new count to the listener.
 */
package in.cyvozo.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import in.cyvozo.android.R;
import in.cyvozo.android.callbacks.OnItemCityClickListener;
import in.cyvozo.android.model.MetaData;

import java.util.ArrayList;

/**
 * The theatres to pick for an assisted booking, with a search filter. Theatres whose ids came in
 * selected start ticked; a tap flips the item's selected flag.
 */
public class ChooseTheatreAdapter extends RecyclerView.Adapter<ChooseTheatreAdapter.ViewHolder> {
    private final ArrayList<MetaData> allTheatres;
    private final ArrayList<MetaData> shown = new ArrayList<>();
    private final OnItemCityClickListener listener;

    public ChooseTheatreAdapter(ArrayList<MetaData> theatres, ArrayList<String> selectedIDs, OnItemCityClickListener listener) {
        this.allTheatres = theatres;
        this.listener = listener;
        // Every theatre's flag is overwritten here. Ids found in selectedIDs become true and all
        // others become false, whatever the flags held before.
        for (MetaData theatre : theatres) {
            theatre.setSelected(selectedIDs.contains(theatre.getObjectId()));
        }
        shown.addAll(theatres);
    }

    /** Shows the theatres whose name contains the (lower-case) query. */
    public void filter(String query) {
        // Only titles are lowercased, so the query must already be lower case. An empty query
        // keeps every theatre.
        shown.clear();
        for (MetaData theatre : allTheatres) {
            if (theatre.getTitle().toLowerCase().contains(query)) shown.add(theatre);
        }
        notifyDataSetChanged();
        // The listener is called even when the count is zero, after the list has been refreshed.
        listener.itemsFound(shown.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choose_theatre, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MetaData theatre = shown.get(position);
        holder.name.setText(theatre.getTitle());
        holder.name.setChecked(theatre.getSelected());
        // The model flag and the checkbox are flipped together without any notify call, so only
        // this row changes on screen.
        holder.itemView.setOnClickListener(v -> {
            theatre.setSelected(!theatre.getSelected());
            holder.name.setChecked(theatre.getSelected());
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.theatre_name);
        }
    }
}
