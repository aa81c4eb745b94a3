/*
 * Listens to battery-changed broadcasts for as long as the service exists. Each broadcast replaces
 * the ongoing low-importance notification with HomeFragment's level-and-state text. A change into
 * full-while-plugged calls alert, which plays the default notification sound at the stored volume
 * and vibrates, each only if its stored switch allows. onCreate creates the channel before it
 * registers the receiver. The field full carries the previous broadcast's state between calls, so
 * the alert fires only on the transition.
 */
package com.mivora.mobail.supercharging.fastcharger.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;

import com.mivora.mobail.supercharging.fastcharger.R;

import prefs.PreferenceStore;
import ui.HomeFragment;

/**
 * Keeps a battery notification, and alerts once with sound and vibration, as the settings say,
 * when the battery becomes full on the charger.
 */
public class NotificationService extends Service {
    public static final int NOTIFICATION_ID = 1;
    /**
     * True while the last broadcast showed a full battery on any power source; it starts false, so
     * the first full broadcast counts as a transition.
     */
    public boolean full;

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent battery) {
            // Posting again under the same id replaces the earlier notification, so only one stays
            // shown.
            getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, new Notification.Builder(context, "battery")
                    .setSmallIcon(android.R.drawable.ic_lock_idle_charging)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(HomeFragment.describe(context, battery))
                    .setOngoing(true)
                    .build());
            boolean wasFull = full;
            // Both conditions are needed: a full status with EXTRA_PLUGGED 0 leaves full false, so
            // unplugging and plugging back in at 100% alerts again.
            full = battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0) == BatteryManager.BATTERY_STATUS_FULL
                    && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            // The broadcast replayed at registration tells the state the service starts in: no alert.
            if (full && !wasFull && !isInitialStickyBroadcast()) {
                alert();
            }
        }
    };

    public void alert() {
        // Called for its side effect: it points PreferenceStore.context at the application
        // context, which both preference reads below use directly.
        PreferenceStore.getInstance(this);
        // A missing value counts as "on"; any stored string other than "on" keeps the sound off.
        if (PreferenceStore.context.getSharedPreferences("ALERT", MODE_PRIVATE).getString("ISO", "on").equals("on")) {
            MediaPlayer player = MediaPlayer.create(this, Settings.System.DEFAULT_NOTIFICATION_URI);
            // null where the device has no notification sound
            if (player != null) {
                // Converts the stored 0 to 100 value to MediaPlayer's 0 to 1 scale: 30 gives 0.3
                // on both channels.
                float volume = PreferenceStore.getInstance(this).getVolume() / 100f;
                player.setVolume(volume, volume);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Each alert creates its own player, and this releases it once playback
                        // ends.
                        mp.release();
                    }
                });
                player.start();
            }
        }
        if (PreferenceStore.context.getSharedPreferences("VIBRATE", MODE_PRIVATE).getBoolean("VIB", true)) {
            // Vibrates for half a second; a missing VIB value counts as on.
            getSystemService(Vibrator.class).vibrate(500);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel is created before the receiver is registered, because the sticky battery
        // broadcast replayed at registration posts the first notification on this channel.
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("battery", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
