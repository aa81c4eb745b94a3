/*
 * Settings screen that shows five stored on/off preferences in switches and writes each toggle
 * back to shared preferences. The auto-charger switch also starts or stops ChargerFasterService.
 * onCreate reads the stored values first and attaches the change listeners only afterwards, so the
 * initial setChecked calls write nothing and show no toast. A native ad is loaded into a
 * container. An interstitial is loaded at creation, shown on back navigation if it is ready,
 * reloaded after it is hidden or fails to display, and retried with a growing delay after a failed
 * load.
 */
package com.mivora.mobail.supercharging.fastcharger.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.mivora.mobail.supercharging.fastcharger.R;
import com.mivora.mobail.supercharging.fastcharger.Service.ChargerFasterService;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import ui.VolumeDialog;
import ui.NativeAdListener;

import prefs.PreferenceStore;

import java.util.concurrent.TimeUnit;

/**
 * The activity is the MaxAdListener of its own interstitial, so the ad callbacks below drive its
 * reloads and retries.
 */
public class Setting extends AppCompatActivity implements MaxAdListener {

    /**
     * The switches are kept in fields because each listener sets its switch back to the state it
     * reports.
     */
    public SwitchCompat airplaneSwitch;
    public SwitchCompat wifiSwitch;
    public SwitchCompat ringtoneSwitch;
    public SwitchCompat vibrateSwitch;
    public SwitchCompat autoChargerSwitch;
    public TextView volumeText;
    /**
     * Created and first loaded in onCreate, reloaded by the ad callbacks, and destroyed in
     * onDestroy.
     */
    public MaxInterstitialAd interstitialAd;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd lastAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        TextView mainTitle = this.findViewById(R.id.main_toolbar_title);
        mainTitle.setText(R.string.title_setting);
        //open volume setting dialog
        RelativeLayout volume = this.findViewById(R.id.change_volume);
        volume.setOnClickListener(volumeClickListener);


        ringtoneSwitch = this.findViewById(R.id.switch_ringtone);
        wifiSwitch = this.findViewById(R.id.switch_wifi);
        vibrateSwitch = this.findViewById(R.id.switch_vibrate);
        autoChargerSwitch = this.findViewById(R.id.switch_auto_charger);
        airplaneSwitch = this.findViewById(R.id.switch_auto_charger1);
        volumeText = this.findViewById(R.id.txt_volume);

        // The result of getInstance is discarded; the next line reads the static
        // PreferenceStore.context field instead.
        PreferenceStore.getInstance(this);
        // AIRPLANE/AIR defaults to false, so the switch starts off when nothing is stored.
        if (PreferenceStore.context.getSharedPreferences("AIRPLANE", MODE_PRIVATE).getBoolean("AIR", false)) {
            airplaneSwitch.setChecked(true);
        } else {
            airplaneSwitch.setChecked(false);
        }
        PreferenceStore.getInstance(this);
        // Only the exact string "on" checks the switch; the default is "on", so a missing value
        // counts as on and any other stored string as off.
        if (PreferenceStore.context.getSharedPreferences("ALERT", MODE_PRIVATE).getString("ISO", "on").equals("on")) {
            ringtoneSwitch.setChecked(true);
        } else {
            ringtoneSwitch.setChecked(false);
        }

        PreferenceStore.getInstance(this);
        // SMART/SMA defaults to true, and each onCreate starts or stops ChargerFasterService to
        // match, not just the switch.
        if (PreferenceStore.context.getSharedPreferences("SMART", MODE_PRIVATE).getBoolean("SMA", true)) {
            startService(new Intent(getBaseContext(), ChargerFasterService.class));
            autoChargerSwitch.setChecked(true);
        } else {
            stopService(new Intent(getBaseContext(), ChargerFasterService.class));
            autoChargerSwitch.setChecked(false);
        }

        PreferenceStore.getInstance(this);
        // VIBRATE/VIB defaults to true, so the switch starts on when nothing is stored.
        if (PreferenceStore.context.getSharedPreferences("VIBRATE", MODE_PRIVATE).getBoolean("VIB", true)) {
            vibrateSwitch.setChecked(true);
        } else {
            vibrateSwitch.setChecked(false);
        }
        // Unlike the other switches, the Wi-Fi state is read through a PreferenceStore method
        // rather than a named preferences file.
        if (PreferenceStore.getInstance(this).isWifiEnabled()) {
            wifiSwitch.setChecked(true);
        } else {
            wifiSwitch.setChecked(false);
        }

        volumeText.setText(String.valueOf(PreferenceStore.getInstance(this).getVolume()));
        // Listeners are attached only after every switch has its initial state; attached earlier,
        // the setChecked calls above would fire them, rewriting the preferences and showing
        // toasts.
        airplaneSwitch.setOnCheckedChangeListener(airplaneListener);
        wifiSwitch.setOnCheckedChangeListener(wifiListener);
        ringtoneSwitch.setOnCheckedChangeListener(ringtoneListener);
        vibrateSwitch.setOnCheckedChangeListener(vibrateListener);
        autoChargerSwitch.setOnCheckedChangeListener(autoChargerListener);
        //Native ads
        FrameLayout nativeAdContainer = findViewById(R.id.native_ad_setting);
        // The loader is kept in a field so onDestroy can destroy it.
        nativeAdLoader = new MaxNativeAdLoader("YOUR_NATIVE_AD_UNIT_ID", this);
        NativeAdListener nativeAdListener = new NativeAdListener(this, nativeAdContainer);
        nativeAdLoader.setNativeAdListener(nativeAdListener);

        nativeAdLoader.loadAd();
        //Back Btn
        ImageView BackBtn = findViewById(R.id.setting_back_btn);
        BackBtn.setOnClickListener(backClickListener);
        //Full Ad
        interstitialAd = new MaxInterstitialAd( "YOUR_INTERSTITIAL_AD_UNIT_ID", this );
        // The activity itself receives the load, display and hide callbacks listed below.
        interstitialAd.setListener( this );
        interstitialAd.loadAd();
    }

    //back button: show the interstitial if ready, then close
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // finish() runs whether or not an ad was ready, so the screen closes in both cases.
            if ( interstitialAd.isReady() )
            {
                interstitialAd.showAd();
            }

            finish();
        }
    };

    //    Click air state
    public CompoundButton.OnCheckedChangeListener airplaneListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // setChecked with the value the switch already has does not call the listener again,
            // so setting the switch here does not loop.
            if (buttonView.isChecked()) {
                PreferenceStore.getInstance(Setting.this).setAirplane(true);
                airplaneSwitch.setChecked(true);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.mode_airplane_turn_on), Toast.LENGTH_SHORT).show();
            } else {
                PreferenceStore.getInstance(Setting.this).setAirplane(false);
                airplaneSwitch.setChecked(false);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.mode_airplane_turn_off), Toast.LENGTH_SHORT).show();
            }
        }
    };
    public CompoundButton.OnCheckedChangeListener ringtoneListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.isChecked()) {
                // The alert state is saved as the strings "on" and "off"; onCreate treats only
                // "on" as checked.
                PreferenceStore.getInstance(Setting.this).setAlert("on");
                ringtoneSwitch.setChecked(true);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.mode_alert_on), Toast.LENGTH_SHORT).show();
            } else {
                PreferenceStore.getInstance(Setting.this).setAlert("off");
                ringtoneSwitch.setChecked(false);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.mode_alert_off), Toast.LENGTH_SHORT).show();
            }
        }
    };

    public CompoundButton.OnCheckedChangeListener wifiListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            boolean state;
            SharedPreferences.Editor editor;

            // Both branches open the same WIFI preferences file and only state differs; unlike the
            // other switches, no toast is shown.
            if (buttonView.isChecked()) {
                state = true;
                editor = PreferenceStore.getInstance(Setting.this).context.getSharedPreferences(
                        "WIFI", MODE_PRIVATE).edit();
            } else {
                state = false;
                editor = PreferenceStore.getInstance(Setting.this).context.getSharedPreferences(
                        "WIFI", MODE_PRIVATE).edit();
            }
            // The value goes to key WIFI in file WIFI, while onCreate reads the Wi-Fi state
            // through isWifiEnabled().
            editor.putBoolean("WIFI", state);
            editor.apply();
            wifiSwitch.setChecked(state);
        }
    };

    public CompoundButton.OnCheckedChangeListener autoChargerListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.isChecked()) {
                // The service is started or stopped right away, in the same step that saves the
                // flag.
                startService(new Intent(Setting.this, ChargerFasterService.class));
                PreferenceStore.getInstance(Setting.this).setSmartCharge(true);
                autoChargerSwitch.setChecked(true);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.mode_auto_open_turn_on), Toast.LENGTH_SHORT).show();
            } else {
                stopService(new Intent(Setting.this, ChargerFasterService.class));
                PreferenceStore.getInstance(Setting.this).setSmartCharge(false);
                autoChargerSwitch.setChecked(false);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.mode_auto_open_turn_off), Toast.LENGTH_SHORT).show();
            }
        }
    };
    public CompoundButton.OnCheckedChangeListener vibrateListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.isChecked()) {
                PreferenceStore.getInstance(Setting.this).setVibrate(true);
                vibrateSwitch.setChecked(true);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.mode_vibrate_turn_on), Toast.LENGTH_SHORT).show();
            } else {
                PreferenceStore.getInstance(Setting.this).setVibrate(false);
                vibrateSwitch.setChecked(false);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.mode_vibrate_turn_off), Toast.LENGTH_SHORT).show();
            }
        }
    };
    //open volume setting dialog
    public View.OnClickListener volumeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new dialog is built on every click.
            new VolumeDialog(Setting.this).show();
        }
    };

    /**
     * Counts calls to GiftHome; nothing else in this class changes it.
     */
    public int giftClicks = 0;
    /**
     * Only increments giftClicks; the View argument is not used.
     */
    public void GiftHome(View view){
        giftClicks ++;
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pending retry reloads are removed before the ad is destroyed, so none of them runs
        // against a destroyed interstitial.
        retryHandler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
        nativeAdLoader.destroy();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown first if one is ready, and then the activity finishes.
        if ( interstitialAd.isReady() )
        {
            interstitialAd.showAd();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onAdLoaded(final MaxAd ad){
        // A successful load resets the count, so the next failure waits 2 s again.
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) { }

    @Override
    public void onAdHidden(final MaxAd maxAd)
    {
        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd maxAd) { }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Interstitial ad failed to load.
        // Retry with an exponentially growing delay, capped at 2^6 seconds.
        retryAttempt++;
        // Worked delays: attempt 1 gives 2^1 = 2 s, attempt 3 gives 8 s, and attempt 6 and every
        // later attempt give 64 s (64000 ms).
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ));

        // retryHandler runs the reload on the main thread; onDestroy drops it.
        retryHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
    {
        // Interstitial ad failed to display; load the next ad.
        interstitialAd.loadAd();
    }

    /**
     * Failed loads in a row since the last success; this is the exponent used in onAdLoadFailed.
     */
    public int retryAttempt;
    /**
     * Created along with the activity, so it posts to the looper of the thread that builds it.
     */
    public Handler retryHandler = new Handler();
}
