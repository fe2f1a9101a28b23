// Stand-in for Firebase's InstanceIdResult (package shortened to "identity" by its callers): the install id and its messaging token.
package identity;

/** The install id and the messaging token given to it. */
public class TokenResult {
    private final String id;
    private final String token;

    public TokenResult(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
