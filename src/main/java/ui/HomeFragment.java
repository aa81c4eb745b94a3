/*
 * Shows the battery's level and status on the home page, updating from battery-changed broadcasts
 * while the view exists, and opens the settings activity from its button. The text comes from the
 * static describe method. NotificationService uses the same method for its notification, so the
 * page and the notification show the same text.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivora.mobail.supercharging.fastcharger.Activities.Setting;
import com.mivora.mobail.supercharging.fastcharger.R;

/**
 * Home page of the launch screen: the battery's charge level and state, and the way to the settings.
 */
public class HomeFragment extends Fragment {
    public TextView levelText;

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent battery) {
            levelText.setText(describe(context, battery));
        }
    };

    // "80% · Charging", from a battery-changed broadcast
    public static String describe(Context context, Intent battery) {
        // Scales the level to a percentage with integer division, which truncates: level 45 of
        // scale 60 gives 4500 / 60 = 75. A missing scale counts as 100, so level 80 alone gives
        // 80.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The status code indexes R.array.battery_status directly, so that array must follow
        // BatteryManager's status constants; a missing status uses the unknown code.
        String state = context.getResources().getStringArray(R.array.battery_status)[
                battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)];
        return context.getString(R.string.battery_level, level, state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        levelText = view.findViewById(R.id.battery_level);
        view.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Setting.class));
            }
        });
        // Registered after levelText is set, because this sticky action replays the current
        // battery state at registration; onDestroyView unregisters it to match.
        requireContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireContext().unregisterReceiver(batteryReceiver);
    }
}
