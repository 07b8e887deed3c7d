// Stand-in for the log servers the log SDK names (logserver.example:50026, log.example,
// log.vendor.example:40025), which cannot be had. One 127.0.0.1 port serves all three: it answers
// the address request with its own host:port, and records the raw TCP log packets and the HTTP log
// posts, decoded. start() points the setting log.server (host:port) at it.
package com.selsarix.x.stubs.log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogServer {
	/** The setting (a system property, host:port) that the log SDK reads for its servers. */
	public static final String SETTING = "log.server";

	/** One TCP log packet: the header's app id and sequence, and each log split into its fields. */
	public static class Packet {
		public String appId;
		public int sequence;
		public final List<String[]> logs = new ArrayList<String[]>();
	}

	/** One HTTP log post: the path it went to and its body. */
	public static class Post {
		public String path;
		public String body;
	}

	public static final List<Packet> packets = new CopyOnWriteArrayList<Packet>();
	public static final List<Post> posts = new CopyOnWriteArrayList<Post>();
	/** The form fields of each address request. */
	public static final List<Map<String, String>> addressRequests = new CopyOnWriteArrayList<Map<String, String>>();

	private static ServerSocket server;
	private static int port;

	/**
	 * Listens on 127.0.0.1 (on the port of an earlier start, else on a free one), sets log.server
	 * to it and returns the port. A second call while running only returns the port.
	 */
	public static synchronized int start() throws IOException {
		if (server == null) {
			final ServerSocket listener = new ServerSocket();
			listener.setReuseAddress(true);
			listener.bind(new InetSocketAddress("127.0.0.1", port));
			port = listener.getLocalPort();
			server = listener;
			Thread acceptor = new Thread("log server stand-in") {
				public void run() {
					while (!listener.isClosed()) {
						try {
							final Socket client = listener.accept();
							new Thread() {
								public void run() {
									serve(client);
								}
							}.start();
						} catch (IOException e) {
						}
					}
				}
			};
			acceptor.setDaemon(true);
			acceptor.start();
		}
		System.setProperty(SETTING, "127.0.0.1:" + port);
		return port;
	}

	public static synchronized void stop() throws IOException {
		if (server != null) {
			server.close();
			server = null;
		}
	}

	static void serve(Socket client) {
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(client.getInputStream()));
			byte[] head = new byte[4];
			in.readFully(head);
			String word = new String(head, "ISO-8859-1");
			if (word.equals("POST") || word.equals("GET ")) {
				serveHttp(word + in.readLine(), in, client.getOutputStream());
			} else {
				readPacket(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
	}

	/** The packet after its length: short version, short type, int sequence, reserved, app id, logs. */
	static void readPacket(DataInputStream in) throws IOException {
		Packet packet = new Packet();
		in.readShort();
		in.readShort();
		packet.sequence = in.readInt();
		in.readFully(new byte[in.readShort()]);
		packet.appId = new String(readBytes(in));
		for (int count = in.readShort(); count > 0; count--) {
			String line = new String(readBytes(in));
			packet.logs.add(line.substring(0, line.length() - 1).split("\u0005", -1));
		}
		packets.add(packet);
	}

	static byte[] readBytes(DataInputStream in) throws IOException {
		byte[] bytes = new byte[in.readShort()];
		in.readFully(bytes);
		return bytes;
	}

	static void serveHttp(String requestLine, DataInputStream in, OutputStream out) throws Exception {
		int length = 0;
		for (String header = in.readLine(); header != null && header.length() > 0; header = in.readLine()) {
			if (header.toLowerCase().startsWith("content-length:")) {
				length = Integer.parseInt(header.substring(15).trim());
			}
		}
		byte[] body = new byte[length];
		in.readFully(body);
		String path = requestLine.split(" ")[1];
		String text = new String(body, "UTF-8");
		int status = 200;
		String reply = "";
		if (path.equals("/") && text.contains("cmd=")) {
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			addressRequests.add(form);
			String token = md5("GetSvcIP_" + form.get("deviceid") + "_" + form.get("seqno"));
			if (token.equals(form.get("token"))) {
				reply = "127.0.0.1:" + port;
			} else {
				status = 403;
			}
		} else {
			Post post = new Post();
			post.path = path;
			post.body = text;
			posts.add(post);
		}
		byte[] bytes = reply.getBytes("UTF-8");
		out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Forbidden") + "\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Length: "
				+ bytes.length + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
		out.write(bytes);
		out.flush();
	}

	static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
