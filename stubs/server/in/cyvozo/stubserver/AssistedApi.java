package in.cyvozo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * The assisted-booking backend (under Constants.MANAGER_URL): a user's assisted orders by page,
 * the chance a request gets booked (computed from the request), new orders and cancellation.
 */
public class AssistedApi {
    static final int PAGE = 10;

    private final State state;
    private final Accounts accounts;
    /** Every assisted order, oldest first. */
    final JsonArray orders;

    AssistedApi(State state) {
        this.state = state;
        accounts = Accounts.of(state);
        orders = StubServer.data("assisted.json").getAsJsonObject().getAsJsonArray("orders");
    }

    void register(StubServer server) {
        server.route("GET", "/manager/assisted-orders", this::list);
        server.route("POST", "/manager/assisted-orders/estimate", r -> StubServer.Reply.ok(estimate(r.json())));
        server.route("POST", "/manager/assisted-orders", this::create);
        server.route("POST", "/manager/assisted-orders/{orderId}/cancel", this::cancel);
    }

    private StubServer.Reply list(StubServer.Request r) {
        if (accounts.userOf(r) == null) return StubServer.Reply.error(401, "not signed in");
        String userId = r.param("userId");
        if (!accounts.isUsersId(userId)) return StubServer.Reply.error(403, "not this user's id");
        int offset = Integer.parseInt(r.param("offset")) - 1;
        JsonArray mine = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (userId.equals(o.get("userId").getAsString())) mine.add(o);
        }
        JsonArray page = new JsonArray();
        for (int i = offset * PAGE; i < Math.min(mine.size(), (offset + 1) * PAGE); i++) page.add(mine.get(i));
        return StubServer.Reply.ok(page);
    }

    private static int count(JsonObject params, String key) {
        JsonArray a = params.getAsJsonArray(key);
        return a == null ? 0 : a.size();
    }

    /**
     * The chance of booking grows with the choice the request leaves (theatres, dates or days,
     * times; none chosen means any) and falls with the seats asked for and a tight price cap.
     */
    static JsonObject estimate(JsonObject params) {
        double p = 0.30;
        int theatres = count(params, "THEATRE");
        p += theatres == 0 ? 0.25 : Math.min(theatres, 5) * 0.05;
        int days = count(params, "DATE") + count(params, "DAY") + count(params, "FIRSTS");
        p += days == 0 ? 0.20 : Math.min(days, 5) * 0.04;
        int times = count(params, "TIME");
        p += times == 0 ? 0.15 : Math.min(times, 4) * 0.03;
        JsonArray seats = params.getAsJsonArray("NUMBER_OF_SEATS");
        int n = seats == null || seats.size() == 0 ? 1 : Integer.parseInt(seats.get(0).getAsString());
        p -= (n - 1) * 0.04;
        JsonArray cap = params.getAsJsonArray("MAXIMUM_AMOUNT");
        if (cap != null && cap.size() > 0 && Double.parseDouble(cap.get(0).getAsString()) < n * 150) p -= 0.2;
        p = Math.max(0.02, Math.min(0.98, p));
        JsonObject scores = new JsonObject();
        scores.addProperty("BOOKED", Math.round(p * 1000) / 1000.0);
        scores.addProperty("NOT_BOOKED", Math.round((1 - p) * 1000) / 1000.0);
        JsonObject prediction = new JsonObject();
        prediction.add("predictedScores", scores);
        JsonObject o = new JsonObject();
        o.add("prediction", prediction);
        return o;
    }

    private StubServer.Reply create(StubServer.Request r) {
        if (accounts.userOf(r) == null) return StubServer.Reply.error(401, "not signed in");
        JsonObject params = r.json();
        JsonObject o = new JsonObject();
        o.addProperty("id", "AO" + (orders.size() + 1));
        o.addProperty("serial", orders.size() + 1);
        o.addProperty("userId", accounts.userId());
        o.addProperty("created", Accounts.now());
        o.addProperty("status", "Open");
        JsonArray seats = params.getAsJsonArray("NUMBER_OF_SEATS");
        o.addProperty("count", seats == null ? 1 : seats.get(0).getAsInt());
        JsonArray cap = params.getAsJsonArray("MAXIMUM_AMOUNT");
        o.addProperty("maxAmount", cap == null ? 0 : cap.get(0).getAsInt());
        o.addProperty("isAdvance", params.has("ADVANCE_TOKEN"));
        o.add("times", values(params, "TIME"));
        o.add("dates", values(params, "DATE"));
        o.add("days", values(params, "DAY"));
        o.add("firsts", values(params, "FIRSTS"));
        JsonArray movies = new JsonArray();
        for (JsonElement id : values(params, "MOVIE")) {
            JsonObject m = state.movie(id.getAsJsonObject().get("value").getAsString());
            if (m == null) return StubServer.Reply.error(404, "no such movie");
            JsonObject movie = new JsonObject();
            movie.add("name", m.get("names"));
            movie.addProperty("poster", state.origin + m.get("poster").getAsString());
            movie.addProperty("languageText", m.get("language").getAsString() + " • " + m.get("certification").getAsString());
            movies.add(movie);
        }
        o.addProperty("serializedMovieResponse", movies.toString());
        JsonArray theatres = new JsonArray();
        for (JsonElement id : values(params, "THEATRE")) {
            JsonObject t = state.theatre(id.getAsJsonObject().get("value").getAsString());
            if (t == null) continue;
            JsonObject theatre = new JsonObject();
            theatre.add("name", t.get("name"));
            JsonObject city = new JsonObject();
            city.add("name", state.city(t.get("cityUrl").getAsString()).get("name"));
            theatre.add("city", city);
            theatres.add(theatre);
        }
        o.add("theatres", theatres);
        o.add("cities", new JsonArray());
        o.add("request", params);
        JsonArray seatClass = params.getAsJsonArray("SEAT_CLASS");
        if (seatClass != null && seatClass.size() > 0) o.add("className", seatClass.get(0));
        orders.add(o);
        return StubServer.Reply.ok(o);
    }

    private static JsonArray values(JsonObject params, String key) {
        JsonArray out = new JsonArray();
        JsonArray a = params.getAsJsonArray(key);
        if (a != null) {
            for (JsonElement e : a) {
                JsonObject v = new JsonObject();
                v.add("value", e);
                out.add(v);
            }
        }
        return out;
    }

    private StubServer.Reply cancel(StubServer.Request r) {
        if (accounts.userOf(r) == null) return StubServer.Reply.error(401, "not signed in");
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(r.param("orderId"))) {
                if (!accounts.isUsersId(o.get("userId").getAsString())) return StubServer.Reply.error(403, "not this user's order");
                if (!"Open".equals(o.get("status").getAsString())) return StubServer.Reply.error(409, "order is " + o.get("status").getAsString());
                o.addProperty("status", "Cancelled");
                return StubServer.Reply.ok(o);
            }
        }
        return StubServer.Reply.error(404, "no such order");
    }
}
