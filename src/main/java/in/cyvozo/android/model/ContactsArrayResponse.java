package in.cyvozo.android.model;

/** One contact of a user as the user-info answer lists it: its type (EMAIL or MOBILE) and value. */
public class ContactsArrayResponse {
    private String type;
    private String contact;

    public String getType() {
        return type;
    }

    public String getContact() {
        return contact;
    }
}
