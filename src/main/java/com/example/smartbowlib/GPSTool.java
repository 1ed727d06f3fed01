/*
 * Looks up the device's last known position and turns it into country, admin area and locality
 * names with the platform Geocoder. Denied permissions, a missing fix or no address all give a
 * null result, not an exception.
 */
package com.example.smartbowlib;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GPSTool
{
    private static final String TAG = "GPSTool";

    /**
     * Takes an Activity because it may open settings (request 1001) or request permissions
     * (request 1415). Those results arrive later in the caller's callbacks; this call does not
     * wait for them.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static String[] getAddress(Activity context)
    {
        // 根据经度纬度，通过GeoCoder提供的接口，查询该经纬度对应的城市
        Log.d(TAG, "getProvince");
        String[] adress = null;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location         location = null;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Opening settings does not block, so the read below still uses the provider as it
                // is now.
                context.startActivityForResult(intent, 1001);
            }
            // The passive provider only reuses fixes that others have already obtained, so this
            // can be null even with permissions granted.
            location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        }
        else
        {
            // 未授权时请求定位权限
            context.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1415);
        }
        if (location == null)
        {
            Log.w(TAG, "\u83b7\u53d6\u4f4d\u7f6e\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u662f\u591f\u5f00\u542fGPS,\u662f\u5426\u6388\u6743\uff01");
            return adress;
        }
        Log.d(TAG, "获取位置信息成功");
        double latitude = location.getLatitude();//纬度
        Log.d(TAG, "纬度：" + latitude);
        double longitude = location.getLongitude();//经度
        Log.d(TAG, "经度：" + longitude);
        List<Address> addList = null;
        Geocoder       ge     = new Geocoder(context, Locale.getDefault());
        try
        {
            // Asks for at most one result. An IOException leaves addList null, so null is
            // returned.
            addList = ge.getFromLocation(latitude, longitude, 1);
        }
        catch (IOException e)
        {
            Log.e(TAG, "getFromLocation-ERROR\n" + e.getMessage());
        }
        if (addList != null && addList.size() > 0)
        {
            for (int i = 0; i < addList.size(); i++)
            {
                Address ad = addList.get(i);
                // The array is rebuilt per entry, so the last entry wins. Any element may be null
                // if the Geocoder lacks that detail.
                adress = new String[3];
                adress[0] = ad.getCountryName();
                adress[1] = ad.getAdminArea();
                adress[2] = ad.getLocality();
            }
        }
        return adress;
    }
}
