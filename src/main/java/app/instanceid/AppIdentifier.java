/*
 * Works out a sender id from the app options when constructed, and derives a short instance id
 * from an RSA public key kept as Base64 in the shared preferences opened here. The constructor
 * calls ensureInitialized before each read of the AppContext. deriveAppInstanceId locks on the
 * preferences object, decodes the stored key, hashes its encoded form with SHA-1 and returns the
 * first 8 bytes Base64-encoded. It returns null when the key is absent or cannot be decoded.
 */
package app.instanceid;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import app.core.AppContext;

public final class AppIdentifier
{
    public final SharedPreferences prefs;

    public final String senderId;
    public static final String[] scopes;

    static
    {
        scopes = new String[]{
                "*", "FCM", "GCM", ""
        };
    }

    public AppIdentifier(final AppContext appContext)
    {
        appContext.ensureInitialized();
        prefs = appContext.context.getSharedPreferences("com.google.android.gms.appid", 0);
        appContext.ensureInitialized();
        // An explicit sender id wins; otherwise the id is taken from the app id.
        final String gcmSenderId = appContext.options.gcmSenderId;
        if (gcmSenderId != null) {
            senderId = gcmSenderId;
            return;
        }
        appContext.ensureInitialized();
        final String applicationId = appContext.options.appId;
        // An app id such as "1:42:x:y" splits into four parts and yields "42"; a different part
        // count or an empty second part gives null, and ids without the "1:" or "2:" prefix are
        // used whole.
        if (applicationId.startsWith("1:") || applicationId.startsWith("2:")) {
            final String[] split = applicationId.split(":");
            if (split.length != 4) {
                senderId = null;
            } else {
                final String s = split[1];
                if (s.isEmpty()) {
                    senderId = null;
                } else {
                    senderId = s;
                }
            }
        } else {
            senderId = applicationId;
        }
    }

    /** Derives an identifier from the SHA-1 digest of the public key stored under "|S||P|". */
    public String deriveAppInstanceId() {
        synchronized (prefs) {
            final String signatureCert = prefs.getString("|S||P|", null);
            if (signatureCert == null) {
                return null;
            }
            Key signatureKey;
            try {
                final byte[] decodedCert = Base64.decode(signatureCert, 8);
                signatureKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedCert));
            }
            catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException ex) {
                ex.toString();
                signatureKey = null;
            }
            if (signatureKey == null) {
                return null;
            }
            final byte[] encoded = signatureKey.getEncoded();
            try {
                final byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
                // Keeps the low four bits of the first byte and adds 112, so its high four bits
                // become 0111; for example 0xA3 becomes 0x73.
                digest[0] = (byte)((digest[0] & 0xF) + 112 & 0xFF);
                return Base64.encodeToString(digest, 0, 8, 11);
            }
            catch (final NoSuchAlgorithmException ex) {
                return null;
            }
        }
    }
}
