/*
 * Checks CobblerLog's file logging, day counting, folder creation and dialog under Robolectric,
 * writing into a temporary folder that JUnit removes after each test.
 */
package com.dranoto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CobblerLogTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesLogInNewFolderAndReadsFirstLine() {
		String dir = new File(tmp.getRoot(), "logs/day").getPath();
		// A folder that does not exist yet reads as an empty string, not an error.
		assertEquals("", CobblerLog.readLogtoFile(dir, "log.txt"));
		// This first write must create both missing folders.
		CobblerLog.writeLogtoFile(dir, "log.txt", "first");
		CobblerLog.writeLogtoFile(dir, "log.txt", "second");
		// Getting "first" back means the second write did not replace the first line and that
		// reading stops at the first line.
		assertEquals("first", CobblerLog.readLogtoFile(dir, "log.txt"));
	}

	@Test
	public void countsDaysBetweenDates() {
		assertEquals(30, CobblerLog.getDaySub("2026-01-01", "2026-01-31"));
		// A date that cannot be parsed gives the fixed value 99999 instead of throwing.
		assertEquals(99999, CobblerLog.getDaySub("2026-01-01", "soon"));
	}

	@Test
	public void createsNestedDirectory() {
		File dir = new File(tmp.getRoot(), "a/b/c");
		CobblerLog.createDir(dir.getPath());
		assertTrue(dir.isDirectory());
	}

	@Test
	public void showsDialogThatEnsureDismisses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CobblerLog.showDialog(activity, "Title", "Text", android.R.drawable.ic_dialog_info);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Text", shadowOf(dialog).getMessage().toString());
		// The positive button carries a fixed label, whatever title and text are passed in.
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the queued main-looper work so the dismiss takes effect before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
