/*
 * A drawer screen that shows the dispatcher layout; the base class wires its drawer button.
 */
package com.belrorix.dispatcher;

import com.belrorix.home.DrawerScreenFragment;
import com.belrorix.snap.R;

public class DispatcherFragment extends DrawerScreenFragment {

    public DispatcherFragment() {
        super(R.layout.fragment_dispatcher);
    }
}
