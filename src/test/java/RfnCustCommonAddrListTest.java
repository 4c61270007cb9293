/*
 * Tests rfnCustCommonAddrList against AddressEngine running in this JVM. AddressEngine is started
 * once and shared by all tests, and setUp points SocketClient's static server lists at it again
 * before each test, so a test that changes them doesn't affect the next one. stdout captures what
 * the client prints, so tests can check the request line that was sent. The parser's macro lists
 * and SocketClient's arrays are static, so the tests depend on the order of calls within a test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

import zipit.SocketClient;
import zipit.rfnCustCommonAddrList;

/**
 * rfnCustCommonAddrList's calls, through SocketClient, the engine's stand-in (stubs/AddressEngine,
 * started here on the port of META-INF/ZipIt.properties) and XmlDataParser. In the default package,
 * as the stand-in is.
 */
public class RfnCustCommonAddrListTest {
	// the first word and the first two words of main's sample address, copied as they stand
	static final String FIRST_WORD = "\uac00\ub098\uc2dc";
	static final String TWO_WORDS = "\uac00\ub098\uc2dc \ub2e4\ub77c\uad6c";
	// rfnCustCommonAddrList's failure messages, copied as they stand
	static final String COMMUNICATION_FAILURE = "\ud1b5\uc2e0\uc7a5\uc560\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694";
	static final String ENCODING_FAILURE = "\uc694\uccad\ud55c \uc778\ucf54\ub529 \ubc29\uc2dd\uc5d0 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694";
	/**
	 * The message ends with "(", so the assertion below compares only this prefix.
	 */
	static final String XML_FAILURE = "\uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694. \uc218\uc2e0\ub41c XML\ub370\uc774\ud130\uc758 \uc778\ucf54\ub529 \ubc29\uc2dd\uc5d0 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. (";

	/**
	 * Kept so the heartbeat test can wait for the thread to end after it closes the server socket.
	 */
	static Thread engine;

	rfnCustCommonAddrList rfn = new rfnCustCommonAddrList();

	static void startEngine() throws Exception {
		// server is set inside AddressEngine.main, so an open socket means a thread is already
		// listening, and starting another would fail to bind 15557.
		if (AddressEngine.server != null && !AddressEngine.server.isClosed()) {
			return;
		}
		engine = new Thread(() -> {
			try {
				AddressEngine.main(new String[0]);
			} catch (Exception e) {
				// stopped by a test
			}
		});
		// A daemon thread, so a thread blocked in accept doesn't keep the JVM alive after the
		// tests.
		engine.setDaemon(true);
		engine.start();
		// Polls up to 101 times, 50 ms apart (about 5 s), and rethrows the last connection error
		// if the port never opens.
		for (int i = 0;; i++) {
			try {
				new Socket("127.0.0.1", 15557).close();
				return;
			} catch (IOException e) {
				if (i == 100) throw e;
				Thread.sleep(50);
			}
		}
	}

	/**
	 * Binds a free port and releases it at once, giving a port number that the tests expect to
	 * refuse connections.
	 */
	static String deadPort() throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		socket.close();
		return String.valueOf(socket.getLocalPort());
	}

	/**
	 * System.out is restored in finally even if call throws, and the buffer is written and read as
	 * UTF-8 so Hangul in the log compares exactly.
	 */
	static String stdout(Callable<?> call) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			call.call();
		} finally {
			System.setOut(old);
		}
		return buf.toString("UTF-8");
	}

	@Before
	public void setUp() throws Exception {
		startEngine();
		rfn.setServerProp("127.0.0.1", "15557", "UTF-8");
	}

	@Test
	public void refinesAnAddressIntoHeaderAndData() throws Exception {
		// With an empty zip code, AddressEngine matches rows whose lot address starts with
		// TWO_WORDS: rows 123456 and 123457, hence the count "2" and NADRE equal to the detail
		// "12-3".
		Map map = rfn.getRfnAddrMap("", TWO_WORDS, "12-3", "UTF-8");

		assertEquals("00", map.get("RCD1"));
		assertEquals("2", map.get("RMG1"));
		assertEquals("", map.get("RMG3"));
		assertEquals("2", map.get("DATA_CNT"));
		List data = (List) map.get("DATA");
		assertEquals(2, data.size());
		Map first = (Map) data.get(0);
		assertEquals("123456", first.get("ZIPCODE"));
		assertEquals("12-3", first.get("NADRE"));
		assertTrue(((String) first.get("STDADDR")).startsWith(TWO_WORDS));
		assertEquals("123457", ((Map) data.get(1)).get("ZIPCODE"));
	}

	@Test
	public void sendsTheRequestKindAsAFifthField() throws Exception {
		Map[] answer = new Map[1];
		String log = stdout(() -> answer[0] = rfn.getRfnAddrMap("", TWO_WORDS, "", "UTF-8", "N"));

		// The printed request is zip|address|detail|charset|kind; the empty detail gives "||"
		// before UTF-8 and the kind "N" comes fifth.
		assertTrue(log, log.contains("||UTF-8|N"));
		assertEquals("2", answer[0].get("DATA_CNT"));
	}

	@Test
	public void picksResultsAndSendsNoEncodingAsEucKr() throws Exception {
		Map[] answer = new Map[1];
		// The range 2..2 keeps only the second ADDR, so DATA_CNT is "1" and its zip code is
		// 123457.
		String log = stdout(() -> answer[0] = rfn.getRfnAddrMap("", TWO_WORDS, "", "UTF-8", "J", 2, 2));
		assertTrue(log, log.contains("||UTF-8|J"));
		assertEquals("1", answer[0].get("DATA_CNT"));
		assertEquals("123457", ((Map) ((List) answer[0].get("DATA")).get(0)).get("ZIPCODE"));

		rfn.setServerProp("127.0.0.1", "15557", "EUC-KR");
		// An empty encoding falls back to the EUC-KR set above, a null kind is sent as F, and the
		// range 1..9 is cut to the two rows that exist.
		log = stdout(() -> answer[0] = rfn.getRfnAddrMap("", TWO_WORDS, "", "", null, 1, 9));
		assertTrue(log, log.contains("||EUC-KR|F"));
		assertEquals("2", answer[0].get("DATA_CNT"));
	}

	@Test
	public void passesTheXmlThroughAndThrows() throws Exception {
		rfn.setServerProp("127.0.0.1", "15557", "EUC-KR");
		String[] answer = new String[1];
		// Here the kind is the fourth field, so AddressEngine can't read "N" as a charset and
		// answers in its default EUC-KR, which is why EUC-KR is set first.
		String log = stdout(() -> answer[0] = rfn.getRfnAddrByPass("123456", "", "", "N"));
		assertTrue(log, log.contains("123456|||N"));
		assertTrue(answer[0], answer[0].startsWith("<?xml") && answer[0].contains("<ZIPCODE>123456</ZIPCODE>"));

		rfn.setServerProp("127.0.0.1", deadPort(), "EUC-KR");
		// Unlike getRfnAddrMap, this method lets the connection failure through as
		// ConnectException.
		assertThrows(ConnectException.class, () -> rfn.getRfnAddrByPass("123456", "", "", "J"));
	}

	@Test
	public void triesServersInOrderAndKeepsThemOnABlankIp() throws Exception {
		// IPs and ports are parallel lists split on ';'; the first port refuses, so Connect moves
		// on to 15557.
		rfn.setServerProp("127.0.0.1;127.0.0.1", deadPort() + ";15557", "UTF-8");
		assertEquals("00", rfn.getRfnAddrMap("123456", "", "", "UTF-8").get("RCD1"));

		// A blank IP leaves the two-server lists above in place, so the call still reaches 15557
		// and not the new dead port.
		rfn.setServerProp("", deadPort(), "UTF-8");
		assertEquals("00", rfn.getRfnAddrMap("123456", "", "", "UTF-8").get("RCD1"));
	}

	@Test
	public void usesTheSettingsFileWhenNoServerIsSet() throws Exception {
		// With both arrays null, Connect reads the servers from ZipItProperty; setUp sets the
		// arrays again before the next test.
		SocketClient.arIP = null;
		SocketClient.arPort = null;

		assertEquals("00", rfn.getRfnAddrMap("123456", "", "", "UTF-8").get("RCD1"));
	}

	@Test
	public void heartbeatTellsWhetherTheEngineListens() throws Exception {
		assertTrue(rfn.isNRAAlive());

		// Closing the socket makes accept throw, which ends AddressEngine.main and its thread.
		AddressEngine.server.close();
		// the socket is let go once the engine's thread leaves accept
		engine.join(5000);
		try {
			assertFalse(rfn.isNRAAlive());
		} finally {
			// Restarted in finally so later tests have an engine even if the assertion fails.
			startEngine();
		}
	}

	@Test
	public void errorsBecomeAnErrorMap() throws Exception {
		// The connection failure comes back as a map with RCD3 "EXP" and no exception.
		rfn.setServerProp("127.0.0.1", deadPort(), "UTF-8");
		Map map = rfn.getRfnAddrMap("123456", "", "", "UTF-8", "N");
		assertEquals("EXP", map.get("RCD3"));
		assertEquals(COMMUNICATION_FAILURE, map.get("RMG3"));

		rfn.setServerProp("127.0.0.1", "15557", "NO-SUCH-CHARSET");
		assertEquals(ENCODING_FAILURE, rfn.getRfnAddrMap("123456", "", "", "UTF-8").get("RMG3"));

		// A one-shot server that reads until the client shuts its output, then answers with text
		// that isn't XML.
		ServerSocket junk = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try (Socket socket = junk.accept()) {
				while (socket.getInputStream().read() != -1);
				socket.getOutputStream().write("not xml".getBytes("UTF-8"));
			} catch (IOException e) {
				// the test fails on the map
			}
		}).start();
		rfn.setServerProp("127.0.0.1", String.valueOf(junk.getLocalPort()), "UTF-8");
		// The range 1..1 goes through the same path; the XML error is caught into the map like the
		// others.
		map = rfn.getRfnAddrMap("123456", "", "", "UTF-8", "N", 1, 1);
		junk.close();
		assertEquals("EXP", map.get("RCD3"));
		assertTrue((String) map.get("RMG3"), ((String) map.get("RMG3")).startsWith(XML_FAILURE));
	}

	@Test
	public void convertsChosenSymbolsToFullwidth() throws Exception {
		// AddressEngine escapes '&' and '<' in its XML, and the parser unescapes them, so NADRE
		// holds the raw detail before conversion.
		List data = (List) rfn.getRfnAddrMap("123456", "", "1&2<3-4#", "UTF-8").get("DATA");
		String[] keys = { "STDADDR", "NADR3S", "NADRE", "NADREH" };
		String[] chars = { "&", "<", ">", "%", "#" };

		assertTrue(rfn.convertAddrMapCharTo2BytesChar(data, keys, chars));
		Map addr = (Map) data.get(0);
		// Only the listed characters become fullwidth; '-' is not listed and stays as it is.
		assertEquals("1＆2＜3-4＃", addr.get("NADRE"));
		assertTrue(((String) addr.get("STDADDR")).endsWith(" 1＆2＜3-4＃"));
		assertFalse(rfn.convertAddrMapCharTo2BytesChar(null, keys, chars));
		assertFalse(rfn.convertAddrMapCharTo2BytesChar(data, new String[0], chars));
	}

	@Test
	public void macroListsHoldTheLastReplysPriValues() throws Exception {
		// The second reply replaces the first reply's PRI values, since the parser clears both
		// lists before filling them.
		rfn.getRfnAddrMap("654321", "", "", "UTF-8");
		rfn.getRfnAddrMap("", TWO_WORDS, "", "UTF-8");

		assertEquals(Arrays.asList(FIRST_WORD), rfn.getMacroList(1));
		assertEquals(Arrays.asList(TWO_WORDS), rfn.getMacroList(2));
		// Only levels 1 and 2 exist; any other level gives null.
		assertNull(rfn.getMacroList(3));
	}

	@Test
	public void demoRefinesTheSampleAddress() throws Exception {
		String log = stdout(() -> {
			rfnCustCommonAddrList.main(new String[0]);
			return null;
		});

		// main prints its request, zip 123456 and then the sample address, and then the header
		// items with their names padded.
		assertTrue(log, log.contains("123456|" + TWO_WORDS));
		assertTrue(log, log.contains("<RCD1>      : 00"));
		Matcher count = Pattern.compile("<DATA_CNT>  : (\\d+)").matcher(log);
		assertTrue(log, count.find() && Integer.parseInt(count.group(1)) >= 1);
	}
}
