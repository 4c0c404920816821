/*
 * Runnable with the same effect as HomeLoadTask: each run asks the home controller's weather
 * loader to load data.
 */
package knmv.motorweer;

class HomeReloadTask implements Runnable {
	final HomeScreenViewController homeController;

	HomeReloadTask(HomeScreenViewController controller){
		homeController = controller;
	}
	
    @Override
    public void run(){
    	homeController.weatherLoader.loadWeatherData();             
    }
}
