/*
 * Listens to every enabled location provider and, for each fix, stores "lat,lng" through UserPrefs
 * and hands it to the current DownloadCallback. The single shared instance holds the
 * LocationManager and callback between start and stop; start clears any earlier session first, and
 * updates continue until stop is called.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.List;

/**
 * 定位：页面打开期间监听系统定位，拿到位置后存为 "lat,lng"（UserPrefs.getLocation）并回调
 */
public class PollingManager {

    private static final PollingManager instance = new PollingManager();

    public static PollingManager getInstance() {
        return instance;
    }

    private LocationManager locationManager;
    /**
     * Null between sessions; set by start and cleared by stop.
     */
    private DownloadCallback callback;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * 开始定位；没有定位权限时申请（请求码 3）并返回 false
     *
     * @return 是否已开始监听
     */
    public boolean start(Activity activity, DownloadCallback cb) {
        // The request is made only when neither fine nor coarse permission is granted, with code
        // 3; listening does not begin, so start has to be called again after the user grants it.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    3);
            return false;
        }
        // Removes any earlier listener and callback so repeated starts do not stack registrations.
        stop();
        callback = cb;
        locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        // No enabled provider returns false, though the manager and callback stay set until stop.
        if (providers.isEmpty()) {
            return false;
        }
        for (String provider : providers) {
            // Asks each provider for updates every 1000 ms with no minimum distance.
            locationManager.requestLocationUpdates(provider, 1000L, 0f, listener);
        }
        // Reports the first cached fix in provider order right away, so a result can arrive before
        // any new update.
        for (String provider : providers) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                onLocation(last);
                break;
            }
        }
        return true;
    }

    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
            locationManager = null;
        }
        callback = null;
    }

    private void onLocation(Location location) {
        // Plain double text, e.g. latitude 31.2 and longitude 121.5 give "31.2,121.5".
        String latLng = location.getLatitude() + "," + location.getLongitude();
        UserPrefs.setLocation(latLng);
        if (callback != null) {
            // May fire many times per session, once for each fix.
            callback.onSuccess(latLng);
        }
    }
}
