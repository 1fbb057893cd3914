package in.cyvozo.stubserver;

import com.google.gson.JsonObject;

/**
 * The manager's "tell me when bookings open" list (under Constants.MANAGER_URL): a signed-in user
 * registers for a movie with the e-mail and mobile to be told on.
 */
public class NotifyApi {
    private final State state;
    private final Accounts accounts;

    NotifyApi(State state) {
        this.state = state;
        this.accounts = Accounts.of(state);
    }

    void register(StubServer server) {
        server.route("POST", "/manager/movies/{movieId}/notify", this::notifyMe);
    }

    private StubServer.Reply notifyMe(StubServer.Request r) {
        String userId = accounts.userOf(r);
        if (userId == null) return StubServer.Reply.error(401, "not signed in");
        String movieId = r.param("movieId");
        if (state.movie(movieId) == null) return StubServer.Reply.error(404, "no such movie");
        JsonObject body = r.json();
        String email = body.has("email") ? body.get("email").getAsString() : "";
        String mobile = body.has("mobile") ? body.get("mobile").getAsString() : "";
        if (email.isEmpty() && mobile.isEmpty()) return StubServer.Reply.error(400, "no e-mail or mobile to notify");
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("movieId", movieId);
        o.addProperty("email", email);
        o.addProperty("mobile", mobile);
        state.notifyRegistrations.put(userId + "/" + movieId, o);
        return StubServer.Reply.ok(o);
    }
}
