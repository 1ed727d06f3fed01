/*
 * Checks GPSTool.getAddress against the scene from GPSToolExample.host: an exact cached fix,
 * missing permissions, a disabled GPS provider, and a failing geocoder or a missing fix.
 */
package com.example.smartbowlib;

import android.app.Activity;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.Manifest.permission.*;
import static com.example.smartbowlib.GPSTool.getAddress;
import static com.example.smartbowlib.GPSToolExample.host;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GPSToolTest
{
    @Test
    public void addressOfCachedFix()
    {
        assertArrayEquals(new String[]{"China", "Guangdong", "Guangzhou"}, getAddress(host(23, 113)));
        assertArrayEquals(new String[]{"China", "Zhejiang", "Hangzhou"}, getAddress(host(30, 120)));
    }

    @Test
    public void permissionsMissing()
    {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // No permissions were granted here, so getAddress is expected to give null and to request
        // both location permissions with code 1415.
        assertNull(getAddress(activity));
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1415, request.requestCode);
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, request.requestedPermissions);
    }

    @Test
    public void gpsOff()
    {
        Activity activity = host(30, 120);
        // With GPS off, the passive fix still resolves, and the activity is also expected to open
        // the location settings with request code 1001.
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals("Hangzhou", getAddress(activity)[2]);
        var started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
    }

    @Test
    public void errorPaths()
    {
        Activity activity = host(30, 120);
        // An empty places list makes the geocoder shadow throw IOException, which getAddress is
        // expected to turn into null.
        GeocoderStandIn.places.clear();
        assertNull(getAddress(activity));
        // A missing cached fix must also give null.
        shadowOf(activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, null);
        assertNull(getAddress(activity));
    }
}
