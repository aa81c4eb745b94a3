/*
 * Home screen with a two-page ViewPager (HomeFragment, then BatteryFragment) and a circle
 * indicator. onCreate initializes the AppLovin SDK with MAX mediation and OneSignal. It starts
 * ChargerFasterService when the SMART/SMA flag is set or missing, and it starts
 * NotificationService on every creation. Back opens an exit dialog instead of leaving the screen
 * directly.
 */
package com.mivora.mobail.supercharging.fastcharger.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivora.mobail.supercharging.fastcharger.R;
import com.mivora.mobail.supercharging.fastcharger.Service.ChargerFasterService;
import com.mivora.mobail.supercharging.fastcharger.Service.NotificationService;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.onesignal.OneSignal;

import ui.ExitDialog;
import ui.HomeFragment;
import ui.BatteryFragment;

import prefs.PreferenceStore;

import me.relex.circleindicator.CircleIndicator;

public class main extends AppCompatActivity {
    public ViewPager pager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Initialize the SDK
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        // The initialization callback is empty, so nothing in onCreate waits for the SDK before
        // going on.
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }

        } );

        OneSignal.initWithContext(this);
        // OneSignal Initialization
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        pager = findViewById(R.id.vpPager);
        PagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setBackgroundColor(Color.TRANSPARENT);

        // As in Setting, the result of getInstance is discarded and the static context is read;
        // SMA defaults to true.
        PreferenceStore.getInstance(main.this);
        if (PreferenceStore.context.getSharedPreferences("SMART", MODE_PRIVATE).getBoolean("SMA", true)) {
            // A failure to start the service is printed, and the rest of onCreate still runs.
            try {
                startService(new Intent(getBaseContext(), ChargerFasterService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        CircleIndicator indicator = findViewById(R.id.indicator);
        // The indicator is linked after the pager has its adapter, so it shows one dot for each of
        // the two pages.
        indicator.setViewPager(pager);

        //Run notification service
        startService(new Intent(getBaseContext(), NotificationService.class));
    }

    public class MainPagerAdapter extends FragmentPagerAdapter {
        /**
         * Read by getCount; getItem covers only positions 0 and 1, so the count must not go above
         * 2.
         */
        public int pageCount = 2;

        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call returns a new fragment; FragmentPagerAdapter calls getItem only when it
            // does not yet hold a fragment for that position.
            switch (position) {
                case 0:
                    return new HomeFragment();
                case 1:
                    return new BatteryFragment();
                default:
                    // Not reached while pageCount is 2.
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles come out as "Page 0" and "Page 1".
            return "Page " + position;
        }
    }
    //popup exit
    @Override
    public void onBackPressed() {
        Dialog exitDialog = new ExitDialog(main.this);
        exitDialog.show();
        // The window layout is set after show(), which makes the dialog full width and as tall as
        // its content.
        exitDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Incremented by both click handlers below.
     */
    public int giftClicks = 0;

    public void GiftHome(View view){
        giftClicks ++;
    }
    public void Giftbattery(View view){
       giftClicks ++;
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onResume(){
        Log.i("DEBUG ", "resume main");
        super.onResume();
    }
    @Override
    public void onStart(){
        super.onStart();
    }
}
