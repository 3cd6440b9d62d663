/*
 * Signed web token type whose constructor passes a Google API client JWS header, payload,
 * signature bytes and signed content bytes unchanged to V's constructor.
 */
package app.jwt;

import J.V;

import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;

public class SignedWebToken extends V {

    public SignedWebToken(JsonWebSignature.Header header, JsonWebToken.Payload payload, byte[] signatureBytes, byte[] signedContentBytes) {
        super(header, payload, signatureBytes, signedContentBytes);
    }
}
