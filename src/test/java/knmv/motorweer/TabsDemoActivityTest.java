/*
 * Checks the tab activity's three radio buttons, its fallback tab content, and the large images
 * and layouts chosen on a wide screen. buttonImages reads the drawable resource name of each radio
 * button in first-to-third order, so a test compares all three images at once after a click.
 * Clicks go to the tab activity that App.launch started, where TabHostShadow starts each tab's
 * activity under its tag.
 */
package knmv.motorweer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import knmv.motorweer.data.AppState;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class TabsDemoActivityTest extends ServedApp {

	private static List<String> buttonImages(TabsDemoActivity tabs) {
		return Arrays.asList(App.image(tabs.firstTabButton, tabs.firstTabButton.getButtonDrawable()),
				App.image(tabs.secondTabButton, tabs.secondTabButton.getButtonDrawable()),
				App.image(tabs.thirdTabButton, tabs.thirdTabButton.getButtonDrawable()));
	}

	@Test
	public void theRadioButtonsSelectTheirTabAndSwapTheButtonImages() {
		TabsDemoActivity tabs = App.launch("123456");
		tabs.secondTabButton.performClick();
		assertEquals(1, tabs.getTabHost().getCurrentTab());
		// The selected tab is also kept in AppState.currentTab: tab2 here, and tab1 after the
		// first button below.
		assertEquals("tab2", AppState.currentTab);
		// Only the selected button shows its hover image; the other two show their plain images.
		assertEquals(Arrays.asList("first_tab", "buien_hover_btn", "third_tab"), buttonImages(tabs));
		tabs.thirdTabButton.performClick();
		assertEquals(2, tabs.getTabHost().getCurrentTab());
		assertEquals(Arrays.asList("first_tab", "second_tab", "vooruitzicht_hover_btn"), buttonImages(tabs));
		tabs.firstTabButton.performClick();
		assertEquals(0, tabs.getTabHost().getCurrentTab());
		assertEquals("tab1", AppState.currentTab);
		assertEquals(Arrays.asList("actueel_hover_btn", "second_tab", "third_tab"), buttonImages(tabs));
	}

	@Test
	public void theFallbackTabContentNamesTheTab() {
		TabsDemoActivity tabs = App.launch("123456");
		// createTabContent returns a TextView whose text is the tag passed in, for each of the
		// three tags.
		assertEquals("map", ((TextView) tabs.createTabContent("map")).getText().toString());
		assertEquals("home", ((TextView) tabs.createTabContent("home")).getText().toString());
		assertEquals("values", ((TextView) tabs.createTabContent("values")).getText().toString());
	}

	@Test
	@Config(qualifiers = "w600dp-h960dp")
	public void aWideScreenOpensEveryScreenInItsLargeLayout() {
		TabsDemoActivity tabs = App.launch("123456");
		// Even on the wide screen, the second button keeps second_tab, while the first and third
		// use _large names.
		assertEquals(Arrays.asList("actueel_hover_btn_large", "second_tab", "third_tab_large"), buttonImages(tabs));
		assertEquals("12°", home(tabs).temperatureText1.getText().toString());
		// Opening and closing info checks that the home screen shown again also has its data in
		// the large layout.
		home(tabs).infoButton.performClick();
		((InfoViewController) App.screen(tabs, "home")).closeButton.performClick();
		assertEquals("12°", home(tabs).temperatureText1.getText().toString());
		tabs.thirdTabButton.performClick();
		assertEquals(Arrays.asList("first_tab_large", "second_tab", "vooruitzicht_hover_btn_large"), buttonImages(tabs));
		assertEquals("Ma", ((VooruitzichtScreenViewController) App.screen(tabs, "values")).headingView1.getText().toString());
		tabs.secondTabButton.performClick();
		BuienScreenViewController map = (BuienScreenViewController) App.screen(tabs, "map");
		assertEquals("file:///android_asset/map.html", shadowOf(map.weatherWebView).getLastLoadedUrl());
		// The app records the screen height in AppState; at h960dp it is expected to be above 480.
		assertTrue(AppState.screenHeight > 480);
	}
}
