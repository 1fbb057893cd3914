/*
 * Holds the offer state of the current booking or recharge in one shared instance that every
 * screen reads and writes through getInstance. setSerializedOffer parses the offer JSON with Gson,
 * and the payment-method and bin-range getters read from that offer, giving an empty list when
 * there is no offer or no such field. The per-mode applicability getters and setters all share one
 * set of mode codes. reset clears everything for the next booking, while resetPromoCodes clears
 * only the promo fields and leaves the offer and the bill alone.
 */
package in.cyvozo.android.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import in.cyvozo.android.model.Breakup;
import in.cyvozo.android.model.Offer;

/**
 * The offer state of the booking or recharge in progress: the applied offer (its payment methods
 * and card bin ranges), the payment modes it is valid for, promo codes, the bill and the wallet
 * shortfall. One instance for the app; reset() starts over.
 */
public class OfferUtil {
    /**
     * Created when the class loads, so getInstance never returns null and every caller works on
     * the same fields.
     */
    private static final OfferUtil instance = new OfferUtil();

    private Offer offer;
    /**
     * Payment mode codes the applied offer is valid for, each held at most once; a code is present
     * when the last call to its setter passed true and reset has not run since.
     */
    private final Set<String> applicable = new HashSet<>();
    private String identifier;
    private boolean userLinked;
    private String promoCodeString;
    private String formattedPromoCode;
    private String rechargePromoCode;
    /**
     * -1 means no recharge offer has been picked; resetPromoCodes and reset both set it back to
     * -1.
     */
    private int previouslySelectedRechargeOfferPosition = -1;
    private boolean hasDoneRecharge;
    private boolean hasNoShortfall;
    private boolean shouldShowShortfallDialog;
    private String homeOfferSelectedName;
    private String selectedOfferId;
    private String paymentMethodSelectedFromViewOffer;
    private List<Breakup> breakups;
    private Breakup breakup;
    private double finalBillTotal;

    public static OfferUtil getInstance() {
        return instance;
    }

    /** Applies the offer given as JSON, or removes it with null. */
    public void setSerializedOffer(String serializedOffer) {
        // A fresh Offer is parsed on every call and replaces the previous one; Gson throws on
        // malformed JSON, and the earlier offer then stays in place.
        offer = serializedOffer == null ? null : new Gson().fromJson(serializedOffer, Offer.class);
    }

    public boolean isOfferApplied() {
        return offer != null;
    }

    /** The applied offer's payment method codes; empty when it names none (valid for all). */
    public List<String> getPaymentMethods() {
        // Callers never get null: a new empty list stands in when there is no offer or the offer
        // has no method list.
        return offer == null || offer.getPaymentMethods() == null ? new ArrayList<>() : offer.getPaymentMethods();
    }

    /** The applied offer's card bin ranges ("start-end" or one value). */
    public List<String> getBinRangeList() {
        // Follows the same rule as getPaymentMethods: no offer or no range list gives a new empty
        // list.
        return offer == null || offer.getBinRange() == null ? new ArrayList<>() : offer.getBinRange();
    }

    /**
     * Adds the code on true and removes it on false; repeating the same value changes nothing,
     * because the set keeps each code once.
     */
    private void flag(String code, boolean value) {
        if (value) applicable.add(code);
        else applicable.remove(code);
    }

    /**
     * Each isOfferApplicableForXX and setOfferApplicableForXX pair reads and writes one code in
     * the shared set; for example, setOfferApplicableForWL(true) adds "WL", and
     * isOfferApplicableForWL then returns true until it is set to false or reset runs.
     */
    public boolean isOfferApplicableForWL() {
        return applicable.contains("WL");
    }

    public void setOfferApplicableForWL(boolean value) {
        flag("WL", value);
    }

    public boolean isOfferApplicableForCC() {
        return applicable.contains("CC");
    }

    public void setOfferApplicableForCC(boolean value) {
        flag("CC", value);
    }

    public boolean isOfferApplicableForNB() {
        return applicable.contains("NB");
    }

    public void setOfferApplicableForNB(boolean value) {
        flag("NB", value);
    }

    public boolean isOfferApplicableForMK() {
        return applicable.contains("MK");
    }

    public void setOfferApplicableForMK(boolean value) {
        flag("MK", value);
    }

    public boolean isOfferApplicableForPT() {
        return applicable.contains("PT");
    }

    public void setOfferApplicableForPT(boolean value) {
        flag("PT", value);
    }

    public boolean isOfferApplicableForPU() {
        return applicable.contains("PU");
    }

    public void setOfferApplicableForPU(boolean value) {
        flag("PU", value);
    }

    public boolean isOfferApplicableForOM() {
        return applicable.contains("OM");
    }

    public void setOfferApplicableForOM(boolean value) {
        flag("OM", value);
    }

    public boolean isOfferApplicableForSP() {
        return applicable.contains("SP");
    }

    public void setOfferApplicableForSP(boolean value) {
        flag("SP", value);
    }

    /**
     * "ALL" is a code of its own: setting it leaves the other modes' codes untouched, so
     * isOfferApplicableForCC stays false unless "CC" is set as well.
     */
    public boolean isOfferApplicableForALL() {
        return applicable.contains("ALL");
    }

    public void setOfferApplicableForALL(boolean value) {
        flag("ALL", value);
    }

    public boolean isOfferApplicableForAP() {
        return applicable.contains("AP");
    }

    public void setOfferApplicableForAP(boolean value) {
        flag("AP", value);
    }

    public boolean isOfferApplicableForPP() {
        return applicable.contains("PP");
    }

    public void setOfferApplicableForPP(boolean value) {
        flag("PP", value);
    }

    public boolean isOfferApplicableForPL() {
        return applicable.contains("PL");
    }

    public void setOfferApplicableForPL(boolean value) {
        flag("PL", value);
    }

    public boolean isOfferApplicableForTZ() {
        return applicable.contains("TZ");
    }

    public void setOfferApplicableForTZ(boolean value) {
        flag("TZ", value);
    }

    public boolean isOfferApplicableForUP() {
        return applicable.contains("UP");
    }

    public void setOfferApplicableForUP(boolean value) {
        flag("UP", value);
    }

    /**
     * The Simpl unlink dialog sets this to an empty string, and reset sets it to null.
     */
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setUserLinked(boolean userLinked) {
        this.userLinked = userLinked;
    }

    public void setPromoCodeString(String promoCodeString) {
        this.promoCodeString = promoCodeString;
    }

    public void setFormattedPromoCode(String formattedPromoCode) {
        this.formattedPromoCode = formattedPromoCode;
    }

    public String getFormattedPromoCode() {
        return formattedPromoCode;
    }

    public void setRechargePromoCode(String rechargePromoCode) {
        this.rechargePromoCode = rechargePromoCode;
    }

    public void setPreviouslySelectedRechargeOfferPosition(int position) {
        this.previouslySelectedRechargeOfferPosition = position;
    }

    public String getRechargePromoCode() {
        return rechargePromoCode;
    }

    public int getPreviouslySelectedRechargeOfferPosition() {
        return previouslySelectedRechargeOfferPosition;
    }

    public void setHasDoneRecharge(boolean hasDoneRecharge) {
        this.hasDoneRecharge = hasDoneRecharge;
    }

    public void setHasNoShortfall(boolean hasNoShortfall) {
        this.hasNoShortfall = hasNoShortfall;
    }

    public void setShouldShowShortfallDialog(boolean shouldShowShortfallDialog) {
        this.shouldShowShortfallDialog = shouldShowShortfallDialog;
    }

    public void setHomeOfferSelectedName(String homeOfferSelectedName) {
        this.homeOfferSelectedName = homeOfferSelectedName;
    }

    public String getSelectedOfferId() {
        return selectedOfferId;
    }

    public void setSelectedOfferId(String selectedOfferId) {
        this.selectedOfferId = selectedOfferId;
    }

    public String getPaymentMethodSelectedFromViewOffer() {
        return paymentMethodSelectedFromViewOffer;
    }

    public void setPaymentMethodSelectedFromViewOffer(String paymentMethod) {
        this.paymentMethodSelectedFromViewOffer = paymentMethod;
    }

    /**
     * Null until setBreakups is called, and null again after reset.
     */
    public List<Breakup> getBreakups() {
        return breakups;
    }

    /**
     * 0 until set, and 0 again after reset.
     */
    public double getFinalBillTotal() {
        return finalBillTotal;
    }

    public void setBreakups(List<Breakup> breakups) {
        this.breakups = breakups;
    }

    public void setBreakup(Breakup breakup) {
        this.breakup = breakup;
    }

    public void setFinalBillTotal(double finalBillTotal) {
        this.finalBillTotal = finalBillTotal;
    }

    /** Forgets the promo codes typed or chosen. */
    public void resetPromoCodes() {
        // Only these four promo fields are cleared; the applied offer, its mode codes and the bill
        // stay as they are.
        promoCodeString = null;
        formattedPromoCode = null;
        rechargePromoCode = null;
        previouslySelectedRechargeOfferPosition = -1;
    }

    /** Forgets everything: the next booking or recharge starts with no offer. */
    public void reset() {
        // Reuses the promo reset so that both resets clear those fields the same way.
        resetPromoCodes();
        // With no offer, isOfferApplied is false and getPaymentMethods and getBinRangeList return
        // empty lists.
        offer = null;
        // Emptying the set turns every applicability getter false at once.
        applicable.clear();
        identifier = null;
        userLinked = false;
        hasDoneRecharge = false;
        hasNoShortfall = false;
        shouldShowShortfallDialog = false;
        homeOfferSelectedName = null;
        selectedOfferId = null;
        paymentMethodSelectedFromViewOffer = null;
        breakups = null;
        breakup = null;
        finalBillTotal = 0;
    }
}
