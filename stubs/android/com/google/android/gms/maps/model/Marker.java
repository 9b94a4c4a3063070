// Stand-in for the Google Maps SDK's Marker: a marker on a GoogleMap, made from its MarkerOptions.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final float zIndex;
    private Object tag;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.zIndex = options.getZIndex();
    }

    public LatLng getPosition() {
        return position;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    // For tests: the image the marker is drawn with
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
