/*
 * Opens the membership web page through the splash controller, but only while the shared modeFlag
 * equals "on" in any letter case; otherwise clicks do nothing.
 */
package knmv.motorweer;

import android.view.View;

class SplashMembershipClickListener implements View.OnClickListener {
	final SplashController splashController;

	SplashMembershipClickListener(SplashController controller){
		splashController = controller;
	}

	// for membership link click
	@Override
	public void onClick(View v) {

		if(SplashController.modeFlag.equalsIgnoreCase("on"))
		{ 
          splashController.openLink("http://www.members.example/lidmaatschap");
		}
	    
	}
}
