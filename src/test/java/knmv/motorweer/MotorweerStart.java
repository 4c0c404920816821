/*
 * Runs the app once against a WeatherService serving the file named by the json system property,
 * launches with the member number from the member property, and prints what the screens show.
 * After App.launch it reads the home tab, then clicks the third and second tab buttons to read the
 * forecast and the map. Views are looked up by resource name through getIdentifier, so the ids
 * built here must match the layouts. A null from launch means the splash started nothing, and this
 * is printed as an invalid member number.
 */
package knmv.motorweer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;

import knmv.motorweer.data.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weatherservice.WeatherService;

/**
 * The start: runs the app under Robolectric from its launcher activity, against the weather
 * service stand-in serving the JSON file given as -Djson, with the member number given as
 * -Dmember, and prints what its screens show. It is outside the default test run (README).
 */
@RunWith(RobolectricTestRunner.class)
public class MotorweerStart {

	private static String text(Activity screen, String id) {
		// Callers build names from a prefix and a number; for example, txt_d with region 3 gives
		// txt_d3.
		return ((TextView) screen.findViewById(screen.getResources().getIdentifier(id, "id", "knmv.motorweer"))).getText().toString();
	}

	private static String image(Activity screen, String id) {
		ImageView view = (ImageView) screen.findViewById(screen.getResources().getIdentifier(id, "id", "knmv.motorweer"));
		// Prints the drawable resource name of the view's background, as App.image resolves it.
		return App.image(view, view.getBackground());
	}

	@Test
	public void start() throws IOException {
		// try-with-resources closes the service even when the launch or a lookup throws.
		try (WeatherService service = new WeatherService(Paths.get(System.getProperty("json")))) {
			// This must be set before launch so the app's fetches go to this service.
			AppState.weatherServiceUrl = service.url();
			TabsDemoActivity tabs = App.launch(System.getProperty("member"));
			if (tabs == null) {
				System.out.println("Ongeldig lidnummer");
				return;
			}
			Activity home = App.screen(tabs, "home");
			System.out.println("Actueel, bijgewerkt " + text(home, "txt_date_time"));
			for (int region = 1; region <= 6; region++) {
				// Each region prints its three texts, then the names of its weather, warning and
				// wind images, padded into columns.
				System.out.printf("  regio %d: %-5s score %-3s %-8s weer %-20s waarschuwing %-20s wind %s%n", region,
						text(home, "txt_d" + region), text(home, "txt_home_v" + region), text(home, "textView" + region),
						image(home, "img_weather" + region), image(home, "img_temp" + region), image(home, "img_arrow" + region));
			}
			tabs.thirdTabButton.performClick();
			Activity forecast = App.screen(tabs, "values");
			System.out.println("Vooruitzicht");
			// rows and labels run in parallel. The ids for row i are txt_, then rows[i], then the
			// day from 1 to 5; for example, txt_rain_1_2 is the first rain row on day two, printed
			// under labels[i].
			String[] rows = {"heading", "sun", "rain_1_", "rain_2_", "min", "max", "wind", "bft"};
			String[] labels = {"", "zon", "regenkans", "regen", "min", "max", "wind", "bft"};
			for (int row = 0; row < rows.length; row++) {
				StringBuilder line = new StringBuilder(String.format("  %-10s", labels[row]));
				for (int day = 1; day <= 5; day++) {
					line.append(String.format("%-7s", text(forecast, "txt_" + rows[row] + day)));
				}
				System.out.println(line);
			}
			tabs.secondTabButton.performClick();
			BuienScreenViewController map = (BuienScreenViewController) App.screen(tabs, "map");
			// The map screen shows a web view, so its last loaded URL is what gets printed.
			System.out.println("Buien: " + shadowOf(map.weatherWebView).getLastLoadedUrl());
		}
	}
}
