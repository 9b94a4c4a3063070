// Stand-in for the Google Maps SDK's CameraUpdate: a camera move to a point (keeping or setting the zoom) or to fit bounds in the map's size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * Unlike the Maps SDK, where CameraUpdate is an opaque handle and the map works out the move,
     * this stub computes the target position itself and clamps zoom to the fixed range 2 to 21.
     */
    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        if (bounds == null) {
            float z = zoom != null ? Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)) : current.zoom;
            return new CameraPosition(target, z);
        }
        if (width == 0 || height == 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. Most likely, layout has not yet occured for the map view.  Either wait until layout has occurred or use newLatLngBounds(LatLngBounds, int, int, int) which allows you to specify the map's dimensions.");
        }
        int innerWidth = width - 2 * padding;
        int innerHeight = height - 2 * padding;
        if (innerWidth <= 0 || innerHeight <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }

        // Web Mercator: at zoom z the world is 256 * 2^z dp wide and high
        double west = bounds.southwest.longitude;
        double east = bounds.northeast.longitude;
        double lngSpan = east >= west ? east - west : east + 360.0 - west;
        double southY = mercatorY(bounds.southwest.latitude);
        double northY = mercatorY(bounds.northeast.latitude);
        double xFraction = lngSpan / 360.0;
        double yFraction = (northY - southY) / (2 * Math.PI);

        double z = MAX_ZOOM;
        if (xFraction > 0) {
            z = Math.min(z, log2(innerWidth / density / 256.0 / xFraction));
        }
        if (yFraction > 0) {
            z = Math.min(z, log2(innerHeight / density / 256.0 / yFraction));
        }
        z = Math.max(MIN_ZOOM, z);

        double centerLat = Math.toDegrees(2 * Math.atan(Math.exp((southY + northY) / 2)) - Math.PI / 2);
        double centerLng = west + lngSpan / 2;
        return new CameraPosition(new LatLng(centerLat, centerLng), (float) z);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
