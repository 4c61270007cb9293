/*
 * Stand-in for the address refinement engine (정제엔진), which can't be had here.
 * It is not the engine: it answers the client's requests from the small address table below,
 * so that rfnCustCommonAddrList can be run and tested.
 * Start: java stubs/AddressEngine.java [port, 15557] [charset, EUC-KR]. It listens on 127.0.0.1 only.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.Set;

public class AddressEngine {
	// zip code, lot-number (jibun) address, road-name address
	static final String[][] TABLE = {
		{ "123456", "\uac00\ub098\uc2dc \ub2e4\ub77c\uad6c \ub9c8\ubc14\ub3d9", "\uac00\ub098\uc2dc \ub2e4\ub77c\uad6c 중앙로 12" },
		{ "123457", "\uac00\ub098\uc2dc \ub2e4\ub77c\uad6c 새터동", "\uac00\ub098\uc2dc \ub2e4\ub77c\uad6c 새터로 5" },
		{ "654321", "한빛시 누리구 바다동", "한빛시 누리구 바닷길 7" },
		{ "654321", "한빛시 누리구 별빛동", "한빛시 누리구 별&빛로 3" },
	};

	// The listening socket; closing it stops the stand-in.
	static ServerSocket server;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 15557;
		String charset = args.length > 1 ? args[1] : "EUC-KR";
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("AddressEngine stand-in on 127.0.0.1:" + port + " (" + charset + ")");
		while (true) {
			Socket socket = server.accept();
			try {
				answer(socket, charset);
			} catch (IOException e) {
				System.out.println("AddressEngine: " + e);
			} finally {
				socket.close();
			}
		}
	}

	static void answer(Socket socket, String defaultCharset) throws IOException {
		InputStream in = socket.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			buf.write(b, 0, n);
		}
		if (buf.size() == 0) {
			return;
		}
		// The fields are split by '|', which every charset here writes as one ASCII byte.
		String[] fields = new String(buf.toByteArray(), "ISO-8859-1").split("\\|", -1);
		String charset = defaultCharset;
		if (fields.length > 3) {
			try {
				charset = Charset.forName(fields[3]).name();
			} catch (IllegalArgumentException e) {
				// no charset name: the kind of getRfnAddrByPass
			}
		}
		String request = new String(buf.toByteArray(), charset);
		String reply = request.startsWith("#CTL:") ? "OK" : refine(request.split("\\|", -1), charset);
		socket.getOutputStream().write(reply.getBytes(charset));
	}

	static String refine(String[] fields, String charset) {
		String zip = fields[0];
		String address = fields.length > 1 ? fields[1].trim().replaceAll("\\s+", " ") : "";
		String detail = fields.length > 2 ? fields[2] : "";
		Set<String> macLV1 = new LinkedHashSet<String>();
		Set<String> macLV2 = new LinkedHashSet<String>();
		StringBuilder data = new StringBuilder();
		int count = 0;
		for (int i = 0; i < TABLE.length; i++) {
			String[] row = TABLE[i];
			if (address.length() == 0 ? !row[0].equals(zip) : !row[1].startsWith(address)) {
				continue;
			}
			count++;
			String[] words = row[1].split(" ");
			macLV1.add(words[0]);
			macLV2.add(words[0] + " " + words[1]);
			data.append("<ADDR>").append(element("ZIPCODE", row[0]))
				.append(element("STDADDR", (row[1] + " " + detail).trim()))
				.append(element("NADR3S", row[2]))
				.append(element("NADRE", detail))
				.append(element("NADREH", (row[2] + " " + detail).trim()))
				.append("</ADDR>\n");
		}
		return "<?xml version=\"1.0\" encoding=\"" + charset + "\"?>\n<RESULT>\n"
			+ element("RCD1", count > 0 ? "00" : "01") + element("RCD2", "") + element("RCD3", "")
			+ element("RMG1", String.valueOf(count)) + element("RMG2", "") + element("RMG3", "") + "\n"
			+ "<MACLV1>" + pri(macLV1) + "</MACLV1>\n<MACLV2>" + pri(macLV2) + "</MACLV2>\n"
			+ "<DATA>\n" + data + "</DATA>\n</RESULT>\n";
	}

	static String pri(Set<String> values) {
		StringBuilder sb = new StringBuilder();
		for (String value : values) {
			sb.append(element("PRI", value));
		}
		return sb.toString();
	}

	static String element(String name, String text) {
		return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
	}
}
