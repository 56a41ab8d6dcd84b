/*
 * Base for the drawer's secondary screens: each subclass passes its layout id, and once the view
 * exists, a tap on its navigation_drawer view opens HomeActivity's drawer from the left if it is
 * closed. Every subclass layout needs that view, and the fragment must be hosted by HomeActivity,
 * whose mDrawer and nvDrawer fields it reads.
 */
package com.belrorix.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrorix.snap.R;

/**
 * A secondary screen of HomeActivity's drawer: its layout, whose navigation_drawer image opens the
 * drawer.
 */
public abstract class DrawerScreenFragment extends Fragment {

    protected DrawerScreenFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.navigation_drawer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity activity = (HomeActivity) getActivity();
                if (!activity.mDrawer.isDrawerOpen(activity.nvDrawer)) {
                    activity.mDrawer.openDrawer(Gravity.LEFT);
                }
            }
        });
    }
}
