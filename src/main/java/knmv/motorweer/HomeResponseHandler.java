/*
 * Handler that receives the loader's finish message (what 1) and refreshes the home views; other
 * message codes are ignored.
 */
package knmv.motorweer;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class HomeResponseHandler extends Handler{
	final HomeScreenViewController homeController;

	HomeResponseHandler(HomeScreenViewController controller){
		homeController = controller;
	}
	
	// updates the views once the weather request has finished
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
         case 1:
         {
				Log.d("response ", "response finish request");
				
				// The progress dialog is closed here only in connected mode; offline loads leave
				// it as it is.
				if(HomeScreenViewController.connectionState.equalsIgnoreCase("connected")){
					homeController.progressDialog.dismiss();
					homeController.progressDialog.hide();
				}

					// Any exception from updateViews is swallowed, so a failed update keeps the
					// old views and the handler carries on.
					try{
						homeController.updateViews();
					}catch(Exception e)
					{
					}
				super.handleMessage(msg);
				break;
         }
        }
	}
}
