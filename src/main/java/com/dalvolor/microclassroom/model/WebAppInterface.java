package com.dalvolor.microclassroom.model;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class WebAppInterface {
	  Context mContext;

	    /** Instantiate the interface and set the context */
	    public WebAppInterface(Context c) {
	        // Keeps this context for the object's lifetime, and every toast is shown with it.
	        mContext = c;
	    }

	    /** Show a short toast */
	    @JavascriptInterface
	    public void showToast(String toast) {
	        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
	    }
}
