// Part of the backend stand-in: the sign-in endpoint (POST /oauth/token, as the app's sign-in SDK
// calls it) and the access tokens it hands out, which GraphQL requests then carry.
package org.lanralor.lending.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.lanralor.lending.server.LendingState.Lender;

final class Auth {
    static final String PASSWORD = "password";
    /** The sign-in SDK sends its password-realm grant as a URL ending in this. */
    static final String PASSWORD_REALM_SUFFIX = "/oauth/grant-type/password-realm";
    static final String REFRESH = "refresh_token";
    static final int EXPIRES_IN = 86400;
    static final String SCOPE = "openid profile email offline_access";

    /** An HTTP status with its JSON body. */
    record Answer(int status, Map<String, Object> body) {
    }

    private final LendingState state;
    private final Map<String, Integer> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> refreshTokens = new ConcurrentHashMap<>();

    Auth(LendingState state) {
        this.state = state;
    }

    /** The lender an access token was issued to, or null for a token this server never issued. */
    Lender lenderFor(String accessToken) {
        Integer id = accessTokens.get(accessToken);
        return id == null ? null : state.lenders.get(id);
    }

    /** Answers a token request given as JSON or form fields. */
    Answer token(Map<String, Object> params, String issuer) {
        String grantType = String.valueOf(params.get("grant_type"));
        Lender lender;
        if (PASSWORD.equals(grantType) || grantType.endsWith(PASSWORD_REALM_SUFFIX)) {
            lender = state.lenderByEmail((String) params.get("username"));
            if (lender == null || !lender.password.equals(params.get("password"))) {
                return new Answer(403, LendingState.map("error", "invalid_grant", "error_description", "Wrong email or password."));
            }
        } else if (REFRESH.equals(grantType)) {
            Integer id = refreshTokens.get(String.valueOf(params.get("refresh_token")));
            if (id == null) {
                return new Answer(403, LendingState.map("error", "invalid_grant", "error_description", "Unknown or invalid refresh token."));
            }
            lender = state.lenders.get(id);
        } else {
            return new Answer(400, LendingState.map("error", "unsupported_grant_type",
                    "error_description", "Grant type '" + grantType + "' not allowed for the client."));
        }
        String accessToken = state.newToken(24);
        accessTokens.put(accessToken, lender.id);
        Map<String, Object> body = LendingState.map("access_token", accessToken,
                "id_token", idToken(lender, issuer, (String) params.get("client_id")),
                "token_type", "Bearer", "expires_in", EXPIRES_IN, "scope", SCOPE);
        if (REFRESH.equals(grantType)) {
            body.put("refresh_token", params.get("refresh_token"));
        } else {
            String refreshToken = state.newToken(24);
            refreshTokens.put(refreshToken, lender.id);
            body.put("refresh_token", refreshToken);
        }
        return new Answer(200, body);
    }

    /** The database connection that holds the lenders' passwords. */
    static final String DATABASE_CONNECTION = "Username-Password-Authentication";

    /**
     * A password reset request. As the real service does, it answers the same for an email that
     * has no account, so the answer tells nothing about who has one; the reset mail itself is not
     * sent.
     */
    Answer changePassword(Map<String, Object> params) {
        Object email = params.get("email");
        if (!(email instanceof String text) || text.isBlank()) {
            return new Answer(400, LendingState.map("error", "invalid_request", "error_description", "Missing email."));
        }
        if (!DATABASE_CONNECTION.equals(params.get("connection"))) {
            return new Answer(400, LendingState.map("error", "invalid_request", "error_description", "Unknown connection."));
        }
        return new Answer(200, LendingState.map("message", "We've just sent you an email to reset your password."));
    }

    /**
     * A database sign-up, as the sign-in SDK sends it: a new lender with that email and password
     * and an empty account, named from the user metadata (firstName, lastName). An email that
     * already has an account is refused.
     */
    Answer signUp(Map<String, Object> params) {
        Object email = params.get("email");
        Object password = params.get("password");
        if (!(email instanceof String address) || address.isBlank() || !(password instanceof String secret) || secret.isEmpty()) {
            return new Answer(400, LendingState.map("code", "invalid_signup", "description", "Missing email or password."));
        }
        if (!DATABASE_CONNECTION.equals(params.get("connection"))) {
            return new Answer(400, LendingState.map("code", "invalid_signup", "description", "Unknown connection."));
        }
        Map<?, ?> metadata = params.get("user_metadata") instanceof Map<?, ?> m ? m : Map.of();
        Lender lender;
        synchronized (state) {
            lender = state.addLender(address, secret, (String) metadata.get("firstName"), (String) metadata.get("lastName"));
        }
        if (lender == null) {
            return new Answer(400, LendingState.map("code", "user_exists", "description", "The user already exists."));
        }
        return new Answer(200, LendingState.map("_id", "lender|" + lender.id, "email", lender.email, "email_verified", false));
    }

    /** An unsigned JWT (header alg "none") naming the lender. */
    static String idToken(Lender lender, String issuer, String audience) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claims = LendingState.map("iss", issuer, "sub", "lender|" + lender.id,
                "aud", audience == null ? "lending-app" : audience, "iat", now, "exp", now + EXPIRES_IN,
                "email", lender.email, "email_verified", true, "name", lender.fullName(),
                "given_name", lender.raw.get("firstName"), "family_name", lender.raw.get("lastName"));
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(Json.write(claims).getBytes(StandardCharsets.UTF_8)) + ".";
    }
}
