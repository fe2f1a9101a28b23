// Stand-in for the NanoHTTPD embedded web server (not among the served jars), with the members its callers use.
package com.bradenor.dalbetro.util.Quiz;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;

/**
 * A small HTTP/1.1 server for the local pages (quiz and homework pages with MathJax), bound to
 * hostname:port. start() listens on a background thread and answers each connection on its own
 * thread: the request line and headers are read into an HTTPSession, serve makes the response,
 * and the connection is closed after it. With a SecureServerSocketFactory set before start() the
 * server speaks HTTPS.
 */
public abstract class NanoHTTPServer {

	/**
	 * Read timeout for each accepted connection. If a client sends nothing for 10 seconds, its
	 * read throws and handle closes the connection without a response.
	 */
	private static final int SOCKET_TIMEOUT_MS = 10000;
	/**
	 * Limit of 16384 for one line in readLine, and for the summed length of the request line and
	 * header lines in parse. Line breaks are not counted in the sum.
	 */
	private static final int MAX_HEADER_BYTES = 16 * 1024;

	/**
	 * Address to bind to; null binds every local address on the port.
	 */
	public final String hostname;
	/**
	 * Port to bind to; 0 lets the system choose one, which getListeningPort then reports.
	 */
	public final int port;
	/**
	 * Only start calls this factory, so replacing it takes effect only if done before start.
	 */
	public ServerSocketFactory serverSocketFactory = new DefaultServerSocketFactory();
	/**
	 * Volatile because stop, isAlive and getListeningPort read it from threads other than the one
	 * that ran start. It is null before start and after stop.
	 */
	private volatile ServerSocket serverSocket;
	private Thread listenThread;

	public NanoHTTPServer(int port) {
		this(null, port);
	}

	public NanoHTTPServer(String hostname, int port) {
		this.hostname = hostname;
		this.port = port;
	}

	// ------------------------------------------------------------------ requests and responses

	public enum Method {
		GET, POST, PUT, DELETE, HEAD, OPTIONS;

		/**
		 * Matching ignores case, so "get" gives GET. Any other name, such as PATCH, gives null,
		 * and parse then answers 400.
		 */
		static Method lookup(String name) {
			for (Method method : values()) {
				if (method.name().equalsIgnoreCase(name)) {
					return method;
				}
			}
			return null;
		}
	}

	/** A request as the handlers see it. */
	public interface IHTTPSession {
		String getUri();

		Method getMethod();

		Map<String, String> getHeaders();

		Map<String, String> getParms();
	}

	/** A parsed request: uri without the query, headers with lower-case names, query parameters. */
	public static class HTTPSession implements IHTTPSession {
		public String uri;
		public Method method;
		/**
		 * Query text after '?' exactly as received, not decoded; null when the target has no '?'.
		 */
		public String queryParameterString;
		/**
		 * parse lowercases header names, so look up "host", not "Host". A repeated header keeps
		 * its last value.
		 */
		public final Map<String, String> headers = new HashMap<String, String>();
		/**
		 * Decoded query parameters. A repeated name keeps its last value, and a name without '='
		 * maps to "".
		 */
		public final Map<String, String> parms = new HashMap<String, String>();

		@Override
		public String getUri() {
			return uri;
		}

		@Override
		public Method getMethod() {
			return method;
		}

		@Override
		public Map<String, String> getHeaders() {
			return headers;
		}

		@Override
		public Map<String, String> getParms() {
			return parms;
		}
	}

	public static class Response {

		public enum Status {
			OK(200, "OK"),
			BAD_REQUEST(400, "Bad Request"),
			NOT_FOUND(404, "Not Found"),
			METHOD_NOT_ALLOWED(405, "Method Not Allowed"),
			INTERNAL_ERROR(500, "Internal Server Error");

			public final int requestStatus;
			public final String description;

			Status(int requestStatus, String description) {
				this.requestStatus = requestStatus;
				this.description = description;
			}
		}

		public final Status status;
		public final String mimeType;
		public final byte[] data;
		public final Map<String, String> headers = new HashMap<String, String>();

		public Response(Status status, String mimeType, byte[] data) {
			this.status = status;
			this.mimeType = mimeType;
			// A null body becomes an empty array, so write can always take its length for
			// Content-Length.
			this.data = data == null ? new byte[0] : data;
		}

		public void addHeader(String name, String value) {
			headers.put(name, value);
		}
	}

	/** A response with the text as its body (UTF-8); null gives an empty body. */
	public static Response newFixedLengthResponse(Response.Status status, String mimeType, String text) {
		byte[] data = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
		// Adds a charset only to text types that name none: "text/html" becomes "text/html;
		// charset=UTF-8", while "application/json" and "text/plain; charset=ISO-8859-1" pass
		// through unchanged.
		String type = mimeType != null && mimeType.startsWith("text/") && !mimeType.contains("charset")
				? mimeType + "; charset=UTF-8" : mimeType;
		return new Response(status, type, data);
	}

	/** Answers one request; by default 404. */
	public Response serve(IHTTPSession session) {
		// Subclasses override this. handle answers 500 if it returns null, and 500 with the
		// message as body if it throws a RuntimeException.
		return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not Found");
	}

	// ------------------------------------------------------------------ sockets

	public interface ServerSocketFactory {
		ServerSocket create() throws IOException;
	}

	public static class DefaultServerSocketFactory implements ServerSocketFactory {
		@Override
		public ServerSocket create() throws IOException {
			return new ServerSocket();
		}
	}

	/** Server sockets for HTTPS. */
	public static class SecureServerSocketFactory implements ServerSocketFactory {
		private final SSLServerSocketFactory factory;

		public SecureServerSocketFactory(SSLServerSocketFactory factory) {
			this.factory = factory;
		}

		@Override
		public ServerSocket create() throws IOException {
			return factory.createServerSocket();
		}
	}

	/** A TLS server socket factory for the key store's key. */
	public static SSLServerSocketFactory makeSSLSocketFactory(KeyStore keyStore, KeyManagerFactory keyManagerFactory)
			throws IOException {
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			// Null trust managers and a null random source make the context use the platform
			// defaults; only the key managers come from the caller.
			context.init(keyManagerFactory.getKeyManagers(), null, null);
			return context.getServerSocketFactory();
		} catch (Exception e) {
			// Any failure from getInstance or init, checked or not, is rethrown as an IOException
			// that keeps the cause.
			throw new IOException(e.getMessage(), e);
		}
	}

	// ------------------------------------------------------------------ life cycle

	/** Binds the server socket and starts answering on a background thread. */
	public void start() throws IOException {
		final ServerSocket socket = serverSocketFactory.create();
		// Reuse has to be set before bind to apply. It lets a restart bind the port again while
		// old connections linger in TIME_WAIT.
		socket.setReuseAddress(true);
		socket.bind(hostname != null ? new InetSocketAddress(hostname, port) : new InetSocketAddress(port));
		// The socket is stored only after bind succeeds, so a failed bind throws out of start and
		// the server still reports not alive.
		serverSocket = socket;
		listenThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The loop ends after stop closes the socket: accept then throws, the catch
				// swallows it, and this check sees the socket closed.
				while (!socket.isClosed()) {
					try {
						final Socket client = socket.accept();
						// The timeout is set before the socket is handed to its thread, so every
						// read in parse is bounded.
						client.setSoTimeout(SOCKET_TIMEOUT_MS);
						Thread handler = new Thread(new Runnable() {
							@Override
							public void run() {
								handle(client);
							}
						}, "NanoHTTPServer request");
						// Daemon threads, both here and for the listener, do not keep the JVM
						// running after the other threads end.
						handler.setDaemon(true);
						handler.start();
					} catch (IOException e) {
						// closed by stop(), or a failed accept: the loop checks the socket
					}
				}
			}
		}, "NanoHTTPServer listener");
		listenThread.setDaemon(true);
		listenThread.start();
	}

	/** Closes the server socket; requests being answered finish on their own. */
	public void stop() {
		// The field is read and cleared first, so isAlive and getListeningPort report stopped at
		// once, and a second stop finds null and does nothing.
		ServerSocket socket = serverSocket;
		serverSocket = null;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	public boolean isAlive() {
		ServerSocket socket = serverSocket;
		// Both checks are needed: the socket exists before the listener thread starts, and the
		// thread runs on briefly after the socket closes.
		return socket != null && !socket.isClosed() && listenThread != null && listenThread.isAlive();
	}

	public final int getListeningPort() {
		ServerSocket socket = serverSocket;
		return socket == null ? -1 : socket.getLocalPort();
	}

	private void handle(Socket client) {
		try {
			InputStream in = new BufferedInputStream(client.getInputStream());
			OutputStream out = client.getOutputStream();
			Response response;
			HTTPSession request = null;
			try {
				// parse can throw IOException on an overlong line, a timeout or a closed stream.
				// That passes the inner catch and reaches the outer one, so nothing is written.
				request = parse(in);
				response = request == null
						? newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "Bad Request")
						: serve(request);
				if (response == null) {
					response = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "No response");
				}
			} catch (RuntimeException e) {
				// This also covers the IllegalArgumentException URLDecoder throws on a bad %
				// escape. String.valueOf turns a null message into the text "null".
				response = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e.getMessage()));
			}
			// For HEAD the headers still carry the body's Content-Length, but the body itself is
			// not sent.
			write(out, response, request != null && request.method == Method.HEAD);
		} catch (IOException e) {
			// the client went away
		} finally {
			try {
				// The socket is closed after every response, which matches the Connection: close
				// header that write always sends.
				client.close();
			} catch (IOException e) {
				// nothing left to release
			}
		}
	}

	/** Reads the request line and headers; the body, if any, is left unread. */
	private static HTTPSession parse(InputStream in) throws IOException {
		String requestLine = readLine(in);
		if (requestLine == null || requestLine.isEmpty()) {
			return null;
		}
		// Splits on single spaces: "GET /quiz?id=3 HTTP/1.1" gives method GET and target
		// "/quiz?id=3". The HTTP version, if present, is not checked.
		String[] parts = requestLine.split(" ");
		if (parts.length < 2) {
			return null;
		}
		HTTPSession request = new HTTPSession();
		request.method = Method.lookup(parts[0]);
		if (request.method == null) {
			return null;
		}
		String target = parts[1];
		int query = target.indexOf('?');
		if (query >= 0) {
			request.queryParameterString = target.substring(query + 1);
			for (String pair : request.queryParameterString.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String name = eq >= 0 ? pair.substring(0, eq) : pair;
				String value = eq >= 0 ? pair.substring(eq + 1) : "";
				// URLDecoder turns '+' into a space and %XX escapes into UTF-8 text, so "q=a+b%3D"
				// stores q as "a b=".
				request.parms.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
			target = target.substring(0, query);
		}
		request.uri = URLDecoder.decode(target, "UTF-8");
		String line;
		// The count starts with the request line, so it and the headers share one budget. Going
		// over it returns null, which handle answers with 400.
		int total = requestLine.length();
		while ((line = readLine(in)) != null && !line.isEmpty()) {
			total += line.length();
			if (total > MAX_HEADER_BYTES) {
				return null;
			}
			int colon = line.indexOf(':');
			// colon > 0 skips lines that have no colon or begin with one.
			if (colon > 0) {
				request.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
			}
		}
		return request;
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		// Reads byte by byte; the stream is buffered, so this does not cost one socket read per
		// byte.
		while ((c = in.read()) != -1) {
			if (c == '\n') {
				break;
			}
			// CR bytes are dropped wherever they appear, so both CRLF and a bare LF end a line.
			if (c != '\r') {
				line.write(c);
			}
			if (line.size() > MAX_HEADER_BYTES) {
				throw new IOException("Header line too long");
			}
		}
		// Returns null only at end of stream with nothing read; a last line without LF is still
		// returned.
		if (c == -1 && line.size() == 0) {
			return null;
		}
		// ISO-8859-1 maps each byte to one char, so string lengths equal byte counts for the
		// header limit.
		return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	private static void write(OutputStream out, Response response, boolean headOnly) throws IOException {
		StringBuilder head = new StringBuilder();
		head.append("HTTP/1.1 ").append(response.status.requestStatus).append(' ')
				.append(response.status.description).append("\r\n");
		if (response.mimeType != null) {
			head.append("Content-Type: ").append(response.mimeType).append("\r\n");
		}
		head.append("Content-Length: ").append(response.data.length).append("\r\n");
		head.append("Connection: close\r\n");
		// Headers from addHeader are written after Content-Type, Content-Length and Connection.
		for (Map.Entry<String, String> header : response.headers.entrySet()) {
			head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
		}
		head.append("\r\n");
		out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
		if (!headOnly) {
			out.write(response.data);
		}
		out.flush();
	}
}
