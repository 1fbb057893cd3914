package in.cyvozo.android.ui.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A DialogFragment that reports to its host activity through the interface T, which the
 * activity must implement.
 */
public abstract class BaseDialogFragment<T> extends DialogFragment {

    private T activityInstance;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activityInstance = (T) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityInstance = null;
    }

    public final T getActivityInstance() {
        return activityInstance;
    }
}
