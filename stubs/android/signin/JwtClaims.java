// Part of the sign-in stand-ins (GoogleAccountProvider, Firebase Auth): writes and reads the unsigned
// JWT-shaped tokens they hand on ("header.payload.", the payload the claims as URL-safe Base64 JSON).
package signin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public final class JwtClaims {
    private JwtClaims() {
    }

    public static String token(JSONObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    public static JSONObject of(String token) throws JSONException {
        return new JSONObject(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8));
    }
}
