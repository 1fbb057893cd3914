package in.cyvozo.android.ui.seats;

import androidx.annotation.Nullable;

/** The seat map's header: amount, chosen seats and the show's experience. */
public interface SeatLayoutHeaderContract {

    interface View {
        void updatePrice(@Nullable String label);

        void updateSeat(@Nullable String label);

        void setExperience(@Nullable String experience);

        boolean isActive();
    }

    interface Presenter {
    }
}
