/*
 * Checks the home screen's six regions, its file cache, and its refresh, progress and info flows
 * against weather.json as ServedApp serves it. Tests change the served JSON with serve or
 * Files.write, or cut the network with offline, and then launch again through App.launch, so the
 * app reads what it cached in its files directory on the previous launch. cached reads those
 * files, knmv_local_json and knmv_local_json_update_time. The last test calls weatherTypeIndex and
 * windDirectionIndex directly on lists placed in AppState, without launching.
 */
package knmv.motorweer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import knmv.motorweer.data.AppState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tabhost.activity.HomeTabActivity;

public class HomeScreenTest extends ServedApp {

	private static String cached(String file) throws IOException {
		// ISO-8859-1 maps each byte to exactly one char, so the comparison sees the bytes as
		// written.
		return new String(Files.readAllBytes(RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve(file)),
				StandardCharsets.ISO_8859_1);
	}

	@Test
	public void showsTheCurrentWeatherOfSixRegionsAndCachesIt() throws IOException {
		HomeScreenViewController home = home(App.launch("123456"));
		assertEquals("12°", home.temperatureText1.getText().toString());
		assertEquals("7°", home.temperatureText6.getText().toString());
		assertEquals("8", home.valueText1.getText().toString());
		assertEquals("3 Bft", home.beaufortLabel2.getText().toString());
		assertEquals("sunny", App.image(home.weatherIcon1, home.weatherIcon1.getBackground()));
		assertEquals("cloud_third", App.image(home.weatherIcon6, home.weatherIcon6.getBackground()));
		assertEquals("warning_wind", App.image(home.warningIcon2, home.warningIcon2.getBackground()));
		assertEquals("warning_null", App.image(home.warningIcon4, home.warningIcon4.getBackground()));
		assertEquals("wind_zzw", App.image(home.windArrow2, home.windArrow2.getBackground()));
		assertEquals("wind_nnw", App.image(home.windArrow6, home.windArrow6.getBackground()));
		// The time label is expected as two-digit pairs in the pattern NN-NN NN:NN, and the same
		// text is expected in the cached time file.
		assertTrue(home.dateTimeLabel.getText().toString().matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals(home.dateTimeLabel.getText().toString(), cached("knmv_local_json_update_time"));
		// The cache holds the served JSON with its newlines removed, so the test strips them
		// before comparing.
		assertEquals(new String(Files.readAllBytes(json), StandardCharsets.UTF_8).replace("\n", ""), cached("knmv_local_json"));
		assertFalse(home.progressDialog.isShowing());
	}

	@Test
	public void offlineShowsTheServerErrorThenTheCachedWeather() throws IOException {
		App.launch("123456");
		String time = cached("knmv_local_json_update_time");
		// The first launch cached 12. The service now serves 30, but the app is offline, so a 12
		// on screen can only come from the cache.
		serve("\"12\"", "\"30\"");
		offline();
		HomeScreenViewController home = home(App.launch("123456"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Info", shadowOf(dialog).getTitle());
		assertTrue(dialog.isShowing());
		App.tap(dialog, AppState.okLabel);
		assertFalse(dialog.isShowing());
		assertEquals("12°", home.temperatureText1.getText().toString());
		assertEquals(time, home.dateTimeLabel.getText().toString());
	}

	@Test
	public void anEmptyAnswerMarksTheWeatherUnavailable() throws IOException {
		// An empty object leaves every key missing. The app is expected to set
		// AppState.weatherAvailable to the text false and still close the progress dialog.
		Files.write(json, "{}".getBytes(StandardCharsets.UTF_8));
		HomeScreenViewController home = home(App.launch("123456"));
		assertEquals("false", AppState.weatherAvailable);
		assertFalse(home.progressDialog.isShowing());
	}

	@Test
	public void anAnswerMissingAKeyStillClosesTheProgress() throws IOException {
		// Renaming the Regions key leaves the rest of the answer intact, so only that one key is
		// missing.
		serve("\"Regions\"", "\"Gebieden\"");
		assertFalse(home(App.launch("123456")).progressDialog.isShowing());
	}

	@Test
	public void aFailedFetchKeepsTheCachedWeatherAndItsTime() throws IOException {
		App.launch("123456");
		String weather = cached("knmv_local_json");
		// An old time is written into the cache so that any fetch that overwrote it would show.
		// Closing the service makes the next fetch fail.
		Files.write(RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve("knmv_local_json_update_time"),
				"01-01 00:00".getBytes(StandardCharsets.ISO_8859_1));
		service.close();
		HomeScreenViewController home = home(App.launch("123456"));
		assertFalse(home.progressDialog.isShowing());
		assertEquals(weather, cached("knmv_local_json"));
		assertEquals("01-01 00:00", cached("knmv_local_json_update_time"));
	}

	@Test
	public void refreshFetchesAgainAndAsksTheMapToReload() throws IOException {
		HomeScreenViewController home = home(App.launch("123456"));
		// The service now answers 20 where it answered 12, so the label changing to 20° shows that
		// refresh fetched again.
		serve("\"12\"", "\"20\"");
		home.refreshButton.performClick();
		// This check runs before settle, so the dialog opens on the click itself while the fetch
		// runs on a loader thread.
		assertTrue(home.progressDialog.isShowing());
		App.settle();
		assertEquals("20°", home.temperatureText1.getText().toString());
		// Refresh also leaves its request in the static field that the map tab reads on its next
		// resume.
		assertEquals("refresh", HomeScreenViewController.refreshRequest);
	}

	@Test
	public void infoOpensInTheHomeTabAndClosesBackToTheHeldWeather() throws IOException {
		TabsDemoActivity tabs = App.launch("123456");
		home(tabs).infoButton.performClick();
		InfoViewController info = (InfoViewController) App.screen(tabs, "home");
		assertEquals("info", HomeTabActivity.currentTab);
		// The served data changes while info is open. Closing info must show the held 12° rather
		// than fetch 20°.
		serve("\"12\"", "\"20\"");
		info.closeButton.performClick();
		App.settle();
		HomeScreenViewController home = home(tabs);
		assertEquals("main", HomeTabActivity.currentTab);
		assertEquals("12°", home.temperatureText1.getText().toString());
		// progressDialog stays null, so the home screen shown after info never started a fetch.
		assertNull(home.progressDialog);
	}

	@Test
	public void phenomenonAndWindCodesPickTheirIcons() {
		HomeScreenViewController home = new HomeScreenViewController();
		// Phenomenon codes map to warning icons 0 to 8. The lower-case fx gives 7 like FX, the
		// text null gives 8, and the unknown XX gives 0, the same as LT.
		AppState.regionPhenomenonList = new ArrayList<String>(Arrays.asList("LT", "VV", "RR", "IC", "SI", "TX", "WS", "FX", "null", "fx", "XX"));
		int[] warnings = {0, 1, 2, 3, 4, 5, 6, 7, 8, 7, 0};
		for (int i = 0; i < warnings.length; i++) {
			assertEquals(AppState.regionPhenomenonList.get(i), warnings[i], home.weatherTypeIndex(i));
		}
		// The sixteen compass points, clockwise from N, map to 0 to 15. The lower-case zzw gives 9
		// like ZZW, and both X and the text null give 0.
		AppState.regionWindDirectionList = new ArrayList<String>(Arrays.asList("N", "NNO", "NO", "ONO", "O", "OZO", "ZO", "ZZO",
				"Z", "ZZW", "ZW", "WZW", "W", "WNW", "NW", "NNW", "zzw", "X", "null"));
		int[] winds = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 9, 0, 0};
		for (int i = 0; i < winds.length; i++) {
			assertEquals(AppState.regionWindDirectionList.get(i), winds[i], home.windDirectionIndex(i));
		}
	}
}
