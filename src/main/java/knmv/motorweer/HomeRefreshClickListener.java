/*
 * Refresh button listener that marks the shared state as a refresh request with no pending next
 * screen, then has the home controller fetch weather data again.
 */
package knmv.motorweer;

import android.view.View;

class HomeRefreshClickListener implements View.OnClickListener {
	final HomeScreenViewController homeController;

	HomeRefreshClickListener(HomeScreenViewController controller){
		homeController = controller;
	}
	
	// for refresh button
	@Override
	public void onClick(View v) {
		
		// Both statics are set first so they already hold when fetchWeatherData runs.
		HomeScreenViewController.refreshRequest = "refresh";
		HomeScreenViewController.nextScreen = "";
       
		homeController.fetchWeatherData();
	}
}
