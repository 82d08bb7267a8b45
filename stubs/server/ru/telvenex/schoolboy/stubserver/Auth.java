// Server stand-in (stubs/server): the two sign-in hosts. A plain sign-in page that hands out
// authorization codes by redirect, an OAuth2 authorization-code + PKCE token endpoint (AuthApi),
// and MsAuthApi's token, refresh and logout calls, all on the tokens the store keeps.
package ru.telvenex.schoolboy.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.Base64;

import ru.telvenex.schoolboy.stubserver.Http.Req;
import ru.telvenex.schoolboy.stubserver.Http.Resp;

final class Auth {
    /** Where the sign-in page sends the browser back when the request names no redirect_uri. */
    static final String DEFAULT_REDIRECT = "schoolboy://oauth.callback";

    private final Store store;

    Auth(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- sign-in page

    /** GET shows the form; GET or POST with login and password answers with the redirect. */
    Resp signIn(Req req) {
        String login = req.param("login");
        String password = req.param("password");
        String redirect = nonEmpty(req.param("redirect_uri"), DEFAULT_REDIRECT);
        String state = req.param("state");
        if (login == null || password == null) return form(req);
        Store.User user;
        synchronized (store) {
            user = store.user(login.trim());
            if (user == null || !user.password.equals(password)) user = null;
        }
        if (user == null) {
            return Resp.redirect(append(redirect, "error", "access_denied", "error_description", "wrong login or password",
                    "state", state));
        }
        String code = store.issueCode(user.id, req.param("client_id"), req.param("redirect_uri"),
                req.param("code_challenge"), req.param("code_challenge_method"), state);
        return Resp.redirect(append(redirect, "code", code, "state", state));
    }

    private Resp form(Req req) {
        StringBuilder hidden = new StringBuilder();
        for (String k : new String[]{"client_id", "response_type", "redirect_uri", "state", "code_challenge",
                "code_challenge_method", "scope"}) {
            String v = req.param(k);
            if (v != null) hidden.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(v)).append("\">\n");
        }
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Вход</title></head><body>\n"
                + "<h1>Вход (стенд)</h1>\n"
                + "<form method=\"post\" action=\"" + esc(req.path) + "\">\n" + hidden
                + "<label>Логин <input name=\"login\" autocomplete=\"username\"></label><br>\n"
                + "<label>Пароль <input name=\"password\" type=\"password\" autocomplete=\"current-password\"></label><br>\n"
                + "<button type=\"submit\">Войти</button>\n</form></body></html>\n";
        return Resp.raw(200, "text/html; charset=utf-8", html);
    }

    // ---------------------------------------------------------------- MsAuthApi

    /** GET /v3/auth/token?code&state: the code (and its state) for a token. */
    Resp msToken(Req req) {
        synchronized (store) {
            String code = req.param("code");
            String userId = store.alternativeCodes.get(code);
            if (userId == null) {
                Store.Code c = code == null ? null : store.codes.get(code);
                String err = checkCode(c);
                if (err != null) return oauthError(400, "invalid_grant", err);
                if (c.state != null && !c.state.equals(req.param("state"))) return oauthError(400, "invalid_grant", "state does not match");
                c.used = true;
                userId = c.userId;
            }
            return tokenAnswer(store.issueTokens(userId, "ms"));
        }
    }

    /** GET /v2/token/refresh with the current token in Authorization: a new token pair. */
    Resp msRefresh(Req req) {
        synchronized (store) {
            Store.Token t = store.tokens.get(req.bearer());
            // A second refresh with a token that was just swapped (parallel 401s) gets the pair it was swapped for.
            String[] successor = t == null ? null : store.rotated.get(t.family);
            if (t != null && t.revoked && successor != null
                    && store.rotatedAt.get(t.family).isAfter(LocalDateTime.now().minusSeconds(30))) {
                return tokenAnswer(successor);
            }
            if (t == null || t.revoked) return oauthError(401, "invalid_token", "unknown or revoked token");
            LocalDateTime limit = t.refresh ? t.expiresAt : t.expiresAt.plusSeconds(store.refreshLifetime);
            if (limit.isBefore(LocalDateTime.now())) return oauthError(401, "invalid_token", "token too old to refresh");
            return tokenAnswer(store.rotate(t));
        }
    }

    /** GET /aas/oauth2/api/logout: ends the session of the token in Authorization. */
    Resp logout(Req req) {
        synchronized (store) {
            Store.Token t = store.tokens.get(req.bearer());
            if (t == null) return oauthError(401, "invalid_token", "unknown token");
            store.revokeFamily(t.family);
            return Resp.json(J.o("result", true));
        }
    }

    // ---------------------------------------------------------------- AuthApi (OAuth2 token endpoint)

    /** POST .../token: grant_type authorization_code (with PKCE code_verifier) or refresh_token. */
    Resp token(Req req) {
        synchronized (store) {
            String grant = req.param("grant_type");
            // OAuth2 requires grant_type on every token request, but this stub guesses it when it
            // is absent: refresh_token only if a refresh_token is given and no code,
            // authorization_code otherwise.
            if (grant == null) grant = req.param("refresh_token") != null && req.param("code") == null ? "refresh_token" : "authorization_code";
            if ("refresh_token".equals(grant)) {
                Store.Token t = store.tokens.get(req.param("refresh_token"));
                if (t == null || !t.refresh || t.revoked || t.expiresAt.isBefore(LocalDateTime.now())) {
                    return oauthError(400, "invalid_grant", "refresh token is not valid");
                }
                return tokenAnswer(store.rotate(t));
            }
            if (!"authorization_code".equals(grant)) return oauthError(400, "unsupported_grant_type", grant);
            String code = req.param("code");
            String userId = store.alternativeCodes.get(code);
            if (userId == null) {
                Store.Code c = code == null ? null : store.codes.get(code);
                String err = checkCode(c);
                if (err != null) return oauthError(400, "invalid_grant", err);
                String redirect = req.param("redirect_uri");
                // OAuth2 requires the token request to repeat redirect_uri, and to match it, when
                // the authorization request carried one; this stub compares the two only when both
                // are present and lets the exchange through when either is missing.
                if (c.redirectUri != null && redirect != null && !c.redirectUri.equals(redirect)) {
                    return oauthError(400, "invalid_grant", "redirect_uri does not match");
                }
                if (c.clientId != null && req.param("client_id") != null && !c.clientId.equals(req.param("client_id"))) {
                    return oauthError(400, "invalid_client", "client_id does not match");
                }
                if (c.challenge != null && !pkceMatches(c, req.param("code_verifier"))) {
                    return oauthError(400, "invalid_grant", "code_verifier does not match the code_challenge");
                }
                c.used = true;
                userId = c.userId;
            }
            return tokenAnswer(store.issueTokens(userId, "auth"));
        }
    }

    /** .../revoke: ends the session of the token given as "token" or in Authorization. */
    Resp revoke(Req req) {
        synchronized (store) {
            String value = req.param("token");
            Store.Token t = store.tokens.get(value != null ? value : req.bearer());
            if (t != null) store.revokeFamily(t.family);
            return Resp.json(J.o("result", true));
        }
    }

    // ---------------------------------------------------------------- helpers

    private String checkCode(Store.Code c) {
        if (c == null) return "unknown code";
        if (c.used) return "code already used";
        if (c.expiresAt.isBefore(LocalDateTime.now())) return "code expired";
        return null;
    }

    private static boolean pkceMatches(Store.Code c, String verifier) {
        if (verifier == null) return false;
        if ("plain".equalsIgnoreCase(c.challengeMethod)) return c.challenge.equals(verifier);
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            // PKCE S256 compares the unpadded base64url SHA-256 of the verifier with the
            // challenge; this stub also accepts a challenge stored with '=' padding, because it
            // strips that padding before comparing.
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash).equals(c.challenge.replace("=", ""));
        } catch (Exception e) {
            return false;
        }
    }

    /** Token answer: the fields of both TokenResponse (AuthApi) and MsTokenResponse ("token"). */
    private Resp tokenAnswer(String[] pair) {
        JsonObject o = J.o("token_type", "Bearer", "access_token", pair[0], "refresh_token", pair[1], "scope", "openid profile",
                "expires_in", String.valueOf(store.tokenLifetime), "token", pair[0]);
        Resp r = Resp.json(o);
        r.headers.put("Cache-Control", "no-store");
        return r;
    }

    private static Resp oauthError(int status, String error, String description) {
        return Resp.json(status, J.o("error", error, "error_description", description));
    }

    static String append(String uri, String... kv) {
        StringBuilder b = new StringBuilder(uri);
        char sep = uri.contains("?") ? '&' : '?';
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] == null) continue;
            b.append(sep).append(kv[i]).append('=').append(Http.enc(kv[i + 1]));
            sep = '&';
        }
        return b.toString();
    }

    private static String nonEmpty(String s, String def) {
        return s == null || s.isEmpty() ? def : s;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
