/*
 * Starts LocationMonitoringService on every broadcast this receiver gets, so location monitoring
 * can begin without any screen open.
 */
package com.belrorix.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the alarm that HomeActivity sets; it starts the location monitoring.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, LocationMonitoringService.class));
    }
}
