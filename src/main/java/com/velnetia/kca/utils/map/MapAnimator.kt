package com.velnetia.kca.utils.map

import android.animation.ValueAnimator
import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Draws one route at a time: the whole route as a grey line, and a dark line that grows from the
 * first point to the last. A new route replaces the one drawn before.
 */
class MapAnimator private constructor() {

    private var routeLine: Polyline? = null
    private var progressLine: Polyline? = null
    private var animator: ValueAnimator? = null

    fun animateRoute(googleMap: GoogleMap, route: List<LatLng>) {
        remove()
        if (route.isEmpty()) return
        routeLine = googleMap.addPolyline(PolylineOptions().addAll(route).color(Color.GRAY).width(8f))
        val line = googleMap.addPolyline(PolylineOptions().add(route[0]).color(Color.DKGRAY).width(8f))
        progressLine = line
        animator = ValueAnimator.ofInt(1, route.size).apply {
            duration = 2000
            addUpdateListener { line.points = route.subList(0, it.animatedValue as Int) }
            start()
        }
    }

    // Stops the animation and takes both lines off the map.
    fun remove() {
        animator?.cancel()
        animator = null
        routeLine?.remove()
        progressLine?.remove()
        routeLine = null
        progressLine = null
    }

    companion object {
        private var instance: MapAnimator? = null

        @JvmStatic
        fun getInstance(): MapAnimator? {
            if (instance == null) instance = MapAnimator()
            return instance
        }
    }
}
