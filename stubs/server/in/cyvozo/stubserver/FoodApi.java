package in.cyvozo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Food and beverages (under Constants.PURCHASE_URL): the menu, a food order made for a ticket
 * order (total in paise), and its payment settled through the PaymentGateway stand-in.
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
        server.route("POST", "/purchase/fb-orders/{fnbId}/reset", r -> {
            JsonObject fb = fbOrders.get(r.param("fnbId"));
            if (fb == null) return StubServer.Reply.error(404, "no such food order");
            JsonArray payments = fb.getAsJsonArray("payments");
            if (payments.isEmpty() || !payments.get(payments.size() - 1).getAsJsonObject().get("successful").getAsBoolean()) {
                JsonObject payment = new JsonObject();
                payment.addProperty("amount", fb.get("total").getAsDouble() / 100);
                payment.addProperty("finalized", true);
                payment.addProperty("successful", PaymentGateway.charge("FB", fb.get("total").getAsDouble() / 100));
                payments.add(payment);
            }
            return StubServer.Reply.ok(fb);
        });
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
        fb.add("items", lines);
        fb.addProperty("total", total);
        fb.add("payments", new JsonArray());
        fbOrders.put(fb.get("id").getAsString(), fb);
        return StubServer.Reply.ok(fb);
    }
}
