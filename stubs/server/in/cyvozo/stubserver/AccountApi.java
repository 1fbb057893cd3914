/*
 * Serves the wallet, gift card, recharge, statement and order routes from one Accounts record
 * built from the shared State, changing its balance and transaction list in place so later reads
 * see earlier writes. register attaches every handler to a StubServer. Recharges are kept by order
 * id for the status route, and notifications records each resend so replies can count them per
 * order.
 */
package in.cyvozo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The account backend: wallet balance, recharges, gift cards, account statement and booking
 * history by month and year (under Constants.MOVIEPASS_API_URL), and the manager's resend of an
 * order's notification (under Constants.MANAGER_URL).
 */
public class AccountApi {
    private final Accounts accounts;
    private final State state;
    /**
     * A Set, so add answers false for a code already redeemed; seeded from existing coupon
     * transactions so seeded cards can't be applied again.
     */
    private final Set<String> usedGiftCards = new HashSet<>();
    private final Map<String, JsonObject> recharges = new HashMap<>();
    /** Order ids whose notification was resent, in request order. */
    final List<String> notifications = new ArrayList<>();

    AccountApi(State state) {
        this.accounts = Accounts.of(state);
        this.state = state;
        for (JsonElement t : accounts.transactions) {
            // Each seeded transaction of type coupon must carry a code.
            if ("coupon".equals(State.str(t.getAsJsonObject(), "type"))) usedGiftCards.add(t.getAsJsonObject().get("code").getAsString());
        }
    }

    void register(StubServer server) {
        // The wallet needs only a signed-in user, with no userId check.
        server.route("GET", "/moviepass/api/wallet", r -> signedIn(r) ? StubServer.Reply.ok(wallet()) : unauthorized());
        server.route("POST", "/moviepass/api/wallet/giftcards", this::applyGiftCard);
        server.route("POST", "/moviepass/api/wallet/recharges", this::recharge);
        server.route("GET", "/moviepass/api/wallet/recharges/{orderId}", r -> {
            JsonObject recharge = recharges.get(r.param("orderId"));
            return recharge == null ? StubServer.Reply.error(404, "no such recharge") : StubServer.Reply.ok(recharge);
        });
        server.route("GET", "/moviepass/api/transactions", r -> byMonth(r, accounts.transactions));
        server.route("GET", "/moviepass/api/orders", r -> byMonth(r, accounts.orders));
        server.route("POST", "/manager/orders/{orderId}/notify", this::notify);
    }

    private boolean signedIn(StubServer.Request r) {
        return accounts.userOf(r) != null;
    }

    private static StubServer.Reply unauthorized() {
        return StubServer.Reply.error(401, "not signed in");
    }

    private JsonObject wallet() {
        JsonObject o = new JsonObject();
        o.addProperty("balance", accounts.balance);
        return o;
    }

    private StubServer.Reply applyGiftCard(StubServer.Request r) {
        // Both the sign-in and the userId parameter must match, else 401.
        if (!signedIn(r) || !accounts.isUsersId(r.param("userId"))) return unauthorized();
        String code = r.param("code");
        if (code == null || !accounts.giftCards.has(code)) return StubServer.Reply.error(404, "no such gift card");
        // Checked after the 404 so unknown codes never enter the set; a repeat gets 409 and leaves
        // the balance alone.
        if (!usedGiftCards.add(code)) return StubServer.Reply.error(409, "gift card already applied");
        long amount = accounts.giftCards.get(code).getAsLong();
        accounts.balance += amount;
        // The transaction logs the value divided by 100, so a card worth 50000 shows as 500.0.
        accounts.addTransaction(Accounts.now(), amount / 100.0, 0, "WL", "coupon", code, null);
        return StubServer.Reply.ok(wallet());
    }

    /**
     * A recharge is charged through the gateway stand-in; only a paid charge moves the balance. A
     * paid recharge that meets its promo code's terms (minimum, payment methods, first recharge
     * only) gets the offer's bonus too.
     */
    private StubServer.Reply recharge(StubServer.Request r) {
        if (!signedIn(r)) return unauthorized();
        // A missing or non-numeric amount makes parseLong throw; zero or negative gets 400 below.
        long amount = Long.parseLong(r.param("amount"));
        if (amount <= 0) return StubServer.Reply.error(400, "amount must be positive");
        String mode = r.param("paymentMode");
        String promo = r.param("promoCode");
        // An absent or empty promo means no offer; a named promo that State does not return is
        // refused before any charge.
        JsonObject offer = promo == null || promo.isEmpty() ? null : state.offer("recharge", promo);
        if (offer == null && promo != null && !promo.isEmpty()) return StubServer.Reply.error(400, "promo code not valid");
        // Decided before the charge, so recharged() can't see this recharge; a missing minimum
        // defaults to 0, e.g. minimum 10000 with amount 5000 gives no bonus.
        boolean bonus = offer != null && amount >= State.num(offer, "minTxnValueInPaise", 0) && State.takesMode(offer, mode)
                && !(offer.has("firstTimeOnly") && offer.get("firstTimeOnly").getAsBoolean() && recharged());
        JsonObject recharge = new JsonObject();
        // "R" plus the first 8 characters of a random UUID, upper-cased.
        String orderId = "R" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        recharge.addProperty("orderId", orderId);
        recharge.addProperty("amount", amount);
        // The gateway is given rupees; a declined charge is still stored with status FAILED and
        // moves no money.
        boolean paid = PaymentGateway.charge(mode, amount / 100.0);
        recharge.addProperty("status", paid ? "SUCCESS" : "FAILED");
        if (paid) {
            accounts.balance += amount;
            accounts.addTransaction(Accounts.now(), amount / 100.0, 0, mode, "recharge", orderId, null);
            if (bonus) {
                // State.amount works in rupees, so its result is scaled back and rounded, e.g.
                // 50.0 becomes 5000.
                long award = Math.round(State.amount(offer, amount / 100.0) * 100);
                accounts.balance += award;
                accounts.addTransaction(Accounts.now(), award / 100.0, 0, "WL", "award_recharge", promo, null);
                recharge.addProperty("bonus", award);
            }
        }
        // Paid and failed recharges are both stored so the status route can report either.
        recharges.put(orderId, recharge);
        return StubServer.Reply.ok(recharge);
    }

    /** Whether the user has recharged before. */
    private boolean recharged() {
        for (JsonElement e : accounts.transactions) {
            JsonObject t = e.getAsJsonObject();
            // Every transaction must carry userId and type.
            if (accounts.isUsersId(t.get("userId").getAsString()) && "recharge".equals(t.get("type").getAsString())) return true;
        }
        return false;
    }

    /** Entries of the user id whose "time" falls in the month (1-12) and year asked for. */
    private StubServer.Reply byMonth(StubServer.Request r, JsonArray all) {
        if (!signedIn(r)) return unauthorized();
        String userId = r.param("userId");
        if (!accounts.isUsersId(userId)) return StubServer.Reply.error(403, "not this user's id");
        // Zero-pads so it matches the start of "time": year and month 3 become the four-digit
        // year, a dash and "03".
        String prefix = String.format("%04d-%02d", Integer.parseInt(r.param("year")), Integer.parseInt(r.param("month")));
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(o.get("userId").getAsString()) && o.get("time").getAsString().startsWith(prefix)) {
                out.add(o);
            }
        }
        return StubServer.Reply.ok(out);
    }

    /**
     * No sign-in is required to resend.
     */
    private StubServer.Reply notify(StubServer.Request r) {
        String orderId = r.param("orderId");
        for (JsonElement e : accounts.orders) {
            JsonObject o = e.getAsJsonObject();
            if (orderId.equals(o.get("id").getAsString())) {
                notifications.add(orderId);
                JsonObject reply = new JsonObject();
                reply.addProperty("orderId", orderId);
                // Counts this resend too, so the first reply says 1 and the second 2.
                reply.addProperty("notified", java.util.Collections.frequency(notifications, orderId));
                return StubServer.Reply.ok(reply);
            }
        }
        // Unknown ids are not recorded in notifications.
        return StubServer.Reply.error(404, "no such order");
    }
}
