/*
 * Handler that switches the splash screen's look by message code: 1 hides the submit button,
 * member number field and link and shows the second background, 2 restores the first background,
 * and other codes are only logged.
 */
package knmv.motorweer;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import knmv.motorweer.data.AppState;

class SplashUpdateHandler extends Handler{
final SplashController splashController;

	SplashUpdateHandler(SplashController controller){
		splashController = controller;
	}
	
	@Override
    public void handleMessage(Message msg) {
        Log.d("handler", msg.toString());
        if (msg.what == 1) {
        	splashController.submitButton.setVisibility(View.INVISIBLE);
        	splashController.memberNumberField.setVisibility(View.INVISIBLE);
        	splashController.linkView.setVisibility(View.INVISIBLE);
        	// Heights up to 480 pick the small drawable, so 480 or an unset 0 gives the small
        	// image and 800 gives the large one.
        	if(AppState.screenHeight <=480){
        		splashController.contentLayout.setBackgroundResource(R.drawable.splash_screen_second);
        	}else{
        		splashController.contentLayout.setBackgroundResource(R.drawable.splash_screen_second_large);
        	}
        }else if (msg.what == 2) {
    		
        	if(AppState.screenHeight <=480){

        		splashController.contentLayout.setBackgroundResource(R.drawable.splash_screen);
        	}else{
        		splashController.contentLayout.setBackgroundResource(R.drawable.splash_screen_large);
            }
        }
    }
}
