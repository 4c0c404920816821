/*
 * Shows a map page from the app's assets in a WebView when the device reports an active, connected
 * network, and otherwise an inline page with an asset image plus an error dialog. onStart always
 * runs loadContent. onResume runs it again only when HomeScreenViewController.refreshRequest
 * equals "refresh" in any letter case, and both paths clear that shared static flag first. The
 * back key opens an exit confirmation dialog. onStop finishes the activity and ends the whole
 * process.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import knmv.motorweer.data.AppState;

public class BuienScreenViewController extends Activity {
	WebView weatherWebView;
	/**
	 * Static. Each loadContent call sets it to "yes" or "no", and it stays "" until the first
	 * call.
	 */
	static String internetStatus = "";
	int retryCount = 0;
	Dialog exitDialog;
	Dialog messageDialog = null;
	ProgressDialog progressDialog = null;
	RelativeLayout mainLayout;
	
	/**
	 * Finishes every ancestor activity, nearest first. The loop only ends through the catch: once
	 * parent becomes null, parent.getParent() throws a NullPointerException, so the topmost parent
	 * is the last one finished.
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
		// Each call builds a new dialog and overwrites messageDialog, so the field refers only to
		// the latest one. The sizes below are raw pixels: the message is 390 wide and the button
		// is 120 by 55.
		messageDialog = new Dialog(BuienScreenViewController.this);
		messageDialog.setTitle(title);
		LinearLayout mainDialoglayout = new LinearLayout(this);
		mainDialoglayout.setGravity(Gravity.CENTER);
		mainDialoglayout.setOrientation(LinearLayout.VERTICAL);
		TextView messageLabel = new TextView(this);
		Button buttonOk = new Button(this);
		buttonOk.setText(buttonText);
		messageLabel.setText(message);
		messageLabel.setPadding(10, 0, 0, 20);
		ViewGroup.LayoutParams messageLabelParams = new ViewGroup.LayoutParams(390, ViewGroup.LayoutParams.WRAP_CONTENT);
		messageLabel.setLayoutParams(messageLabelParams);
		ViewGroup.LayoutParams buttonOkParams = new ViewGroup.LayoutParams(120, 55);
		buttonOk.setLayoutParams(buttonOkParams);
		buttonOk.setOnClickListener(new BuienDismissListener(this));
		mainDialoglayout.setPadding(10, 0, 10, 15);
		mainDialoglayout.addView(messageLabel);
		mainDialoglayout.addView(buttonOk);
		messageDialog.setContentView(mainDialoglayout);
		messageDialog.show();
	}
	
	//show dialog for showing loading on data
	private void showProgressDialog(String title, String message,String buttonText) {
		// Each call replaces progressDialog with a new dialog. loadContent hands that field to the
		// WebViewClient right after this returns.
		progressDialog = new ProgressDialog(BuienScreenViewController.this);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setButton(buttonText, new BuienOkListener(this));
		progressDialog.show();
	}
	
	public void loadContent()
    {
    	 ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

         // getActiveNetworkInfo returns null when no network is active, so the null test must come
         // before the isAvailable and isConnected calls on the same result.
         if (conMgr.getActiveNetworkInfo() != null
                 && conMgr.getActiveNetworkInfo().isAvailable()
                 && conMgr.getActiveNetworkInfo().isConnected()) {
             
             Log.v("msg", "Internet Connection Present");
             internetStatus= "yes";
           
             // Any exception from the calls in this block is dropped without a log entry.
             try {
            	 
            	 weatherWebView.loadUrl("file:///android_asset/map.html");     	 
            	 weatherWebView.getSettings().setAppCacheEnabled(true);
 	        	 weatherWebView.getSettings().setBuiltInZoomControls(false);
 	        	 weatherWebView.getSettings().setGeolocationEnabled(true);
 	        	 weatherWebView.getSettings().setJavaScriptEnabled(true);
 	        	 weatherWebView.getSettings().setPluginsEnabled(true);
 	        	 weatherWebView.getSettings().setLoadsImagesAutomatically(true);
 	        	 // The dialog is created before the WebViewClient, so ProgressWebViewClient
 	        	 // receives this call's dialog rather than null or one from an earlier call.
 	        	 showProgressDialog("", "Data wordt opgehaald...","Cancel");        		
 	        	 weatherWebView.setWebViewClient(new ProgressWebViewClient(progressDialog));
             }
             catch (Exception e) {
            	 
			}
         }
         else
         {
        	 Log.v("msg", "Internet Connection Not Present");
        	 internetStatus= "no";
        	 // The inline HTML is resolved against the asset base URL, so the image comes from the
        	 // packaged assets at full width. The viewport tag disables user zoom.
        	 weatherWebView.loadDataWithBaseURL("file:///android_asset/", "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0; user-scalable=0;\"/>" +
        	 		                                              "<img src=\"file:///android_asset/image1.png\" width=\"100%\">", "text/html", "utf-8", null);
        	 // The title, message and button label all come from AppState.
        	 showDialog(AppState.infoTitle, AppState.serverErrorMessage,AppState.okLabel);
         }
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens up to 480 pixels high in AppState.screenHeight get the buien layout, and taller
        // ones get buien_x_large. Both layouts need tab2_main_layout and web_weather, or the later
        // calls fail on a null view.
        if(AppState.screenHeight<=480)
		{
			Log.d("less then 480","less then 480");
			setContentView(R.layout.buien);
			mainLayout = (RelativeLayout)findViewById(R.id.tab2_main_layout);
		}
		else
		{
			Log.d("greater then 480","greater then 480");
			setContentView(R.layout.buien_x_large);
			mainLayout = (RelativeLayout)findViewById(R.id.tab2_main_layout);
			mainLayout.setGravity(Gravity.CENTER);
			getWindow().setFormat(PixelFormat.RGBA_8888);
		}
        // Applies RGBA_8888 for both layouts, so the same call inside the else branch repeats it
        // for tall screens.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        weatherWebView = (WebView) this.findViewById(R.id.web_weather);
        // A transparent background lets the layout behind the WebView show through wherever the
        // page draws nothing.
        weatherWebView.setBackgroundColor(Color.TRANSPARENT);
    }
    
    //Check user back press
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held back key opens the dialog. Returning true consumes it, so
		// the default back handling, which would finish the activity, does not run. Every other
		// key goes to the default handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Handle the back button event here.
			exitDialog = new Dialog(BuienScreenViewController.this);
			exitDialog.setTitle("Wilt u het programma afsluiten?");
			exitDialog.setContentView(R.layout.exit_layout);
			Button exitYesButton = (Button)exitDialog.findViewById(R.id.btn_yes);
			Button exitNoButton = (Button)exitDialog.findViewById(R.id.btn_no);
			
			exitYesButton.setOnClickListener(new BuienFinishListener(this));
			
			exitNoButton.setOnClickListener(new BuienDialogCancelListener(this));
			
			exitDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// The flag is consumed once. onStart loads the content and clears it, so a start followed
    	// by a resume loads only once.
    	if (HomeScreenViewController.refreshRequest.equalsIgnoreCase("refresh")) {
    		HomeScreenViewController.refreshRequest = "";
    		loadContent();
    	}
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	Log.d("on start", "on start");
    	// Runs on every start, including a return from another screen, so the page is reloaded
    	// each time the activity becomes visible.
    	HomeScreenViewController.refreshRequest = "";
    	loadContent();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	// Any stop, including switching to another app, finishes the activity and calls
    	// System.exit(0). That ends the process, so static fields such as internetStatus start
    	// fresh on the next launch.
    	finish();
		System.gc();
		System.exit(0);
    }
}
