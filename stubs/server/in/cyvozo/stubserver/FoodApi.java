package in.cyvozo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Food and beverages (under Constants.PURCHASE_URL): the menu, a food order made for a ticket
 * order (total in paise), and its payment: from the app's wallet at once, any other mode settled
 * through the PaymentGateway stand-in. A paid food order joins its booking in the history.
 */
public class FoodApi {
    private final PurchaseApi purchase;
    private final JsonArray menu = StubServer.data("foods.json").getAsJsonArray();
    private final Map<String, JsonObject> fbOrders = new HashMap<>();

    FoodApi(PurchaseApi purchase) {
        this.purchase = purchase;
    }

    void register(StubServer server) {
        server.route("GET", "/purchase/foods", r -> StubServer.Reply.ok(menu));
        server.route("POST", "/purchase/orders/{blockCode}/fb-orders", this::create);
        server.route("POST", "/purchase/fb-orders/{fnbId}/payments", r -> withFood(r, fb -> {
            if (PurchaseApi.settled(fb.getAsJsonArray("payments"))) return StubServer.Reply.error(409, "food order already paid");
            String code = fb.get("blockCode").getAsString();
            StubServer.Reply refused = purchase.addPayment(r, fb.getAsJsonArray("payments"), fb.get("total").getAsDouble() / 100, code);
            if (refused != null) return refused;
            if (PurchaseApi.settled(fb.getAsJsonArray("payments"))) purchase.served(code, fb);
            return StubServer.Reply.ok(fb);
        }));
        server.route("POST", "/purchase/fb-orders/{fnbId}/reset", r -> withFood(r, fb -> {
            if (PurchaseApi.settle(fb.getAsJsonArray("payments"))) purchase.served(fb.get("blockCode").getAsString(), fb);
            return StubServer.Reply.ok(fb);
        }));
    }

    private StubServer.Reply withFood(StubServer.Request r, PurchaseApi.OrderHandler handler) throws Exception {
        JsonObject fb = fbOrders.get(r.param("fnbId"));
        return fb == null ? StubServer.Reply.error(404, "no such food order") : handler.handle(fb);
    }

    private JsonObject food(String id) {
        for (JsonElement f : menu) if (f.getAsJsonObject().get("id").getAsString().equals(id)) return f.getAsJsonObject();
        return null;
    }

    private StubServer.Reply create(StubServer.Request r) {
        String code = r.param("blockCode");
        if (!purchase.orders.containsKey(code)) return StubServer.Reply.error(404, "no such order");
        String items = r.param("items");
        if (items == null || items.isEmpty()) return StubServer.Reply.error(400, "no food chosen");
        JsonArray lines = new JsonArray();
        long total = 0;
        for (String item : items.split(",")) {
            String[] pair = item.split(":");
            JsonObject food = food(pair[0]);
            int qty = pair.length == 2 && pair[1].matches("\\d+") ? Integer.parseInt(pair[1]) : 0;
            if (food == null || qty <= 0) return StubServer.Reply.error(400, "bad item " + item);
            JsonObject line = new JsonObject();
            line.add("name", food.get("name"));
            line.addProperty("qty", qty);
            lines.add(line);
            total += qty * food.get("totalAmountInPaise").getAsLong();
        }
        JsonObject fb = new JsonObject();
        fb.addProperty("id", code + "-F" + (fbOrders.size() + 1));
        fb.addProperty("blockCode", code);
        fb.add("items", lines);
        fb.addProperty("total", total);
        fb.add("payments", new JsonArray());
        fbOrders.put(fb.get("id").getAsString(), fb);
        return StubServer.Reply.ok(fb);
    }
}
