package in.cyvozo.android.ui;

/** The fields of the assisted-booking form, used as keys of the selections submitted for it. */
public enum AssistedBookingFormItem {
    ADVANCE_TOKEN, CITY, DATE, DAY, EMAIL, EXCLUSIONS, FIRSTS, INCLUSIONS, MAXIMUM_AMOUNT, MOVIE,
    NUMBER_OF_SEATS, PHONE, SEAT_CLASS, THEATRE, TIME
}
