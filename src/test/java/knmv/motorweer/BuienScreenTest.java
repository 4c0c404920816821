/*
 * Drives the map tab through App.launch against the WeatherService that ServedApp starts, then
 * checks its web view and its progress dialog. Each test opens the map with openMap, which clicks
 * the second tab button and takes the activity that the tab host started under the tag map. The
 * refresh test also depends on the static HomeScreenViewController.refreshRequest: the home tab
 * sets it, and the test expects it empty again once the map reopens.
 */
package knmv.motorweer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import knmv.motorweer.data.AppState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class BuienScreenTest extends ServedApp {

	private static BuienScreenViewController openMap(TabsDemoActivity tabs) {
		tabs.secondTabButton.performClick();
		return (BuienScreenViewController) App.screen(tabs, "map");
	}

	@Test
	public void theMapPageLoadsBehindTheProgressDialog() {
		BuienScreenViewController map = openMap(App.launch("123456"));
		ShadowWebView web = shadowOf(map.weatherWebView);
		assertEquals("file:///android_asset/map.html", web.getLastLoadedUrl());
		assertTrue(map.progressDialog.isShowing());
		// The shadow web view never finishes loading by itself, so the test calls the client's
		// onPageFinished; the dialog is expected to close only after that call.
		web.getWebViewClient().onPageFinished(map.weatherWebView, web.getLastLoadedUrl());
		assertFalse(map.progressDialog.isShowing());
		// A link followed inside the page is expected to load in the same web view, so the last
		// loaded URL becomes the link itself.
		web.getWebViewClient().shouldOverrideUrlLoading(map.weatherWebView, "file:///android_asset/image1.png");
		assertEquals("file:///android_asset/image1.png", web.getLastLoadedUrl());
	}

	@Test
	public void aRefreshOnTheHomeTabReloadsTheMapOnItsNextResumeAndCancelClosesTheProgress() {
		TabsDemoActivity tabs = App.launch("123456");
		BuienScreenViewController map = openMap(tabs);
		ProgressDialog first = map.progressDialog;
		tabs.firstTabButton.performClick();
		home(tabs).refreshButton.performClick();
		App.settle();
		// Reopening the tab gives back the same activity, because LocalActivityManagerShadow keeps
		// the child instead of rebuilding it. The new progress dialog therefore shows that the
		// reload happened in its resume.
		assertSame(map, openMap(tabs));
		assertNotSame(first, map.progressDialog);
		assertTrue(map.progressDialog.isShowing());
		assertEquals("", HomeScreenViewController.refreshRequest);
		// The positive button of the progress dialog cancels it. settle idles the main looper so
		// that whatever the click posted runs before the dialog is checked.
		map.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.settle();
		assertFalse(map.progressDialog.isShowing());
	}

	@Test
	public void offlineShowsTheBundledImageAndTheServerError() {
		TabsDemoActivity tabs = App.launch("123456");
		// Going offline after launch lets the home tab load online; only the map, opened
		// afterwards, sees no network.
		offline();
		BuienScreenViewController map = openMap(tabs);
		// Offline, the web view gets HTML through loadDataWithBaseURL instead of a URL, and that
		// HTML refers to the bundled image.
		assertTrue(shadowOf(map.weatherWebView).getLastLoadDataWithBaseURL().data.contains("file:///android_asset/image1.png"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(AppState.infoTitle, shadowOf(dialog).getTitle());
		App.tap(dialog, AppState.okLabel);
		assertFalse(dialog.isShowing());
	}
}
