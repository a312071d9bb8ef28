/*
 * Runs the real MainActivity lifecycle under Robolectric, so the app connects to the server named
 * by its resources or saved preferences. The test thread's sleep keeps the app's background
 * threads running, and destroy then clears the run flag.
 */
package com.dranoto.hxmz.yywan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric, its host here, for -Dseconds (20 by default), then stops it:
 * mvn test -Dtest=Launch. Not a test; mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() throws InterruptedException {
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		// Integer.getInteger reads the system property, so -Dseconds=60 runs for a minute, and the
		// long multiply keeps large values from overflowing int.
		Thread.sleep(Integer.getInteger("seconds", 20) * 1000L);
		app.destroy();
	}
}
