package com.veldano.btmazzy;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.veldano.btmazzy.host.Robot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.veldano.btmazzy.Host.idle;
import static com.veldano.btmazzy.Host.image;
import static com.veldano.btmazzy.Host.pump;
import static com.veldano.btmazzy.Host.touch;
import static com.veldano.btmazzy.Host.tap;
import static java.util.Collections.nCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drive > Remote, Drive > Gyro, Buddy > Emotions and Buddy > Dance through ModeSelectActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class DriveBuddyTest {

    /** Taps the home mode button and its sub-item, then forgets the page reports. */
    private static void open(Host host, int mode, int item) {
        tap(host.view(R.id.iv_modeSelect_robot));
        tap(host.view(mode));
        tap(host.view(item));
        idle(1200);
        // Clearing after the 1.2 s idle drops the page reports, so only the controls' frames are
        // counted.
        host.robot.clearFrames();
    }

    private static long frames(Host host, int n) {
        // Waits up to 3 s for the log to reach n frames and returns pump's value, which is read
        // below as the milliseconds taken.
        return pump(() -> host.robot.frames().size() >= n, 3000);
    }

    private static List<String> stream(String first, int n, String then, int m) {
        // stream("A", 4, "B", 3) gives A, A, A, A, B, B, B.
        List<String> frames = new ArrayList<String>(nCopies(n, first));
        frames.addAll(nCopies(m, then));
        return frames;
    }

    private static int res(Host host, String name, String type) {
        // Resolves ids and images by name, so the loop below can reach btn_emo_01..20 without
        // listing each R field.
        return host.activity.getResources().getIdentifier(name, type, host.activity.getPackageName());
    }

    /** Press shows the _on image and sends the frame, release brings the idle image back. */
    private static void pressSends(Host host, View button, String name, String frame) {
        host.robot.clearFrames();
        touch(button, MotionEvent.ACTION_DOWN);
        // name doubles as the assertion message, naming the button that failed.
        assertEquals(name, res(host, name + "_on", "mipmap"), image(button));
        idle(1200);
        assertEquals(name, Arrays.asList(frame), host.robot.hexFrames());
        touch(button, MotionEvent.ACTION_UP);
        assertEquals(name, res(host, name, "mipmap"), image(button));
    }

    @Test
    public void remoteButtonsSendOnPressAndHeldPadsStreamEvery100msThenStopThreeTimes() {
        Host host = Host.connected();
        open(host, R.id.btn_drive, R.id.btn_subitem_1);
        // Each row is a name prefix, the frame's first byte and the button count. Button i sends
        // that byte and i in hex, so btn_emo_12 sends 050C.
        String[][] groups = {{"emo", "05", "20"}, {"sound", "04", "6"}, {"dance", "06", "4"}};
        for (String[] g : groups) {
            for (int i = 1; i <= Integer.parseInt(g[2]); i++) {
                String name = String.format("btn_%s_%02d", g[0], i);
                pressSends(host, host.view(res(host, name, "id")), name, g[1] + String.format("%02X", i));
            }
        }

        View forward = host.view(R.id.btn_forward), left = host.view(R.id.btn_left);
        host.robot.clearFrames();
        touch(forward, MotionEvent.ACTION_DOWN);
        touch(left, MotionEvent.ACTION_DOWN);
        assertEquals(R.mipmap.btn_dir_forward_on, image(forward));
        assertEquals(R.mipmap.btn_dir_left_on, image(left));
        // The first frame is awaited and then cleared, so the timing starts on a frame boundary.
        frames(host, 1);
        host.robot.clearFrames();
        long ms = frames(host, 4);
        // Released just after a frame, while the fragment's loop sleeps its 100 ms.
        assertTrue(ms + " ms for 4 frames", ms >= 350 && ms < 1500);
        touch(forward, MotionEvent.ACTION_UP);
        touch(left, MotionEvent.ACTION_UP);
        assertEquals(R.mipmap.btn_dir_forward, image(forward));
        assertEquals(R.mipmap.btn_dir_left, image(left));
        // Seven frames are the four held ones plus three stop frames after release. The extra 500
        // ms then shows that nothing further follows.
        frames(host, 7);
        pump(() -> false, 500);
        // Forward and left held together stream 027F037F, and the release yields 02000300 three
        // times.
        assertEquals(stream("027F037F", 4, "02000300", 3), host.robot.hexFrames());

        // A touch the system cancels ends like a release.
        host.robot.clearFrames();
        touch(forward, MotionEvent.ACTION_DOWN);
        frames(host, 1);
        touch(forward, MotionEvent.ACTION_CANCEL);
        assertEquals(R.mipmap.btn_dir_forward, image(forward));
        pump(() -> false, 800);
        // Forward alone streams 027F0300 until the cancel, which is followed by the same three
        // stops as a release.
        assertTrue(host.robot.hexFrames().toString(), String.join(",", host.robot.hexFrames())
                .matches("(027F0300,)+02000300,02000300,02000300"));
    }

    private static void tilt(ShadowSensorManager sensors, Sensor accelerometer, float x, int samples) {
        for (int i = 0; i < samples; i++) {
            // Only x varies between samples: -8 is the forward tilt in these tests and 0 is level.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{x, 0f, 9.8f}).build());
        }
    }

    private static RelativeLayout.LayoutParams place(View view) {
        return (RelativeLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void gyroFifteenForwardSamplesDriveAndMoveTheKnobFifteenLevelOnesStopIt() {
        Host host = Host.connected();
        ShadowSensorManager sensors = shadowOf((SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        open(host, R.id.btn_drive, R.id.btn_subitem_2);
        pressSends(host, host.view(R.id.btn_dance_02_gyr), "btn_dance_02", "0602");

        View knob = host.view(R.id.iv_gro_btn);
        int centre = place(knob).topMargin, x = place(knob).leftMargin;
        host.robot.clearFrames();
        // Fourteen forward samples leave the knob centred. The fifteenth in a row moves it up by
        // one and a half knob heights, with the left margin unchanged, and starts the forward
        // stream.
        tilt(sensors, accelerometer, -8f, 14);
        assertEquals(centre, place(knob).topMargin);
        tilt(sensors, accelerometer, -8f, 1);
        assertEquals(centre - place(knob).height * 3 / 2, place(knob).topMargin);
        assertEquals(x, place(knob).leftMargin);
        frames(host, 3);
        // Fourteen level samples are not enough to bring it back, so it stays up and the forward
        // frames continue.
        tilt(sensors, accelerometer, 0f, 14);
        assertEquals(centre - place(knob).height * 3 / 2, place(knob).topMargin);
        frames(host, 5);
        assertEquals(nCopies(5, "027F0300"), host.robot.hexFrames().subList(0, 5));

        host.robot.clearFrames();
        // The fifteenth level sample in a row centres the knob and sends three stops.
        tilt(sensors, accelerometer, 0f, 1);
        assertEquals(centre, place(knob).topMargin);
        frames(host, 3);
        pump(() -> false, 500);
        assertEquals(nCopies(3, "02000300"), host.robot.hexFrames());
    }

    private static Runnable click(final View view) {
        return () -> view.performClick();
    }

    @Test
    public void emotionsPlayOnceFlipsThePreviewLoopKeepsFlippingAndRobotStopEndsIt() {
        Host host = Host.connected();
        open(host, R.id.btn_buddy, R.id.btn_subitem_1);
        View emo = host.view(R.id.btn_buddy_emo_17), show = host.view(R.id.iv_buddy_emo_show);
        View play = host.view(R.id.btn_bottom_emo_play), loop = host.view(R.id.btn_bottom_emo_loop);
        // Choosing an emotion lights its button and its preview before anything is played.
        host.sends(click(emo));
        assertEquals(R.mipmap.buddy_emo_17_on, image(emo));
        assertEquals(R.mipmap.buddy_emo_show17, image(show));

        // Button 17 sends code 18 (0x12).
        host.sends(click(play), "08120900");
        assertEquals(R.mipmap.btn_bottom_play_on, image(play));
        // pump waits for the preview to flip to its second image. After a single play, the play
        // button is back to its idle image.
        pump(() -> image(show) == R.mipmap.buddy_emo_show17_2, 2000);
        assertEquals(R.mipmap.buddy_emo_show17_2, image(show));
        assertEquals(R.mipmap.btn_bottom_play, image(play));

        host.sends(click(loop), "08120A00");
        assertEquals(R.mipmap.btn_bottom_loop_on, image(loop));
        // In loop mode the preview flips to _2 and back, and loop stays lit. A second loop tap
        // sends 0C00 and clears it.
        pump(() -> image(show) == R.mipmap.buddy_emo_show17_2, 2000);
        pump(() -> image(show) == R.mipmap.buddy_emo_show17, 2000);
        assertEquals(R.mipmap.buddy_emo_show17, image(show));
        assertEquals(R.mipmap.btn_bottom_loop_on, image(loop));
        host.sends(click(loop), "0C00");
        assertEquals(R.mipmap.btn_bottom_loop, image(loop));

        host.sends(click(loop), "08120A00");
        // A robot STOP, acknowledged as FD00, ends the loop, and the preview then keeps its image
        // through the following 700 ms.
        host.sends(() -> host.robot.sendEvent(Robot.STOP, false), "FD00");
        assertEquals(R.mipmap.btn_bottom_loop, image(loop));
        int shown = image(show);
        pump(() -> false, 700);
        assertEquals(shown, image(show));
    }

    /** Gives the raw style sounds to Robolectric's player under the names MediaPlayer.create(context, id) uses; returns the players made. */
    private static List<MediaPlayer> sounds(Host host) {
        // Each style sound is registered with a 100000 ms duration under its android.resource path
        // so the shadow player accepts it. The create listener collects every MediaPlayer in
        // order, so players.size() counts how many were made.
        for (int raw : new int[]{R.raw.style_hiphop, R.raw.style_techno, R.raw.style_pop, R.raw.style_reagge}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + host.activity.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(100000, 0));
        }
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    private static void playing(List<MediaPlayer> players, int count, int raw) {
        assertEquals(count, players.size());
        MediaPlayer player = players.get(count - 1);
        // The newest player must come from the given raw resource and be in the started state.
        assertEquals(raw, shadowOf(player).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    private static void ended(List<MediaPlayer> players) {
        // END is the state a MediaPlayer enters once released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
    }

    @Test
    public void danceStyleShowsItsTitlePlayLoopPauseAndRobotStopThenPlayAgain() {
        Host host = Host.connected();
        List<MediaPlayer> players = sounds(host);
        open(host, R.id.btn_buddy, R.id.btn_subitem_2);
        View style = host.view(R.id.btn_buddy_style_2), title = host.view(R.id.iv_buddy_playingTitle);
        View play = host.view(R.id.btn_bottom_dance_play), pause = host.view(R.id.btn_bottom_dance_pause);
        View loop = host.view(R.id.btn_bottom_dance_loop);
        // Choosing style 2 lights it and shows its title, while the music starts only on play.
        host.sends(click(style));
        assertEquals(R.mipmap.btn_buddy_2_on, image(style));
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(R.mipmap.buddy_playingtitle_2, image(title));

        host.sends(click(play), "07020900");
        assertEquals(R.mipmap.btn_bottom_play_on, image(play));
        // Play sends 07020900 and starts style_techno. Loop then sends 07020A00 and sets looping
        // on that same player without creating a second one.
        playing(players, 1, R.raw.style_techno);
        host.sends(click(loop), "07020A00");
        assertEquals(R.mipmap.btn_bottom_loop_on, image(loop));
        playing(players, 1, R.raw.style_techno);
        assertTrue(players.get(0).isLooping());

        // Pause sends 0B00 and releases the player, so the next play creates a new one.
        host.sends(click(pause), "0B00");
        assertEquals(R.mipmap.btn_bottom_pause_on, image(pause));
        ended(players);

        host.sends(click(play), "07020900");
        playing(players, 2, R.raw.style_techno);
        // A robot STOP, acknowledged as FD00, returns play to idle and releases the music. Play
        // again creates the third player.
        host.sends(() -> host.robot.sendEvent(Robot.STOP, false), "FD00");
        assertEquals(R.mipmap.btn_bottom_play, image(play));
        ended(players);
        host.sends(click(play), "07020900");
        playing(players, 3, R.raw.style_techno);
    }

    @Test
    public void danceLoopOffAndAStyleChangeWhileMusicPlaysSendStop0C00AndEndTheMusic() {
        Host host = Host.connected();
        List<MediaPlayer> players = sounds(host);
        open(host, R.id.btn_buddy, R.id.btn_subitem_2);
        View play = host.view(R.id.btn_bottom_dance_play), loop = host.view(R.id.btn_bottom_dance_loop);
        host.sends(click(host.view(R.id.btn_buddy_style_1)));
        // Loop from idle starts hiphop with 07010A00. Turning loop off sends 0C00 and releases the
        // player.
        host.sends(click(loop), "07010A00");
        playing(players, 1, R.raw.style_hiphop);
        host.sends(click(loop), "0C00");
        assertEquals(R.mipmap.btn_bottom_loop, image(loop));
        ended(players);

        host.sends(click(play), "07010900");
        playing(players, 2, R.raw.style_hiphop);
        // Changing style while hiphop plays sends 0C00, ends the music and switches the title to
        // style 3, whose play sends 07030900 and starts style_pop.
        host.sends(click(host.view(R.id.btn_buddy_style_3)), "0C00");
        ended(players);
        assertEquals(R.mipmap.buddy_playingtitle_3, image(host.view(R.id.iv_buddy_playingTitle)));
        host.sends(click(play), "07030900");
        playing(players, 3, R.raw.style_pop);
    }
}
