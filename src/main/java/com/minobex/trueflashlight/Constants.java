/*
 * The LEDFlashLight native library is loaded when the class is first initialized, which calling
 * the empty init forces, and the native string getters come from it. getPreferences caches the
 * "setting" preferences; only the first context passed is used.
 */
package com.minobex.trueflashlight;

import android.content.Context;
import android.content.SharedPreferences;

public class Constants {

    private static SharedPreferences preferences = null;
    static {
        System.loadLibrary("LEDFlashLight");
    }


    public static void init() {

    }

    public native static String GetHOLIESTAR();

    public native static String GetADID();
    public native static String GetName();
    public native static String GetADIDFULL();




    public static SharedPreferences getPreferences(Context ctx)
    {
        if (preferences == null)
        {
            preferences = ctx.getSharedPreferences("setting", Context.MODE_PRIVATE);
        }
        return preferences;
    }
    
    


}
