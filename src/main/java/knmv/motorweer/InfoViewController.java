/*
 * Info tab activity that shows a static layout with a close button. It sets
 * HomeScreenViewController.nextScreen to "info", so the home tab's next onStart redraws stored
 * data instead of fetching. onResume records "info" in HomeTabActivity.currentTab, and the back
 * key opens an exit confirmation dialog built on the parent activity.
 */
package knmv.motorweer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;

import knmv.motorweer.data.AppState;

import tabhost.activity.HomeTabActivity;

public class InfoViewController extends Activity {
    Button closeButton;
    Dialog exitDialog;
	
	/**
	 * Walks up the same way as the other screens: it finishes each parent until getParent is
	 * called on a null reference and the caught exception ends the loop.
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
	
    /** Called when the activity is first created. */
    @Override
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is replaced by the setContentView in the branch below, which picks info or
        // info_x_large by AppState.screenHeight. Both layouts need btn_close.
        setContentView(R.layout.info);
        HomeScreenViewController.nextScreen = "info";
        if(AppState.screenHeight<=480)
		{
			Log.d("less then 480","less then 480");
			setContentView(R.layout.info);
		}
		else
		{
			Log.d("greater then 480","greater then 480");
			setContentView(R.layout.info_x_large);
			getWindow().setFormat(PixelFormat.RGBA_8888);
		}
        
        closeButton = (Button)findViewById(R.id.btn_close);

    	//Close button action handler
    	closeButton.setOnClickListener(new InfoBackPressClickListener(InfoViewController.this));
    }
    
  //Check user back press
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event opens the dialog. Returning true keeps the default back
		// handling from running.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Handle the back button event here.
			Log.d("back button press", "back button press");
			exitDialog = new Dialog(getParent());
			exitDialog.setTitle("Wilt u het programma afsluiten?");
			exitDialog.setContentView(R.layout.exit_layout);
			Button exitYesButton = (Button)exitDialog.findViewById(R.id.btn_yes);
			Button exitNoButton = (Button)exitDialog.findViewById(R.id.btn_no);
			
			exitYesButton.setOnClickListener(new InfoBackClickListener(InfoViewController.this));
			exitNoButton.setOnClickListener(new InfoCancelClickListener(InfoViewController.this));
			
			exitDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	Log.d("info", "info");
    	HomeTabActivity.currentTab = "info";
    }
}
