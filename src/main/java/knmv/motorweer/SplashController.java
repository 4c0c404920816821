package knmv.motorweer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import knmv.motorweer.data.AppState;

/**
 * Splash screen that asks for a six-digit member number, stores it in a private file and then
 * opens the tab screen.
 */
public class SplashController extends Activity {
	// Application level context
	Context appContext;
	// main application layout
	RelativeLayout mainLayout;
	// And the contained elements and areas
	RelativeLayout contentLayout;
	// scroll view
	ScrollView scrollView;
	// editable number text field
	EditText memberNumberField;
	// Send button area
	Button submitButton;
	// Layout mode
	int layoutMode = 0;
	// half height position field
	int halfHeight = 0;
	// Membership registration info link and view
	TextView linkView;
	// static variable for unlock state
	static String unlockState = "";
	/**
	 * Never read or written in this class.
	 */
	static String modeFlag = "off";
	/**
	 * Never read or written in this class; the forecast controller has its own instance field of
	 * the same name.
	 */
	static int retryCount = 0;
	// Handler for messages from the background task
	Handler splashHandler = new SplashUpdateHandler(this);
	// Message dialog box
	Dialog messageDialog = null;


	/**
	 * This method is going to display the message on screen using dialog.
	 * 
	 * @param dialogTitle   - Title of the dialog box
	 * @param contentText  - Content message
	 * @param buttonLabel - Label of the button
	 * 
	 */
	private void displayMessageDialog(String dialogTitle, String contentText, String buttonLabel) {
		messageDialog = new Dialog(this);
		// Dialog title area setup
		messageDialog.setTitle(dialogTitle);
		// Root layout : linear type, vertical orientation
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// Text field for message
		TextView messageLabel = new TextView(this);
		// Dismiss button
		Button okButton = new Button(this);
		okButton.setText(buttonLabel);
		messageLabel.setText(contentText);
		messageLabel.setPadding(10, 0, 0, 20);
		messageLabel.setLayoutParams(new ViewGroup.LayoutParams(390, ViewGroup.LayoutParams.WRAP_CONTENT));
		okButton.setLayoutParams(new ViewGroup.LayoutParams(120, 55));
		// Listener to dismiss the dialog box
		okButton.setOnClickListener(new SplashDismissClickListener(this));
		rootLayout.setPadding(10, 0, 10, 15);
		// Add both view to layout
		rootLayout.addView(messageLabel);
		rootLayout.addView(okButton);
		// Set content view and boo..m! On the screen
		messageDialog.setContentView(rootLayout);
		messageDialog.show();
	}


	/**
	 * read file
	 * 
	 */
	public String readFile(Context context, String fileName) {
		// The file lives in the app's private files directory; the context argument is not used
		// for the path.
		File file = new File(getFilesDir() + "/" + fileName);
		StringBuffer stringBuffer = new StringBuffer("");
		try {
			FileInputStream fileInputStream = new FileInputStream(file);
			int read = -1;
			// Reads one byte at a time and casts each to a char, so only single-byte text comes
			// back unchanged.
			while ((read = fileInputStream.read()) != -1) {
				stringBuffer.append((char) read);
			}
			fileInputStream.close();
		} catch (FileNotFoundException e) {
			// A missing file is the first-run case, not an error.
			Log.d("File " + file.getAbsolutePath(), " could not be found on filesystem");
			// no stored number yet: store the entered one
			if (unlockState.equalsIgnoreCase("button")) {
				// Only after validateMemberNumber has set the state to "button"; writeFile then
				// also starts the tab screen.
				writeFile(this, "knmv_splash_screen_key", memberNumberField.getText().toString());
			}
			// Callers that prepend "" turn this null into the text "null".
			return null;
		} catch (IOException ioException) {
			Log.d("Exception while reading the file", "Exception while reading the file" + ioException.getMessage());
		}
		Log.d("This is xml", "This is xml " + stringBuffer);
		// After an IOException the bytes read so far are still returned.
		return stringBuffer.toString();
	}

	/**
	 * write file
	 * 
	 */
	public void writeFile(Context context, String fileName, String input) {
		try {
			File file = new File(getFilesDir() + "/" + fileName);
			Log.d("THis is file dir", "THis is file dir" + getFilesDir());
			// Opening the stream creates or truncates the file, so the exists check after it is
			// normally true.
			FileOutputStream fileOutputStream = new FileOutputStream(file, false);
			if (file.exists()) {
				fileOutputStream.write(input.getBytes());
				fileOutputStream.flush();
				fileOutputStream.close();
				System.out.println("The data has been written");
				// Writing the key is what moves the user on to the tabs; an exception skips the
				// navigation silently.
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(this, TabsDemoActivity.class);
				startActivity(intent);
			} else {
				System.out.println("This file is not exist");
			}
		} catch (Exception e) {
		}
	}

	/*
	 * Start the background task on a new thread
	 */
	public void startBackgroundTask() {
		// Runs on a plain thread; the loader reports back through handleSplashResult, which posts
		// to the handler.
		Runnable launcher = new SplashImageLoader(this);
		new Thread(launcher).start();
	}

	/**
	 * To open Membership registration link
	 * 
	 */
	public void openLink(String webUrl) {
		try {
			Log.d("we add", "" + webUrl);
			Uri uri = Uri.parse(webUrl);
			// An ACTION_VIEW intent with no app to handle it throws, which the catch below turns
			// into a toast.
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			// Handle on error : Invalid URL or bad network connection.
			Toast.makeText(this, "Invalid web address... \n" + webUrl, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Called from the background thread: a non-empty stored key shows the tabs, null or "" posts
	 * message 2 instead.
	 */
	public void handleSplashResult(String storedKey) {
		try {
			Log.d("my_run", "my_run" + storedKey);
			if (storedKey != null && !"".equalsIgnoreCase(storedKey)) {
				splashHandler.sendEmptyMessage(1);
				try {
					// Sleeps the calling thread for 1.5 s so the message-1 update can show before
					// the tabs open.
					Thread.sleep(1500);
					Intent intent = new Intent();
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setClass(SplashController.this, TabsDemoActivity.class);
					startActivity(intent);
				} catch (InterruptedException iie) {
					Log.e(getClass().getName(), iie.getMessage());
				}
			} else {
				splashHandler.sendEmptyMessage(2);
			}
		} catch (Exception gce) {
			Log.e(getClass().getName(), gce.getMessage());
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Width and height are stored swapped: screenWidth holds the height and screenHeight the
		// width in pixels.
		AppState.screenWidth = metrics.heightPixels;
		AppState.screenHeight = metrics.widthPixels;
		Log.d("height", "" + AppState.screenWidth);
		Log.d("width", "" + AppState.screenHeight);
		// So this branch tests the width; 480 pixels or less picks the small layout.
		if (AppState.screenHeight <= 480) {
			Log.d("less then 480", "less then 480");
			setContentView(R.layout.splash);
			// Get reference of various layout
			mainLayout = (RelativeLayout) findViewById(R.id.splash_main_Layout1);
			contentLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
			// get scroll view
			scrollView = (ScrollView) findViewById(R.id.scrollView1);
		}
		// for large size
		else {
			Log.d("greater then 480", "greater then 480");
			setContentView(R.layout.splash_x_large);
			// Get reference of various layout
			mainLayout = (RelativeLayout) findViewById(R.id.splash_main_Layout1);
			contentLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
			// Center the root layout on large screens.
			mainLayout.setGravity(Gravity.CENTER);
			// initialize half height here
			halfHeight = AppState.screenWidth / 2;
			// use a 32-bit window format
			getWindow().setFormat(PixelFormat.RGBA_8888);
		}
		// Get application context
		appContext = getApplicationContext();
		// reference to text view
		linkView = (TextView) findViewById(R.id.txt_link);
		// reference to entry field for membership number
		memberNumberField = (EditText) findViewById(R.id.txt_splash);
		// Clears the field's background so the layout's own artwork shows behind it.
		memberNumberField.setBackgroundColor(Color.TRANSPARENT);
		// reference button to send membership no
		submitButton = (Button) findViewById(R.id.btn_splash);
		// prepare clicklistener
		linkView.setOnClickListener(new SplashMembershipClickListener(this));
		memberNumberField.setOnTouchListener(new SplashTouchListener(this));
		memberNumberField.setOnKeyListener(new SplashKeyListener(this));
		// send button click
		submitButton.setOnClickListener(new SplashContinueClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// now clear all your shared preferences
		SharedPreferences manageCache = getSharedPreferences("clear_cache", MODE_PRIVATE);
		SharedPreferences.Editor cacheEditor = manageCache.edit();
		cacheEditor.clear();
		cacheEditor.commit();
		super.onDestroy();
		// The process is killed last, once the preferences are cleared.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallows the first back press so the splash cannot be left without a member number.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// ignore the back key
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Starts a new loader thread on every resume, not only on first launch.
		startBackgroundTask();
		// Re-shows the entry views, which other code may have hidden.
		submitButton.setVisibility(View.VISIBLE);
		memberNumberField.setVisibility(View.VISIBLE);
		linkView.setVisibility(View.VISIBLE);
	}

	// check whether the input is a single digit
	public String checkDigit(String input) {
		// Logs the raw member number input.
		Log.d("input", "input = (" + input + ")");

		String temp = "";
		// Returns "correct" only for one of the characters 0 to 9, and "" for anything else,
		// including "".
		if (input.equalsIgnoreCase("1")) {
			temp = "correct";
		}
		if (input.equalsIgnoreCase("2")) {
			temp = "correct";
		}
		if (input.equalsIgnoreCase("3")) {
			temp = "correct";
		}
		if (input.equalsIgnoreCase("4")) {
			temp = "correct";
		}
		if (input.equalsIgnoreCase("5")) {
			temp = "correct";
		}
		if (input.equalsIgnoreCase("6")) {
			temp = "correct";
		}
		if (input.equalsIgnoreCase("7")) {
			temp = "correct";
		}
		if (input.equalsIgnoreCase("8")) {
			temp = "correct";
		}
		if (input.equalsIgnoreCase("9")) {
			temp = "correct";
		}
		if (input.equalsIgnoreCase("0")) {
			temp = "correct";
		}
		Log.d("temp", "temp = " + temp);
		return temp;
	}

	// validate numbers
	public void validateMemberNumber() {
		try {
			// calculate the length
			int length = memberNumberField.length();
			// check if 6 characters only
			if (length == 6) {
				// convert input to charector array
				char[] chars = memberNumberField.getText().toString().toCharArray();
				// count of valid digits
				int correct = 0;
				String breakState = "";
				// check the numbers in loop
				for (int i = 0; i < chars.length; i++) {
					// check number by number
					String temp = checkDigit(String.valueOf(chars[i]));
					if (temp.equalsIgnoreCase("correct")) {
						correct++;
						Log.d("correct ", "correct = " + correct);
						// All six digits passed; reading the key file also writes it on first run
						// and opens the tabs.
						if (correct == 6) {
							breakState = "";
							unlockState = "button";
							Context context = getApplicationContext();
							String storedKey = "" + readFile(context, "knmv_splash_screen_key");
							Log.d("file", "" + storedKey);
						}
					} else {
						// One non-digit stops the loop and shows the invalid-number dialog.
						breakState = "break";
						break;
					}
				}
				if (breakState.equalsIgnoreCase("break")) {
					displayMessageDialog("Ongeldig lidnummer", "Voer een geldig lidnummer in om verder te gaan.", "OK");
				}
			} else {
				displayMessageDialog("Ongeldig lidnummer", "Voer een geldig lidnummer in om verder te gaan.", "OK");
			}
		} catch (Exception e) {
		}
	}
}
