/*
 * Plays the game's server on a loopback socket to check MainActivity end to end. setUp resets the
 * shared statics and points the saved port at the new server. serve starts the app, feeds it lines
 * and closes the link, and waitFor polls until the expected flag appears. tearDown stops the app
 * and the server.
 */
package com.dranoto.hxmz.yywan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.dranoto.sg.logic.Sanguo_Game;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ServerSocket server;
	SharedPreferences config;
	ActivityController<MainActivity> controller;

	@Before
	public void setUp() throws Exception {
		// These static fields outlive a single test, so they are reset here to keep one test's
		// socket from leaking into the next.
		Sanguo_Game.changeConnectSocket = false;
		Sanguo_Game.connect_socket = null;
		Sanguo_Game.bf = null;
		Sanguo_Game.hasCON_Save = false;
		// Port 0 picks a free port, with a backlog of one. Saving that port makes the app connect
		// here instead of to its resource default.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		config = RuntimeEnvironment.getApplication().getSharedPreferences(Sanguo_Game.CONFIG, 0);
		config.edit().putInt("port", server.getLocalPort()).commit();
	}

	@After
	public void tearDown() throws Exception {
		// Destroying first clears the run flag, so the background loop can stop before the server
		// goes away.
		controller.destroy();
		server.close();
		Thread.sleep(1200); // the polling thread ends after its current sleep
	}

	/** Starts the app, then sends it the lines and closes the link, as the game's server. */
	MainActivity serve(String... lines) throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity app = controller.get();
		app.scm.Connect_Sleep = 50;
		config.edit().clear().commit(); // only save_config writes the setting back
		// accept blocks until the app's background connect arrives, and leaving the try block
		// closes the link after the last line.
		try (Socket client = server.accept()) {
			PrintWriter out = new PrintWriter(client.getOutputStream(), true);
			for (String line : lines)
				out.println(line);
		}
		return app;
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls up to 200 times at 50 ms, about ten seconds, then asserts once more so that a
		// timeout fails the test.
		for (int i = 0; i < 200 && !condition.call(); i++)
			Thread.sleep(50);
		assertTrue(condition.call());
	}

	@Test
	public void readsPayloadsAndAsksHttpLogoutWhenRefusedLinkIsLost() throws Exception {
		// The first two lines are Base64 payloads, and the first has a space inside, which
		// decoding skips.
		final MainActivity app = serve("aGVs bG8=", "d29ybGQ=", "socket_max");
		waitFor(() -> app.hcm.need_logon_out_http);
		assertEquals("hello", new String(app.parser.messages.poll()));
		assertEquals("world", new String(app.parser.messages.poll()));
		assertFalse(app.sg.sg_net_wait);
		// setUp stored only the port, so the host is the resource default. Both values are present
		// after serve cleared them, so the run saved them again.
		assertEquals("localhost", config.getString("host", null));
		assertEquals(server.getLocalPort(), config.getInt("port", 0));
		assertFalse(app.hcm.need_logon_out_socket);
	}

	@Test
	public void asksSocketLogoutWhenClosedLinkIsLost() throws Exception {
		// With no payload before the closing line, the socket logout flag is set and sg_net_wait
		// stays true.
		final MainActivity app = serve("socket_closed");
		waitFor(() -> app.hcm.need_logon_out_socket);
		assertFalse(app.hcm.need_logon_out_http);
		assertTrue(app.sg.sg_net_wait);
	}
}
