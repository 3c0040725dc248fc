/*
 * Stand-in for Google Play services' LocationResult (see LocationServices).
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/**
 * Has no getLastLocation, unlike the library's class.
 */
public class LocationResult {
    private final List<Location> mLocations;

    private LocationResult(List<Location> locations) {
        mLocations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return mLocations;
    }
}
