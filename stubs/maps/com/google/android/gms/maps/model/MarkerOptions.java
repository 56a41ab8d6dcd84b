// Stand-in for Google Maps' MarkerOptions (see com.google.android.gms.maps.MapView).
package com.google.android.gms.maps.model;

/**
 * Stores each chained setting in a plain field, with no getters, unlike the Maps class, which has
 * getPosition, getTitle and isVisible.
 */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean visible = true;
    String title;
    String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
