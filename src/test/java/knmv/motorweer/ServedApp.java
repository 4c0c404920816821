/*
 * Gives each test in its subclasses a fresh WeatherService serving a temporary copy of the weather
 * JSON, and points AppState at it before any launch. startService runs before each test and
 * stopService after it, so a test may rewrite json without affecting the next test. serve edits
 * the served text, offline removes the active network, and home gets the home screen from a tab
 * activity.
 */
package knmv.motorweer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import knmv.motorweer.data.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherservice.WeatherService;

/**
 * Tests of the app as it runs against the weather service stand-in, serving a copy of
 * src/test/resources/weather.json that a test may change.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServedApp {
	/**
	 * This is the file the service serves. Tests rewrite it after the service has started and
	 * expect the new content to be served on the next fetch.
	 */
	Path json;
	WeatherService service;

	@Before
	public void startService() throws IOException {
		json = Files.createTempFile("weather", ".json");
		Files.copy(Paths.get("src/test/resources/weather.json"), json, StandardCopyOption.REPLACE_EXISTING);
		service = new WeatherService(json);
		AppState.weatherServiceUrl = service.url();
	}

	@After
	public void stopService() throws IOException {
		service.close();
		Files.delete(json);
	}

	void serve(String from, String to) throws IOException {
		// Replaces every occurrence of from with to in the whole text; for example,
		// serve("\"12\"", "\"20\"") changes each quoted 12.
		Files.write(json, new String(Files.readAllBytes(json), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the app is expected to take the server-error path on its
		// next load.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	static HomeScreenViewController home(TabsDemoActivity tabs) {
		return (HomeScreenViewController) App.screen(tabs, "home");
	}
}
