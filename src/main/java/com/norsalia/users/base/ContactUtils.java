/*
 * One process-wide Location slot, null until some code assigns it.
 */
package com.norsalia.users.base;

import android.location.Location;

public class ContactUtils {
    public static Location baseLocation;
}
