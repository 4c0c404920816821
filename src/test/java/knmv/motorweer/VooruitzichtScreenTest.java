/*
 * Checks the forecast tab, which shows the five days the home tab loaded. assertFiveDays samples
 * cells of each row against weather.json as served: day headings, sun and rain percentages, the
 * rain amount, minimum and maximum temperatures, wind direction and Beaufort force. The tests
 * cover served data, an empty answer, and a second launch offline after a first launch cached the
 * data.
 */
package knmv.motorweer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import knmv.motorweer.data.AppState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VooruitzichtScreenTest extends ServedApp {

	private static VooruitzichtScreenViewController openForecast(TabsDemoActivity tabs) {
		tabs.thirdTabButton.performClick();
		return (VooruitzichtScreenViewController) App.screen(tabs, "values");
	}

	/**
	 * Each view name joins a row and a day number; for example, rainRow2View4 is the second rain
	 * row on day four.
	 */
	private static void assertFiveDays(VooruitzichtScreenViewController forecast) {
		assertEquals("Ma", forecast.headingView1.getText().toString());
		assertEquals("Vr", forecast.headingView5.getText().toString());
		assertEquals("60%", forecast.sunView1.getText().toString());
		assertEquals("40%", forecast.rainRow1View2.getText().toString());
		assertEquals("8", forecast.rainRow2View4.getText().toString());
		assertEquals("3", forecast.minTempView5.getText().toString());
		assertEquals("15", forecast.maxTempView3.getText().toString());
		assertEquals("ZZW", forecast.windView4.getText().toString());
		assertEquals("4", forecast.beaufortView2.getText().toString());
	}

	@Test
	public void showsTheFiveDaysThatTheHomeTabLoaded() {
		assertFiveDays(openForecast(App.launch("123456")));
	}

	@Test
	public void withoutDataItSaysSo() throws IOException {
		// An empty object gives no forecast, and the tab reports this with a toast rather than a
		// dialog.
		Files.write(json, "{}".getBytes(StandardCharsets.UTF_8));
		openForecast(App.launch("123456"));
		assertEquals("No data found...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineShowsTheServerErrorAndTheForecastThatTheHomeTabLoadedOffline() {
		// The first launch fills the cache online. Going offline before the second launch makes
		// that launch show the server error and read the cache.
		App.launch("123456");
		offline();
		VooruitzichtScreenViewController forecast = openForecast(App.launch("123456"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(AppState.infoTitle, shadowOf(dialog).getTitle());
		App.tap(dialog, AppState.okLabel);
		assertFalse(dialog.isShowing());
		assertFiveDays(forecast);
	}
}
