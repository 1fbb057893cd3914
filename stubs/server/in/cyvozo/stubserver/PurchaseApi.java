package in.cyvozo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * The purchase backend (under Constants.PURCHASE_URL): seats blocked and released, an order made
 * from a block with its bill, payments (the app's wallet for real, the gateways through the
 * PaymentGateway stand-in), order status and reset, saved cards and VPAs. Seats are the
 * catalog's (State.seatStatus: "A" free, "B" blocked, "U" sold); prices come from the layouts.
 */
public class PurchaseApi {
    static final long BLOCK_MILLIS = 10 * 60 * 1000;

    private final Accounts accounts;
    private final String walletCode;
    private final State state;
    private final double gstRate;
    private final JsonArray bookingCharges;
    private final JsonArray cards;
    private final JsonArray vpas;
    private final JsonArray banks;
    /** Live and past blocks by block code. */
    final Map<String, JsonObject> blocks = new HashMap<>();
    private final Map<String, Long> blockExpiry = new HashMap<>();
    /** Orders by block code (the order id is its block code). */
    final Map<String, JsonObject> orders = new HashMap<>();
    private final Random random = new Random();

    PurchaseApi(State state) {
        accounts = Accounts.of(state);
        JsonElement code = state.config.get("WALLET_PAYMENT_CODE");
        walletCode = code != null ? code.getAsString() : "WL";
        JsonObject data = StubServer.data("purchase.json").getAsJsonObject();
        this.state = state;
        gstRate = data.get("gstRate").getAsDouble();
        bookingCharges = data.getAsJsonArray("bookingCharges");
        cards = data.getAsJsonArray("cards");
        vpas = data.getAsJsonArray("vpas");
        banks = data.getAsJsonArray("banks");
        for (JsonElement past : data.getAsJsonArray("orders")) pastOrder(past.getAsJsonObject());
    }

    /**
     * An order paid before the server started (purchase.json "orders"): made from its seats and
     * paid as the app's orders are, then in the booking history at its own time and user id, with
     * the greetings bought with it. An order of a cancelled show is cancelled.
     */
    private void pastOrder(JsonObject past) {
        String code = past.get("bookingCode").getAsString();
        JsonObject block = new JsonObject();
        block.addProperty("blockCode", code);
        block.add("sessionId", past.get("sessionId"));
        block.add("seats", past.get("seats"));
        block.addProperty("blockStatus", "ACTIVE");
        blocks.put(code, block);
        blockExpiry.put(code, Long.MAX_VALUE);
        StubServer.Request r = new StubServer.Request("POST", "/purchase/orders/" + code, null);
        r.pathParams.put("blockCode", code);
        for (String field : new String[]{"name", "email", "mobile"}) r.form.put(field, accounts.user.get(field).getAsString());
        createOrder(r);
        JsonObject order = orders.get(code);
        JsonObject payment = new JsonObject();
        payment.add("mode", past.get("paymentMode"));
        payment.add("amount", order.getAsJsonObject("bill").get("total"));
        payment.addProperty("finalized", true);
        payment.addProperty("successful", true);
        order.getAsJsonArray("payments").add(payment);
        JsonObject history = confirm(order);
        order.addProperty("cancelled", "cancelled".equals(State.str(state.show(past.get("sessionId").getAsString()), "status")));
        order.addProperty("refunded", past.has("refunded") && past.get("refunded").getAsBoolean());
        history.add("userId", past.get("userId"));
        history.add("time", past.get("time"));
        JsonObject ticket = history.getAsJsonObject("tickets");
        if (past.has("greetings")) for (JsonElement g : past.getAsJsonArray("greetings")) {
            JsonObject greeting = g.getAsJsonObject();
            for (String field : new String[]{"session", "serializedMovie", "user"}) greeting.add(field, ticket.get(field));
            history.getAsJsonArray("greetings").add(greeting);
        }
    }

    void register(StubServer server) {
        server.route("POST", "/purchase/sessions/{sessionId}/blocks", this::block);
        server.route("GET", "/purchase/sessions/{sessionId}/blocks/{blockCode}", r -> {
            JsonObject block = blocks.get(r.param("blockCode"));
            return block == null ? StubServer.Reply.error(404, "no such block") : StubServer.Reply.ok(status(block));
        });
        server.route("DELETE", "/purchase/sessions/{sessionId}/blocks/{blockCode}", this::release);
        server.route("POST", "/purchase/orders/{blockCode}", this::createOrder);
        server.route("GET", "/purchase/orders/{blockCode}", r -> withOrder(r, o -> StubServer.Reply.ok(o)));
        server.route("POST", "/purchase/orders/{blockCode}/payments", this::pay);
        server.route("POST", "/purchase/orders/{blockCode}/reset", r -> withOrder(r, this::reset));
        server.route("GET", "/purchase/banks", r -> StubServer.Reply.ok(banks));
        server.route("GET", "/purchase/gateway/{blockCode}", r -> withOrder(r, o ->
                StubServer.Reply.ok(PaymentGateway.page(r.param("bank"), state.httpOrigin + "/purchase/orders/" + r.param("blockCode")))));
        server.route("GET", "/purchase/users/{userId}/cards", r -> StubServer.Reply.ok(cardsOf(r.param("userId"))));
        server.route("DELETE", "/purchase/users/{userId}/cards/{cardToken}", this::deleteCard);
        server.route("GET", "/purchase/vpas", r -> {
            String user = accounts.userOf(r);
            if (user == null) return StubServer.Reply.error(401, "not signed in");
            JsonArray out = new JsonArray();
            for (JsonElement v : vpas) {
                if (accounts.isUsersId(v.getAsJsonObject().get("userId").getAsString())) out.add(v.getAsJsonObject().get("vpa"));
            }
            return StubServer.Reply.ok(out);
        });
        server.route("POST", "/purchase/vpas/validate", r -> {
            String vpa = r.param("vpa");
            JsonObject o = new JsonObject();
            o.addProperty("vpa", vpa);
            o.addProperty("valid", vpa != null && vpa.matches("[A-Za-z0-9._-]{2,}@[A-Za-z]{2,}"));
            return StubServer.Reply.ok(o);
        });
        server.route("POST", "/purchase/vpas/verify", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("vpa", r.param("vpa"));
            o.addProperty("status", PaymentGateway.charge("UP", 0) ? "SUCCESS" : "FAILED");
            return StubServer.Reply.ok(o);
        });
    }

    interface OrderHandler {
        StubServer.Reply handle(JsonObject order) throws Exception;
    }

    private StubServer.Reply withOrder(StubServer.Request r, OrderHandler handler) throws Exception {
        JsonObject order = orders.get(r.param("blockCode"));
        return order == null ? StubServer.Reply.error(404, "no such order") : handler.handle(order);
    }

    private boolean live(JsonObject block) {
        return "ACTIVE".equals(block.get("blockStatus").getAsString());
    }

    /** Marks blocks whose time ran out EXPIRED and frees their seats. */
    private void expire() {
        long now = System.currentTimeMillis();
        for (JsonObject block : blocks.values()) {
            if (live(block) && blockExpiry.get(block.get("blockCode").getAsString()) <= now) {
                end(block, "EXPIRED");
            }
        }
    }

    /** Ends a live block and frees its seats. */
    private void end(JsonObject block, String status) {
        block.addProperty("blockStatus", status);
        Map<String, String> seats = state.seatStatus.get(block.get("sessionId").getAsString());
        for (JsonElement id : block.getAsJsonArray("seats")) {
            if ("B".equals(seats.get(id.getAsString()))) seats.put(id.getAsString(), "A");
        }
    }

    /** The layout block (className, price) a seat of a show is in. */
    private JsonObject seatClass(JsonObject show, String seatId) {
        String layout = state.screen(show.get("screen").getAsString()).get("layout").getAsString();
        for (JsonElement b : state.layouts.getAsJsonArray(layout)) {
            JsonObject block = b.getAsJsonObject();
            for (JsonElement row : block.getAsJsonArray("rows")) {
                if (seatId.startsWith(row.getAsString()) && seatId.substring(row.getAsString().length()).matches("\\d+")) return block;
            }
        }
        return null;
    }

    private JsonObject status(JsonObject block) {
        expire();
        long left = live(block) ? blockExpiry.get(block.get("blockCode").getAsString()) - System.currentTimeMillis() : 0;
        block.addProperty("remainingTime", Math.max(0, left / 1000f));
        return block;
    }

    private StubServer.Reply block(StubServer.Request r) {
        String sessionId = r.param("sessionId");
        JsonObject show = state.show(sessionId);
        if (show == null) return StubServer.Reply.error(404, "no such session");
        JsonArray wanted = r.json().getAsJsonArray("seats");
        if (wanted == null || wanted.size() == 0) return StubServer.Reply.error(400, "no seats chosen");
        JsonObject theatre = state.theatre(state.screen(show.get("screen").getAsString()).get("theatre").getAsString());
        int limit = theatre.get("maxTickets").isJsonNull() ? Integer.MAX_VALUE : theatre.get("maxTickets").getAsInt();
        if (wanted.size() > limit) return StubServer.Reply.error(400, "at most " + limit + " seats");
        expire();
        Map<String, String> seats = state.seatStatus.get(sessionId);
        for (JsonElement id : wanted) {
            String seat = seats.get(id.getAsString());
            if (seat == null) return StubServer.Reply.error(404, "no such seat " + id.getAsString());
            if (!"A".equals(seat)) return StubServer.Reply.error(409, "seat " + id.getAsString() + " is taken");
        }
        for (JsonElement id : wanted) seats.put(id.getAsString(), "B");
        String code = String.format("%s%06d", sessionId.toUpperCase().replaceAll("[^A-Z0-9]", ""), random.nextInt(1000000));
        JsonObject block = new JsonObject();
        block.addProperty("blockCode", code);
        block.addProperty("sessionId", sessionId);
        block.add("seats", wanted);
        block.addProperty("blockStatus", "ACTIVE");
        blocks.put(code, block);
        blockExpiry.put(code, System.currentTimeMillis() + BLOCK_MILLIS);
        return StubServer.Reply.ok(status(block));
    }

    private StubServer.Reply release(StubServer.Request r) {
        JsonObject block = blocks.get(r.param("blockCode"));
        if (block == null) return StubServer.Reply.error(404, "no such block");
        if (live(block)) end(block, "RELEASED");
        return StubServer.Reply.ok(status(block));
    }

    /** Builds the order and its bill from a live block: one breakup per seat, less the promo code's offer when the order meets its terms. */
    private StubServer.Reply createOrder(StubServer.Request r) {
        String code = r.param("blockCode");
        JsonObject block = blocks.get(code);
        if (block == null) return StubServer.Reply.error(404, "no such block");
        if (!live(status(block))) return StubServer.Reply.error(410, "block " + block.get("blockStatus").getAsString());
        JsonObject existing = orders.get(code);
        if (existing != null && !existing.getAsJsonArray("payments").isEmpty()) return StubServer.Reply.error(409, "order has payments");
        JsonObject show = state.show(block.get("sessionId").getAsString());
        JsonArray breakups = new JsonArray();
        double total = 0, tickets = 0, cheapest = Double.MAX_VALUE;
        for (JsonElement id : block.getAsJsonArray("seats")) {
            JsonObject seatClass = seatClass(show, id.getAsString());
            JsonObject breakup = new JsonObject();
            breakup.addProperty("seatId", id.getAsString());
            breakup.addProperty("className", seatClass.get("className").getAsString());
            double price = seatClass.get("price").getAsDouble();
            double gst = Math.round(price * gstRate * 100) / 100.0;
            JsonArray priceCard = new JsonArray();
            priceCard.add(line("Ticket", price - gst));
            priceCard.add(line("GST", gst));
            breakup.add("priceCardLineItems", priceCard);
            breakup.add("bookingChargeLineItems", bookingCharges);
            total += price + sum(bookingCharges);
            tickets += price;
            cheapest = Math.min(cheapest, price);
            breakup.add("offerLineItems", JsonNull.INSTANCE);
            breakups.add(breakup);
        }
        String promo = r.param("promoCode");
        JsonObject offer = null;
        if (promo != null && !promo.isEmpty()) {
            offer = state.offer("offers", promo);
            if (offer == null) return StubServer.Reply.error(400, "promo code not valid");
            String theatre = state.screen(show.get("screen").getAsString()).get("theatre").getAsString();
            if (!holds(offer, breakups.size(), total, theatre)) offer = null;
        }
        if (offer != null) {
            int seats = breakups.size();
            // free seats: a share of the seats, at most the offer's number, each at the cheapest seat's price
            double discount = offer.has("freeSeatsPercentage")
                    ? Math.min(State.num(offer, "maxFreeSeats", seats), Math.floor(seats * State.num(offer, "freeSeatsPercentage", 0) / 100)) * cheapest
                    : State.amount(offer, tickets);
            JsonArray lines = new JsonArray();
            lines.add(line(offer.get("name").getAsString(), discount));
            breakups.get(0).getAsJsonObject().add("offerLineItems", lines);
            total -= discount;
        }
        JsonObject bill = new JsonObject();
        bill.add("breakups", breakups);
        bill.addProperty("total", Math.round(total * 100) / 100.0);
        JsonObject order = new JsonObject();
        order.addProperty("block_code", code);
        order.addProperty("bookingCode", code);
        order.addProperty("sessionId", block.get("sessionId").getAsString());
        order.addProperty("name", r.param("name"));
        order.addProperty("email", r.param("email"));
        order.addProperty("mobile", r.param("mobile"));
        order.addProperty("paid", false);
        order.addProperty("confirmed", false);
        order.addProperty("cancelled", false);
        order.addProperty("refunded", false);
        order.addProperty("unPaidBooking", false);
        order.add("bill", bill);
        order.add("offer", offer);
        order.add("payments", new JsonArray());
        orders.put(code, order);
        return StubServer.Reply.ok(order);
    }

    /** An order's terms: the offer's seats and amount at least, at a theatre it includes (none: all) and does not exclude. */
    private static boolean holds(JsonObject offer, int seats, double total, String theatre) {
        JsonArray in = offer.getAsJsonArray("inclusions"), out = offer.getAsJsonArray("exclusions");
        JsonPrimitive t = new JsonPrimitive(theatre);
        return seats >= State.num(offer, "minimumSeats", 0) && total * 100 >= State.num(offer, "minTxnValueInPaise", 0)
                && (in == null || in.isEmpty() || in.contains(t)) && (out == null || !out.contains(t));
    }

    private static JsonObject line(String name, double price) {
        JsonObject line = new JsonObject();
        line.addProperty("name", name);
        line.addProperty("price", Math.round(price * 100) / 100.0);
        return line;
    }

    private static double sum(JsonArray lines) {
        double s = 0;
        for (JsonElement l : lines) s += l.getAsJsonObject().get("price").getAsDouble();
        return s;
    }

    /**
     * Pays an order. From the app's wallet: with enough balance the order completes at once, short
     * of balance it is refused (402). Any other mode starts a gateway payment that reset settles.
     */
    private StubServer.Reply pay(StubServer.Request r) throws Exception {
        return withOrder(r, order -> {
            if (order.get("paid").getAsBoolean()) return StubServer.Reply.error(409, "order already paid");
            JsonObject block = blocks.get(order.get("block_code").getAsString());
            if (!live(status(block))) return StubServer.Reply.error(410, "block " + block.get("blockStatus").getAsString());
            if (order.get("offer") instanceof JsonObject && !State.takesMode(order.getAsJsonObject("offer"), r.param("paymentMode"))) {
                return StubServer.Reply.error(400, "offer not valid with this payment mode");
            }
            StubServer.Reply refused = addPayment(r, order.getAsJsonArray("payments"), order.getAsJsonObject("bill").get("total").getAsDouble(),
                    order.get("bookingCode").getAsString());
            if (refused != null) return refused;
            if (settled(order.getAsJsonArray("payments"))) confirm(order);
            return StubServer.Reply.ok(order);
        });
    }

    /**
     * Adds a payment of the request's mode for an amount of the order with this booking code. The
     * app's wallet pays at once from the balance; any other mode waits for the gateway, on the
     * order's gateway page. Answers the error that refuses it (not signed in, balance too low), or null.
     */
    StubServer.Reply addPayment(StubServer.Request r, JsonArray payments, double amount, String code) {
        String mode = r.param("paymentMode");
        boolean wallet = walletCode.equals(mode);
        JsonObject payment = new JsonObject();
        payment.addProperty("mode", mode);
        payment.addProperty("amount", amount);
        if (wallet) {
            if (accounts.userOf(r) == null) return StubServer.Reply.error(401, "not signed in");
            long paise = Math.round(amount * 100);
            if (accounts.balance < paise) return StubServer.Reply.error(402, "wallet balance too low");
            accounts.balance -= paise;
            accounts.addTransaction(Accounts.now(), 0, amount, mode, "payment", null, code);
        } else {
            payment.addProperty("redirectUrl", state.httpOrigin + "/purchase/gateway/" + code);
        }
        payment.addProperty("finalized", wallet);
        payment.addProperty("successful", wallet);
        payments.add(payment);
        return null;
    }

    /** True when the last payment went through. */
    static boolean settled(JsonArray payments) {
        if (payments.isEmpty()) return false;
        JsonObject last = payments.get(payments.size() - 1).getAsJsonObject();
        return last.get("finalized").getAsBoolean() && last.get("successful").getAsBoolean();
    }

    /** Settles the last payment, if still open, with the gateway stand-in: true when it is paid now. */
    static boolean settle(JsonArray payments) {
        if (payments.isEmpty()) return false;
        JsonObject last = payments.get(payments.size() - 1).getAsJsonObject();
        if (last.get("finalized").getAsBoolean()) return false;
        last.addProperty("finalized", true);
        last.addProperty("successful", PaymentGateway.charge(last.get("mode").getAsString(), last.get("amount").getAsDouble()));
        return last.get("successful").getAsBoolean();
    }

    /** Settles the last gateway payment with the gateway stand-in and answers the order. */
    private StubServer.Reply reset(JsonObject order) {
        if (settle(order.getAsJsonArray("payments"))) confirm(order);
        return StubServer.Reply.ok(order);
    }

    /** A paid food order joins its booking in the history. */
    void served(String code, JsonObject food) {
        for (JsonElement e : accounts.orders) {
            if (code.equals(e.getAsJsonObject().get("id").getAsString())) e.getAsJsonObject().getAsJsonArray("foods").add(food);
        }
    }

    /** A paid order sells its seats, ends its block and joins the user's booking history (answered). */
    private JsonObject confirm(JsonObject order) {
        order.addProperty("paid", true);
        order.addProperty("confirmed", true);
        String code = order.get("block_code").getAsString();
        JsonObject block = blocks.get(code);
        block.addProperty("blockStatus", "CONFIRMED");
        JsonObject show = state.show(block.get("sessionId").getAsString());
        JsonObject seatClasses = new JsonObject();
        for (JsonElement id : block.getAsJsonArray("seats")) {
            state.seatStatus.get(show.get("id").getAsString()).put(id.getAsString(), "U");
            String cls = seatClass(show, id.getAsString()).get("className").getAsString();
            if (!seatClasses.has(cls)) seatClasses.add(cls, new JsonArray());
            seatClasses.getAsJsonArray(cls).add(id);
        }
        JsonArray seatResponse = new JsonArray();
        for (Map.Entry<String, JsonElement> e : seatClasses.entrySet()) {
            JsonArray pair = new JsonArray();
            pair.add(e.getKey());
            pair.add(e.getValue());
            seatResponse.add(pair);
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("code", code);
        JsonObject catalogMovie = state.movie(show.get("movie").getAsString());
        JsonObject movie = new JsonObject();
        for (String field : new String[]{"id", "names", "language", "certification"}) movie.add(field, catalogMovie.get(field));
        movie.addProperty("poster", state.origin + catalogMovie.get("poster").getAsString());
        ticket.addProperty("serializedMovie", movie.toString());
        ticket.addProperty("serializedSeatResponse", seatResponse.toString());
        ticket.add("session", orderSession(show));
        ticket.add("user", accounts.user);
        ticket.add("bill", order.get("bill"));
        JsonObject history = new JsonObject();
        history.addProperty("id", code);
        history.addProperty("userId", accounts.userId());
        history.addProperty("time", Accounts.now());
        history.add("tickets", ticket);
        history.add("greetings", new JsonArray());
        history.add("foods", new JsonArray());
        accounts.orders.add(history);
        return history;
    }

    /** The show as a booking history keeps it. */
    private JsonObject orderSession(JsonObject show) {
        JsonObject screen = state.screen(show.get("screen").getAsString());
        JsonObject theatre = state.theatre(screen.get("theatre").getAsString());
        JsonObject t = new JsonObject();
        t.add("name", theatre.get("name"));
        t.add("area", theatre.get("area"));
        JsonObject city = new JsonObject();
        city.add("name", state.city(theatre.get("cityUrl").getAsString()).get("name"));
        t.add("city", city);
        JsonObject sc = new JsonObject();
        sc.add("name", screen.get("name"));
        sc.add("theatre", t);
        JsonArray experiences = new JsonArray();
        for (JsonElement e : show.getAsJsonArray("experiences")) {
            JsonObject v = new JsonObject();
            v.add("value", e);
            experiences.add(v);
        }
        JsonObject o = new JsonObject();
        o.addProperty("time", state.showTime(show).format(CatalogApi.SESSION_TIME));
        o.add("screen", sc);
        o.add("experiences", experiences);
        o.addProperty("status", show.has("status") ? show.get("status").getAsString() : "active");
        o.addProperty("has_free_seating", show.has("free_seating") && show.get("free_seating").getAsBoolean());
        return o;
    }

    private JsonArray cardsOf(String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement c : cards) {
            if (userId.equals(c.getAsJsonObject().get("userId").getAsString())) out.add(c);
        }
        return out;
    }

    private StubServer.Reply deleteCard(StubServer.Request r) {
        Iterator<JsonElement> it = cards.iterator();
        while (it.hasNext()) {
            JsonObject c = it.next().getAsJsonObject();
            if (r.param("userId").equals(c.get("userId").getAsString()) && r.param("cardToken").equals(c.get("cardToken").getAsString())) {
                it.remove();
                return StubServer.Reply.ok(c);
            }
        }
        return StubServer.Reply.error(404, "no such card");
    }
}
