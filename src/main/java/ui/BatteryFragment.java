/*
 * Fills the battery page's one text view from battery-changed broadcasts. The receiver is
 * registered when the view is built and unregistered when the view is destroyed, so updates only
 * reach a live view.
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

import com.mivora.mobail.supercharging.fastcharger.R;

/**
 * Battery page of the launch screen: temperature, voltage and health.
 */
public class BatteryFragment extends Fragment {
    public TextView detailsText;

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent battery) {
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 253 shows as 25.3. The health
            // code indexes R.array.battery_health directly, so that array's order must follow
            // BatteryManager's health constants; a missing health uses the unknown code.
            detailsText.setText(getString(R.string.battery_details,
                    battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f,
                    battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0),
                    getResources().getStringArray(R.array.battery_health)[
                            battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)]));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battery, container, false);
        detailsText = view.findViewById(R.id.battery_details);
        // detailsText is assigned before this call because registering for this sticky action
        // replays the last battery broadcast to the receiver.
        requireContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireContext().unregisterReceiver(batteryReceiver);
    }
}
