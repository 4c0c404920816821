/*
 * Makes a view click act like the system back key by logging it and calling the info controller's
 * onBackPressed.
 */
package knmv.motorweer;

import android.util.Log;
import android.view.View;

class InfoBackPressClickListener implements View.OnClickListener {
	final InfoViewController infoController;

	InfoBackPressClickListener(InfoViewController controller){
		infoController = controller;
	}
	
	@Override
	public void onClick(View v) {
		Log.d("back button press", "back button press");
    	
      	infoController.onBackPressed();
	}
	
}
