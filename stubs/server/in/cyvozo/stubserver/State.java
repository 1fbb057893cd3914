package in.cyvozo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state: the data files as loaded, changed by the requests (seats blocked, orders,
 * wallet balances, ratings, assisted orders, notifications). Each backend area keeps its part in
 * fields here.
 */
public class State {
    public static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");

    public JsonObject config;
    public JsonObject language;

    /** "//host:port" and "http://host:port" of this server, for the addresses it hands out. */
    public String origin;
    public String httpOrigin;
    /** The day shows count from: a show's "day" in shows.json is days after this (a past show has a "date"). */
    public LocalDate today;

    public JsonObject cities;
    public JsonArray theatres;
    public JsonObject layouts;
    public JsonArray movies;
    public JsonArray shows;
    public JsonObject reviews;
    public JsonObject offers;
    public JsonObject filters;
    /** Per session id: seat id -> "A" free, "U" sold, "B" blocked. Purchases change it. */
    public final Map<String, Map<String, String>> seatStatus = new LinkedHashMap<>();
    /** "userId/movieId" -> who asked to be told when the movie's bookings open (NotifyApi). */
    public final Map<String, JsonObject> notifyRegistrations = new LinkedHashMap<>();

    static State load() {
        State s = new State();
        URI uri = URI.create(in.cyvozo.android.Constants.SERVER_URL);
        s.origin = "//" + uri.getHost() + ":" + uri.getPort();
        s.httpOrigin = "http:" + s.origin;
        s.today = LocalDate.now(ZONE);
        s.config = StubServer.data("config.json").getAsJsonObject();
        s.config.addProperty("DATAPAX_HOST", s.httpOrigin + "/datapax");
        s.config.addProperty("MOVIEPASS_HOST", s.httpOrigin + "/moviepass");
        s.config.addProperty("MANAGER_HOST", s.httpOrigin + "/manager");
        s.config.addProperty("LOGGING_HOST", s.httpOrigin + "/logging");
        s.config.addProperty("CF_DISTRIBUTION_DOMAIN", s.origin + "/images");
        s.language = StubServer.data("language.json").getAsJsonObject();
        s.cities = StubServer.data("cities.json").getAsJsonObject();
        s.theatres = StubServer.data("theatres.json").getAsJsonArray();
        s.layouts = StubServer.data("layouts.json").getAsJsonObject();
        s.movies = StubServer.data("movies.json").getAsJsonArray();
        s.shows = StubServer.data("shows.json").getAsJsonArray();
        s.reviews = StubServer.data("reviews.json").getAsJsonObject();
        s.offers = StubServer.data("offers.json").getAsJsonObject();
        s.filters = StubServer.data("filters.json").getAsJsonObject();
        for (JsonElement e : s.shows) {
            JsonObject show = e.getAsJsonObject();
            Map<String, String> seats = new LinkedHashMap<>();
            for (String seat : s.seatIds(s.screen(show.get("screen").getAsString()).get("layout").getAsString())) {
                seats.put(seat, "A");
            }
            for (JsonElement sold : show.getAsJsonArray("sold")) seats.put(sold.getAsString(), "U");
            s.seatStatus.put(show.get("id").getAsString(), seats);
        }
        return s;
    }

    public static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonObject o : objects(array)) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public JsonObject city(String cityUrl) {
        return find(cities.getAsJsonArray("cities"), "cityUrl", cityUrl);
    }

    public JsonObject theatre(String id) {
        return find(theatres, "objectID", id);
    }

    public JsonObject movie(String id) {
        return find(movies, "id", id);
    }

    public JsonObject movieByUrl(String url) {
        return find(movies, "url", url);
    }

    public JsonObject show(String id) {
        return find(shows, "id", id);
    }

    /** A screen of shows.json with its theatre's id under "theatre". */
    public JsonObject screen(String id) {
        for (JsonObject t : objects(theatres)) {
            for (JsonObject sc : objects(t.getAsJsonArray("screens"))) {
                if (sc.get("id").getAsString().equals(id)) {
                    JsonObject copy = sc.deepCopy();
                    copy.addProperty("theatre", t.get("objectID").getAsString());
                    return copy;
                }
            }
        }
        return null;
    }

    /** The seat ids of a layout, row by row ("A1", "A2", ...). */
    public List<String> seatIds(String layout) {
        List<String> ids = new ArrayList<>();
        for (JsonObject block : objects(layouts.getAsJsonArray(layout))) {
            for (JsonElement row : block.getAsJsonArray("rows")) {
                for (int n = 1; n <= block.get("seats").getAsInt(); n++) ids.add(row.getAsString() + n);
            }
        }
        return ids;
    }

    public ZonedDateTime showTime(JsonObject show) {
        return (show.has("date") ? LocalDate.parse(show.get("date").getAsString()) : today.plusDays(show.get("day").getAsInt()))
                .atTime(LocalTime.parse(show.get("time").getAsString())).atZone(ZONE);
    }

    /** Not cancelled and not yet started. */
    public boolean upcoming(JsonObject show) {
        return !"cancelled".equals(str(show, "status")) && showTime(show).isAfter(ZonedDateTime.now(ZONE));
    }

    public String cityOfShow(JsonObject show) {
        return theatre(screen(show.get("screen").getAsString()).get("theatre").getAsString()).get("cityUrl").getAsString();
    }

    public int availability(String showId) {
        int free = 0;
        for (String status : seatStatus.get(showId).values()) if ("A".equals(status)) free++;
        return free;
    }

    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    public static double num(JsonObject o, String field, double otherwise) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : otherwise;
    }

    /** Active and valid today. */
    public boolean live(JsonObject offer) {
        return (!offer.has("isActive") || offer.get("isActive").getAsBoolean())
                && !today.isBefore(LocalDate.parse(str(offer, "validFrom"))) && !today.isAfter(LocalDate.parse(str(offer, "validTo")));
    }

    /** The live offer of offers.json's list ("offers" or "recharge") under this promo code, or null. */
    public JsonObject offer(String list, String code) {
        JsonObject offer = find(offers.getAsJsonArray(list), "code", code);
        return offer != null && live(offer) ? offer : null;
    }

    /** Whether the offer's payment methods (none: all of them) take this mode. */
    public static boolean takesMode(JsonObject offer, String mode) {
        JsonArray modes = offer.getAsJsonArray("paymentMethods");
        return modes == null || modes.isEmpty() || modes.contains(new JsonPrimitive(mode));
    }

    /** The offer's amount on a base (rupees): its percentage of the base, else its flat maximum, and never past that maximum. */
    public static double amount(JsonObject offer, double base) {
        double max = num(offer, "maxDiscountInPaise", base * 100) / 100;
        return offer.has("discountPercentage") ? Math.min(max, base * num(offer, "discountPercentage", 0) / 100) : max;
    }
}
