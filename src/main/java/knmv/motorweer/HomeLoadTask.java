/*
 * Runnable that runs the home controller's weather loader once; results reach the UI through the
 * loader's handler message.
 */
package knmv.motorweer;

class HomeLoadTask implements Runnable {
final HomeScreenViewController homeController;

	HomeLoadTask(HomeScreenViewController controller){
		homeController = controller;
	}
	
    @Override
    public void run(){
    	homeController.weatherLoader.loadWeatherData();             
    }
}
