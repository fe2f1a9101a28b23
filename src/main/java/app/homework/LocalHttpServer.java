/*
 * Serves files from the app's msdata/CBSE folder through a local NanoHTTPServer, switching it to
 * HTTPS when the bundled keystore loads. The constructor reads httpskeystore.bks from assets with
 * the password in MSConstants, builds a key manager and installs a secure server socket factory.
 * Any failure there is printed and leaves serverSocketFactory as it was. For each request, serve
 * rewrites index-page URIs, keeps the path inside the base folder and returns the file text as
 * text/html with status OK.
 */
package app.homework;

import android.content.Context;
import android.net.http.SslCertificate;

import app.helpers.SpriteHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.util.Quiz.NanoHTTPServer;
import com.bradenor.dalbetro.util.Quiz.QuizUtility;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Objects;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLServerSocketFactory;

public final class LocalHttpServer extends NanoHTTPServer {
    public static final int[] resourceIds = new int[]{R.raw.dalbetro};
    public static final ArrayList<SslCertificate> sslCertificates = new ArrayList<>();
    /**
     * Any request URI containing this text is passed through SpriteHelper.concat with "/MathJax"
     * before the path check.
     */
    public String indexPage = "index_homework";
    public Context context;

    public LocalHttpServer(Context context, int i, String str) {
        super(str, i);
        this.context = context;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(context.getAssets().open("httpskeystore.bks"), MSConstants.HTTPS_KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory instance = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            instance.init(keyStore, MSConstants.HTTPS_KEYSTORE_PASSWORD.toCharArray());
            SSLServerSocketFactory factory = NanoHTTPServer.makeSSLSocketFactory(keyStore, instance);
            serverSocketFactory = new NanoHTTPServer.SecureServerSocketFactory(factory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Response serve(IHTTPSession iHTTPSession) {
        HTTPSession session = (HTTPSession) iHTTPSession;
        String uri = session.uri;
        Objects.toString(session.method);
        if (uri.contains(this.indexPage)) {
            uri = SpriteHelper.concat("/MathJax", uri);
        }
        String basePath = context.getFilesDir().toString() + "/msdata/CBSE";
        // A path that leaves the base folder still gets status OK, but with an empty body.
        if (!isWithinBase(basePath, uri)) {
            return newFixedLengthResponse(NanoHTTPServer.Response.Status.OK, "text/html", "");
        }
        String content = QuizUtility.readFileContent(basePath, uri);
        return newFixedLengthResponse(NanoHTTPServer.Response.Status.OK, "text/html", content);
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first, and an
     * IOException counts as outside. The appended separator stops a sibling such as msdata/CBSE2
     * from matching the prefix. Example: uri "/../x" resolves to msdata/x, which is neither the
     * base nor under it, so the result is false.
     */
    private static boolean isWithinBase(String basePath, String uri) {
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(basePath, uri).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
