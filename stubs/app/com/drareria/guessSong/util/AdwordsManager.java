// Stand-in for the ad network's banner, which can't be had here: an empty view in its place.
package com.drareria.guessSong.util;

import android.content.Context;
import android.view.View;

public class AdwordsManager {

	public static View getAdView(Context context) {
		return new View(context);
	}
}
