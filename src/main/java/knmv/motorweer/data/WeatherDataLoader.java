/*
 * Loads the weather data for the home screen and publishes it through AppState. loadWeatherData
 * clears every list, then either downloads the JSON and caches it with a timestamp in app-private
 * files when the shared connection state is "connected", or takes the controller's jsonData when
 * it is "not connected". The text is parsed into the region and forecast lists, and a message with
 * what 1 goes to the home handler in every outcome, including an empty "{}" response and any
 * exception, so the UI always learns the load ended. readFile and writeFile use the controller as
 * the Context for files under getFilesDir.
 */
package knmv.motorweer.data;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import knmv.motorweer.HomeScreenViewController;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherDataLoader {
	
	/**
	 * Serves both as the Context for the cache files and as the source of uiHandler; it must be
	 * non-null before loadWeatherData runs.
	 */
	HomeScreenViewController homeController;
	
	public WeatherDataLoader(HomeScreenViewController controller){
		homeController = controller;
	}

/**
 * Reads the whole file one byte at a time and turns each byte into one char; a missing file
 * returns null, while an IOException mid-read returns what was read so far.
 */
public String readFile(Context context, String file) {
	
		File myFile = new File(context.getFilesDir()  + "/" + file);
	    StringBuffer fileContent = new StringBuffer("");  
	    try {
			FileInputStream fis = new FileInputStream(myFile);  
			  
			int ch=0;
			while ( ( ch = fis.read() ) != -1)  
			fileContent.append((char)ch);  
			fis.close();
		} catch (FileNotFoundException e) {
			Log.d("File " + myFile.getAbsolutePath(), " could not be found on filesystem");
			
			return null;
		} catch (IOException e) {
			Log.d("Exception while reading the file", "Exception while reading the file" + e);
		}
	    Log.d("This is xml", "This is xml" + fileContent);
	    // Every read that gets this far also overwrites AppState.lastData with the file text.
	    AppState.lastData = fileContent.toString();
	     
        return fileContent.toString();
}

public void loadWeatherData(){
	
	try {
    	
		// These counters only feed the log lines after each loop.
		int regionCount = 0;
		int forecastCount = 0;
	    	
    	// Stays empty unless one of the branches below sets it; with any other connection state
    	// the empty string fails JSON parsing and the catch still signals the handler.
    	String line = "";

		// Fresh lists on every call, so a reload replaces rather than appends, and a failed parse
		// leaves them empty or partly filled.
		AppState.regionBeaufortList = new ArrayList();
		AppState.regionIdList = new ArrayList();
		AppState.regionPhenomenonList = new ArrayList();
		AppState.regionScoreList = new ArrayList();
		AppState.regionTempList = new ArrayList();
		AppState.regionIconList = new ArrayList();
		AppState.regionWindDirectionList = new ArrayList();
		AppState.forecastBeaufortList = new ArrayList();
		AppState.forecastDayList = new ArrayList();
		AppState.forecastRainChanceList = new ArrayList();
		AppState.forecastRainfallList = new ArrayList();
		AppState.forecastSunChanceList = new ArrayList();
		AppState.forecastTempMaxList = new ArrayList();
		AppState.forecastTempMinList = new ArrayList();
		AppState.forecastWindDirectionList = new ArrayList();
        
        if(HomeScreenViewController.connectionState.equalsIgnoreCase("connected"))
        {
        	 HttpClient httpclient = new DefaultHttpClient();
           	 HttpGet httpget = new HttpGet(AppState.weatherServiceUrl);
             
           	// On a network error the writes below are skipped, so the cache keeps the last good
           	// response.
           	try{
           		
             	HttpResponse response = httpclient.execute(httpget);
             	
             	InputStream is = response.getEntity().getContent();
                 BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                 StringBuilder sTotal = new StringBuilder();
                 while ((line = reader.readLine()) != null) {
                     sTotal.append(line);
                 }
                 is.close();
                 // readLine drops line breaks, so the cached text is the response joined into one
                 // line.
                 line = sTotal.toString();
                 // The JSON is written before the timestamp; formatTimestamp also sets
                 // AppState.lastData as a side effect.
                 writeFile(homeController, "knmv_local_json", line);
                 writeFile(homeController, "knmv_local_json_update_time", formatTimestamp());
             	}catch(ClientProtocolException e){
             		e.printStackTrace();
             	}catch(IOException e){
             		e.printStackTrace();
             	}
             	// Runs after the try, so the connection manager is shut down whether the request
             	// succeeded or hit one of the caught exceptions.
             	httpclient.getConnectionManager().shutdown();
             	
             	Log.d("line", ""+ line);
   	
        }        
        if(HomeScreenViewController.connectionState.equalsIgnoreCase("not connected"))
        {
        	line = HomeScreenViewController.jsonData;
        	
        	// The return value is unused; the call matters because readFile stores the saved
        	// update time in AppState.lastData.
        	readFile(homeController, "knmv_local_json_update_time");
        	
        	
        }
        
        // An empty object means no data: weatherAvailable becomes "false" and the handler is told
        // without touching the lists.
        if(line.equalsIgnoreCase("{}"))
        {
        	AppState.weatherAvailable = "false";
        	
        	Message msg = new Message();
    		msg.what = 1;
    		homeController.uiHandler.sendMessage(msg);
    		
        }else{
          	
	        // A missing key or bad JSON throws; the catch below still tells the handler, which
	        // closes the progress dialog.
	        JSONObject jObject =  new JSONObject(line);
	        // getString throws if the key is absent, so this key is required at the top level.
	        AppState.warningIssueDate = jObject.getString("WarningIssueDate");
	        Log.d("weather date", "" + jObject.getString("WarningIssueDate"));
	        
	        JSONArray jRegions = jObject.getJSONArray("Regions");
	        // Each region must carry all seven keys; a missing one aborts mid-element, so if
	        // "Temp" is missing at element i the first four lists hold i+1 entries and the last
	        // three hold i.
	        for(int i=0; i<jRegions.length();i++)
	        {
	        	
		        AppState.regionIdList.add(jRegions.getJSONObject(i).getString("Id"));
		        AppState.regionBeaufortList.add(jRegions.getJSONObject(i).getString("Beaufort"));
		        AppState.regionPhenomenonList.add(jRegions.getJSONObject(i).getString("Phenomenon"));
		        AppState.regionScoreList.add(jRegions.getJSONObject(i).getString("Score"));
		        AppState.regionTempList.add(jRegions.getJSONObject(i).getString("Temp"));
		        AppState.regionIconList.add(jRegions.getJSONObject(i).getString("WeatherIcon"));
		        AppState.regionWindDirectionList.add(jRegions.getJSONObject(i).getString("WindDirection"));
		            
		        regionCount ++;     
	         
	        }
	        Log.d("region", "" + regionCount);
	        JSONArray jForecast = jObject.getJSONArray("Forecast");
	        // Forecast elements need all eight keys, with the same partial fill on failure.
	        for(int i=0; i<jForecast.length();i++) {
	        	AppState.forecastBeaufortList.add(jForecast.getJSONObject(i).getString("Beaufort"));
	        	AppState.forecastDayList.add(jForecast.getJSONObject(i).getString("DayofWeek"));
	        	AppState.forecastRainChanceList.add(jForecast.getJSONObject(i).getString("RainChance"));
	        	AppState.forecastRainfallList.add(jForecast.getJSONObject(i).getString("Rainfall"));
	        	AppState.forecastSunChanceList.add(jForecast.getJSONObject(i).getString("SunChance"));
	        	AppState.forecastTempMaxList.add(jForecast.getJSONObject(i).getString("TempMax"));
	        	AppState.forecastTempMinList.add(jForecast.getJSONObject(i).getString("TempMin"));
	        	AppState.forecastWindDirectionList.add(jForecast.getJSONObject(i).getString("WindDirection"));
	        	
	        	forecastCount ++;
	        	
	        }
	        Log.d("forecast", "" + forecastCount);
	        
	        Message msg = new Message();
			msg.what = 1;
			homeController.uiHandler.sendMessage(msg); 
        }
	} catch (Exception e) {
		e.printStackTrace();
		// Sends the same what 1 as the success paths, so the handler still runs its finish step
		// after a failure.
		homeController.uiHandler.sendEmptyMessage(1);
	}

}
/**
 * Opening the stream with append false creates or truncates the file, so exists is then true and
 * data is written in the platform default charset; any exception is ignored.
 */
public void writeFile(Context context, String file, String data) {

	FileOutputStream fos = null;
	try {
		File outputFile = new File(context.getFilesDir()  + "/" + file);
		Log.d("THis is file dir", "THis is file dir" + context.getFilesDir());
		fos = new FileOutputStream(outputFile,false);
	
	  	if(outputFile.exists())  
	  	{  
	  	
	  	
	  	fos.write(data.getBytes());  
	  	fos.flush();  
	  	System.out.println("The data has been written");  
	  	}  
	  	else  
	  	{  
	  	System.out.println("This file is not exist");  
	  	}  
	} catch (Exception e) {
		 
	} finally {
		// Close runs in finally so the stream is released on both success and failure.
		try {
			if (fos != null) fos.close();
		} catch (IOException e) {
		}
	}
}


/**
 * Formats the current time as dd-MM HH:mm:ss, always 14 characters, and cuts it: characters 0 to 5
 * give day and month, 6 to 11 give hours and minutes, and the seconds are dropped, giving the form
 * dd-MM HH:mm.
 */
public String formatTimestamp(){
	
	Calendar cal = Calendar.getInstance();
	SimpleDateFormat  sdf = new SimpleDateFormat("dd-MM HH:mm:ss");
	
	String newDate = sdf.format(cal.getTime());
	
	Log.d("new ", "new = "+ newDate.substring(0, newDate.length() - 9));
	
	Log.d("new2 ", "new2 = "+ newDate.substring(newDate.length() - 8, newDate.length() - 3));
	
	String datePart = newDate.substring(0, newDate.length() - 9);
	        
	 String timePart = newDate.substring(newDate.length() - 8, newDate.length() - 3);
	 
	 	// Also stored in AppState.lastData, which readFile overwrites on its next call.
	 	AppState.lastData = datePart + " " + timePart;
	 
		return datePart + " " + timePart;
}
}
