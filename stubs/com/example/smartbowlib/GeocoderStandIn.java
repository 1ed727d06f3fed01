// Stand-in for the device's geocoding service: a Geocoder shadow answering from places, nearest first.
package com.example.smartbowlib;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@Implements(Geocoder.class)
public class GeocoderStandIn
{
    public static final List<Address> places = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException
    {
        // Unlike Android's Geocoder, an out-of-range latitude or longitude raises no
        // IllegalArgumentException here.
        if (places.isEmpty())
        {
            throw new IOException("no geocoding service");
        }
        return places.stream().sorted(Comparator.comparingDouble(place -> Math.hypot(place.getLatitude() - latitude, place.getLongitude() - longitude)))
                .limit(maxResults).toList();
    }
}
