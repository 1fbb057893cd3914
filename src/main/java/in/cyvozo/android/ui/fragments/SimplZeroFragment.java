package in.cyvozo.android.ui.fragments;

import androidx.fragment.app.DialogFragment;

/** The Simpl zero-click sheet; its failure dialog (UIUtils.buildAndReturnView) answers through IDismissCallback. */
public class SimplZeroFragment extends DialogFragment {

    public interface IDismissCallback {
        void onCancelButtonClicked();
    }
}
