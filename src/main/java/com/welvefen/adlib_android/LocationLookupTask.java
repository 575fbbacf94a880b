/*
 * Gets the device position from the AdLocator and stores its latitude and longitude in AdConfig.
 * It then reverse-geocodes the point with Geocoder in Locale.CHINA. If at least one address comes
 * back, it stores the country, locality, admin area, thoroughfare and feature name as one string
 * via AdConfig.setAddress. A null location stores nothing at all. A failed or empty geocode keeps
 * the coordinates but leaves the address unchanged.
 */
package com.welvefen.adlib_android;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

final class LocationLookupTask implements Runnable {

    private static final String[] labels = new String[] { decode(toCharKey("")), decode(toCharKey("")),
            decode(toCharKey("")) };

    /*
     * (Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        System.out.println(labels[0]);
        Location location = locator.getLocation(context);
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Latitude and longitude are joined with an empty separator, so 31.2 and 121.5 are
            // stored as "31.2121.5".
            AdConfig.setLatLng(latitude + "" + longitude);
            Geocoder reverseGeocoder = new Geocoder(context, Locale.CHINA);
            List<Address> addresses = null;
            try {
                // Asks for at most one match; an IOException is printed and leaves addresses null,
                // which skips the address update below.
                addresses = reverseGeocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                System.out.println(labels[2]);
                e.printStackTrace();
            }
            if (addresses != null) {
                // An empty result list is treated like a failed lookup.
                if (addresses.size() > 0) {
                    Address address = addresses.get(0);
                    // The five parts are concatenated with nothing between them, and any part the
                    // Address lacks appears as the text "null" through Java string concatenation.
                    AdConfig.setAddress(address
                            .getCountryName()
                            + "" + address.getLocality() + "" + address.getAdminArea() + "" + address.getThoroughfare()
                            + "" + address.getFeatureName());
                    System.out.println(AdConfig.getLocationInfo());
                }
            }
            System.out.println(labels[1]);
        }
    }

    /**
     * position service provider
     */
    final AdLocator locator;

    /**
     * context container
     */
    private final Context context;

    /**
     * lbs.
     * 
     * @param locator locator
     * @param context context
     */
    LocationLookupTask(AdLocator locator, Context context) {
        this.locator = locator;
        this.context = context;
    }

    /**
     * separate real key
     * 
     * @param key initial key
     * @return real key
     */
    private static char[] toCharKey(String key) {
        // A key shorter than two characters has its first character XORed with 0x71, matching
        // decode's constant at index mod 5 equal to 4.
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x71;
        }
        return chars;
    }

    /**
     * decode code
     * 
     * @param chars byte code
     * @return decoded string
     */
    private static String decode(char[] chars) {
        // Cycles through five XOR constants by index mod 5, changing the array in place, and
        // returns the interned result.
        int len = chars.length;
        for (int index = 0; index < len; index++) {
            switch (index % 5) {
                case 0:
                    chars[index] ^= 0x68;
                    break;
                case 1:
                    chars[index] ^= 0x08;
                    break;
                case 2:
                    chars[index] ^= 0x32;
                    break;
                case 3:
                    chars[index] ^= 0x74;
                    break;
                case 4:
                    chars[index] ^= 0x71;
                    break;
                default:

            }
        }
        return new String(chars).intern();
    }

}
