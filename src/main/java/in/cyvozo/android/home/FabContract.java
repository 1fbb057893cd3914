package in.cyvozo.android.home;

import in.cyvozo.android.model.MultipleFilter;

/** What the filter button of a list screen needs from that screen's presenter. */
public interface FabContract {

    interface Presenter {
        /** Loads the screen again for the current filter. */
        void start();

        MultipleFilter getCurrentFilter();
    }
}
