/*
 * Subclass of DrawerScreenFragment that only passes R.layout.fragment_settings to its super
 * constructor.
 */
package com.belrorix.settings;

import com.belrorix.home.DrawerScreenFragment;
import com.belrorix.snap.R;

public class SettingsFragment extends DrawerScreenFragment {

    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }
}
