/*
 * Checks the splash screen's timed hand-off under Robolectric: at the 6 s mark, and not before, it
 * starts ModeSelectActivity and finishes itself, and the mode screen built from that intent opens
 * on device type selection. A back press with teardown before the mark starts nothing.
 */
package com.veldano.btmazzy;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class StartTest {

    @Test
    public void splashOpensModeScreenOnDeviceTypeChoiceAfterSixSeconds() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // At 5.9 s, just short of the hand-off, nothing has started and the splash is still
        // running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        assertFalse(splash.get().isFinishing());

        // 100 ms more reaches 6 s, when the start and the finish happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(ModeSelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Built from the splash's own intent, so the mode screen sees exactly what the splash
        // sent.
        ModeSelectActivity mode = Robolectric.buildActivity(ModeSelectActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, mode.rl_deviceSelect.getVisibility());
        assertEquals(View.INVISIBLE, mode.rl_home.getVisibility());
    }

    @Test
    public void backOnTheSplashOpensNoScreenLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // 4 s more takes the total to 7 s, past the 6 s mark, so a pending start would have been
        // recorded by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }
}
