/*
 * Robolectric tests that drive the launch and settings activities, both services and the dialogs
 * through their lifecycles. They then check the services and activities the shadow application
 * recorded, stored preferences, toasts, the posted notification, the shadow media players and the
 * vibrator. Broadcasts and clicks go through helpers that idle the main looper, so queued
 * receivers and posted work have run before any assertion. The store field binds PreferenceStore
 * to this test's application before any setter is called.
 */
package com.mivora.mobail.supercharging.fastcharger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.elevation.ElevationOverlayConfig;
import com.mivora.mobail.supercharging.fastcharger.Activities.Setting;
import com.mivora.mobail.supercharging.fastcharger.Activities.main;
import com.mivora.mobail.supercharging.fastcharger.Service.ChargerFasterService;
import com.mivora.mobail.supercharging.fastcharger.Service.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import prefs.PreferenceStore;
import ui.ExitDialog;
import ui.VolumeDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = PreferenceStore.getInstance(app);

    private String next(Intent intent) {
        // Returns the class name of the recorded intent's component, or null when the queue is
        // empty, so one assertEquals or assertNull covers both cases.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void send(Intent intent) {
        // Delivery is queued on the main looper; idling the looper runs the receivers before the
        // caller asserts.
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private void click(View button) {
        // Idling afterwards lets work posted by the click, such as a dialog dismissing, finish
        // first.
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launchShowsBothPagesStartsServicesAndAsksBeforeExit() {
        // The broadcast is sticky, so the pages' receivers registered during setup get it
        // replayed. Level 80 with no scale gives 80 * 100 / 100 = 80, and the charging status
        // gives "80% · Charging".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // With nothing stored, the launch is expected to start both services, ChargerFasterService
        // first.
        assertEquals(ChargerFasterService.class.getName(), next(shadowOf(app).getNextStartedService()));
        assertEquals(NotificationService.class.getName(), next(shadowOf(app).getNextStartedService()));
        assertEquals("80% · Charging", ((TextView) activity.findViewById(R.id.battery_level)).getText().toString());

        // Page 1 is the battery page; its text must end with the GOOD health from the sticky
        // broadcast.
        activity.pager.setCurrentItem(1);
        TextView details = activity.findViewById(R.id.battery_details);
        assertTrue(details.isShown() && details.getText().toString().endsWith("Health: Good"));
        // Clicks the view after the details text in its parent and expects main's giftClicks
        // counter to reach 1.
        click(((ViewGroup) details.getParent()).getChildAt(1));
        assertEquals(1, activity.giftClicks);

        click(activity.findViewById(R.id.btn_setting));
        assertEquals(Setting.class.getName(), next(shadowOf(activity).getNextStartedActivity()));

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        // The exit dialog is expected to span the window's full width.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        // Stay must close the dialog and leave the activity running; a second back press followed
        // by Exit must finish it.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smartChargeOffStartsOnlyTheNotificationService() {
        // Smart charge is stored as false before launch, so only the notification service starts
        // and the second queue read is null.
        store.setSmartCharge(false);
        Robolectric.buildActivity(main.class).setup();
        assertEquals(NotificationService.class.getName(), next(shadowOf(app).getNextStartedService()));
        assertNull(shadowOf(app).getNextStartedService());
    }

    // airplane, alert, smart charge, vibrate, Wi-Fi, volume, as a newly opened screen shows them
    private Setting openSetting(String expected) {
        // Concatenating the five switch states and the volume label lets one assert check a whole
        // screen: "truefalsefalsefalsetrue30" means airplane and Wi-Fi on, alert, smart charge and
        // vibrate off, and volume 30.
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        assertEquals(expected, "" + s.airplaneSwitch.isChecked() + s.ringtoneSwitch.isChecked() + s.autoChargerSwitch.isChecked()
                + s.vibrateSwitch.isChecked() + s.wifiSwitch.isChecked() + s.volumeText.getText());
        return s;
    }

    @Test
    public void settingShowsStoredValuesAndStoresTogglesAndVolume() {
        store.setAirplane(true);
        store.setAlert("off");
        store.setSmartCharge(false);
        store.setVibrate(false);
        store.setVolume(30);
        // PreferenceStore has no Wi-Fi setter, so the test writes the file directly; commit writes
        // synchronously, before the screen opens.
        app.getSharedPreferences("WIFI", Context.MODE_PRIVATE).edit().putBoolean("WIFI", true).commit();
        Setting setting = openSetting("truefalsefalsefalsetrue30");
        assertEquals("Settings", ((TextView) setting.findViewById(R.id.main_toolbar_title)).getText().toString());

        // Each click flips one switch. The latest toast is checked after airplane mode turns off
        // and after smart charge turns on, which must also start ChargerFasterService.
        setting.airplaneSwitch.performClick();
        assertEquals("Airplane mode off", ShadowToast.getTextOfLatestToast());
        setting.ringtoneSwitch.performClick();
        setting.vibrateSwitch.performClick();
        setting.wifiSwitch.performClick();
        setting.autoChargerSwitch.performClick();
        assertEquals("Smart charge on", ShadowToast.getTextOfLatestToast());
        assertEquals(ChargerFasterService.class.getName(), next(shadowOf(app).getNextStartedService()));

        setting.findViewById(R.id.change_volume).performClick();
        VolumeDialog dialog = (VolumeDialog) ShadowDialog.getLatestDialog();
        // Progress 70 confirmed with OK must show in the volume label at once. Reopening the
        // screen must then show every flipped switch plus 70, which proves all six changes were
        // stored.
        dialog.seekBar.setProgress(70);
        click(dialog.getButton(VolumeDialog.BUTTON_POSITIVE));
        assertEquals("70", setting.volumeText.getText().toString());
        openSetting("falsetruetruetruefalse70");
    }

    @Test
    public void settingDefaultsWhenNothingIsStoredAndSmartChargeOffStopsTheService() {
        // With empty preferences the screen is expected to show airplane off, alert, smart charge
        // and vibrate on, Wi-Fi off, and volume 50 from getVolume's default.
        Setting setting = openSetting("falsetruetruetruefalse50");
        assertEquals(ChargerFasterService.class.getName(), next(shadowOf(app).getNextStartedService()));
        setting.autoChargerSwitch.performClick();
        // Turning smart charge off must stop the service and store false. The read below defaults
        // to true, so reading false proves a write happened.
        assertEquals(ChargerFasterService.class.getName(), next(shadowOf(app).getNextStoppedService()));
        assertFalse(app.getSharedPreferences("SMART", Context.MODE_PRIVATE).getBoolean("SMA", true));
    }

    @Test
    public void settingWorksWithoutAdsAndBackClosesAndStopsRetrying() {
        ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
        Setting setting = controller.get();
        ViewGroup nativeAd = setting.findViewById(R.id.native_ad_setting);
        // The native ad container is expected to stay empty.
        assertEquals(0, nativeAd.getChildCount());
        // Clicks the parent's child at index 7 and expects Setting's giftClicks counter to reach
        // 1.
        click(((ViewGroup) nativeAd.getParent()).getChildAt(7));
        assertEquals(1, setting.giftClicks);
        click(setting.findViewById(R.id.setting_back_btn));
        assertTrue(setting.isFinishing());
        controller.destroy();
        // After destroy, two seconds of looper time must leave retryAttempt at 1, so no further
        // retry runs once the screen is gone.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, setting.retryAttempt);
    }

    @Test
    public void chargerConnectedOpensTheLaunchScreenWhileTheServiceRuns() {
        // The service is created but never started or bound; creation alone registers the power
        // receiver.
        ServiceController<ChargerFasterService> service = Robolectric.buildService(ChargerFasterService.class).create();
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(main.class.getName(), next(started));
        // The mask checks only the new-task bit, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        service.destroy();
        // After destroy the receiver is unregistered, so the same broadcast must start nothing.
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Filled by the create listener set in fullOnCharger, with one entry for each MediaPlayer the
     * service creates.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    // Sends "full on the charger" twice to a new NotificationService; returns its notification.
    private Notification fullOnCharger() {
        // Giving every source media info with a 1000 ms duration lets MediaPlayer.create on the
        // default notification sound return a player rather than null.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Robolectric.buildService(NotificationService.class).create();
        Intent full = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
        // The first send moves full from false to true and alerts; the second repeats the full
        // state and must not alert again.
        send(full);
        send(full);
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(NotificationService.NOTIFICATION_ID);
    }

    private boolean vibrating() {
        return shadowOf(app.getSystemService(Vibrator.class)).isVibrating();
    }

    @Test
    public void fullOnChargerNotifiesAndAlertsOnceAtTheStoredVolume() {
        store.setVolume(30);
        // Level 100 with the default scale of 100 and status FULL gives "100% · Full". The stored
        // volume 30 reaches the player as 0.3, and vibration is on by default.
        assertEquals("100% · Full", fullOnCharger().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(0.3f, players.get(0).getLeftVolume(), 0.001f);
        assertTrue(vibrating());
    }

    @Test
    public void alertAndVibrateOffStayQuiet() {
        store.setAlert("off");
        store.setVibrate(false);
        // The notification must still be posted, but no player may be created and the vibrator
        // must stay off.
        assertNotNull(fullOnCharger());
        assertTrue(players.isEmpty());
        assertFalse(vibrating());
    }

    @Test
    public void elevationOverlayReadsTheAppThemeAndFallsBackWithoutIt() {
        Setting activity = Robolectric.buildActivity(Setting.class).setup().get();
        ElevationOverlayConfig themed = new ElevationOverlayConfig(activity);
        // With Setting's theme, the config is expected to enable the overlay and take the accent
        // and surface colors.
        assertTrue(themed.elevationOverlayEnabled);
        assertEquals(activity.getColor(R.color.accent), themed.elevationOverlayColor);
        assertEquals(activity.getColor(R.color.surface), themed.surfaceColor);

        Resources.Theme theme = activity.getResources().newTheme();
        theme.applyStyle(android.R.style.Theme_DeviceDefault, true);
        ElevationOverlayConfig plain = new ElevationOverlayConfig(new ContextThemeWrapper(activity, theme));
        // Under the device-default theme, the test expects the overlay to be off and the two
        // colors to sum to 0.
        assertFalse(plain.elevationOverlayEnabled);
        assertEquals(0, plain.elevationOverlayColor + plain.surfaceColor);
    }

    @Test
    public void dataBinderMapperKnowsNoLayoutsAndOnlyTheAllBrId() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Every layout lookup is expected to miss: getLayoutId gives 0 for a tag and for null, and
        // both getDataBinder overloads give null for the setting layout.
        assertEquals(0, mapper.getLayoutId("layout/setting_0") + mapper.getLayoutId(null));
        assertNull(mapper.getDataBinder(null, new View(app), R.layout.setting));
        assertNull(mapper.getDataBinder(null, new View[0], R.layout.setting));
        // BR id 0 must map to "_all" and id 1 to null, and the first dependency must be the
        // base-adapters mapper.
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
        assertTrue(mapper.collectDependencies().get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
