/*
 * Continue button listener that re-arms the shared key toggle by setting retryCount to 1, then
 * validates the entered member number.
 */
package knmv.motorweer;

import android.view.View;

class SplashContinueClickListener  implements View.OnClickListener {
	final SplashController splashController;

	SplashContinueClickListener(SplashController controller){
		splashController = controller;
	}
	
	// for continue button
	@Override
	public void onClick(View v) {
		
		// With 1 set, the next key event SplashKeyListener sees is acted on rather than skipped.
		SplashController.retryCount = 1;
		
		splashController.validateMemberNumber();
	}
}
