/*
 * Static holder for state shared across screens: parallel string lists filled from the weather
 * response, user-facing texts, screen size, the service address, the last loaded data and drawable
 * lookup tables for weather, warning and wind icons. WeatherDataLoader writes the lists and
 * strings, and the screens and handlers read them directly.
 */
package knmv.motorweer.data;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import knmv.motorweer.R;

/**
 * AppState contains all shared app states or data
 *
 */
public class AppState {
	
	/**
	 * The region lists are parallel: the loader appends one entry to each for every region, so
	 * index i in every list describes the same region; they stay null until the first load.
	 */
	public static ArrayList<String> regionIdList;
	public static ArrayList<String> regionBeaufortList;
	public static ArrayList<String> regionPhenomenonList;
	public static ArrayList<String> regionScoreList;
	public static ArrayList<String> regionTempList;
	public static ArrayList<String> regionIconList;
	public static ArrayList<String> regionWindDirectionList;
	
	/**
	 * The forecast lists follow the same rule, one entry per forecast element in response order.
	 */
	public static ArrayList<String> forecastBeaufortList;
	public static ArrayList<String> forecastDayList;
	public static ArrayList<String> forecastRainChanceList;
	public static ArrayList<String> forecastRainfallList;
	public static ArrayList<String> forecastSunChanceList;
	public static ArrayList<String> forecastTempMaxList;
	public static ArrayList<String> forecastTempMinList;
	public static ArrayList<String> forecastWindDirectionList;
	
	
	public static String infoTitle = "Info";
	public static String serverErrorMessage = "Probleem bij het bereiken van de server.";
	public static String okLabel = "OK";
	
	/**
	 * Zero until set elsewhere; the splash handler treats any height up to 480, including 0, as a
	 * small screen.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	
	public static String responseBody = "";
	public static String weatherServiceUrl = "http://webservice.weather-service.example/weatherhandler.ashx";
	
	public static String currentTab = "";
	
	/**
	 * Written by readFile with the file's text and by formatTimestamp with the shortened time, so
	 * it holds whichever ran last.
	 */
	public static String lastData = "";
	
	public static String lastJson = "";
	
	public static String warningText = "";
	
	public static String warningIssueDate = "";
	
	public static String weatherAvailable = "";
	
	/**
	 * An index into these arrays selects a drawable; their order is the mapping, so reordering or
	 * inserting entries changes which image every index shows.
	 */
	public static int[] weatherIconIds = new int[] {
		   R.drawable.sunny, R.drawable.light_sunny, R.drawable.light, R.drawable.light_rain, R.drawable.fog,
		   R.drawable.dark, R.drawable.dark_rain, R.drawable.dark_lightning, R.drawable.dark_rain_lightning, 
		   R.drawable.dark_snow, R.drawable.cloud, R.drawable.cloud_second, R.drawable.cloud_third};
	
	public static int[] warningIconIds = new int[] {R.drawable.warning_lightning, R.drawable.warning_mist,
		R.drawable.warning_rain, R.drawable.warning_slippery, R.drawable.warning_snow, R.drawable.warning_temperature,
		R.drawable.warning_twister, R.drawable.warning_wind, R.drawable.warning_null};
	
	public static int[] windIconIds = new int[] {R.drawable.wind_n, R.drawable.wind_nno, R.drawable.wind_no, 
		R.drawable.wind_ono, R.drawable.wind_o, R.drawable.wind_ozo, R.drawable.wind_zo, R.drawable.wind_zzo, 
		R.drawable.wind_z, R.drawable.wind_zzw, R.drawable.wind_zw, R.drawable.wind_wzw, R.drawable.wind_w, 
		R.drawable.wind_wnw, R.drawable.wind_nw, R.drawable.wind_nnw};
	
	/**
	 * Needs an activity for the input method service and a view attached to the window whose
	 * keyboard should close.
	 */
	public static void hideKeyboard(Activity act, View view)
	{
	    InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
