package in.cyvozo.android.model;

import java.io.Serializable;

/** The contact details a payment is made with, and whether the booking is an unpaid one. */
public class UserModel implements Serializable {
    private boolean unpaidBooking;
    private String userName;
    private String userEmail;
    private String userPhone;

    public boolean isUnpaidBooking() {
        return unpaidBooking;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
