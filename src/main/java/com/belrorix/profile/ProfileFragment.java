/*
 * The drawer screen with the profile layout; the base class wires its drawer button.
 */
package com.belrorix.profile;

import com.belrorix.home.DrawerScreenFragment;
import com.belrorix.snap.R;

public class ProfileFragment extends DrawerScreenFragment {

    public ProfileFragment() {
        super(R.layout.fragment_profile);
    }
}
