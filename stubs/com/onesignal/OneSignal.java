// Stand-in for the OneSignal push SDK, whose served AAR needs Firebase and WorkManager to run: it
// keeps the context and the app id it is started with and sends nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Context context;
    public static String appId;

    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
