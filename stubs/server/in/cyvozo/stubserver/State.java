package in.cyvozo.stubserver;

import com.google.gson.JsonObject;

/**
 * The server's state: the data files as loaded, changed by the requests (seats blocked, orders,
 * wallet balances, ratings, assisted orders, notifications). Each backend area keeps its part in
 * fields here.
 */
public class State {
    public JsonObject config;
    public JsonObject language;

    static State load() {
        State s = new State();
        s.config = StubServer.data("config.json").getAsJsonObject();
        s.language = StubServer.data("language.json").getAsJsonObject();
        return s;
    }
}
