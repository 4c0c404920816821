package knmv.motorweer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import knmv.motorweer.data.AppState;

import org.robolectric.Robolectric;

/**
 * Starts the app from its launcher activity, as a member does, and runs its background threads
 * to their end, as a device would.
 */
public final class App {

	/**
	 * Starts the splash as the launcher does in a new process, enters the member number with
	 * Verder, and starts the tab screen from the Intent that the splash sends; null when the
	 * splash sends none.
	 */
	public static TabsDemoActivity launch(String member) {
		// A new process starts with the app's static state fresh.
		HomeScreenViewController.nextScreen = "";
		HomeScreenViewController.refreshRequest = "";
		SplashController.retryCount = 0;
		AppState.lastData = "";
		AppState.weatherAvailable = "";
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashController splash = Robolectric.buildActivity(SplashController.class, launcher).setup().get();
		settle();
		splash.memberNumberField.setText(member);
		splash.submitButton.performClick();
		settle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		TabsDemoActivity tabs = Robolectric.buildActivity(TabsDemoActivity.class, next).setup().get();
		settle();
		return tabs;
	}

	/** The activity that a tab shows; in the home tab, the current screen of its group. */
	public static Activity screen(TabsDemoActivity tabs, String tag) {
		Activity tab = tabs.getLocalActivityManager().getActivity(tag);
		return tab instanceof ActivityGroup ? ((ActivityGroup) tab).getLocalActivityManager().getCurrentActivity() : tab;
	}

	/** Waits for the loader threads that the app started, then runs what they posted. */
	public static void settle() {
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

	public static void tap(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<View>();
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** The name of the drawable resource that a view shows. */
	public static String image(View view, Drawable drawable) {
		return view.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
	}
}
