/*
 * Touch listener that sets retryCount to 1 on every touch event and returns false so the view
 * still handles the touch.
 */
package knmv.motorweer;

import android.view.MotionEvent;
import android.view.View;

class SplashTouchListener implements View.OnTouchListener {
	final SplashController splashController;

	SplashTouchListener(SplashController controller){
		splashController = controller;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 SplashController.retryCount = 1;
		
		return false;
	}
}
