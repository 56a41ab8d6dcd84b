/*
 * The drawer screen with the promo layout; the base class wires its drawer button.
 */
package com.belrorix.promo;

import com.belrorix.home.DrawerScreenFragment;
import com.belrorix.snap.R;

public class PromoFragment extends DrawerScreenFragment {

    public PromoFragment() {
        super(R.layout.fragment_promo);
    }
}
