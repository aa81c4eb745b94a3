// Stand-in for the OneSignal push SDK, which no registry here serves: it keeps the context and
// the app id it is started with and sends nothing.
package com.onesignal;

import android.content.Context;

public class g3_2 {
    public static Context context;
    public static String appId;

    public static void z(Context context) {
        g3_2.context = context.getApplicationContext();
    }

    public static void O(String appId) {
        g3_2.appId = appId;
    }
}
