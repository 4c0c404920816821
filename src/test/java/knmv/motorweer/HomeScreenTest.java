package knmv.motorweer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import knmv.motorweer.data.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tabhost.activity.HomeTabActivity;
import weatherservice.WeatherService;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	private Path json;
	private WeatherService service;

	@Before
	public void startService() throws IOException {
		json = Files.createTempFile("weather", ".json");
		Files.copy(Paths.get("src/test/resources/weather.json"), json, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		service = new WeatherService(json);
		AppState.weatherServiceUrl = service.url();
	}

	@After
	public void stopService() throws IOException {
		service.close();
		Files.delete(json);
	}

	private void serve(String from, String to) throws IOException {
		Files.write(json, new String(Files.readAllBytes(json), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	private static HomeScreenViewController home(TabsDemoActivity tabs) {
		return (HomeScreenViewController) App.screen(tabs, "home");
	}

	private static String cached(String file) throws IOException {
		return new String(Files.readAllBytes(RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve(file)),
				StandardCharsets.ISO_8859_1);
	}

	private static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	@Test
	public void showsTheCurrentWeatherOfSixRegionsAndCachesIt() throws IOException {
		HomeScreenViewController home = home(App.launch("123456"));
		assertEquals("12°", home.temperatureText1.getText().toString());
		assertEquals("7°", home.temperatureText6.getText().toString());
		assertEquals("8", home.valueText1.getText().toString());
		assertEquals("3 Bft", home.forecastLabel2.getText().toString());
		assertEquals("sunny", App.image(home.weatherIcon1, home.weatherIcon1.getBackground()));
		assertEquals("cloud_third", App.image(home.weatherIcon6, home.weatherIcon6.getBackground()));
		assertEquals("warning_wind", App.image(home.tempIcon2, home.tempIcon2.getBackground()));
		assertEquals("warning_null", App.image(home.tempIcon4, home.tempIcon4.getBackground()));
		assertEquals("wind_zzw", App.image(home.windArrow2, home.windArrow2.getBackground()));
		assertEquals("wind_nnw", App.image(home.windArrow6, home.windArrow6.getBackground()));
		assertTrue(home.dateTimeLabel.getText().toString().matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals(home.dateTimeLabel.getText().toString(), cached("knmv_local_json_update_time"));
		assertEquals(new String(Files.readAllBytes(json), StandardCharsets.UTF_8).replace("\n", ""), cached("knmv_local_json"));
		assertFalse(home.progressDialog.isShowing());
	}

	@Test
	public void offlineShowsTheServerErrorThenTheCachedWeather() throws IOException {
		App.launch("123456");
		String time = cached("knmv_local_json_update_time");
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
		Files.write(json, "{}".getBytes(StandardCharsets.UTF_8));
		HomeScreenViewController home = home(App.launch("123456"));
		assertEquals("false", AppState.weatherAvailable);
		assertFalse(home.progressDialog.isShowing());
	}

	@Test
	public void refreshFetchesAgainAndAsksTheMapToReload() throws IOException {
		HomeScreenViewController home = home(App.launch("123456"));
		serve("\"12\"", "\"20\"");
		home.refreshButton.performClick();
		assertTrue(home.progressDialog.isShowing());
		App.settle();
		assertEquals("20°", home.temperatureText1.getText().toString());
		assertEquals("refresh", HomeScreenViewController.refreshRequest);
	}

	@Test
	public void infoOpensInTheHomeTabAndClosesBackToTheHeldWeather() throws IOException {
		TabsDemoActivity tabs = App.launch("123456");
		home(tabs).infoButton.performClick();
		InfoViewController info = (InfoViewController) App.screen(tabs, "home");
		assertEquals("info", HomeTabActivity.currentTab);
		serve("\"12\"", "\"20\"");
		info.closeButton.performClick();
		App.settle();
		HomeScreenViewController home = home(tabs);
		assertEquals("main", HomeTabActivity.currentTab);
		assertEquals("12°", home.temperatureText1.getText().toString());
		assertEquals(null, home.progressDialog);
	}

	@Test
	public void theRadioButtonsSelectTheirTabAndSwapTheButtonImages() {
		TabsDemoActivity tabs = App.launch("123456");
		tabs.secondTabButton.performClick();
		assertEquals(1, tabs.getTabHost().getCurrentTab());
		assertEquals("tab2", AppState.currentTab);
		assertEquals(Arrays.asList("first_tab", "buien_hover_btn", "third_tab"), buttonImages(tabs));
		tabs.thirdTabButton.performClick();
		assertEquals(2, tabs.getTabHost().getCurrentTab());
		assertEquals(Arrays.asList("first_tab", "second_tab", "vooruitzicht_hover_btn"), buttonImages(tabs));
		tabs.firstTabButton.performClick();
		assertEquals(0, tabs.getTabHost().getCurrentTab());
		assertEquals("tab1", AppState.currentTab);
		assertEquals(Arrays.asList("actueel_hover_btn", "second_tab", "third_tab"), buttonImages(tabs));
	}

	private static java.util.List<String> buttonImages(TabsDemoActivity tabs) {
		return Arrays.asList(App.image(tabs.firstTabButton, tabs.firstTabButton.getButtonDrawable()),
				App.image(tabs.secondTabButton, tabs.secondTabButton.getButtonDrawable()),
				App.image(tabs.thirdTabButton, tabs.thirdTabButton.getButtonDrawable()));
	}

	@Test
	public void phenomenonAndWindCodesPickTheirIcons() {
		HomeScreenViewController home = new HomeScreenViewController();
		AppState.regionPhenomenonList = new ArrayList<String>(Arrays.asList("LT", "VV", "RR", "IC", "SI", "TX", "WS", "FX", "null", "fx", "XX"));
		int[] warnings = {0, 1, 2, 3, 4, 5, 6, 7, 8, 7, 0};
		for (int i = 0; i < warnings.length; i++) {
			assertEquals(AppState.regionPhenomenonList.get(i), warnings[i], home.weatherTypeIndex(i));
		}
		AppState.regionWindDirectionList = new ArrayList<String>(Arrays.asList("N", "NNO", "NO", "ONO", "O", "OZO", "ZO", "ZZO",
				"Z", "ZZW", "ZW", "WZW", "W", "WNW", "NW", "NNW", "zzw", "X", "null"));
		int[] winds = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 9, 0, 0};
		for (int i = 0; i < winds.length; i++) {
			assertEquals(AppState.regionWindDirectionList.get(i), winds[i], home.windDirectionIndex(i));
		}
	}
}
