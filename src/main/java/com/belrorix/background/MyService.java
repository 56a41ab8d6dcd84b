/*
 * A started service with no binding: onBind returns null, so clients can only start or stop it.
 */
package com.belrorix.background;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A background service of the larger app; on these screens HomeActivity only stops it.
 */
public class MyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
