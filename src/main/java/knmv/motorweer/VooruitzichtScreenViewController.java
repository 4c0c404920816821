package knmv.motorweer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import knmv.motorweer.data.AppState;

// tab controller for the long term forecast
public class VooruitzichtScreenViewController extends Activity {
	/**
	 * Confirm-exit dialog shown on back; its cancel listener reads this field.
	 */
	Dialog exitDialog;
	Dialog infoDialog = null;
	RelativeLayout tabLayout;
	/**
	 * Not read in this class.
	 */
	int retryCount = 0;
	/**
	 * Static "yes" or "no" from the last connectivity check.
	 */
	static String connectionState = "";
	// View for Sun-chances
	TextView sunView1;
	TextView sunView2;
	TextView sunView3;
	TextView sunView4;
	TextView sunView5;

	// View for rain chances
	TextView rainRow1View1;
	TextView rainRow1View2;
	TextView rainRow1View3;
	TextView rainRow1View4;
	TextView rainRow1View5;

	// View for rainfall
	TextView rainRow2View1;
	TextView rainRow2View2;
	TextView rainRow2View3;
	TextView rainRow2View4;
	TextView rainRow2View5;

	// View for minimum temperature
	TextView minTempView1;
	TextView minTempView2;
	TextView minTempView3;
	TextView minTempView4;
	TextView minTempView5;
	// View for Maximum temperature
	TextView maxTempView1;
	TextView maxTempView2;
	TextView maxTempView3;
	TextView maxTempView4;
	TextView maxTempView5;

	// View for wind direction
	TextView windView1;
	TextView windView2;
	TextView windView3;
	TextView windView4;
	TextView windView5;

	// View for Beaufort
	TextView beaufortView1;
	TextView beaufortView2;
	TextView beaufortView3;
	TextView beaufortView4;
	TextView beaufortView5;

	// View for headings
	TextView headingView1;
	TextView headingView2;
	TextView headingView3;
	TextView headingView4;
	TextView headingView5;

	// finish parents activities
	public static void finishParentActivities(Activity activity) {
		// Loop flag; cleared only when finish or getParent throws.
		boolean ok = true;
		// get parent activity
		Activity parent = activity.getParent();
		if (parent != null) {
			System.out.println("Below Parent: " + parent.getClass());
			// walk up the chain until a call fails
			while (ok) {
				try {
					Activity ancestor = parent.getParent();
					parent.finish();
					parent = ancestor;
				} catch (Exception e) {
					ok = false;
				}
			}
		}
	}

	/**
	 * This method is going to display the message on screen using dialog.
	 * 
	 * @param title   - Title of the dialog box
	 * @param message  - Content message
	 * @param label - Label of the button
	 * 
	 */
	private void displayMessageDialog(String title, String message, String label) {
		// The dismiss listener reads this field, so it always refers to the latest dialog.
		infoDialog = new Dialog(this);
		// Dialog title area setup
		infoDialog.setTitle(title);
		// Root layout : linear type, vertical orientation
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// Text field for message
		TextView messageLabel = new TextView(this);
		// Dismiss button
		Button okButton = new Button(this);
		okButton.setText(label);
		messageLabel.setText(message);
		messageLabel.setPadding(10, 0, 0, 20);
		messageLabel.setLayoutParams(new ViewGroup.LayoutParams(390, ViewGroup.LayoutParams.WRAP_CONTENT));
		okButton.setLayoutParams(new ViewGroup.LayoutParams(120, 55));
		// Listener to dismiss the dialog box
		okButton.setOnClickListener(new VooruitzichtDismissListener(this));
		rootLayout.setPadding(10, 0, 10, 15);
		// Add both view to layout
		rootLayout.addView(messageLabel);
		rootLayout.addView(okButton);
		// Set content view and boo..m! On the screen
		infoDialog.setContentView(rootLayout);
		infoDialog.show();
	}

	/**
	 * update forecast on UI
	 * 
	 */
	public void populateForecast() {
		try {
			// An empty sun list means no data; every list is then assumed to hold at least five
			// entries.
			if (AppState.forecastSunChanceList.size() == 0) {
				Toast.makeText(getApplicationContext(), "No data found...", Toast.LENGTH_LONG).show();
			} else {

				// update sun chances
				sunView1.setText(AppState.forecastSunChanceList.get(0));
				// A shorter list throws here and the catch leaves the rest of the views unchanged.
				sunView2.setText(AppState.forecastSunChanceList.get(1));
				sunView3.setText(AppState.forecastSunChanceList.get(2));
				sunView4.setText(AppState.forecastSunChanceList.get(3));
				sunView5.setText(AppState.forecastSunChanceList.get(4));

				// Update rain chances
				rainRow1View1.setText(AppState.forecastRainChanceList.get(0));
				rainRow1View2.setText(AppState.forecastRainChanceList.get(1));
				rainRow1View3.setText(AppState.forecastRainChanceList.get(2));
				rainRow1View4.setText(AppState.forecastRainChanceList.get(3));
				rainRow1View5.setText(AppState.forecastRainChanceList.get(4));

				// Update rainfall
				rainRow2View1.setText(AppState.forecastRainfallList.get(0));
				rainRow2View2.setText(AppState.forecastRainfallList.get(1));
				rainRow2View3.setText(AppState.forecastRainfallList.get(2));
				rainRow2View4.setText(AppState.forecastRainfallList.get(3));
				rainRow2View5.setText(AppState.forecastRainfallList.get(4));

				// Update minimum temperature
				minTempView1.setText(AppState.forecastTempMinList.get(0));
				minTempView2.setText(AppState.forecastTempMinList.get(1));
				minTempView3.setText(AppState.forecastTempMinList.get(2));
				minTempView4.setText(AppState.forecastTempMinList.get(3));
				minTempView5.setText(AppState.forecastTempMinList.get(4));

				// update maximum temperature
				maxTempView1.setText(AppState.forecastTempMaxList.get(0));
				maxTempView2.setText(AppState.forecastTempMaxList.get(1));
				maxTempView3.setText(AppState.forecastTempMaxList.get(2));
				maxTempView4.setText(AppState.forecastTempMaxList.get(3));
				maxTempView5.setText(AppState.forecastTempMaxList.get(4));

				// update wind direction
				windView1.setText(AppState.forecastWindDirectionList.get(0));
				windView2.setText(AppState.forecastWindDirectionList.get(1));
				windView3.setText(AppState.forecastWindDirectionList.get(2));
				windView4.setText(AppState.forecastWindDirectionList.get(3));
				windView5.setText(AppState.forecastWindDirectionList.get(4));

				// update beaufort level
				beaufortView1.setText(AppState.forecastBeaufortList.get(0));
				beaufortView2.setText(AppState.forecastBeaufortList.get(1));
				beaufortView3.setText(AppState.forecastBeaufortList.get(2));
				beaufortView4.setText(AppState.forecastBeaufortList.get(3));
				beaufortView5.setText(AppState.forecastBeaufortList.get(4));

				// update heading
				headingView1.setText(AppState.forecastDayList.get(0));
				headingView2.setText(AppState.forecastDayList.get(1));
				headingView3.setText(AppState.forecastDayList.get(2));
				headingView4.setText(AppState.forecastDayList.get(3));
				headingView5.setText(AppState.forecastDayList.get(4));
			}
		} catch (Exception e) {
		}
	}

	// check internet connection
	public void checkConnectionAndLoad() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Asks for the active network three times; it may change between calls.
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
			Log.v("msg", "Internet Connection Present");
			connectionState = "yes";
			populateForecast();
		} else {
			Log.v("msg", "Internet Connection Not Present");
			connectionState = "no";
			displayMessageDialog(AppState.infoTitle, AppState.serverErrorMessage, AppState.okLabel);
			// Offline, the forecast is still shown when the home tab already reported no
			// connection.
			if (HomeScreenViewController.connectionState.equalsIgnoreCase("not connected")) {
				populateForecast();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Check current device's screen size
		// Use small screen config up to 480 pixels
		if (AppState.screenHeight <= 480) {
			Log.d("less then 480", "less then 480");
			setContentView(R.layout.vooruitzicht);
			// Get the root container
			tabLayout = (RelativeLayout) findViewById(R.id.tab_thress_main_layout);

		}
		// for large size
		else {
			Log.d("greater then 480", "greater then 480");
			setContentView(R.layout.vooruitzicht_x_large);
			// Get the root container
			tabLayout = (RelativeLayout) findViewById(R.id.tab_thress_main_layout);
			// center the content
			tabLayout.setGravity(Gravity.CENTER);
			// use a 32-bit window format
			getWindow().setFormat(PixelFormat.RGBA_8888);
		}
		// Get refrences of views
		// for Sun chances
		sunView1 = (TextView) findViewById(R.id.txt_sun1);
		sunView2 = (TextView) findViewById(R.id.txt_sun2);
		sunView3 = (TextView) findViewById(R.id.txt_sun3);
		sunView4 = (TextView) findViewById(R.id.txt_sun4);
		sunView5 = (TextView) findViewById(R.id.txt_sun5);

		// for rain chances
		rainRow1View1 = (TextView) findViewById(R.id.txt_rain_1_1);
		rainRow1View2 = (TextView) findViewById(R.id.txt_rain_1_2);
		rainRow1View3 = (TextView) findViewById(R.id.txt_rain_1_3);
		rainRow1View4 = (TextView) findViewById(R.id.txt_rain_1_4);
		rainRow1View5 = (TextView) findViewById(R.id.txt_rain_1_5);

		// for rainfall
		rainRow2View1 = (TextView) findViewById(R.id.txt_rain_2_1);
		rainRow2View2 = (TextView) findViewById(R.id.txt_rain_2_2);
		rainRow2View3 = (TextView) findViewById(R.id.txt_rain_2_3);
		rainRow2View4 = (TextView) findViewById(R.id.txt_rain_2_4);
		rainRow2View5 = (TextView) findViewById(R.id.txt_rain_2_5);

		// for minimum temperature
		minTempView1 = (TextView) findViewById(R.id.txt_min1);
		minTempView2 = (TextView) findViewById(R.id.txt_min2);
		minTempView3 = (TextView) findViewById(R.id.txt_min3);
		minTempView4 = (TextView) findViewById(R.id.txt_min4);
		minTempView5 = (TextView) findViewById(R.id.txt_min5);

		// for maximum temperature
		maxTempView1 = (TextView) findViewById(R.id.txt_max1);
		maxTempView2 = (TextView) findViewById(R.id.txt_max2);
		maxTempView3 = (TextView) findViewById(R.id.txt_max3);
		maxTempView4 = (TextView) findViewById(R.id.txt_max4);
		maxTempView5 = (TextView) findViewById(R.id.txt_max5);

		// for wind direction
		windView1 = (TextView) findViewById(R.id.txt_wind1);
		windView2 = (TextView) findViewById(R.id.txt_wind2);
		windView3 = (TextView) findViewById(R.id.txt_wind3);
		windView4 = (TextView) findViewById(R.id.txt_wind4);
		windView5 = (TextView) findViewById(R.id.txt_wind5);

		// for beaufort
		beaufortView1 = (TextView) findViewById(R.id.txt_bft1);
		beaufortView2 = (TextView) findViewById(R.id.txt_bft2);
		beaufortView3 = (TextView) findViewById(R.id.txt_bft3);
		beaufortView4 = (TextView) findViewById(R.id.txt_bft4);
		beaufortView5 = (TextView) findViewById(R.id.txt_bft5);

		// for headings
		headingView1 = (TextView) findViewById(R.id.txt_heading1);
		headingView2 = (TextView) findViewById(R.id.txt_heading2);
		headingView3 = (TextView) findViewById(R.id.txt_heading3);
		headingView4 = (TextView) findViewById(R.id.txt_heading4);
		headingView5 = (TextView) findViewById(R.id.txt_heading5);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// when back button is pressed
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// A new dialog for each back press; the field is replaced each time.
			exitDialog = new Dialog(this);
			// Dialog title area setup
			exitDialog.setTitle("Wilt u het programma afsluiten?");
			// setup content
			exitDialog.setContentView(R.layout.exit_layout);
			// Yes button
			Button yesButton = (Button) exitDialog.findViewById(R.id.btn_yes);
			// No button
			Button noButton = (Button) exitDialog.findViewById(R.id.btn_no);
			// yes button click
			yesButton.setOnClickListener(new VooruitzichtClickListener(this));
			// no button click
			noButton.setOnClickListener(new VooruitzichtCancelListener(this));
			exitDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onStart, which has already filled the views when online.
		populateForecast();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("on start", "on start");
		checkConnectionAndLoad();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("on stop", "on stop");
		// Leaving the screen kills the whole process; the calls below likely never run.
		android.os.Process.killProcess(android.os.Process.myPid());
		// finish this activity
		finish();
		// close app
		System.gc();
		System.exit(0);
	}
}
