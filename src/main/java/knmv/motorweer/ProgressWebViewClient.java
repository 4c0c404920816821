/*
 * WebViewClient that closes a given progress dialog once a page finishes loading and keeps every
 * link navigation inside the same WebView.
 */
package knmv.motorweer;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ProgressWebViewClient extends WebViewClient {
	
	private ProgressDialog progressDialog;

 	public ProgressWebViewClient(ProgressDialog _progressDialog) {
         progressDialog = _progressDialog;
    }

	@Override
	public void onPageFinished(WebView view, String url) {
		    
		// The isShowing check makes later page-finished calls, such as after a redirect, do
		// nothing once the dialog is gone.
		if (progressDialog.isShowing()) {
		    progressDialog.dismiss();
		    progressDialog.hide();
		 }
		   
	}
	    
    @Override
    public boolean shouldOverrideUrlLoading (WebView view, String url) {
            
	   	// Loading the URL here and returning true handles the navigation in this view instead of
	   	// passing it to another app.
	   	view.loadUrl(url);
	   	
	    return true;
    }
}
