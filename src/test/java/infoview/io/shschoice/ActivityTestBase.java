package infoview.io.shschoice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Runs each test against a fresh local backend (stubs/backend), with the app's requests made
 * in turn so that a test can idle the main looper to get their answers. Spinners tell their listener
 * of a new selection once, after layout, as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTestBase {
    protected Backend backend;
    protected User_Preference preferences;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // This is set before any activity starts, because address() reads it on every request, so
        // every request goes to this backend.
        System.setProperty("api.base", backend.baseUrl());
        // Each request's background work runs right away on the calling thread, so requests finish
        // in the order made. Their results still wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        preferences = new User_Preference(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Cleared so that no later test sends requests to the stopped backend.
        System.clearProperty("api.base");
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        T started = Robolectric.buildActivity(activity).setup().get();
        // Delivers the answers to requests made while the activity started.
        idle();
        return started;
    }

    protected static Class<?> nextStarted(Activity activity) {
        // Takes the intent off the shadow's queue, so a second call returns the next intent, or
        // null when none is left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
