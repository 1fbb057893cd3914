/*
 * Shows a list of filter options in a RecyclerView, either as flat single-dimensional rows or as
 * checkbox rows for parents and their children, and reports taps to an OnItemClickListener.
 * Binding reads from mFilteredList, which starts as the very list passed in. Search filtering
 * replaces that list, and checking or unchecking a parent inserts or removes that parent's
 * children in it directly. Because the two lists are one object until a non-empty search, those
 * insertions and removals also change the caller's list.
 */
package in.cyvozo.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.model.BaseFilterModel;
import in.cyvozo.android.util.Exception.JTNullPointerException;

import java.util.ArrayList;

public class BaseFilterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * The full list that searches scan; the constructor makes mFilteredList refer to this same
     * object.
     */
    private ArrayList<BaseFilterModel> baseFilterModelFilters;
    /**
     * The list rows are bound from; positions passed to the listener index into it.
     */
    private ArrayList<BaseFilterModel> mFilteredList;
    /**
     * When true, checking a row calls onSeatLayout instead of expanding a parent's children.
     */
    private boolean isFromSeatLayout;

    public interface OnItemClickListener {
        void onItemSelected(int adapterPosition, BaseFilterModel baseFilterModel);

        void resultsChangedOnSearch(boolean status);

        void onItemChanged(int adapterPosition, BaseFilterModel baseFilterModel);

        void onSeatLayout(int adapterPosition, BaseFilterModel baseFilterModel);
    }

    public BaseFilterRecyclerAdapter(Context context, ArrayList<BaseFilterModel> baseFilterModelFilters, OnItemClickListener onItemClickListener, boolean isFromSeatLayout) {
        this.baseFilterModelFilters = baseFilterModelFilters;
        this.mFilteredList = baseFilterModelFilters;
        this.isFromSeatLayout = isFromSeatLayout;
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // 1001 and 1002 share LanguageViewHolder but inflate different layouts, only 1003 uses
        // MovieViewHolder, and any other type throws.
        if (viewType == 1001) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_language, parent, false);
            return new LanguageViewHolder(view);
        } else if (viewType == 1002) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sub_filter, parent, false);
            return new LanguageViewHolder(view);
        } else if (viewType == 1003) {
            View movieView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_filter, parent, false);
            return new MovieViewHolder(movieView);
        } else {
            throw new JTNullPointerException("Not parent or Child");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Single-dimensional wins over parent, so a model that is both gets 1003; a model that is
        // neither single-dimensional nor a parent is a child and gets 1002.
        return mFilteredList.get(position).isSingleDimensional() ? 1003 : mFilteredList.get(position).isParent() ? 1001 : 1002;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseFilterModel baseFilterModel = mFilteredList.get(position);
        if (holder.getItemViewType() == 1002 || holder.getItemViewType() == 1001) {
            LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
            languageViewHolder.languageCheckBox.setChecked(baseFilterModel.isUserSelected());
            languageViewHolder.languageLabel.setText(baseFilterModel.getLabel());

            // The checkbox is made non-clickable in its holder, so the whole row toggles it here
            // and keeps the model's selected flag in step with it.
            languageViewHolder.itemView.setOnClickListener(view -> {
                if (languageViewHolder.languageCheckBox.isChecked()) {
                    languageViewHolder.languageCheckBox.setChecked(false);
                    baseFilterModel.setUserSelected(false);
                    if (baseFilterModel.isParent() && baseFilterModel.hasChildren()) {
                        // Collapsing: the parent's children leave the shown list.
                        childRemove(languageViewHolder.getAdapterPosition(), baseFilterModel);
                    }
                } else {
                    languageViewHolder.languageCheckBox.setChecked(true);
                    baseFilterModel.setUserSelected(true);
                    // In seat-layout mode a checked parent is not expanded here; the listener gets
                    // the row instead.
                    if (isFromSeatLayout) onItemClickListener.onSeatLayout(holder.getAdapterPosition(), baseFilterModel);
                    else if (baseFilterModel.isParent() && baseFilterModel.hasChildren()) {
                        parentAdd(languageViewHolder.getAdapterPosition(), baseFilterModel);
                    }
                }
                // Sent after every toggle, checked or unchecked, with the position as it stands
                // after any insert or remove.
                onItemClickListener.onItemChanged(languageViewHolder.getAdapterPosition(), baseFilterModel);
            });
        } else if (holder.getItemViewType() == 1003) {
            MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
            movieViewHolder.filterText.setText(baseFilterModel.getLabel());
            // Flat rows don't toggle themselves; the selection flag is left to the listener, and
            // the row's look follows isUserSelected on its next bind.
            movieViewHolder.mView.setOnClickListener(view -> onItemClickListener.onItemSelected(holder.getAdapterPosition(), baseFilterModel));
            updateColor(movieViewHolder.filterImage, movieViewHolder.filterText, baseFilterModel.isUserSelected());
        }
    }


    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on the filter's own thread: the shown list is swapped only in
                // publishResults, on the UI thread.
                ArrayList<BaseFilterModel> results;
                // An empty query restores the full list object itself rather than a copy, so later
                // expand and collapse edits land in it again.
                if (charString.isEmpty()) {
                    results = baseFilterModelFilters;
                } else {
                    ArrayList<BaseFilterModel> filteredList = new ArrayList<>();
                    for (BaseFilterModel baseFilterModel : baseFilterModelFilters) {
                        // Substring match against the lowercased label, e.g. the query "tam"
                        // matches the label "Tamil".
                        if (baseFilterModel.getLabel().toLowerCase().contains(charString)) {
                            filteredList.add(baseFilterModel);
                        }
                    }
                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            // is called after a search text is filtered.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilteredList = (ArrayList<BaseFilterModel>) filterResults.values;
                // The listener gets false only when no row matched.
                if (mFilteredList.isEmpty()) onItemClickListener.resultsChangedOnSearch(false);
                else onItemClickListener.resultsChangedOnSearch(true);
                notifyDataSetChanged();
            }
        };
    }

    private void childRemove(int position, BaseFilterModel baseFilterModel) {
        // Every entry equal to one of this parent's children is removed from the shown list, and
        // only the rows that were there are reported (none when a search shown then cleared left
        // them out of this list).
        int shownCount = mFilteredList.size();
        mFilteredList.removeAll(baseFilterModel.getBaseFilterModels());
        // With five rows shown and a parent at 1 whose two children sit at 2 and 3, the size drops
        // to three and rows 2 to 3 are reported removed.
        notifyItemRangeRemoved(position + 1, shownCount - mFilteredList.size());
        // Rebinds the parent so its checkbox matches the model.
        notifyItemChanged(position);
    }

    private void parentAdd(int parentPosition, BaseFilterModel parentItem) {
        int localPosition = parentPosition;
        // With the parent at 2 and three children, they go to 3, 4 and 5 in their given order
        // right below the parent, and the reported range starts at 3 with a count of 3.
        for (BaseFilterModel model : parentItem.getBaseFilterModels()) {
            localPosition++; // increase the parent position just by 1 and so, the last child will have already incremented parent position.
            mFilteredList.add(localPosition, model);
        }
        notifyItemRangeInserted(parentPosition + 1, parentItem.getBaseFilterModels().size());
        notifyItemChanged(parentPosition);
    }

    /**
     * Marks a flat row as selected with a visible tick image and the configured primary text
     * color, or as unselected with a hidden image that still keeps its space and black text;
     * returns the flag it was given.
     */
    private boolean updateColor(ImageView imageView, TextView textView, boolean userSelected) {
        if (userSelected) {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(Constants.config.getColors().getPrimaryColor());
            return true;
        } else {
            imageView.setVisibility(View.INVISIBLE);
            textView.setTextColor(ContextCompat.getColor(context, R.color.black));
            return false;
        }
    }

    /**
     * Holder for flat rows: the label text, the selection image and the row view that takes taps.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        final TextView filterText;
        final ImageView filterImage;
        final LinearLayout subFilter;
        final View mView;

        public MovieViewHolder(View mView) {
            super(mView);
            filterText = mView.findViewById(in.cyvozo.android.R.id.filter_text);
            filterImage = mView.findViewById(in.cyvozo.android.R.id.filter_selected_image);
            subFilter = mView.findViewById(in.cyvozo.android.R.id.sub_filter_layout);
            this.mView = mView;
        }
    }

    /**
     * Holder for parent and child rows, whose checkbox only shows state and is toggled through row
     * taps.
     */
    private class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView languageLabel;
        CheckBox languageCheckBox;

        public LanguageViewHolder( View itemView) {
            super(itemView);
            languageCheckBox = itemView.findViewById(in.cyvozo.android.R.id.filter_language_selected_checkbox);
            languageCheckBox.setClickable(false);
            languageLabel = itemView.findViewById(in.cyvozo.android.R.id.filter_language_text);
        }
    }


}
