/*
 * Key listener for the member number field that validates on Enter, using the shared retryCount as
 * a toggle so only every other key event is acted on.
 */
package knmv.motorweer;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import knmv.motorweer.data.AppState;

class SplashKeyListener implements View.OnKeyListener {
	final SplashController splashController;

	SplashKeyListener(SplashController controller){
		splashController = controller;
	}
	
	// for enter key
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		// onKey gets both the down and the up event of a key; starting from 1, an Enter down event
		// validates and sets 0, and its up event only sets it back to 1.
		if(SplashController.retryCount == 1)
		{
			SplashController.retryCount = 0;
			Log.d("key code", "" + keyCode);
			if(keyCode == KeyEvent.KEYCODE_ENTER)
			{
				Log.d("enter press", "enter press");
				
				splashController.validateMemberNumber();
				
				AppState.hideKeyboard(splashController, splashController.submitButton);  
			}
		
		}else{
			SplashController.retryCount = 1;
		}
		
		// Returning false lets the field still handle the key in its normal way.
		return false;
		 
	}
}
