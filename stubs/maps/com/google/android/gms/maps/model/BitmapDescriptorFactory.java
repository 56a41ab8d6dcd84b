// Stand-in for Google Maps' BitmapDescriptorFactory (see com.google.android.gms.maps.MapView).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        // Needs no initialization here; Google Maps' factory fails before maps are initialized.
        return new BitmapDescriptor(bitmap);
    }
}
