package in.cyvozo.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import in.arunacinemas.android.R;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.home.FabContract;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.util.IntentBundleUtils;

/**
 * Base of the screens with a filter button. The button unfolds the filter kinds (offer, movie,
 * theatre, date, time) and a clear button; a kind opens FilterActivity, whose answer becomes the
 * presenter's filter, and the presenter loads again.
 */
public class FabFragment extends Fragment {
    private static final int FILTER_REQUEST = 104;
    private static final String[] KINDS = {"offer", "movie", "theatre", "date", "time"};
    private static final String[] LABELS = {"APPS_SELECT_OFFERS_LABEL", "APPS_SELECT_MOVIE_LABEL",
            "APPS_SELECT_THEATRE_LABEL", "APPS_SELECT_DATE_LABEL", "APPS_SELECT_TIME_LABEL"};
    private static final int[] BUTTONS = {in.cyvozo.android.R.id.fab_filter_offer, in.cyvozo.android.R.id.fab_filter_movie,
            in.cyvozo.android.R.id.fab_filter_theatre, in.cyvozo.android.R.id.fab_filter_date, in.cyvozo.android.R.id.fab_filter_time};

    private FabContract.Presenter fabPresenter;
    private View fabLayout;

    /** Called by the presenter once its data is shown. */
    public void addFab() {
    }

    public void setFabPresenter(FabContract.Presenter presenter) {
        fabPresenter = presenter;
    }

    /**
     * Puts the filter button into the frame (once per view) and shows the filter's choices on it.
     * The kinds unfold on a tap, or when open: unasked they would cover the list and its empty
     * view, which offers its own clear button; the filled icon tells that some filter is set.
     */
    public void addFabLayout(MultipleFilter filter, FrameLayout frame, boolean openFab, boolean open) {
        if (frame == null || getActivity() == null) return;
        View layout = frame.findViewById(in.cyvozo.android.R.id.fab_filter_root);
        if (layout == null) {
            layout = LayoutInflater.from(getActivity()).inflate(R.layout.fab_filter_layout, frame, false);
            frame.addView(layout);
            View options = layout.findViewById(in.cyvozo.android.R.id.fab_filter_options);
            layout.findViewById(in.cyvozo.android.R.id.fab_filter).setOnClickListener(v ->
                    options.setVisibility(options.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
            for (int i = 0; i < KINDS.length; i++) {
                String kind = KINDS[i];
                layout.findViewById(BUTTONS[i]).setOnClickListener(v -> openFilter(kind));
            }
            layout.findViewById(in.cyvozo.android.R.id.fab_filter_clear).setOnClickListener(v -> clearFilters());
        }
        fabLayout = layout;
        for (int i = 0; i < KINDS.length; i++) {
            int chosen = filter.getInstance(KINDS[i]).getSelectedFilters().size();
            String label = CyvozoApplication.languageString.getLangString(LABELS[i]);
            ((Button) layout.findViewById(BUTTONS[i])).setText(chosen > 0 ? label + " (" + chosen + ")" : label);
        }
        Button clear = layout.findViewById(in.cyvozo.android.R.id.fab_filter_clear);
        clear.setText(CyvozoApplication.languageString.getLangString("CLEAR_ALL_FILTERS_BUTTON"));
        clear.setVisibility(filter.isFilterEmpty() ? View.GONE : View.VISIBLE);
        ((ExtendedFloatingActionButton) layout.findViewById(in.cyvozo.android.R.id.fab_filter)).setIconResource(
                filter.isFilterEmpty() ? R.drawable.cyvozo_filter_empty : R.drawable.cyvozo_filter_not_empty);
        if (open) layout.findViewById(in.cyvozo.android.R.id.fab_filter_options).setVisibility(View.VISIBLE);
    }

    /** Unfolds the filter kinds when asked and some filter is set. */
    public void openFabIfFilters(boolean open) {
        if (open && fabLayout != null && fabPresenter != null && !fabPresenter.getCurrentFilter().isFilterEmpty()) {
            fabLayout.findViewById(in.cyvozo.android.R.id.fab_filter_options).setVisibility(View.VISIBLE);
        }
    }

    private void openFilter(String kind) {
        if (fabPresenter == null || getActivity() == null) return;
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        intent.putExtras(IntentBundleUtils.filterToBundle(fabPresenter.getCurrentFilter()));
        intent.putExtra("filter_type", kind);
        startActivityForResult(intent, FILTER_REQUEST);
    }

    private void clearFilters() {
        if (fabPresenter == null) return;
        for (String type : MultipleFilter.TYPES) fabPresenter.getCurrentFilter().addFilter(type, null);
        fabPresenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK && data != null && fabPresenter != null) {
            MultipleFilter filter = fabPresenter.getCurrentFilter();
            for (String type : MultipleFilter.TYPES) filter.addFilter(type, data.getStringArrayListExtra(type));
            fabPresenter.start();
        }
    }
}
