// Backend stand-in: the TLS listener in front of the stand-in's HTTP server for the https hosts the app names.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

/**
 * Takes the TLS connections of one port and hands each request to the plain HTTP listener of the stand-in
 * (on an inner loopback port), marked "X-Forwarded-Proto: https". The request target is passed on with the
 * characters a URI may not hold ({ } | " &lt; &gt; \ ^ ` and spaces, as the analytics queries send them raw)
 * percent-encoded, which the JDK server would otherwise refuse; bodies are passed on by Content-Length or
 * chunks; answers come back as they are.
 */
final class TlsFront {

    private final ServerSocket server;
    private final int inner;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private volatile boolean closed;

    TlsFront(SSLContext ssl, int port, int innerPort) throws IOException {
        server = ssl.getServerSocketFactory().createServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        inner = innerPort;
    }

    void start() {
        daemon(() -> {
            while (!closed) {
                try {
                    Socket client = server.accept();
                    open.add(client);
                    daemon(() -> serve(client));
                } catch (IOException e) {
                    if (closed) {
                        return;
                    }
                }
            }
        });
    }

    void close() {
        closed = true;
        try {
            server.close();
        } catch (IOException e) {
            // closing anyway
        }
        for (Socket s : open) {
            quietClose(s);
        }
        open.clear();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-stand-in-tls");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket client) {
        Socket up = null;
        try {
            up = new Socket(InetAddress.getByName("127.0.0.1"), inner);
            open.add(up);
            final Socket upstream = up;
            daemon(() -> {
                // answers go back unchanged
                try {
                    upstream.getInputStream().transferTo(client.getOutputStream());
                } catch (IOException e) {
                    // connection ended
                } finally {
                    quietClose(client);
                    quietClose(upstream);
                    open.remove(upstream);
                }
            });
            InputStream in = client.getInputStream();
            OutputStream out = up.getOutputStream();
            while (!closed) {
                String requestLine = line(in);
                if (requestLine == null) {
                    break;
                }
                if (requestLine.isEmpty()) {
                    continue;
                }
                String[] parts = requestLine.split(" ", 3);
                if (parts.length == 3) {
                    requestLine = parts[0] + " " + encodeTarget(parts[1]) + " " + parts[2];
                }
                ByteArrayOutputStream head = new ByteArrayOutputStream();
                head.write((requestLine + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                long length = 0;
                boolean chunked = false;
                String h;
                while ((h = line(in)) != null && !h.isEmpty()) {
                    String lower = h.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("x-forwarded-proto:")) {
                        continue;
                    }
                    if (lower.startsWith("content-length:")) {
                        length = Long.parseLong(h.substring(15).trim());
                    } else if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) {
                        chunked = true;
                    }
                    head.write((h + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                }
                if (h == null) {
                    break;
                }
                head.write("X-Forwarded-Proto: https\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.write(head.toByteArray());
                if (chunked) {
                    copyChunks(in, out);
                } else {
                    copy(in, out, length);
                }
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // connection ended or broken request
        } finally {
            quietClose(client);
            if (up != null) {
                try {
                    up.shutdownOutput();
                } catch (IOException e) {
                    quietClose(up);
                }
            }
            open.remove(client);
        }
    }

    private static void copyChunks(InputStream in, OutputStream out) throws IOException {
        while (true) {
            String size = line(in);
            if (size == null) {
                throw new IOException("cut chunk");
            }
            out.write((size + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            long n = Long.parseLong(size.split(";")[0].trim(), 16);
            if (n == 0) {
                String t;
                while ((t = line(in)) != null && !t.isEmpty()) {
                    out.write((t + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                }
                out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            copy(in, out, n);
            String end = line(in);
            out.write(((end == null ? "" : end) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private static void copy(InputStream in, OutputStream out, long n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, (int) Math.min(buf.length, n));
            if (r < 0) {
                throw new IOException("cut body");
            }
            out.write(buf, 0, r);
            n -= r;
        }
    }

    /** One CRLF-ended line (ISO-8859-1), null at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                byte[] bytes = b.toByteArray();
                int len = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
                return new String(bytes, 0, len, StandardCharsets.ISO_8859_1);
            }
            b.write(c);
        }
        return b.size() == 0 ? null : new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** The request target with the bytes a URI may not hold percent-encoded. */
    static String encodeTarget(String target) {
        StringBuilder sb = new StringBuilder();
        for (byte b : target.getBytes(StandardCharsets.ISO_8859_1)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                sb.append('%').append(String.format("%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private static void quietClose(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
