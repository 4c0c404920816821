/*
 * Checks that Back on each screen inside the tab host asks whether to exit, and that the answer
 * decides whether the tab activity finishes. assertBackAsksToExit sends key down to a given
 * screen, reads the newest dialog, then clicks its no and yes buttons in turn. The screens tested
 * are the home screen, its group, the info screen and the other two tabs. The last test sends key
 * up to the home tab group instead, which closes the info screen and returns to the kept home
 * screen without finishing.
 */
package knmv.motorweer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import tabhost.activity.HomeTabActivity;

public class ExitOnBackTest extends ServedApp {

	private static void pressBack(Activity screen) {
		// onKeyDown is called directly, so the screen's own Back handling runs without any key
		// dispatch through windows.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Back asks to exit; Nee closes the question, Ja finishes the tab screen. */
	private static void assertBackAsksToExit(TabsDemoActivity tabs, Activity screen) {
		pressBack(screen);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A window manager adds a dialog only under a top-level activity's token.
		assertSame(tabs.getWindow().getAttributes().token, dialog.getWindow().getAttributes().token);
		assertEquals("Wilt u het programma afsluiten?", shadowOf(dialog).getTitle());
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(tabs.isFinishing());
		// The first dialog was dismissed, so a second Back builds a new one, and getLatestDialog
		// returns that new one.
		pressBack(screen);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(tabs.isFinishing());
	}

	private static HomeTabActivity homeTab(TabsDemoActivity tabs) {
		return (HomeTabActivity) tabs.getLocalActivityManager().getActivity("home");
	}

	@Test
	public void onTheHomeScreen() {
		TabsDemoActivity tabs = App.launch("123456");
		assertBackAsksToExit(tabs, home(tabs));
	}

	@Test
	public void onTheHomeTabWhileItShowsTheHomeScreen() {
		TabsDemoActivity tabs = App.launch("123456");
		assertBackAsksToExit(tabs, homeTab(tabs));
	}

	@Test
	public void onTheInfoScreen() {
		TabsDemoActivity tabs = App.launch("123456");
		home(tabs).infoButton.performClick();
		assertBackAsksToExit(tabs, App.screen(tabs, "home"));
	}

	@Test
	public void onTheMap() {
		TabsDemoActivity tabs = App.launch("123456");
		tabs.secondTabButton.performClick();
		assertBackAsksToExit(tabs, App.screen(tabs, "map"));
	}

	@Test
	public void onTheForecast() {
		TabsDemoActivity tabs = App.launch("123456");
		tabs.thirdTabButton.performClick();
		assertBackAsksToExit(tabs, App.screen(tabs, "values"));
	}

	@Test
	public void backInTheHomeTabClosesTheInfoScreenButNotTheRoot() {
		TabsDemoActivity tabs = App.launch("123456");
		HomeTabActivity homeTab = homeTab(tabs);
		home(tabs).infoButton.performClick();
		Activity info = App.screen(tabs, "home");
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// The group acts on key up for Back. The first press is expected to destroy the info
		// screen and bring back a home screen that still shows the loaded weather.
		homeTab.onKeyUp(KeyEvent.KEYCODE_BACK, up);
		assertTrue(info.isDestroyed());
		HomeScreenViewController home = home(tabs);
		// 12° is the value in weather.json as served, so the restored home screen still holds its
		// data.
		assertEquals("12°", home.temperatureText1.getText().toString());
		homeTab.onKeyUp(KeyEvent.KEYCODE_BACK, up);
		// Key up on the root home screen keeps the same instance and does not finish the tabs,
		// whereas key down on the home screen asks to exit.
		assertSame(home, home(tabs));
		assertFalse(tabs.isFinishing());
	}
}
