/*
 * Callback that receives one string result from a JavaScript function call.
 */
package com.ixtabex.yjware.widgets;

public interface WebViewJavaScriptFunction{

	void onJsFunctionCalled(String result);
	
}
