// Stand-in for Google Maps' Marker (see com.google.android.gms.maps.MapView).
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private final BitmapDescriptor icon;
    private boolean visible;
    private String title;
    private final String snippet;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        visible = options.visible;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * Google Maps' Marker has no icon getter.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Opens this marker's info window and gives the view it shows (null: the title window). */
    public View showInfoWindow() {
        return map.infoWindowOf(this);
    }
}
