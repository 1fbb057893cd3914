package in.cyvozo.stubserver;

/** The catalog backend (datapax): config, language strings, cities, movies, sessions. */
public class CatalogApi {
    private final State state;

    CatalogApi(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("GET", "/datapax/config", r -> StubServer.Reply.ok(state.config));
        server.route("GET", "/datapax/language", r -> StubServer.Reply.ok(state.language));
    }
}
