/*
 * Keeps the running Application in a static field set in onCreate, and initialises VolleyHelper
 * there so that later addToRequestQueue calls reach its queue.
 */
package br.com.sysazo.android.utils;

import android.app.Application;

import com.android.volley.Request;

public class ApplicationController extends Application {

	private static ApplicationController instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		VolleyHelper.init(this);
	}

	public static synchronized ApplicationController getInstance() {
		return instance;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		VolleyHelper.getRequestQueue().add(req);
	}
}
