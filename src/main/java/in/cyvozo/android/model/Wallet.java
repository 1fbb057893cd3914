package in.cyvozo.android.model;

/** The app wallet of the signed-in user; balance in paise. */
public class Wallet {
    public Integer balance;
}
