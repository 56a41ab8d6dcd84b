/*
 * Subclass of DrawerScreenFragment that only passes R.layout.fragment_ride_history to its super
 * constructor and adds nothing else.
 */
package com.belrorix.rideHistory;

import com.belrorix.home.DrawerScreenFragment;
import com.belrorix.snap.R;

public class RideHistoryFragment extends DrawerScreenFragment {

    public RideHistoryFragment() {
        super(R.layout.fragment_ride_history);
    }
}
