/*
 * Sets up the phone side of every Robolectric test. phoneReady() grants permissions and turns
 * Bluetooth and location on, the constructor then builds ModeSelectActivity, and connected()
 * powers the robot on before connect(), so its scan result is already in the LE scanner when the
 * app scans. Tests move main-looper time with idle(), which runs posted work without real time
 * passing, and use pump() for Timer and thread work that needs real time. sends() is the standard
 * check: it compares the exact list of frames the robot received after one action.
 */
package com.veldano.btmazzy;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veldano.btmazzy.host.Robot;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test fixture: the phone around ModeSelectActivity (permissions granted, Bluetooth and location
 * on) and the robot's stand-in, switched off until a test powers it on. Use it in a test class
 * annotated @RunWith(RobolectricTestRunner.class) and @Config(qualifiers = "w1920dp-h1080dp-land-mdpi").
 */
public class Host {
    public final Robot robot = new Robot();
    public final ModeSelectActivity activity;

    public Host() {
        phoneReady();
        // phoneReady() runs first so that the activity's setup already finds the permissions
        // granted and the radios on.
        activity = Robolectric.buildActivity(ModeSelectActivity.class).setup().get();
    }

    /** The phone: the app's permissions granted, Bluetooth and location on. */
    public static void phoneReady() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        setLocation(true);
    }

    /** A fresh host whose robot is on and connected through the app's own UI. */
    public static Host connected() {
        Host host = new Host();
        host.robot.powerOn();
        host.connect();
        return host;
    }

    public static void setLocation(boolean on) {
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE,
                on ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF);
    }

    public static void idle(long millis) {
        // Advances the looper's clock by millis and runs every task due by then. No real time
        // passes, so Timer and thread work does not progress, and idle(0) runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** One touch event (press, release) on a view. */
    public static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now and the point is (1, 1), inside any view of nonzero
        // size, with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** A finger press and release, as the OnTouch-wired buttons need. */
    public static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        idle(0);
    }

    /** The image resource the view's background was made from. */
    public static int image(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Real time for the screens' threads and timers: 5 ms steps, the main looper run 100 ms on each, until done. */
    public static long pump(BooleanSupplier done, long maxMs) {
        // Each round sleeps 5 ms of real time and advances the looper 100 ms, so looper time runs
        // well ahead of real time. done is checked first, so a condition that is already true
        // returns at once. With done always false this is a plain wait: pump(() -> false, 500)
        // lasts about 500 real ms. Returns the real ms spent, whether or not done became true.
        long start = System.currentTimeMillis();
        while (!done.getAsBoolean() && System.currentTimeMillis() - start < maxMs) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(100);
        }
        return System.currentTimeMillis() - start;
    }

    /** Clears the robot's record, acts, lets 1.2 s pass and checks the frames the robot received. */
    public void sends(Runnable action, String... frames) {
        // Cleared first so only the action's frames count; the comparison is exact in count and
        // order, so a call with no frames asserts that nothing was sent.
        robot.clearFrames();
        action.run();
        idle(1200);
        assertEquals(Arrays.asList(frames), robot.hexFrames());
    }

    public View view(int id) {
        return activity.findViewById(id);
    }

    public static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null when no dialog has been shown or the latest one is not an AlertDialog.
        return dialog instanceof AlertDialog ? (AlertDialog) dialog : null;
    }

    public static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the Bluetooth button and lets the 3 s scan run out; returns the dialog then showing. */
    public AlertDialog scan() {
        tap(view(R.id.btn_nav_bluetooth));
        idle(3000);
        return latestDialog();
    }

    /** Taps an item of the device list. */
    public static void pick(AlertDialog list, int position) {
        // No view is passed, and the position also serves as the item id.
        list.getListView().performItemClick(null, position, position);
        idle(0);
    }

    /** Scans, taps the robot and waits until the handshake verified and the robot got 01 5x 01 yy. */
    public void connect() {
        pick(scan(), 0);
        // At most 200 rounds of 10 ms, 2 s of looper time, for the handshake and the mode and page
        // frames to arrive.
        for (int i = 0; i < 200 && !modeAndPageArrived(); i++) {
            idle(10);
        }
        assertTrue("the robot got device mode and page " + robot.hexFrames(), modeAndPageArrived());
    }

    private boolean modeAndPageArrived() {
        for (byte[] f : robot.frames()) {
            // Four bytes: 01, then a second byte whose high nibble is 5, then 01. For example, 01
            // 51 01 10 qualifies and 01 61 01 10 does not.
            if (f.length == 4 && f[0] == 0x01 && (f[1] & 0xF0) == 0x50 && f[2] == 0x01) return true;
        }
        return false;
    }
}
