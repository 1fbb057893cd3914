package in.cyvozo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static in.cyvozo.stubserver.State.objects;
import static in.cyvozo.stubserver.State.str;

/**
 * The catalog backend (datapax): config, language strings, the device's city, cities, movies,
 * theatres, dates and sessions of a city, a movie's schedule, reviews and ratings, seat layouts,
 * search, offers, and the data of the assisted booking form.
 */
public class CatalogApi {
    static final DateTimeFormatter SESSION_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    private static final int DATES = 15;
    private final State state;

    CatalogApi(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("GET", "/datapax/config", r -> StubServer.Reply.ok(state.config));
        server.route("GET", "/datapax/language", r -> StubServer.Reply.ok(state.language));
        server.route("GET", "/datapax/location", r -> location());
        server.route("GET", "/datapax/cities", r -> StubServer.Reply.ok(cities()));
        server.route("GET", "/datapax/cities/{city}/movies", this::movies);
        server.route("GET", "/datapax/cities/{city}/theatres", r -> withCity(r, () -> theatres(r.param("city"))));
        server.route("GET", "/datapax/cities/{city}/dates", r -> withCity(r, this::dates));
        server.route("GET", "/datapax/cities/{city}/sessions", r -> withCity(r, () -> sessionsJson(sessions(r))));
        server.route("GET", "/datapax/cities/{city}/movies/{movie}", this::schedule);
        server.route("GET", "/datapax/cities/{city}/assisted", r -> withCity(r, () -> assisted(r.param("city"))));
        server.route("GET", "/datapax/movies/{movie}/reviews", this::reviews);
        server.route("POST", "/datapax/movies/{movie}/rating", this::rate);
        server.route("GET", "/datapax/sessions/{id}", this::layout);
        server.route("GET", "/datapax/search", this::search);
        server.route("GET", "/datapax/offers", r -> StubServer.Reply.ok(offers(state.offers.getAsJsonArray("offers"), r.param("city"))));
        server.route("GET", "/datapax/rechargeoffers", r -> StubServer.Reply.ok(offers(state.offers.getAsJsonArray("recharge"), null)));
    }

    interface Body {
        Object get();
    }

    private StubServer.Reply withCity(StubServer.Request r, Body body) {
        if (state.city(r.param("city")) == null) return StubServer.Reply.error(404, "no such city");
        return StubServer.Reply.ok(body.get());
    }

    /** The city the server places this device in, its default city, unless in maintenance. */
    private StubServer.Reply location() {
        JsonObject o = new JsonObject();
        o.addProperty("maintenance", "1".equals(str(state.config, "MAINTENANCE_MODE")));
        o.add("city", cityJson(state.city(state.cities.get("defaultCity").getAsString())));
        return StubServer.Reply.ok(o);
    }

    private JsonArray cities() {
        JsonArray a = new JsonArray();
        for (JsonObject c : objects(state.cities.getAsJsonArray("cities"))) a.add(cityJson(c));
        return a;
    }

    private static JsonObject cityJson(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"cityId", "name", "state", "cityUrl"}) o.add(f, c.get(f));
        o.add("popular", c.get("popular"));
        return o;
    }

    /**
     * The city's movies: those with upcoming shows matching the date/theatre/time/movie filters
     * (bookings open), and, without filters, the movies with no shows anywhere yet (coming soon).
     */
    private StubServer.Reply movies(StubServer.Request r) {
        String city = r.param("city");
        if (state.city(city) == null) return StubServer.Reply.error(404, "no such city");
        List<JsonObject> sessions = sessions(r);
        boolean filtered = r.param("date") != null || r.param("theatre") != null || r.param("time") != null;
        JsonArray a = new JsonArray();
        for (JsonObject m : objects(state.movies)) {
            String id = m.get("id").getAsString();
            boolean open = false;
            for (JsonObject s : sessions) open |= s.get("movie").getAsString().equals(id);
            if (open || (!filtered && !hasAnyShow(id))) a.add(movieJson(m, city));
        }
        return StubServer.Reply.ok(a);
    }

    private boolean hasAnyShow(String movieId) {
        for (JsonObject s : objects(state.shows)) if (s.get("movie").getAsString().equals(movieId)) return true;
        return false;
    }

    /** Upcoming sessions of the request's city, narrowed by its movie/date/theatre/time params. */
    private List<JsonObject> sessions(StubServer.Request r) {
        String city = r.param("city");
        Set<String> movies = list(r.param("movie"));
        Set<String> dates = list(r.param("date"));
        Set<String> theatres = list(r.param("theatre"));
        Set<String> times = list(r.param("time"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : objects(state.shows)) {
            if (!state.upcoming(s) || !state.cityOfShow(s).equals(city)) continue;
            ZonedDateTime t = state.showTime(s);
            JsonObject movie = state.movie(s.get("movie").getAsString());
            if (!movies.isEmpty() && !movies.contains(movie.get("id").getAsString()) && !movies.contains(movie.get("url").getAsString())) continue;
            if (!dates.isEmpty() && !dates.contains(t.toLocalDate().toString())) continue;
            if (!theatres.isEmpty() && !theatres.contains(state.screen(s.get("screen").getAsString()).get("theatre").getAsString())) continue;
            if (!times.isEmpty() && !inAnyPart(t.toLocalTime(), times)) continue;
            found.add(s);
        }
        found.sort((a, b) -> state.showTime(a).compareTo(state.showTime(b)));
        return found;
    }

    private static Set<String> list(String param) {
        Set<String> set = new LinkedHashSet<>();
        if (param != null) for (String v : param.split(",")) if (!v.trim().isEmpty()) set.add(v.trim());
        return set;
    }

    private boolean inAnyPart(LocalTime time, Set<String> parts) {
        for (JsonObject part : objects(state.filters.getAsJsonArray("times"))) {
            if (!parts.contains(part.get("id").getAsString())) continue;
            LocalTime from = LocalTime.parse(part.get("from").getAsString());
            LocalTime to = LocalTime.parse(part.get("to").getAsString());
            boolean in = from.isBefore(to) ? !time.isBefore(from) && time.isBefore(to) : !time.isBefore(from) || time.isBefore(to);
            if (in) return true;
        }
        return false;
    }

    JsonObject movieJson(JsonObject m, String city) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "names", "url", "language", "certification", "synopsis"}) o.add(f, m.get(f));
        o.addProperty("poster", state.origin + str(m, "poster"));
        o.addProperty("coming_poster", state.origin + str(m, "coming_poster"));
        o.addProperty("moviebuff_url", state.httpOrigin + "/movies/" + str(m, "url"));
        o.addProperty("rating", average(m.get("id").getAsString()));
        JsonObject trailer = new JsonObject();
        trailer.addProperty("link", state.httpOrigin + "/videos/" + str(m, "trailer"));
        o.add("trailer", trailer);
        o.add("cast", people(m.getAsJsonArray("cast")));
        o.add("crew", people(m.getAsJsonArray("crew")));
        JsonObject tags = new JsonObject();
        boolean open = false;
        if (city != null) {
            for (JsonObject s : objects(state.shows)) {
                if (s.get("movie").getAsString().equals(m.get("id").getAsString()) && state.upcoming(s) && state.cityOfShow(s).equals(city)) {
                    String date = state.showTime(s).toLocalDate().toString();
                    tags.addProperty(date, (tags.has(date) ? tags.get(date).getAsInt() : 0) + 1);
                    open = true;
                }
            }
        }
        o.addProperty("bookingOpen", open);
        o.add("tags", tags);
        return o;
    }

    private JsonArray people(JsonArray people) {
        JsonArray a = new JsonArray();
        for (JsonObject p : objects(people)) {
            JsonObject o = p.deepCopy();
            String slug = p.get("name").getAsString().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
            o.addProperty("poster_url", state.origin + "/images/people/" + slug + ".png");
            o.addProperty("moviebuff_url", state.httpOrigin + "/people/" + slug);
            a.add(o);
        }
        return a;
    }

    /** The mean of a movie's user ratings, to one decimal; 0 when nobody rated it. */
    private float average(String movieId) {
        JsonObject r = state.reviews.getAsJsonObject(movieId);
        if (r == null || r.getAsJsonArray("ratings").size() == 0) return 0;
        double sum = 0;
        for (JsonElement e : r.getAsJsonArray("ratings")) sum += e.getAsDouble();
        return Math.round(sum / r.getAsJsonArray("ratings").size() * 10) / 10f;
    }

    private JsonArray theatres(String city) {
        JsonArray a = new JsonArray();
        for (JsonObject t : objects(state.theatres)) if (t.get("cityUrl").getAsString().equals(city)) a.add(theatreJson(t));
        return a;
    }

    private static JsonObject theatreJson(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"objectID", "name", "area", "maxTickets"}) o.add(f, t.get(f));
        return o;
    }

    /** The next DATES days from today. */
    private JsonArray dates() {
        JsonArray a = new JsonArray();
        for (int i = 0; i < DATES; i++) a.add(dateJson(state.today.plusDays(i)));
        return a;
    }

    private JsonObject dateJson(LocalDate d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.toString());
        o.addProperty("date", d.toString());
        o.addProperty("day", String.valueOf(d.getDayOfMonth()));
        o.addProperty("shortMonth", d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        o.addProperty("shortWeekDay", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        o.addProperty("isFuture", !d.isBefore(state.today));
        return o;
    }

    private JsonArray sessionsJson(List<JsonObject> sessions) {
        JsonArray a = new JsonArray();
        for (JsonObject s : sessions) a.add(sessionJson(s));
        return a;
    }

    JsonObject sessionJson(JsonObject s) {
        String id = s.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("movie", s.get("movie"));
        o.addProperty("time", state.showTime(s).format(SESSION_TIME));
        o.addProperty("availability", String.valueOf(state.availability(id)));
        o.addProperty("status", s.has("status") ? str(s, "status") : "active");
        JsonObject screen = state.screen(s.get("screen").getAsString());
        JsonObject sc = new JsonObject();
        sc.add("id", screen.get("id"));
        sc.add("name", screen.get("name"));
        sc.add("theatre", theatreJson(state.theatre(screen.get("theatre").getAsString())));
        o.add("screen", sc);
        o.add("experiences", s.get("experiences"));
        o.addProperty("free_seating", s.has("free_seating") && s.get("free_seating").getAsBoolean());
        o.addProperty("has_mandatory_printout", s.has("has_mandatory_printout") && s.get("has_mandatory_printout").getAsBoolean());
        o.addProperty("has_advance_token", s.has("has_advance_token") && s.get("has_advance_token").getAsBoolean());
        o.add("advance_token_pickup_time", s.get("advance_token_pickup_time"));
        return o;
    }

    /** A movie's schedule in a city: the dates it shows on and its upcoming sessions. */
    private StubServer.Reply schedule(StubServer.Request r) {
        String city = r.param("city");
        JsonObject m = state.movieByUrl(r.param("movie"));
        if (m == null || state.city(city) == null) return StubServer.Reply.error(404, "no such movie or city");
        List<JsonObject> sessions = sessions(r);
        JsonObject o = new JsonObject();
        JsonObject status = new JsonObject();
        status.addProperty("success", !sessions.isEmpty());
        o.add("fetchStatus", status);
        o.add("movie", movieJson(m, city));
        Set<String> days = new LinkedHashSet<>();
        for (JsonObject s : sessions) days.add(state.showTime(s).toLocalDate().toString());
        JsonArray dates = new JsonArray();
        for (String d : days) dates.add(dateJson(LocalDate.parse(d)));
        o.add("dates", dates);
        o.add("sessions", sessionsJson(sessions));
        return StubServer.Reply.ok(o);
    }

    /**
     * What the assisted booking form needs for a city: release days and week days, parts of the
     * day (with their hours, as dayParts), the cities of its metro area, the theatres that take assisted bookings (inclusions) and
     * those that don't (exclusions), and prices per seat class (any, best, mid, cheapest) per
     * theatre and for the city (the highest of its theatres).
     */
    private JsonObject assisted(String city) {
        JsonObject o = new JsonObject();
        JsonArray days = new JsonArray();
        int n = 0;
        for (JsonElement label : state.filters.getAsJsonArray("firsts")) days.add(day("F" + (++n), label.getAsString(), true));
        for (DayOfWeek d : DayOfWeek.values()) days.add(day(d.name(), d.getDisplayName(TextStyle.FULL, Locale.ENGLISH), false));
        o.add("days", days);
        JsonArray times = new JsonArray();
        for (JsonObject t : objects(state.filters.getAsJsonArray("times"))) {
            JsonObject time = new JsonObject();
            time.add("id", t.get("id"));
            time.add("label", t.get("label"));
            times.add(time);
        }
        o.add("times", times);
        o.add("dayParts", state.filters.getAsJsonArray("times"));
        String metro = state.city(city).get("metro").getAsString();
        JsonArray metroAreas = new JsonArray();
        for (JsonObject c : objects(state.cities.getAsJsonArray("cities"))) {
            if (c.get("metro").getAsString().equals(metro)) metroAreas.add(c.get("cityId"));
        }
        o.add("metroAreas", metroAreas);
        JsonArray inclusions = new JsonArray();
        JsonArray exclusions = new JsonArray();
        JsonObject theatrePricing = new JsonObject();
        int[] cityPricing = new int[4];
        for (JsonObject t : objects(state.theatres)) {
            if (!t.get("cityUrl").getAsString().equals(city)) continue;
            (t.get("assisted").getAsBoolean() ? inclusions : exclusions).add(t.get("objectID"));
            theatrePricing.add(t.get("objectID").getAsString(), t.get("prices"));
            for (int i = 0; i < 4; i++) cityPricing[i] = Math.max(cityPricing[i], t.getAsJsonArray("prices").get(i).getAsInt());
        }
        o.add("inclusions", inclusions);
        o.add("exclusions", exclusions);
        o.add("theatrePricing", theatrePricing);
        JsonArray prices = new JsonArray();
        if (theatrePricing.size() > 0) for (int p : cityPricing) prices.add(p);
        o.add("cityPricing", prices);
        return o;
    }

    private static JsonObject day(String id, String label, boolean first) {
        JsonObject o = new JsonObject();
        o.addProperty("objectID", id);
        o.addProperty("label", label);
        o.addProperty("isPartOfFirsts", first);
        return o;
    }

    private StubServer.Reply reviews(StubServer.Request r) {
        JsonObject m = state.movieByUrl(r.param("movie"));
        if (m == null) return StubServer.Reply.error(404, "no such movie");
        JsonObject data = state.reviews.getAsJsonObject(m.get("id").getAsString());
        JsonObject o = new JsonObject();
        o.add("criticReviews", reviewList(data, "critic", m));
        o.add("userReviews", reviewList(data, "user", m));
        o.addProperty("reviewUrl", state.httpOrigin + "/movies/" + str(m, "url") + "/reviews");
        return StubServer.Reply.ok(o);
    }

    private JsonArray reviewList(JsonObject data, String kind, JsonObject movie) {
        JsonArray a = new JsonArray();
        if (data == null) return a;
        int n = 0;
        for (JsonObject review : objects(data.getAsJsonArray(kind))) {
            JsonObject o = review.deepCopy();
            o.addProperty("url", state.httpOrigin + "/movies/" + str(movie, "url") + "/reviews/" + kind + "-" + (++n));
            a.add(o);
        }
        return a;
    }

    /** Adds the user's rating (0-5) to the movie's ratings and answers the new average. */
    private StubServer.Reply rate(StubServer.Request r) {
        JsonObject m = state.movieByUrl(r.param("movie"));
        if (m == null) return StubServer.Reply.error(404, "no such movie");
        double rating;
        try {
            rating = Double.parseDouble(r.param("rating"));
        } catch (RuntimeException e) {
            return StubServer.Reply.error(400, "rating must be a number");
        }
        if (rating < 0 || rating > 5) return StubServer.Reply.error(400, "rating must be between 0 and 5");
        String id = m.get("id").getAsString();
        if (!state.reviews.has(id)) {
            JsonObject fresh = new JsonObject();
            fresh.add("ratings", new JsonArray());
            fresh.add("critic", new JsonArray());
            fresh.add("user", new JsonArray());
            state.reviews.add(id, fresh);
        }
        state.reviews.getAsJsonObject(id).getAsJsonArray("ratings").add(rating);
        JsonObject o = new JsonObject();
        o.addProperty("average", String.valueOf(average(id)));
        return StubServer.Reply.ok(o);
    }

    /** A session with its movie, city name, seat classes and every seat with its status. */
    private StubServer.Reply layout(StubServer.Request r) {
        JsonObject show = state.show(r.param("id"));
        if (show == null) return StubServer.Reply.error(404, "no such session");
        String id = show.get("id").getAsString();
        String cityUrl = state.cityOfShow(show);
        JsonObject o = new JsonObject();
        o.add("session", sessionJson(show));
        o.add("movie", movieJson(state.movie(show.get("movie").getAsString()), cityUrl));
        o.add("city", state.city(cityUrl).get("name"));
        JsonObject seats = new JsonObject();
        JsonArray classes = new JsonArray();
        Map<String, String> status = state.seatStatus.get(id);
        String layout = state.screen(show.get("screen").getAsString()).get("layout").getAsString();
        boolean first = true;
        for (JsonObject block : objects(state.layouts.getAsJsonArray(layout))) {
            JsonObject c = new JsonObject();
            c.add("className", block.get("className"));
            c.add("price", block.get("price"));
            c.add("rows", block.get("rows"));
            classes.add(c);
            int count = block.get("seats").getAsInt();
            for (JsonElement row : block.getAsJsonArray("rows")) {
                for (int n = 1; n <= count; n++) {
                    String seatId = row.getAsString() + n;
                    JsonObject seat = new JsonObject();
                    seat.addProperty("id", seatId);
                    seat.addProperty("label", seatId);
                    seat.addProperty("displayLabel", String.valueOf(n));
                    seat.add("className", block.get("className"));
                    seat.addProperty("row", row.getAsString());
                    seat.addProperty("column", n);
                    seat.addProperty("status", status.get(seatId));
                    // the middle half of the first (dearest) class's seats are the best ones
                    seat.addProperty("bestSeat", first && n > count / 4 && n <= count - count / 4);
                    seats.add(seatId, seat);
                }
            }
            first = false;
        }
        o.add("classes", classes);
        o.add("seats", seats);
        return StubServer.Reply.ok(o);
    }

    /** Movies whose name or language contains the query, ignoring case. */
    private StubServer.Reply search(StubServer.Request r) {
        String query = r.param("query") == null ? "" : r.param("query").trim();
        String q = query.toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        if (!q.isEmpty()) {
            for (JsonObject m : objects(state.movies)) {
                if (!str(m, "names").toLowerCase(Locale.ROOT).contains(q) && !str(m, "language").toLowerCase(Locale.ROOT).contains(q)) continue;
                JsonObject o = new JsonObject();
                o.add("objectID", m.get("id"));
                o.add("name", m.get("names"));
                o.add("url", m.get("url"));
                o.addProperty("posterUrl", state.origin + str(m, "poster"));
                JsonObject info = new JsonObject();
                info.add("language", m.get("language"));
                o.add("info", info);
                results.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("query", query);
        o.add("results", results);
        return StubServer.Reply.ok(o);
    }

    /** Active offers valid today, limited to the city when it is given and the offer names cities. */
    private JsonArray offers(JsonArray all, String city) {
        JsonArray a = new JsonArray();
        for (JsonObject offer : objects(all)) {
            if (!state.live(offer)) continue;
            JsonArray cities = offer.getAsJsonArray("cities");
            if (city != null && cities != null && cities.size() > 0 && !cities.contains(new com.google.gson.JsonPrimitive(city))) continue;
            JsonObject o = offer.deepCopy();
            o.remove("cities");
            o.addProperty("url", state.httpOrigin + "/offers/" + str(offer, "id"));
            o.addProperty("image", state.origin + "/images/offers/" + str(offer, "id") + ".png");
            a.add(o);
        }
        return a;
    }
}
