/*
 * Fluent builder for marker settings that converts them into the options type of each map SDK.
 * Markers are visible and not draggable by default. The position must be set before any
 * conversion, since each to... method reads it directly; the icon is converted only when present
 * and yields a new SDK descriptor on each call.
 */
package com.zalmevel.maplocation.map.model;

import android.os.Bundle;

public class MarkerOptions {
    private String title;
    private String snippet;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible = true;
    private boolean draggable;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public com.amap.api.maps.model.MarkerOptions toAMapMarkerOptions() {
        return new com.amap.api.maps.model.MarkerOptions()
                .position(position.toAMapLatLng())
                .title(title)
                .icon(icon == null ? null : icon.toAMapBitmapDes())
                .snippet(snippet)
                .visible(visible)
                .draggable(draggable);
    }

    public com.baidu.mapapi.map.MarkerOptions toBdMapMarkerOptions() {
        // Baidu options have no title or snippet, so they travel in a bundle under the keys that
        // Marker.getTitle and getSnippet read back.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("snippet", snippet);

        return new com.baidu.mapapi.map.MarkerOptions()
                .position(position.toBdMapLatLng())
                .icon(icon == null ? null : icon.toBdMapBitmapDes())
                .extraInfo(bundle)
                .visible(visible)
                .draggable(draggable);
    }

    public com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions toTxMapMarkerOptions() {
        // Tencent takes the position in the constructor, and every Tencent marker gets
        // viewInfoWindow(true).
        return new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions(position.toTxMapLatLng())
                .title(title)
                .icon(icon == null ? null : icon.toTxMapBitmapDes())
                .snippet(snippet)
                .visible(visible)
                .draggable(draggable)
                .viewInfoWindow(true);
    }

}
