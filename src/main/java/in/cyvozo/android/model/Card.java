/*
 * Stores one saved card as a Realm record keyed by its token, not by user. userId is kept as an
 * ordinary field.
 */
package in.cyvozo.android.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A saved card of the user (masked number, brand, expiry), kept for offline use. */
public class Card extends RealmObject {
    private String userId;
    @PrimaryKey
    private String cardToken;
    private String cardBrand;
    private String cardNumber;
    /**
     * Expiry month and year are kept as Strings, as stored, and are never parsed into numbers
     * here.
     */
    private String cardExpMonth;
    private String cardExpYear;

    public String getCardToken() {
        return cardToken;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardExpMonth() {
        return cardExpMonth;
    }

    public String getCardExpYear() {
        return cardExpYear;
    }

}
