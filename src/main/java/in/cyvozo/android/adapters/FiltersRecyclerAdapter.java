/*
 * Shows the choices of one filter kind, named by type. items keeps every object and shown keeps
 * the search result. id and label branch on each object's runtime class, which lets one adapter
 * serve five model types. The selection lives in the shared MultipleFilter. Binding reads the
 * kind's selected ids to draw the tick and text colour. A tap writes that item's id back into the
 * filter and passes the same filter object to the listener.
 */
package in.cyvozo.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.Offer;
import in.cyvozo.android.model.Theatre;
import in.cyvozo.android.model.Time;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The choices of one filter kind (offers, movies, theatres, dates or times), searchable by label.
 * A tap makes that choice the kind's selection (theatre and time also drop their screen and show
 * time) and hands the filter to the listener.
 */
public class FiltersRecyclerAdapter extends RecyclerView.Adapter<FiltersRecyclerAdapter.FilterHolder> {
    private final Context context;
    /**
     * Both lists are new lists filled from the constructor argument. Later adds or removals on the
     * caller's list do not show up here.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    private final ArrayList<Object> shown = new ArrayList<>();
    private final MultipleFilter filter;
    private final String type;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String type, MultipleFilter multipleFilter);

        void numberItemsFound(int number);
    }

    public FiltersRecyclerAdapter(Context context, ArrayList<?> objects, MultipleFilter filter, String type, OnItemClickListener listener) {
        this.context = context;
        this.items.addAll(objects);
        this.shown.addAll(objects);
        this.filter = filter;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Anything that is not an Offer, Movie, Theatre or FilterDate is cast to Time, so any other
     * type throws a ClassCastException.
     */
    private static String id(Object item) {
        if (item instanceof Offer) return ((Offer) item).getId();
        if (item instanceof Movie) return ((Movie) item).getId();
        if (item instanceof Theatre) return ((Theatre) item).getObjectID();
        if (item instanceof FilterDate) return ((FilterDate) item).getId();
        return ((Time) item).getId();
    }

    /**
     * Example: a theatre with name "Plaza" and area "North" is labelled "Plaza, North". A date
     * with short weekday "Fri", day 5 and short month "Jan" is labelled "Fri, 5 Jan".
     */
    private static String label(Object item) {
        if (item instanceof Offer) return ((Offer) item).getName();
        if (item instanceof Movie) return ((Movie) item).getNames();
        if (item instanceof Theatre) return ((Theatre) item).getName() + ", " + ((Theatre) item).getArea();
        if (item instanceof FilterDate) {
            FilterDate date = (FilterDate) item;
            return date.getShortWeekDay() + ", " + date.getDay() + " " + date.getShortMonth();
        }
        return ((Time) item).getLabel();
    }

    /** Keeps the choices whose label holds the (lower-case) query. */
    public void filter(String query) {
        shown.clear();
        for (Object item : items) {
            // String.valueOf turns a null label into the text "null", so toLowerCase cannot throw.
            // The query is compared as given, so it must already be lower case.
            if (String.valueOf(label(item)).toLowerCase().contains(query)) shown.add(item);
        }
        notifyDataSetChanged();
        listener.numberItemsFound(shown.size());
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        Object item = shown.get(position);
        // A choice counts as selected when its id is among the kind's selected ids, compared with
        // equals.
        boolean selected = filter.getInstance(type).getSelectedFilters().contains(id(item));
        holder.text.setText(label(item));
        holder.tick.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.text.setTextColor(selected ? Constants.config.getColors().getPrimaryColor() : ContextCompat.getColor(context, R.color.black));
        holder.itemView.setOnClickListener(v -> {
            // The id is wrapped in a new ArrayList, which is mutable, unlike the list
            // Collections.singletonList returns.
            filter.addFilter(type, new ArrayList<>(Collections.singletonList(id(item))));
            // Screen or showtime is set to null before the listener runs, so the listener sees
            // both changes together.
            if (type.equals("theatre")) filter.addFilter("screen", null);
            if (type.equals("time")) filter.addFilter("showtime", null);
            // Nothing is notified here, so the ticks redraw only if the listener refreshes the
            // list.
            listener.onItemClick(type, filter);
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final ImageView tick;

        FilterHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(in.cyvozo.android.R.id.filter_text);
            tick = itemView.findViewById(in.cyvozo.android.R.id.filter_selected_image);
        }
    }
}
