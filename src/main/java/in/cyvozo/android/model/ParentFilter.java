package in.cyvozo.android.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The values selected for one kind of filter. Three app-wide selections are kept as singletons:
 * the coming-soon languages, the booking languages and the offer payment modes.
 */
public class ParentFilter {
    private static final ParentFilter abLanguage = new ParentFilter();
    private static final ParentFilter language = new ParentFilter();
    private static final ParentFilter paymentMode = new ParentFilter();

    private final ArrayList<String> selectedFilters = new ArrayList<>();

    public static ParentFilter getABLanguageInstance() {
        return abLanguage;
    }

    public static ParentFilter getLanguageInstance() {
        return language;
    }

    public static ParentFilter getPaymentModeInstance() {
        return paymentMode;
    }

    /** The selected values; changes to the list change the selection. */
    public ArrayList<String> getSelectedFilters() {
        return selectedFilters;
    }

    /** Replaces the selection; null clears it. */
    public void setSelectedFilters(List<String> values) {
        selectedFilters.clear();
        if (values != null) selectedFilters.addAll(values);
    }

    public void removeAllFilters() {
        selectedFilters.clear();
    }
}
