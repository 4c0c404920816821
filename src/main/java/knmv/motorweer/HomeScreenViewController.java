/*
 * Home tab activity that gets weather data for six regions and fills the region views from lists
 * held in AppState. On start it either fetches or only redraws, depending on nextScreen. When
 * connected, fetching starts HomeLoadTask on a new thread and then shows a progress dialog. When
 * offline, it shows an error dialog and reads the cached file knmv_local_json; loadJson stores
 * that text in jsonData and starts HomeReloadTask on another thread. updateViews turns the
 * AppState lists into text and icon resources, using weatherTypeIndex and windDirectionIndex to
 * choose array slots, and onStop ends the process unless returnState is non-empty.
 */
package knmv.motorweer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import knmv.motorweer.data.AppState;

import knmv.motorweer.data.WeatherDataLoader;

import tabhost.activity.HomeTabActivity;

/**
 * Home tab showing six regions. Each region has a temperature, score, weather icon, warning icon,
 * wind arrow and Beaufort label.
 */
public class HomeScreenViewController extends Activity {
	TextView dateTimeLabel;
	
	/**
	 * The suffix 1 to 6 is the region position: updateViews fills view n from entry n-1 of the
	 * matching AppState list.
	 */
	TextView temperatureText1, temperatureText2, temperatureText3, temperatureText4, temperatureText5, temperatureText6;
	TextView valueText1, valueText2, valueText3, valueText4, valueText5, valueText6;
	ImageView weatherIcon1, weatherIcon2, weatherIcon3, weatherIcon4, weatherIcon5, weatherIcon6;
	ImageView windArrow1, windArrow2, windArrow3, windArrow4, windArrow5, windArrow6;
	ImageView warningIcon1, warningIcon2, warningIcon3, warningIcon4, warningIcon5, warningIcon6;
	TextView beaufortLabel1, beaufortLabel2, beaufortLabel3, beaufortLabel4, beaufortLabel5, beaufortLabel6;
	
	Button refreshButton,infoButton;
	Dialog exitDialog;
	RelativeLayout resizableLayout;
	
	/**
	 * These static fields are shared with other screens. nextScreen "" makes onStart fetch fresh
	 * data, and "info" makes it only redraw. returnState "" makes onStop exit the process. jsonData
	 * hands data to the reload task.
	 */
	public static String nextScreen = "",returnState = "",connectionState = "",jsonData = "",refreshRequest = "";
	int tickCount = 0;
	/**
	 * Replaced with a new WeatherDataLoader by each fetch or reload, just before that call's task
	 * thread starts.
	 */
	WeatherDataLoader weatherLoader;
	Runnable fetchTask;
	Dialog messageDialog = null;
	ProgressDialog progressDialog = null;
	
	/**
	 * Finishes ancestors upward, starting with the direct parent. The loop ends only when
	 * getParent is called on the null reference past the topmost ancestor and the resulting
	 * exception is caught.
	 */
	public static void finishParents(Activity activity) {  
		Activity parent = activity.getParent();  
		boolean ok = true;  
		if (parent != null) {  
			System.out.println("Below Parent: "+parent.getClass()+"");  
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
	
	//show dialog for popup message
	private void showDialog(String title, String message,String buttonText) {
		// The dialog and each view inside it use the parent activity as context, not this
		// activity. Each call overwrites messageDialog.
		messageDialog = new Dialog(getParent());
		messageDialog.setTitle(title);
		LinearLayout mainDialoglayout = new LinearLayout(getParent());
		mainDialoglayout.setGravity(Gravity.CENTER);
		mainDialoglayout.setOrientation(LinearLayout.VERTICAL);
		TextView messageLabel = new TextView(getParent());
		Button buttonOk = new Button(getParent());
		buttonOk.setText(buttonText);
		messageLabel.setText(message);
		messageLabel.setPadding(10, 0, 0, 20);
		ViewGroup.LayoutParams messageLabelParams = new ViewGroup.LayoutParams(390, ViewGroup.LayoutParams.WRAP_CONTENT);
		messageLabel.setLayoutParams(messageLabelParams);
		ViewGroup.LayoutParams buttonOkParams = new ViewGroup.LayoutParams(120, 55);
		buttonOk.setLayoutParams(buttonOkParams);
		buttonOk.setOnClickListener(new HomeDialogCancelClickListener(this));
		mainDialoglayout.setPadding(10, 0, 10, 15);
		mainDialoglayout.addView(messageLabel);
		mainDialoglayout.addView(buttonOk);
		messageDialog.setContentView(mainDialoglayout);
		messageDialog.show();
	}
	
	//show dialog for showing loading on data
	private void showProgressDialog(String title, String message,String buttonText) {
		// Also uses the parent activity as context. Each call replaces progressDialog with a new
		// dialog.
		progressDialog = new ProgressDialog(getParent());
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setButton(buttonText, new HomeDialogOkListener(this));
		progressDialog.show();
	}
	
	/**
	 * Maps the phenomenon code at the given region index to a slot in AppState.warningIconIds,
	 * ignoring case: "rr" gives 2 and "VV" gives 1. The codes tested are distinct, so at most one
	 * if matches. Any unmatched code gives 0, the same slot as "LT", while the literal text "null"
	 * gives 8. A null list entry throws NullPointerException at the first equalsIgnoreCase, and
	 * updateViews catches it.
	 */
	public int weatherTypeIndex(int index)
	{
		int idx = 0;
		String regionWeatherType = AppState.regionPhenomenonList.get(index);
		if(regionWeatherType.equalsIgnoreCase("LT"))
		{
			idx = 0;
		}
		if(regionWeatherType.equalsIgnoreCase("FX"))
		{
			idx = 7;
		}
		if(regionWeatherType.equalsIgnoreCase("IC"))
		{
			idx = 3;//(IC)FOG
		}
		if(regionWeatherType.equalsIgnoreCase("SI"))
		{
			idx = 4;
		}
		if(regionWeatherType.equalsIgnoreCase("RR"))
		{
			idx = 2;
		}
		if(regionWeatherType.equalsIgnoreCase("VV"))
		{
			idx = 1;//(VV)MIST
		}
		if(regionWeatherType.equalsIgnoreCase("TX"))
		{
			idx = 5;//(TX )HOOG
		}
		if(regionWeatherType.equalsIgnoreCase("WS"))
		{
			idx = 6;//(WS)LAAG
		}
		if(regionWeatherType.equalsIgnoreCase("null"))
		{
			idx = 8;
		}
		return idx;
	}
	
	public String readCachedJson(Context context, String fileName) {
		
		// The file is looked up directly inside getFilesDir(); for example, "knmv_local_json"
		// resolves to filesDir/knmv_local_json.
		File f = new File(getFilesDir()+"/"+fileName);
		FileInputStream fin;
		StringBuffer s = new StringBuffer("");
		try {
			fin = new FileInputStream(f);
			int ch;
			// Reads one byte at a time and turns each byte into one char, so the text is built at
			// one character per byte.
			while ((ch = fin.read()) != -1)
				s.append((char) ch);
			fin.close();
		} catch (FileNotFoundException e) {
			Log.d("File " + f.getAbsolutePath(), " could not be found on filesystem");
			// Null is returned only for a missing file. After a read error the partial text is
			// still returned and passed to loadJson.
			return null;
		} catch (IOException ioe) {
			Log.d("Exception while reading the file", "Exception while reading the file" + ioe);
		}
		Log.d("This is xml","This is xml"+s);
		// loadJson runs before the return, so a caller gets the text only after the reload thread
		// has been started.
		loadJson(s.toString());
		return s.toString();
	}
	
	public void fetchWeatherData()
	{
		ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected())
		{
			Log.v("msg", "Internet Connection Present");
			// Records which branch ran, "connected" or "not connected", in a static field that
			// other classes can read.
			connectionState = "connected";
			weatherLoader = new WeatherDataLoader(HomeScreenViewController.this);
	    	// The task is created after the loader, so weatherLoader is already set when the
	    	// thread starts. The progress dialog is shown only after start returns.
	    	fetchTask = new HomeLoadTask(this);
	        new Thread(null, fetchTask, "thread").start();
	        showProgressDialog("", "Data wordt opgehaald...","Cancel");
		}
		else
		{
			connectionState = "not connected";
			Log.v("msg", "Internet Connection Not Present");
			// The error dialog is shown first, then the cache is read. If the file exists, its
			// text goes through loadJson to the reload task. If it does not, t is null and nothing
			// is loaded.
			showDialog(AppState.infoTitle, AppState.serverErrorMessage,AppState.okLabel);
			String t =  readCachedJson(getApplicationContext(), "knmv_local_json");
			Log.d("t","t = "+t);
		}
    }
	//store the data and start the reload task on a background thread
	public void loadJson(String data)
	{
		Log.d("data", data+"");
		// Assigned before Thread.start, and start happens-before every action of the new thread,
		// so the task sees this value.
		jsonData = data;
		weatherLoader = new WeatherDataLoader(HomeScreenViewController.this);
    	fetchTask = new HomeReloadTask(this);
        new Thread(null, fetchTask, "thread").start();
	}
	
    /**
     * Created when the activity object is constructed, before onCreate runs.
     */
    public Handler uiHandler = new HomeResponseHandler(this);
    
    //map the wind direction to an index in the wind icon array
    public int windDirectionIndex(int index)
	{
		int idx = 0;
		// Matches the code, ignoring case, against sixteen direction codes that map to 0 through
		// 15 in the order tested; for example, "WZW" gives 11. Any other code gives 0, the same as
		// "N". The result indexes AppState.windIconIds, so that array needs at least 16 entries.
		String windDirectionString = AppState.regionWindDirectionList.get(index);
		
		if(windDirectionString.equalsIgnoreCase("N"))
		{
			idx = 0;
		}
		if(windDirectionString.equalsIgnoreCase("NNO"))
		{
			idx = 1;
		}
		if(windDirectionString.equalsIgnoreCase("NO"))
		{
			idx = 2;
		}
		if(windDirectionString.equalsIgnoreCase("ONO"))
		{
			idx = 3;
		}
		if(windDirectionString.equalsIgnoreCase("O"))
		{
			idx = 4;
		}
		if(windDirectionString.equalsIgnoreCase("OZO"))
		{
			idx = 5;
		}
		if(windDirectionString.equalsIgnoreCase("ZO"))
		{
			idx = 6;
		}
		if(windDirectionString.equalsIgnoreCase("ZZO"))
		{
			idx = 7;
		}
		if(windDirectionString.equalsIgnoreCase("Z"))
		{
			idx = 8;
		}
		if(windDirectionString.equalsIgnoreCase("ZZW"))
		{
			idx = 9;
		}
		if(windDirectionString.equalsIgnoreCase("ZW"))
		{
			idx = 10;
		}
		if(windDirectionString.equalsIgnoreCase("WZW"))
		{
			idx = 11;
		}
		if(windDirectionString.equalsIgnoreCase("W"))
		{
			idx = 12;
		}
		if(windDirectionString.equalsIgnoreCase("WNW"))
		{
			idx = 13;
		}
		if(windDirectionString.equalsIgnoreCase("NW"))
		{
			idx = 14;
		}
		if(windDirectionString.equalsIgnoreCase("NNW"))
		{
			idx = 15;
		}
		
		Log.d("wind return", "wind return = "+windDirectionString);
		Log.d("wing image number", "wind image number = "+idx);
		return idx;
	}
	
	/**
	 * All views are set inside one try, so the first exception stops the rest and leaves the
	 * remaining views with their earlier content. The error is only logged.
	 */
	public void updateViews() {
		// this function shows the data on all views
		try
		{
			dateTimeLabel.setText(AppState.lastData);
			
			// Each temperature gets a degree sign appended, so "12" becomes "12°".
			temperatureText1.setText(AppState.regionTempList.get(0)+"°");
	    	temperatureText2.setText(AppState.regionTempList.get(1)+"°");
	    	temperatureText3.setText(AppState.regionTempList.get(2)+"°");
	    	temperatureText4.setText(AppState.regionTempList.get(3)+"°");
	    	temperatureText5.setText(AppState.regionTempList.get(4)+"°");
	    	temperatureText6.setText(AppState.regionTempList.get(5)+"°");
	    	
	    	valueText1.setText(AppState.regionScoreList.get(0));
	    	valueText2.setText(AppState.regionScoreList.get(1));
	    	valueText3.setText(AppState.regionScoreList.get(2));
	    	valueText4.setText(AppState.regionScoreList.get(3));
	    	valueText5.setText(AppState.regionScoreList.get(4));
	    	valueText6.setText(AppState.regionScoreList.get(5));
	    	
	    	// show weather icons
	    	weatherIcon1.setBackgroundResource(AppState.weatherIconIds[Integer.parseInt(AppState.regionIconList.get(0))-1]);
	    	// Weather icon codes are 1-based: code "3" selects weatherIconIds[2]. A code of "0" or
	    	// text that is not a number throws and ends the update.
	    	weatherIcon2.setBackgroundResource(AppState.weatherIconIds[Integer.parseInt(AppState.regionIconList.get(1))-1]);
	    	weatherIcon3.setBackgroundResource(AppState.weatherIconIds[Integer.parseInt(AppState.regionIconList.get(2))-1]);
	    	weatherIcon4.setBackgroundResource(AppState.weatherIconIds[Integer.parseInt(AppState.regionIconList.get(3))-1]);
	    	weatherIcon5.setBackgroundResource(AppState.weatherIconIds[Integer.parseInt(AppState.regionIconList.get(4))-1]);
	    	weatherIcon6.setBackgroundResource(AppState.weatherIconIds[Integer.parseInt(AppState.regionIconList.get(5))-1]);
	    	
	    	// Warning and wind icons take their array slot from the two mapping methods, which
	    	// read the same region index as the lists above.
	    	warningIcon1.setBackgroundResource(AppState.warningIconIds[weatherTypeIndex(0)]);
	    	warningIcon2.setBackgroundResource(AppState.warningIconIds[weatherTypeIndex(1)]);
	    	warningIcon3.setBackgroundResource(AppState.warningIconIds[weatherTypeIndex(2)]);
	    	warningIcon4.setBackgroundResource(AppState.warningIconIds[weatherTypeIndex(3)]);
	    	warningIcon5.setBackgroundResource(AppState.warningIconIds[weatherTypeIndex(4)]);
	    	warningIcon6.setBackgroundResource(AppState.warningIconIds[weatherTypeIndex(5)]);

	    	// show wind direction icons
	    	
	    	windArrow1.setBackgroundResource(AppState.windIconIds[windDirectionIndex(0)]);
	    	windArrow2.setBackgroundResource(AppState.windIconIds[windDirectionIndex(1)]);
	    	windArrow3.setBackgroundResource(AppState.windIconIds[windDirectionIndex(2)]);
	    	windArrow4.setBackgroundResource(AppState.windIconIds[windDirectionIndex(3)]);
	    	windArrow5.setBackgroundResource(AppState.windIconIds[windDirectionIndex(4)]);
	    	windArrow6.setBackgroundResource(AppState.windIconIds[windDirectionIndex(5)]);
	    	
	    	//show Beaufort labels
	    	beaufortLabel1.setText(AppState.regionBeaufortList.get(0));
	    	beaufortLabel2.setText(AppState.regionBeaufortList.get(1));
	    	beaufortLabel3.setText(AppState.regionBeaufortList.get(2));
	    	beaufortLabel4.setText(AppState.regionBeaufortList.get(3));
	    	beaufortLabel5.setText(AppState.regionBeaufortList.get(4));
	    	beaufortLabel6.setText(AppState.regionBeaufortList.get(5));
		}
		catch(Exception e)
		{
			Log.e("update_value", e.getMessage());
		}
    }
	
	//this is a method to set screen settings for some devices
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses main or main_x_large by AppState.screenHeight. Both layouts must define every id
        // looked up below, or a later call fails on a null view.
        if(AppState.screenHeight<=480)
		{
			Log.d("less then 480","less then 480");
			setContentView(R.layout.main);
			resizableLayout = (RelativeLayout)findViewById(R.id.tab1_resizable_Layout1);
		}
		else
		{
			Log.d("greater then 480","greater then 480");
			setContentView(R.layout.main_x_large);
			resizableLayout = (RelativeLayout)findViewById(R.id.tab1_resizable_Layout1);
			resizableLayout.setGravity(Gravity.CENTER);
			// Only the tall layout sets the RGBA_8888 window format here.
			getWindow().setFormat(PixelFormat.RGBA_8888);
		}
        
        dateTimeLabel=(TextView)findViewById(R.id.txt_date_time);
        dateTimeLabel.setTextColor(Color.WHITE);
        infoButton = (Button)findViewById(R.id.button1);
       
        temperatureText1 = (TextView)findViewById(R.id.txt_d1);
        temperatureText2 = (TextView)findViewById(R.id.txt_d2);
        temperatureText3 = (TextView)findViewById(R.id.txt_d3);
        temperatureText4 = (TextView)findViewById(R.id.txt_d4);
        temperatureText5 = (TextView)findViewById(R.id.txt_d5);
        temperatureText6 = (TextView)findViewById(R.id.txt_d6);
        
        valueText1 = (TextView)findViewById(R.id.txt_home_v1);
        valueText2 = (TextView)findViewById(R.id.txt_home_v2);
        valueText3 = (TextView)findViewById(R.id.txt_home_v3);
        valueText4 = (TextView)findViewById(R.id.txt_home_v4);
        valueText5 = (TextView)findViewById(R.id.txt_home_v5);
        valueText6 = (TextView)findViewById(R.id.txt_home_v6);
        
        weatherIcon1 = (ImageView)findViewById(R.id.img_weather1);
        weatherIcon2 = (ImageView)findViewById(R.id.img_weather2);
        weatherIcon3 = (ImageView)findViewById(R.id.img_weather3);
        weatherIcon4 = (ImageView)findViewById(R.id.img_weather4);
        weatherIcon5 = (ImageView)findViewById(R.id.img_weather5);
        weatherIcon6 = (ImageView)findViewById(R.id.img_weather6);
    	
        windArrow1 = (ImageView)findViewById(R.id.img_arrow1);
        windArrow2 = (ImageView)findViewById(R.id.img_arrow2);
        windArrow3 = (ImageView)findViewById(R.id.img_arrow3);
        windArrow4 = (ImageView)findViewById(R.id.img_arrow4);
        windArrow5 = (ImageView)findViewById(R.id.img_arrow5);
        windArrow6 = (ImageView)findViewById(R.id.img_arrow6);
    	
        warningIcon1 = (ImageView)findViewById(R.id.img_temp1);
        warningIcon2 = (ImageView)findViewById(R.id.img_temp2);
        warningIcon3 = (ImageView)findViewById(R.id.img_temp3);
        warningIcon4 = (ImageView)findViewById(R.id.img_temp4);
        warningIcon5 = (ImageView)findViewById(R.id.img_temp5);
        warningIcon6 = (ImageView)findViewById(R.id.img_temp6);
        
        beaufortLabel1 = (TextView)findViewById(R.id.textView1);
    	beaufortLabel2 = (TextView)findViewById(R.id.textView2);
    	beaufortLabel3 = (TextView)findViewById(R.id.textView3);
    	beaufortLabel4 = (TextView)findViewById(R.id.textView4);
    	beaufortLabel5 = (TextView)findViewById(R.id.textView5);
    	beaufortLabel6 = (TextView)findViewById(R.id.textView6);
    	
    	refreshButton = (Button)findViewById(R.id.btn_refresh);
    	
    	refreshButton.setOnClickListener(new HomeRefreshClickListener(HomeScreenViewController.this));
    	infoButton.setOnClickListener(new HomeInfoClickListener(HomeScreenViewController.this));
    }
	
	//Check user back press
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held back key opens the dialog. Returning true stops the
		// default back handling, and other keys pass to it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Handle the back button event here.
			exitDialog = new Dialog(getParent());
			exitDialog.setTitle("Wilt u het programma afsluiten?");
			exitDialog.setContentView(R.layout.exit_layout);
			Button exitYesButton = (Button)exitDialog.findViewById(R.id.btn_yes);
			Button exitNoButton = (Button)exitDialog.findViewById(R.id.btn_no);
			
			// Both button listeners are built on this activity, although the dialog itself uses
			// the parent as context.
			exitYesButton.setOnClickListener(new HomeRetryClickListener(HomeScreenViewController.this));
			exitNoButton.setOnClickListener(new HomeCancelClickListener(HomeScreenViewController.this));
			
			exitDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Cleared on every resume, so onStop exits the process unless returnState is set to a
    	// non-empty value between this resume and the stop.
    	returnState = "";
    	Log.d("main", "main");
    	// Records this tab as current in the shared HomeTabActivity.currentTab field.
    	HomeTabActivity.currentTab = "main";
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	Log.d("on start", "on start");
    	
    	// The two checks are separate, so any value other than "" or "info" makes onStart do
    	// neither. InfoViewController sets "info" in its onCreate, so a start after visiting it
    	// redraws stored data instead of fetching.
    	if(nextScreen.equalsIgnoreCase(""))
        {
        	fetchWeatherData();
        }
    	
    	if(nextScreen.equalsIgnoreCase("info"))
    	{
    		updateViews();
    	}
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	Log.d("on stop", "on stop");
    	// While returnState is still "" from onResume, stopping finishes the activity and
    	// System.exit(0) ends the process.
    	if(returnState.equalsIgnoreCase(""))
    	{
    		finish();
    		System.gc();
    		System.exit(0);
    	}
    }
}
