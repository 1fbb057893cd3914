/*
 * Holds the signed-in user's profile through getters and setters, with one derived value:
 * getNumber falls back to the mobile. The three Set fields are transient, so Gson, used elsewhere
 * in this package, leaves them out of JSON by default. They hold only what their setters put in
 * during the process. Each setter stores the reference it is given, without copying.
 */
package in.cyvozo.android.model;

import java.util.List;
import java.util.Set;

/**
 * The signed-in user: the user-info answer, and the copy kept in the "Cyvozo" preferences (where
 * the contacts and alternate ids become sets).
 */
public class User {
    private String userId;
    private String name;
    private String lastName;
    private String email;
    private String mobile;
    private String number;
    private String countryCode;
    private String vpa;
    /**
     * Filled from the answer; none of the setters here build the Set fields from this list or from
     * alternateIds.
     */
    private List<ContactsArrayResponse> contactsArrayResponses;
    private List<String> alternateIds;
    /**
     * Transient fields are skipped in JSON, so a User read back from JSON has these three sets as
     * null until set again.
     */
    private transient Set<String> emailSet;
    private transient Set<String> phoneSet;
    private transient Set<String> alternateIdsSet;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /** The number a booking was made with; the mobile when the answer gives none. */
    public String getNumber() {
        // Only null falls back: with number null, the mobile is returned, but an empty number
        // string is returned as it is.
        return number != null ? number : mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public List<ContactsArrayResponse> getContactsArrayResponses() {
        return contactsArrayResponses;
    }

    public List<String> getAlternateIds() {
        return alternateIds;
    }

    public Set<String> getEmailSet() {
        return emailSet;
    }

    /**
     * The caller's set is kept as is, so later changes to it show through getEmailSet; the same
     * holds for the phone and alternate-id sets.
     */
    public void setEmailSet(Set<String> emailSet) {
        this.emailSet = emailSet;
    }

    public Set<String> getPhoneSet() {
        return phoneSet;
    }

    public void setPhoneSet(Set<String> phoneSet) {
        this.phoneSet = phoneSet;
    }

    public Set<String> getAlternateIdsSet() {
        return alternateIdsSet;
    }

    public void setAlternateIdsSet(Set<String> alternateIdsSet) {
        this.alternateIdsSet = alternateIdsSet;
    }
}
