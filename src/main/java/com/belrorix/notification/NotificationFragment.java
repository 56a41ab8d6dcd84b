/*
 * Shows the notification screen, whose one piece of wiring is a drawer button that opens the host
 * activity's navigation drawer from the left when it is not already open; newInstance builds it
 * with no arguments.
 */
package com.belrorix.notification;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.belrorix.home.HomeActivity;
import com.belrorix.snap.R;

public class NotificationFragment extends Fragment {

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    private ImageView drawerImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        drawerImage = view.findViewById(R.id.navigation_drawer);
        drawerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() is cast to HomeActivity, so the fragment must be hosted by
                // HomeActivity or the click throws ClassCastException; the open check is made
                // against nvDrawer before opening.
                if (!((HomeActivity) getActivity()).mDrawer.isDrawerOpen(((HomeActivity) getActivity()).nvDrawer)) {
                    ((HomeActivity) getActivity()).mDrawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        return view;
    }
}
