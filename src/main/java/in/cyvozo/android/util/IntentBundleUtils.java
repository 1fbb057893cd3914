package in.cyvozo.android.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import in.cyvozo.android.model.MultipleFilter;

/** Moves a MultipleFilter in and out of intents and bundles, one string list per filter type. */
public class IntentBundleUtils {

    public static Bundle filterToBundle(MultipleFilter filter) {
        Bundle bundle = new Bundle();
        for (String type : MultipleFilter.TYPES) {
            bundle.putStringArrayList(type, filter.getInstance(type).getSelectedFilters());
        }
        return bundle;
    }

    /** A null bundle gives an empty filter. */
    public static MultipleFilter getArgumentsToFilters(Context context, Bundle bundle) {
        MultipleFilter filter = new MultipleFilter(context);
        if (bundle != null) {
            for (String type : MultipleFilter.TYPES) {
                filter.addFilter(type, bundle.getStringArrayList(type));
            }
        }
        return filter;
    }

    /** Reads the filter extras; an extra that is not a string list (or missing) leaves its type empty. */
    public static MultipleFilter getIntentToFilters(Context context, Intent intent) {
        MultipleFilter filter = new MultipleFilter(context);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String type : MultipleFilter.TYPES) {
                Object value = extras.get(type);
                if (value instanceof ArrayList) filter.addFilter(type, extras.getStringArrayList(type));
            }
        }
        return filter;
    }
}
