/*
 * Robolectric tests of three helpers: the code tables of JArgsInfo and their fallbacks, JUidUtils
 * keeping one id in two copies (external storage and the files dir) that restore each other, and
 * JHttpUtils doing GET and POST against a local JDK HttpServer, plus its failure cases.
 */
package com.melrinia.tools.base;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	@Test
	public void argsTablesAndTheirFallbacks() {
		JArgsInfo args = JArgsInfo.getInstance(RuntimeEnvironment.getApplication());
		assertEquals("UC九游", args.getChannelName("uc"));
		assertEquals("01", args.getChannelCode("uc"));
		// An unknown channel comes back as its own name, while its code falls to "00".
		assertEquals("xx", args.getChannelName("xx"));
		assertEquals("00", args.getChannelCode("xx"));
		assertEquals("2", args.getVersionCode("1.0.1"));
		// Each table has its own fallback: "0" here and for point codes, "00" for levels.
		assertEquals("0", args.getVersionCode("9.9"));
		assertEquals("02", args.getPointLocationCode("2"));
		assertEquals("05", args.getPointLocationCode("05"));
		assertEquals("0", args.getPointLocationCode("09"));
		assertEquals("003", args.getLevelCode("03"));
		assertEquals("00", args.getLevelCode("9"));
	}

	@Test
	public void uidStaysAndItsCopiesRepairEachOther() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Storage must read as mounted so that JUidUtils also writes its copy under the external
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String uid = new JUidUtils(context).getUid();
		// A fresh id is ten characters of digits and lowercase letters.
		assertTrue(uid.matches("[0-9a-z]{10}"));
		File storage = new File(Environment.getExternalStorageDirectory(), "Android/data/com.garmevex.game/account");
		File files = new File(context.getFilesDir(), "Android/data/com.garmevex.game/account");

		assertTrue(storage.delete());
		// This read also rewrites the deleted external copy; the next step needs it.
		assertEquals(uid, new JUidUtils(context).getUid());
		// The internal copy now holds junk, so the id has to come from the external copy, which
		// then writes over it; afterwards both files match byte for byte.
		FileOutputStream damage = new FileOutputStream(files);
		damage.write("#damaged".getBytes());
		damage.close();
		assertEquals(uid, new JUidUtils(context).getUid());
		assertArrayEquals(Files.readAllBytes(storage.toPath()), Files.readAllBytes(files.toPath()));

		// Removed storage is only reported as removed: the file can still be deleted, and the id
		// must then come from the internal copy alone.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertTrue(storage.delete());
		assertEquals(uid, new JUidUtils(context).getUid());
	}

	@Test
	public void httpGetAndPost() throws Exception {
		// Port 0 lets the system pick a free port, which is read back for the URLs.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The echo answers with the method, the raw query and the body, space separated, so each
		// assertion shows what the client sent.
		server.createContext("/echo", exchange -> {
			byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
					+ new String(exchange.getRequestBody().readAllBytes())).getBytes("utf-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.createContext("/missing", exchange -> {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		// LinkedHashMap keeps insertion order, so the encoded string is always a, then b.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("a", "1 2");
		params.put("b", "守&");
		try {
			// Values are form-encoded in UTF-8: the space becomes "+", the character's three bytes
			// become %E5%AE%88 and & becomes %26; GET sends no body, hence the trailing space.
			assertEquals("GET a=1+2&b=%E5%AE%88%26 ", JHttpUtils.http_Get(url + "/echo", params));
			// POST puts the same string in the body and sends no query, so the raw query prints as
			// "null".
			assertEquals("POST null a=1+2&b=%E5%AE%88%26", JHttpUtils.http_Post(url + "/echo", params));
			assertEquals("POST null x", JHttpUtils.http_Post(url + "/echo", "x"));
			// A 404 gives null rather than an exception.
			assertNull(JHttpUtils.http_Get(url + "/missing"));
			assertNull(JHttpUtils.http_Post(url + "/missing", "x"));
		} finally {
			server.stop(0);
		}
		// Binding then closing a socket leaves a port where nothing is likely to listen, so the
		// connection is refused and GET gives null.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		assertNull(JHttpUtils.http_Get("http://127.0.0.1:" + closed.getLocalPort() + "/echo"));

		// a connection dropped while the response is read still has its stream closed
		boolean[] shut = new boolean[1];
		// The read failure comes back as null, not as an exception.
		assertNull(JHttpUtils.streamToByteArray(new InputStream() {
			public int read() throws IOException {
				throw new IOException("dropped");
			}

			public void close() {
				shut[0] = true;
			}
		}));
		assertTrue(shut[0]);
	}
}
