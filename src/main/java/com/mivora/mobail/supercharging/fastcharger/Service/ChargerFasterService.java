/*
 * While the service exists, it holds a receiver that opens the launch activity each time a charger
 * is plugged in. It registers that receiver in onCreate and unregisters it in onDestroy, so
 * plugging in after the service is destroyed opens nothing.
 */
package com.mivora.mobail.supercharging.fastcharger.Service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.mivora.mobail.supercharging.fastcharger.Activities.main;

/**
 * Smart charge: while this service runs, connecting the charger opens the launch screen.
 */
public class ChargerFasterService extends Service {
    public final BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This startActivity belongs to the service, which has no activity task of its own, so
            // FLAG_ACTIVITY_NEW_TASK is required for the launch to be accepted.
            startActivity(new Intent(context, main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(powerReceiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(powerReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
