/*
 * Collects the values of one booking-history row. Every value is set by a caller and read back
 * unchanged; no getter formats or derives anything. So every text (booking id, theatre, city,
 * amount, seats, language, offer) must already be built when it is set. Beside the texts, the row
 * keeps the records it came from (GreetingsData, FoodOrders, User and OrderSession), so callers
 * can reach details the texts leave out. A fresh instance has null references, zero seats and
 * false flags until filled.
 */
package in.cyvozo.android.model;

/** A booking-history row as shown: texts made from an OrderHistory. */
public class JTOrderHistory {
    private String id;
    /**
     * Set by the caller. Nothing here checks it against whether greetingsData or the ticket fields
     * are filled.
     */
    private boolean hasBothTicketAndCheers;
    /**
     * Kept apart from amountText, so a row that holds both tickets and a greeting can carry two
     * amount texts.
     */
    private String greetingsAmountText;
    private GreetingsData greetingsData;
    private FoodOrders foodOrder;
    private User user;
    /**
     * A plain count set independently of seatString. This class does not keep the two in step.
     */
    private int numberOfSeats;
    private String className;
    /**
     * date and time are stored exactly as given; they are never parsed or checked here.
     */
    private String date;
    /**
     * Defaults to false until a caller sets it, like cancelled and hasBothTicketAndCheers.
     */
    private boolean freeSeating;
    private String time;
    private String bookingIdText;
    private String theatreText;
    private String cityText;
    private String movieName;
    private String seatString;
    private String experienceText;
    private String amountText;
    private String languageText;
    private String offerInfoText;
    /**
     * Setting cancelled changes no other field, so amountText and the other texts stay as they
     * were set.
     */
    private boolean cancelled;
    private OrderSession orderSession;
    private String moviePosterUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter name follows the field name, hence the doubled prefix in
     * isHasBothTicketAndCheers().
     */
    public boolean isHasBothTicketAndCheers() {
        return hasBothTicketAndCheers;
    }

    public void setHasBothTicketAndCheers(boolean hasBothTicketAndCheers) {
        this.hasBothTicketAndCheers = hasBothTicketAndCheers;
    }

    public String getGreetingsAmountText() {
        return greetingsAmountText;
    }

    public void setGreetingsAmountText(String greetingsAmountText) {
        this.greetingsAmountText = greetingsAmountText;
    }

    public GreetingsData getGreetingsData() {
        return greetingsData;
    }

    public void setGreetingsData(GreetingsData greetingsData) {
        this.greetingsData = greetingsData;
    }

    public FoodOrders getFoodOrder() {
        return foodOrder;
    }

    public void setFoodOrder(FoodOrders foodOrder) {
        this.foodOrder = foodOrder;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getNumberOfSeats() {
        return numberOfSeats;
    }

    public void setNumberOfSeats(int numberOfSeats) {
        this.numberOfSeats = numberOfSeats;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isFreeSeating() {
        return freeSeating;
    }

    public void setFreeSeating(boolean freeSeating) {
        this.freeSeating = freeSeating;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBookingIdText() {
        return bookingIdText;
    }

    public void setBookingIdText(String bookingIdText) {
        this.bookingIdText = bookingIdText;
    }

    public String getTheatreText() {
        return theatreText;
    }

    public void setTheatreText(String theatreText) {
        this.theatreText = theatreText;
    }

    public String getCityText() {
        return cityText;
    }

    public void setCityText(String cityText) {
        this.cityText = cityText;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getSeatString() {
        return seatString;
    }

    public void setSeatString(String seatString) {
        this.seatString = seatString;
    }

    public String getExperienceText() {
        return experienceText;
    }

    public void setExperienceText(String experienceText) {
        this.experienceText = experienceText;
    }

    public String getAmountText() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public String getLanguageText() {
        return languageText;
    }

    public void setLanguageText(String languageText) {
        this.languageText = languageText;
    }

    public String getOfferInfoText() {
        return offerInfoText;
    }

    public void setOfferInfoText(String offerInfoText) {
        this.offerInfoText = offerInfoText;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public OrderSession getOrderSession() {
        return orderSession;
    }

    public void setOrderSession(OrderSession orderSession) {
        this.orderSession = orderSession;
    }

    public String getMoviePosterUrl() {
        return moviePosterUrl;
    }

    /** The poster is set under this name and read as getMoviePosterUrl(). */
    public void setMoviePosterUrl(String url) {
        this.moviePosterUrl = url;
    }

}
