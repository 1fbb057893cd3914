/*
 * Holds one header label and keeps the last text given to it. Text set before the view exists, or
 * while the fragment is not added, is written to the TextView on the next resume.
 */
package in.cyvozo.android.ui.seats;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.arunacinemas.android.R;

public class SeatLayoutHeaderLabelFragment extends Fragment {


    @Nullable
    private TextView label;
    @Nullable
    private String displayLabel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_seat_layout_header_label, container, false);

        label = view.findViewById(in.cyvozo.android.R.id.seatHeaderlabel);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLabel(displayLabel);
    }

    /**
     * The text is stored first and shown only once the fragment is added and its view is inflated.
     * Null or empty text leaves whatever the TextView already shows.
     */
    public void updateLabel(@Nullable String label) {
        displayLabel = label;
        if (isAdded()) {
            if (this.label != null) {
                if (!TextUtils.isEmpty(label)) {
                    this.label.setText(label);
                }
            }
        }
    }
}
