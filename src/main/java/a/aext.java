/*
 * Loads a native library on class load and declares one native string method.
 */
package a;

import android.app.Activity;

public class aext {
	static {
         System.loadLibrary("gameviewhH");         
    }
	public native String strgameviewhH();

	public void setpage(Activity context) {};

}
