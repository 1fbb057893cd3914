package in.cyvozo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The account side of the server's state, shared by AuthApi, AccountApi, PurchaseApi and
 * AssistedApi: the user from account.json, issued tokens, the wallet balance and its statement.
 */
class Accounts {
    private static final Map<State, Accounts> byState = new WeakHashMap<>();

    final JsonObject user;
    /** Wallet balance in paise. */
    long balance;
    final JsonArray transactions;
    /** The booking history, which PurchaseApi fills with the orders it confirms. */
    final JsonArray orders = new JsonArray();
    final JsonObject giftCards;
    final Map<String, String> accessTokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();

    private Accounts(JsonObject data) {
        user = data.getAsJsonObject("user");
        balance = data.getAsJsonObject("wallet").get("balance").getAsLong();
        transactions = data.getAsJsonArray("transactions");
        giftCards = data.getAsJsonObject("giftCards");
    }

    static synchronized Accounts of(State state) {
        return byState.computeIfAbsent(state, s -> new Accounts(StubServer.data("account.json").getAsJsonObject()));
    }

    /** Now, as statement and history rows give their time. */
    static String now() {
        return java.time.LocalDateTime.now(State.ZONE).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"));
    }

    String userId() {
        return user.get("userId").getAsString();
    }

    /** True for the user's id or one of its alternate ids. */
    boolean isUsersId(String id) {
        if (userId().equals(id)) return true;
        for (JsonElement aid : user.getAsJsonArray("alternateIds")) {
            if (aid.getAsString().equals(id)) return true;
        }
        return false;
    }

    /** Issues a new access and refresh token pair for the user. */
    JsonObject issueToken() {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, userId());
        refreshTokens.put(refresh, userId());
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", 3600);
        return o;
    }

    /** The user the request's bearer token (or bare token) belongs to, or null. */
    String userOf(StubServer.Request r) {
        String auth = r.header("Authorization");
        if (auth == null) return null;
        String token = auth.startsWith("Bearer ") ? auth.substring(7) : auth;
        return accessTokens.get(token);
    }

    /** Records a wallet movement in the statement (amounts in rupees). */
    void addTransaction(String time, double credit, double debit, String mode, String type, String code, String bookingCode) {
        JsonObject t = new JsonObject();
        t.addProperty("userId", userId());
        t.addProperty("time", time);
        t.addProperty("credit", credit);
        t.addProperty("debit", debit);
        t.addProperty("mode", mode);
        t.addProperty("type", type);
        t.addProperty("code", code);
        t.addProperty("serial", (String) null);
        if (bookingCode != null) {
            JsonObject order = new JsonObject();
            order.addProperty("bookingCode", bookingCode);
            t.add("order", order);
        }
        transactions.add(t);
    }
}
