/*
 * Prints what each stage shows rather than asserting, so it serves as a runnable walk through the
 * Host and Robot helpers the other tests use.
 */
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.veldano.btmazzy.Host;
import com.veldano.btmazzy.ModeSelectActivity;
import com.veldano.btmazzy.R;
import com.veldano.btmazzy.SplashActivity;
import com.veldano.btmazzy.host.Robot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part and no more. It launches the splash on a landscape display, lets
 * the 6 s pass, starts the activity the splash launched and prints which screen shows. Then it
 * powers the robot's stand-in on, connects to it through the Bluetooth button and prints the frames
 * the robot received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class StartExample {

    @Test
    public void start() {
        Host.phoneReady();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        System.out.println("Splash screen shows");
        // Advancing the main looper's clock by 6000 ms lets the splash's delayed step run without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        // Under Robolectric the splash's start request is only recorded, so the next activity is
        // built from that intent by hand below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("After 6 s the splash starts " + next.getComponent().getShortClassName()
                + (splash.isFinishing() ? " and finishes" : ""));
        ModeSelectActivity activity = Robolectric.buildActivity(ModeSelectActivity.class, next).setup().get();
        boolean choice = activity.findViewById(R.id.rl_deviceSelect).getVisibility() == View.VISIBLE;
        System.out.println("Mode screen shows: " + (choice ? "device-type choice (robot / rover)" : "not the device-type choice"));

        Robot robot = new Robot().powerOn();
        Host.tap(activity.findViewById(R.id.btn_nav_bluetooth));
        // The idle covers the 3 s scan that BluetoothTest measures before the list dialog appears.
        Host.idle(3000);
        Host.pick(Host.latestDialog(), 0);
        Host.idle(500);
        System.out.println("Connected to " + Robot.NAME + " (" + Robot.ADDRESS + "): " + robot.isConnected());
        System.out.println("Frames the robot received: " + robot.hexFrames());
    }
}
