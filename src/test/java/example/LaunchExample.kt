package example

import android.os.Looper
import com.brivarel.motivationalquotesz.Activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubbackend.StubBackend

/**
 * The host's part of a launch: starts the stub backend, points the app at it, opens SplashActivity as the launcher
 * does, idles until it routes and prints the activity reached. Run: mvn -q test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner::class)
class LaunchExample {
    @Test
    fun launch() {
        StubBackend().start().pointApp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        val end = System.currentTimeMillis() + 20000
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
        }
        println("Reached: " + next?.component?.className)
    }
}
