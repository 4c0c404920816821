package knmv.motorweer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

/**
 * Runs the app's background threads to their end, as a device would, and reads dialogs.
 */
final class App {

	/** Waits for the loader threads that the app started, then runs what they posted. */
	static void settle() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("thread") || thread.getName().startsWith("Thread-")) {
				try {
					thread.join(10000);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<View>();
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}
}
