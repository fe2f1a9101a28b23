package app.util2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's hash for SMS one-time codes: an SMS carrying this 11-character hash is handed to the
 * app by the platform's SMS retriever. It is the SHA-256 of "package signature", cut to 9 bytes
 * and written in Base64.
 */
public final class AppSignatureHelper extends ContextWrapper {

    public static final int HASH_BYTES = 9;
    public static final int HASH_CHARS = 11;

    public AppSignatureHelper(Context context) {
        super(context);
    }

    /** One hash per signing certificate of the app; empty when the package is not found. */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> hashes = new ArrayList<String>();
        try {
            String packageName = getPackageName();
            SigningInfo signingInfo = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
            Signature[] signatures = signingInfo == null ? new Signature[0]
                    : signingInfo.hasMultipleSigners() ? signingInfo.getApkContentsSigners()
                    : signingInfo.getSigningCertificateHistory();
            for (Signature signature : signatures) {
                String hash = hash(packageName, signature.toCharsString());
                if (hash != null) {
                    hashes.add(hash);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return hashes;
    }

    private static String hash(String packageName, String signature) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update((packageName + " " + signature).getBytes(StandardCharsets.UTF_8));
            byte[] bytes = Arrays.copyOfRange(digest.digest(), 0, HASH_BYTES);
            String base64 = Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64.substring(0, HASH_CHARS);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
