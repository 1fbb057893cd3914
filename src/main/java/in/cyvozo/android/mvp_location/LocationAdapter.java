/*
 * Renders a mixed list of section titles and city rows, choosing the layout from each item's type.
 * City rows show the city name with its state and highlight the row whose URL matches the city
 * stored through CityUtils. A tap on a row passes that row's URL to the listener, which
 * LocationActivity supplies as itself. setFilteredCities swaps in a new list, for search results
 * or the full list, and redraws every row.
 */
package in.cyvozo.android.mvp_location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.jtutils.CityUtils;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final ICityListener iCityListener;
    /**
     * The list currently shown; item count, view types and bound rows all come from it.
     */
    private ArrayList<LocationData> arrayList;
    /**
     * Set from each bindCityDataWithUI call and read again when a row is clicked; at bind time it
     * is the same object as arrayList.
     */
    private ArrayList<LocationData> locationDataArrayList;

    LocationAdapter(ArrayList<LocationData> arrayList, Context context, ICityListener iCityListener) {
        this.arrayList = arrayList;
        this.mContext = context;
        this.iCityListener = iCityListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // 100 and 101 are section titles, 102 and 103 are city rows
            case LocationData.POPULAR_LABEL:
                View viewPopularLabel = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_city_lable, parent, false);
                viewHolder = new LocationTitleViewHolder(viewPopularLabel);
                break;
            case LocationData.ALL_CITIES_LABEL:
                View viewAllCitiesLabel = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_city_lable, parent, false);
                viewHolder = new LocationTitleViewHolder(viewAllCitiesLabel);
                break;
            case LocationData.POPULAR_CITY:
                View viewPopularCity = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_city, parent, false);
                viewHolder = new LocationViewHolder(viewPopularCity);
                break;
            case LocationData.CITY:
                View viewCity = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_city, parent, false);
                viewHolder = new LocationViewHolder(viewCity);
                break;

            // Any other type gives a null holder, so every item must carry one of the four type
            // constants.
            default:
                viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both title types share one layout and differ only in their localized text; both city
        // types bind the same way.
        switch (holder.getItemViewType()) {
            case LocationData.POPULAR_LABEL:
                ((LocationTitleViewHolder) holder).jtCustomTextView.setText(CyvozoApplication.languageString.getLangString("POPULAR_CITY_LABEL"));
                break;
            case LocationData.ALL_CITIES_LABEL:
                ((LocationTitleViewHolder) holder).jtCustomTextView.setText(CyvozoApplication.languageString.getLangString("ALL_CITIES_LABEL"));
                break;
            case LocationData.POPULAR_CITY:
                bindCityDataWithUI(arrayList, (LocationViewHolder) holder);
                break;
            case LocationData.CITY:
                bindCityDataWithUI(arrayList, (LocationViewHolder) holder);
                break;
            default:
                break;
        }
    }

    /**
     * Binds city with UI component id.
     * */
    private void bindCityDataWithUI(final ArrayList<LocationData> locationDataArrayList, final LocationViewHolder holder) {
        this.locationDataArrayList = locationDataArrayList;
        // Looks the item up by the holder's adapter position rather than the position passed to
        // onBindViewHolder.
        LocationData locationData = this.locationDataArrayList.get(holder.getAdapterPosition());
        // When no city is stored, getCurrentCity yields a null URL, equals then returns false and
        // no row is highlighted. Preferences are read once per bound row.
        updateColor(holder.citySelectionIndicator, holder.cityTextView, locationData.getCityState().getCityUrl(), CityUtils.getCurrentCity(mContext).getCityUrl());
        holder.cityTextView.setText(UIUtils.formatStrings(locationData.getCityState().getName(), locationData.getCityState().getState()));
        // The position is read again at tap time. If the list has shrunk since binding, or the
        // position is -1 while a layout is pending, the lookup throws and the list is redrawn
        // instead of reporting a click.
        holder.itemView.setOnClickListener(view -> {
            try {
                if (iCityListener != null) {
                    iCityListener.cityClicked(this.locationDataArrayList.get(holder.getAdapterPosition()).getCityState().getCityUrl());
                }
            } catch (IndexOutOfBoundsException e) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the existing cities from the list and add new cities to the list.
     * */
    public void setFilteredCities(ArrayList<LocationData> filteredCities) {
        // clear empties the old list object itself, not a copy, so any other holder of that object
        // sees it emptied; the new list is then used as given.
        arrayList.clear();
        this.arrayList = filteredCities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return arrayList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // Counts zero whenever UIUtils reports the list empty.
        return UIUtils.isListNotEmpty(arrayList)
                ? arrayList.size()
                : 0;
    }

    /**
     * To change color of item depending on city user selected.
     * */
    private boolean updateColor(ImageView image, JTCustomTextView textView, String cityUrl, String selectedCityUrl) {
        // cityUrl is the receiver of equals, so a null selected URL simply compares false. The one
        // caller ignores the returned status.
        boolean status = cityUrl.equals(selectedCityUrl);
        if (status) {
            image.setVisibility(View.VISIBLE);
            // The selected row takes the primary color from the app config; other rows are black
            // with a hidden indicator.
            textView.setTextColor(Constants.config.getColors().getPrimaryColor());

        } else {
            image.setVisibility(View.INVISIBLE);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        return status;
    }

    public interface ICityListener {
        void cityClicked(String cityUrl);
    }

    /**
     * View holder for section titles.
     */
    public class LocationTitleViewHolder extends RecyclerView.ViewHolder {

        private final JTCustomMediumTextView jtCustomTextView;

        LocationTitleViewHolder(View itemView) {
            super(itemView);
            // Both section titles use this one text view id from the shared title layout.
            jtCustomTextView = itemView.findViewById(R.id.all_cities_label);
        }
    }

    /**
     * view holder for city items
     */

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        private final JTCustomTextView cityTextView;
        private final ImageView citySelectionIndicator;

        LocationViewHolder(View itemView) {

            super(itemView);
            cityTextView = itemView.findViewById(R.id.city_text);
            citySelectionIndicator = itemView.findViewById(R.id.city_selected_image);

        }
    }
}
