/*
 * Starts SnmpAgent01 on a free local port with a temporary response file, then queries it with an
 * SNMP4J v2c client to check typed answers, error statuses, silent lines, ignored traps, the log
 * file and start-up errors. All tests share one client, target and message counter, set up once
 * per class. The agent runs on a daemon thread for the life of the JVM, and only the client is
 * closed afterwards.
 */
package jp.co.drarilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.TransportStateReference;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.transport.TransportListener;

/**
 * SnmpAgent01を起動し、SNMP4Jクライアントで問い合わせるテスト
 */
public class SnmpAgent01Test {

	private static Snmp client;
	private static CommunityTarget<Address> target;
	/** クライアントが受信したメッセージ数 */
	private static AtomicInteger received = new AtomicInteger();

	@BeforeClass
	public static void startAgent() throws Exception {
		File file = File.createTempFile("response", ".txt");
		file.deleteOnExit();
		// Each line maps an OID to a tagged value: the tests expect {s} to answer as an octet
		// string, {i} as an integer, {t} as timeticks, {e} as an error status and {0} as no reply.
		Files.write(file.toPath(), ("# comment\r\n"
				+ "1.3.6.1.2.1.1.1.0={s}agent\r\n"
				+ "1.3.6.1.2.1.1.7.0={i}72\r\n"
				+ "1.3.6.1.2.1.1.3.0={t}123\r\n"
				+ "1.3.6.1.2.1.1.4.0={e}5\r\n"
				+ "1.3.6.1.2.1.1.5.0={0}\r\n").getBytes("MS932"));
		// Binding port 0 lets the system pick an unused port, which is released again before the
		// agent binds it.
		int port = freePort();
		Thread agent = new Thread(() -> SnmpAgent01.main(new String[] { "127.0.0.1/" + port, file.getPath() }));
		// Daemon, so that if the agent thread keeps running it does not hold the test JVM open.
		agent.setDaemon(true);
		agent.start();

		TransportMapping<UdpAddress> transport = new DefaultUdpTransportMapping();
		// Counts every datagram the client transport receives, responses included, so the trap
		// test can detect any reply at all.
		transport.addTransportListener(new TransportListener() {
			public <A extends Address> void processMessage(TransportMapping<? super A> mapping, A address,
					ByteBuffer message, TransportStateReference reference) {
				received.incrementAndGet();
			}
		});
		client = new Snmp(transport);
		client.listen();
		target = new CommunityTarget<Address>(new UdpAddress("127.0.0.1/" + port), new OctetString("public"));
		target.setVersion(SnmpConstants.version2c);
		// A one-second timeout with no retries makes a missing reply show up as a null response
		// after about a second.
		target.setTimeout(1000);
		target.setRetries(0);
		// 起動待ち
		for (int i = 0; i < 50 && get("1.3.6.1.2.1.1.1.0") == null; i++) {
			// Each failed get already waits out the one-second timeout, so this loop gives the
			// agent about 55 seconds in all and carries on even if it never answers.
			Thread.sleep(100);
		}
	}

	@AfterClass
	public static void stopClient() throws Exception {
		client.close();
	}

	private static int freePort() throws Exception {
		try (DatagramSocket socket = new DatagramSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static PDU get(String... oids) throws Exception {
		PDU pdu = new PDU();
		for (String oid : oids) {
			pdu.add(new VariableBinding(new OID(oid)));
		}
		// getResponse is null when the request timed out, which the tests use to recognise a line
		// that sends no answer.
		return client.get(pdu, target).getResponse();
	}

	@Test
	public void getReturnsTypedValuesAndEchoesUnknownOid() throws Exception {
		// The fourth OID is not in the file; the test expects it echoed back with a Null value
		// while the response still reports noError.
		PDU response = get("1.3.6.1.2.1.1.1.0", "1.3.6.1.2.1.1.7.0", "1.3.6.1.2.1.1.3.0", "1.3.6.1.2.1.1.6.0");
		assertEquals(PDU.noError, response.getErrorStatus());
		assertEquals(new OctetString("agent"), response.get(0).getVariable());
		assertEquals(new Integer32(72), response.get(1).getVariable());
		// 123 timeticks are hundredths of a second, so 1.23 s prints as 0:00:01.23.
		assertEquals("0:00:01.23", response.get(2).getVariable().toString());
		assertEquals(new OID("1.3.6.1.2.1.1.6.0"), response.get(3).getOid());
		assertEquals("Null", response.get(3).getVariable().toString());
	}

	@Test
	public void errorLineAnswersWithItsErrorStatus() throws Exception {
		// The {e}5 line makes the whole response carry error status 5 instead of a value.
		assertEquals(5, get("1.3.6.1.2.1.1.4.0").getErrorStatus());
	}

	@Test
	public void noAnswerLineAndTrapGetNoResponse() throws Exception {
		assertNull(get("1.3.6.1.2.1.1.5.0"));

		int before = received.get();
		PDU trap = new PDU();
		trap.setType(PDU.TRAP);
		trap.add(new VariableBinding(SnmpConstants.sysUpTime, new Integer32(1)));
		// The trap is sent without waiting for a reply; after one second the counter must be
		// unchanged, meaning the agent sent nothing back.
		client.send(trap, target);
		Thread.sleep(1000);
		assertEquals(before, received.get());
	}

	@Test
	public void logFileHoldsTheExchange() throws Exception {
		get("1.3.6.1.2.1.1.7.0");
		File newest = null;
		// Log names are expected as test plus a 14-digit stamp; the newest by modification time is
		// chosen because older runs can leave logs in the working directory.
		for (File log : new File(".").listFiles((dir, name) -> name.matches("test\\d{14}.*\\.txt"))) {
			if (newest == null || log.lastModified() > newest.lastModified()) {
				newest = log;
			}
		}
		// The expected line holds the request OID and value, an arrow, then the response OID and
		// value.
		assertTrue(Files.readAllLines(newest.toPath()).contains("1.3.6.1.2.1.1.7.0,72->1.3.6.1.2.1.1.7.0,72"));
	}

	@Test
	public void startOnUsedOrBadAddressPrintsError() throws Exception {
		// The agent from startAgent still holds this port, so a second start must print the bind
		// error rather than throw.
		assertTrue(runMain(target.getAddress().toString()).contains("Error:Address already in use"));
		assertTrue(runMain("no-address").contains("Error:"));
	}

	private static String runMain(String address) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// main reports start errors by printing, so System.out is swapped for a buffer; the
		// finally restores it even if main throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			SnmpAgent01.main(new String[] { address, "missing.txt" });
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
}
