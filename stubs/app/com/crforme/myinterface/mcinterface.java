// Stand-in for the ad SDK's entry class, which can't be had here: it shows no ads and does
// nothing, so the start menu runs without the ad network.
package com.crforme.myinterface;

import android.app.Activity;

public class mcinterface {

	public void setmyinterfaceP3(Activity activity, int position) {
	}

	public void setmyinterfaceeS3(Activity activity) {
	}
}
