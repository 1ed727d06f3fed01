/*
 * Prepares a Robolectric activity with location permissions granted, a cached fix on the passive
 * provider and two known places for the geocoder shadow, then prints what GPSTool.getAddress makes
 * of that fix. GPSToolTest reuses host to set up the same scene.
 */
package com.example.smartbowlib;

import android.app.Activity;
import android.location.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.Manifest.permission.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GPSToolExample
{
    static Address place(double latitude, double longitude, String province, String city)
    {
        Address address = new Address(null);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setCountryName("China");
        address.setAdminArea(province);
        address.setLocality(city);
        return address;
    }

    static Activity host(double latitude, double longitude)
    {
        Activity activity = Robolectric.setupActivity(Activity.class);
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, location);
        // places is static and shared by every test, so it is emptied before refilling, or entries
        // from earlier tests would stay.
        GeocoderStandIn.places.clear();
        GeocoderStandIn.places.add(place(23, 113, "Guangdong", "Guangzhou"));
        GeocoderStandIn.places.add(place(30, 120, "Zhejiang", "Hangzhou"));
        return activity;
    }

    @Test
    public void getAddress()
    {
        // The fix (31, 121) matches neither place, and by the shadow's distance Hangzhou ranks
        // first, about 1.41 away against 11.3.
        System.out.println(String.join(", ", GPSTool.getAddress(host(31, 121))));
    }
}
