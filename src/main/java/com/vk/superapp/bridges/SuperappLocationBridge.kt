/*
 * Contract for device location. Boolean checks cover services, maps, permission and whether
 * location is enabled. One call asks an Activity to turn location on. Last-known and current fixes
 * come back as Observables, and one last-known variant returns synchronously.
 */
package com.vk.superapp.bridges

import android.app.Activity
import android.content.Context
import android.location.Location
import io.reactivex.rxjava3.core.Observable

public interface SuperappLocationBridge {

    public fun isLocationServicesAvailable(context: Context): Boolean

    public fun isMapsAvailable(context: Context): Boolean

    public fun hasLocationPermission(context: Context): Boolean

    public fun isLocationEnabled(context: Context): Boolean

    public fun canAccessLocation(context: Context): Boolean

    public fun requestTurnOnDeviceLocation(activity: Activity)

    public fun getLastKnownLocation(context: Context): Observable<Location>

    /**
     * The result is nullable, so callers must handle a missing Location.
     */
    public fun getLastKnownLocationSync(context: Context): Location?

    public fun getCurrentLocationHighAccuracy(context: Context): Observable<Location>

    /**
     * millis defaults to 5_000 here and in the WithCheck variant below.
     */
    public fun getCurrentLocationHighAccuracyFast(ctx: Context, millis: Long = 5_000): Observable<Location>

    public fun getCurrentLocationHighAccuracyFastWithCheck(ctx: Context, millis: Long = 5_000): Observable<Location>
}
