package in.cyvozo.stubserver;

import com.google.gson.JsonElement;

/**
 * Sign-in stand-in (under Constants.MOVIEPASS_API_URL): the token endpoint trades any code for a
 * token of the data file's user, a refresh token for a new pair, and user info answers the user.
 */
public class AuthApi {
    private final State state;
    private final Accounts accounts;

    AuthApi(State state) {
        this.state = state;
        this.accounts = Accounts.of(state);
    }

    void register(StubServer server) {
        server.route("POST", "/moviepass/oauth/token", this::token);
        server.route("GET", "/moviepass/api/userinfo", r -> {
            String user = accounts.userOf(r);
            return user == null ? StubServer.Reply.error(401, "not signed in") : StubServer.Reply.ok(accounts.user);
        });
    }

    private StubServer.Reply token(StubServer.Request r) {
        JsonElement clientId = state.config.get("MOVIEPASS_CLIENT_ID");
        if (clientId != null && !clientId.getAsString().equals(r.param("client_id"))) {
            return StubServer.Reply.error(401, "unknown client");
        }
        String grant = r.param("grant_type");
        if ("authorization_code".equals(grant)) {
            String code = r.param("code");
            // Any non-empty code is accepted here, unlike OAuth 2.0, which rejects codes it never
            // issued or that were already used.
            if (code == null || code.isEmpty()) return StubServer.Reply.error(400, "code missing");
            return StubServer.Reply.ok(accounts.issueToken());
        }
        if ("refresh_token".equals(grant)) {
            String refresh = r.param("refresh_token");
            // A missing or unknown refresh token gives 401 here; OAuth 2.0 answers 400.
            if (refresh == null || accounts.refreshTokens.remove(refresh) == null) {
                return StubServer.Reply.error(401, "refresh token not valid");
            }
            return StubServer.Reply.ok(accounts.issueToken());
        }
        return StubServer.Reply.error(400, "unsupported grant_type");
    }
}
