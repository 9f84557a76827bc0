/*
 * Shared setup and helpers for the leave tests. start brings up the backend, the device and
 * Picasso's content provider, then signs employee 101 in. stop shuts the backend down and clears
 * the kca.backend system property. The helpers make requests through a newly created CAApiService,
 * pick future working days, let device time pass, call refresh listeners and lay lists out so
 * their rows exist.
 */
package com.velnetia.kca.view.leave

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.squareup.picasso.PicassoProvider
import com.velnetia.kca.background.SignedIn
import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.model.leave.RequestLeaveRequest
import com.velnetia.kca.network.api.CAApiService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.time.DayOfWeek
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.LocalDate

/** Test support for the leave jobs: the stand-in backend, Eli (101) signed in, requests made through the app's API. */
object Leave {
    val app get() = RuntimeEnvironment.getApplication()

    fun start(): StandInBackend {
        val backend = Backend.start()
        Device.start(app)
        // Robolectric does not install content providers by itself, so Picasso's is set up here
        // for screens that load images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        SignedIn.as101()
        return backend
    }

    fun stop(backend: StandInBackend) {
        backend.stop()
        // System properties are shared by the whole JVM, so this one is cleared rather than left
        // for the next test.
        System.clearProperty("kca.backend")
    }

    /**
     * This is a getter, so every use builds a new CAApiService.
     */
    val api: CAApiService get() = CAApiService.create(false, false)

    /** Maya (100), Eli's supervisor, signed in instead; SignedIn.as101() switches back. */
    fun signInManager(): CAApiService {
        Journey.signIn(Journey.MANAGER)
        return api
    }

    /** A working day (Tuesday to Thursday) at least [days] days ahead, yyyy-MM-dd. */
    fun workday(days: Long = 7): String {
        var d = LocalDate.now().plusDays(days)
        // Steps forward from the given day until it reaches Tuesday to Thursday. For example, a
        // Friday target with days 7 moves four days on, to the next Tuesday.
        while (d.dayOfWeek !in setOf(DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY)) d = d.plusDays(1)
        return d.toString()
    }

    /** Eli's one-day Casual Leave request (pending), as the apply screen sends it; returns its id. */
    fun request(day: String = workday(), documents: String = ""): Int =
        api.getLeaveRequest(RequestLeaveRequest(1210, 101, RequestLeaveRequest.RequestLeaveType(1), day, 1, day, 0, "family", documents))
            .blockingFirst().response.id

    /** A file uploaded as the apply screen uploads attachments (document-mgmt/emp-documents); returns its relativeFilePath. */
    fun upload(name: String): String {
        val file = okhttp3.MultipartBody.Part.createFormData("file", name,
            "image".toByteArray().toRequestBody("image/jpeg".toMediaType()))
        val answer = kotlinx.coroutines.runBlocking { api.updateDocument("101".toRequestBody("text/plain".toMediaType()), file) }
        // The body is read as a list of maps, and the first entry's relativeFilePath is taken; an
        // empty list or a missing key throws.
        return ((answer.body()!!.response as List<*>)[0] as Map<*, *>)["relativeFilePath"] as String
    }

    fun waitUntil(seconds: Int = 10, condition: () -> Boolean) = Journey.waitUntil(seconds, condition)

    /** Lets 3 s of device time pass (the forms refuse a submit within 2 s of the last accepted click, BaseViewModel.canClick). */
    fun aWhileLater() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))

    /** A pull on a refresh layout: calls the listener the screen set on it, as the gesture would. */
    fun pull(layout: SwipeRefreshLayout) {
        // mListener is private in SwipeRefreshLayout, so it is read by reflection and the screen's
        // listener is called directly.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Lays a list out on a phone-sized screen so its rows exist. */
    fun layout(list: RecyclerView) {
        // Exact 1080 by 1920 specs make the RecyclerView bind as many rows as fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }
}
