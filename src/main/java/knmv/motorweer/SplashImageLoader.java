/*
 * Runnable that marks the shared unlock state as "global", reads the stored splash key file
 * through the controller and hands the result to handleSplashResult.
 */
package knmv.motorweer;

import android.util.Log;

class SplashImageLoader implements Runnable {
	final SplashController splashController;

	SplashImageLoader(SplashController controller){
		splashController = controller;
	}
	
    @Override
    public void run(){
    	
    	// Any exception from reading or handling is logged and the run ends; nothing is retried.
    	try{
      	  
      	  SplashController.unlockState = "global";

      	  	final String storedKey = splashController.readFile(splashController.getApplicationContext(), "knmv_splash_screen_key");
          
      	  	Log.d("file", "" + storedKey);
      	  splashController.handleSplashResult(storedKey);

          }
          catch(Exception e){
          	Log.e(getClass().getName(), "Unable to initialize the image for fileUrl= ", e);
               
          }     
    }
}
