/*
 * Checks the splash activity's member-number entry, the stored number, the returning-member path
 * and link handling, without any WeatherService. startSplash builds the activity with setup and
 * runs its loaders with App.settle. A successful entry shows up as a started Intent for
 * TabsDemoActivity and as the number saved under knmv_splash_screen_key, which is read back
 * through the activity's readFile. The returning-member test writes the number with one splash and
 * then starts a second splash in the same test.
 */
package knmv.motorweer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashControllerTest {

	private static SplashController startSplash() {
		SplashController splash = Robolectric.buildActivity(SplashController.class).setup().get();
		App.settle();
		return splash;
	}

	private static void assertStartsTabs(SplashController splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Only the target class is checked, not the Intent's extras or flags.
		assertEquals(TabsDemoActivity.class.getName(), next.getComponent().getClassName());
	}

	private static void assertInvalidNumberDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Ongeldig lidnummer", shadowOf(dialog).getTitle());
		// Taps by text, so the dialog must contain a view whose text is OK.
		App.tap(dialog, "OK");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void sixDigitsAndVerderStoreTheNumberAndOpenTheTabs() {
		SplashController splash = startSplash();
		splash.memberNumberField.setText("123456");
		splash.submitButton.performClick();
		assertStartsTabs(splash);
		assertEquals("123456", splash.readFile(splash, "knmv_splash_screen_key"));
	}

	@Test
	public void enterInTheFieldSubmitsTheNumber() {
		SplashController splash = startSplash();
		splash.memberNumberField.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		splash.memberNumberField.setText("654321");
		// Enter down and up are both dispatched, so the test passes whichever of the two the
		// field's key handling acts on.
		splash.memberNumberField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		splash.memberNumberField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertStartsTabs(splash);
	}

	@Test
	public void anEmptyFieldOrALetterShowsTheInvalidNumberDialog() {
		SplashController splash = startSplash();
		// An empty field is the first invalid case. 12a456 is the second: six characters with a
		// letter among them, so length alone does not make a number valid.
		splash.submitButton.performClick();
		assertInvalidNumberDialog();
		splash.memberNumberField.setText("12a456");
		splash.submitButton.performClick();
		assertInvalidNumberDialog();
		// Neither invalid entry starts the tabs or stores a number, so readFile gives null for the
		// never-written file.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertNull(splash.readFile(splash, "knmv_splash_screen_key"));
	}

	@Test
	public void aReturningMemberGoesStraightToTheTabs() {
		SplashController first = startSplash();
		first.memberNumberField.setText("123456");
		first.submitButton.performClick();

		// The second splash finds the stored number, so it hides the entry field and button, swaps
		// the background, and starts the tabs without any click.
		SplashController splash = startSplash();
		assertEquals(View.INVISIBLE, splash.memberNumberField.getVisibility());
		assertEquals(View.INVISIBLE, splash.submitButton.getVisibility());
		assertEquals(R.drawable.splash_screen_second, shadowOf(splash.contentLayout.getBackground()).getCreatedFromResId());
		assertStartsTabs(splash);
	}

	@Test
	public void theMembershipLinkStaysOffAndAnAddressThatNothingOpensShowsAToast() {
		SplashController splash = startSplash();
		splash.linkView.performClick();
		assertNull(shadowOf(splash).getNextStartedActivity());
		// checkActivities makes startActivity fail when no activity resolves the Intent, so
		// openLink reaches its error toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		splash.openLink("http://www.members.example/lidmaatschap");
		// The toast text is a fixed prefix, a newline, and then the address that failed.
		assertEquals("Invalid web address... \nhttp://www.members.example/lidmaatschap", ShadowToast.getTextOfLatestToast());
	}
}
