package com.veldano.btmazzy;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.veldano.btmazzy.host.Robot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.veldano.btmazzy.Host.idle;
import static com.veldano.btmazzy.Host.image;
import static com.veldano.btmazzy.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Connecting to the robot's stand-in and delivering commands through ModeSelectActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class BluetoothTest {

    /**
     * Wraps tap as a Runnable so it can be handed to host.sends in the same way as the lambdas
     * below.
     */
    private static Runnable tapping(final View view) {
        return new Runnable() {
            @Override
            public void run() {
                tap(view);
            }
        };
    }

    @Test
    public void connectScansThreeSecondsListsTheRobotAndSendsModeAndPageAfterTheHandshake() {
        Host host = new Host();
        host.robot.powerOn();
        tap(host.view(R.id.btn_nav_bluetooth));
        // At 2900 ms the scan's progress dialog is still up, and the next 100 ms brings the list,
        // which pins the scan at 3 s.
        idle(2900);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        idle(100);
        AlertDialog list = Host.latestDialog();
        ListAdapter items = list.getListView().getAdapter();
        assertEquals(1, items.getCount());
        View item = items.getView(0, null, list.getListView());
        assertEquals(Robot.NAME, ((TextView) item.findViewById(R.id.tvName)).getText().toString());
        assertEquals(Robot.ADDRESS, ((TextView) item.findViewById(R.id.tvAddress)).getText().toString());

        Host.pick(list, 0);
        idle(1500);
        assertEquals(R.mipmap.btn_bluetooth, image(host.view(R.id.btn_nav_bluetooth)));
        assertEquals(2, host.robot.frames().size());
        // The first frame is 4158 and ten more bytes, the one frame that still goes out when the
        // handshake fails further down. The second frame arrives within 1500 ms of the pick.
        assertTrue(host.robot.hexFrames().get(0).matches("4158[0-9A-F]{20}"));
        assertEquals("01510100", host.robot.hexFrames().get(1));
    }

    @Test
    public void nothingInRangeSaysNoDeviceFound() {
        Host host = new Host();
        AlertDialog dialog = host.scan();
        assertEquals("No device found, please try again.", Host.message(dialog));
    }

    @Test
    public void locationOffWarnsAndOkStillScans() {
        Host host = new Host();
        host.robot.powerOn();
        Host.setLocation(false);
        tap(host.view(R.id.btn_nav_bluetooth));
        AlertDialog warning = Host.latestDialog();
        assertEquals("Location information is not open, it may fail to search device.", Host.message(warning));
        // OK on the warning goes on to the same 3 s scan, so the list still holds the powered
        // robot.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        idle(3000);
        assertEquals(1, Host.latestDialog().getListView().getAdapter().getCount());
    }

    @Test
    public void whenConnectedTheButtonAsksAndYesDisconnects() {
        Host host = Host.connected();
        tap(host.view(R.id.btn_nav_bluetooth));
        AlertDialog ask = Host.latestDialog();
        assertEquals("Disconnect Bluetooth?", Host.message(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(host.robot.isConnected());
        assertEquals(R.mipmap.btn_bluetooth_off, image(host.view(R.id.btn_nav_bluetooth)));
        // Frames are cleared so the count below covers only the tile tap after disconnecting. No
        // frame goes out, and the toast reports the lost link.
        host.robot.clearFrames();
        tap(host.view(R.id.iv_modeSelect_robot));
        idle(1200);
        assertEquals(0, host.robot.frames().size());
        assertEquals("device disconnect", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDroppedLinkShowsBluetoothOffAndResetsTheOpenSubScreen() {
        Host host = Host.connected();
        tap(host.view(R.id.iv_modeSelect_robot));
        tap(host.view(R.id.btn_buddy));
        tap(host.view(R.id.btn_subitem_1));
        idle(200);
        host.view(R.id.btn_buddy_emo_1).performClick();
        idle(0);
        final View play = host.view(R.id.btn_bottom_emo_play);
        host.sends(() -> play.performClick(), "08010900");
        assertEquals(R.mipmap.btn_bottom_play_on, image(play));

        // A drop from the robot's side, not from the button, must still switch the icon to off and
        // return the sub-screen's play button to its idle image.
        host.robot.dropLink();
        idle(0);
        assertEquals(R.mipmap.btn_bluetooth_off, image(host.view(R.id.btn_nav_bluetooth)));
        assertEquals(R.mipmap.btn_bottom_play, image(play));
    }

    @Test
    public void deliveryACommandReachesTheRobotOnceAfter100msAndItsEchoStopsTheResends() {
        Host host = Host.connected();
        host.robot.clearFrames();
        tap(host.view(R.id.iv_modeSelect_robot));
        // Nothing goes out at 99 ms and the frame appears at exactly 100 ms. With the echo on, it
        // is never sent again in the next 1100 ms.
        idle(99);
        assertEquals(0, host.robot.frames().size());
        idle(1);
        assertEquals(Collections.singletonList("0151"), host.robot.hexFrames());
        idle(1100);
        assertEquals(Collections.singletonList("0151"), host.robot.hexFrames());
    }

    @Test
    public void unansweredCommandsAreResentFiveTimesEndingIn42BDUntil1100ms() {
        Host host = Host.connected();
        // With the echo off, the counts fit a first send at 100 ms and five resends 200 ms apart,
        // at 300, 500, 700, 900 and 1100 ms, each the command followed by 42BD. Nothing more
        // arrives in the following 1000 ms.
        host.robot.setEcho(false);
        host.robot.clearFrames();
        tap(host.view(R.id.iv_modeSelect_robot));
        idle(1099);
        assertEquals(5, host.robot.frames().size());
        idle(1);
        assertEquals(Arrays.asList("0151", "015142BD", "015142BD", "015142BD", "015142BD", "015142BD"), host.robot.hexFrames());
        idle(1000);
        assertEquals(6, host.robot.frames().size());
    }

    @Test
    public void untilAHandshakeVerifiesCommandsAreRefusedWithDeviceError() {
        Host host = new Host();
        host.robot.setWrongHandshake(true);
        host.robot.powerOn();
        Host.pick(host.scan(), 0);
        idle(1500);
        assertEquals(R.mipmap.btn_bluetooth, image(host.view(R.id.btn_nav_bluetooth)));
        assertEquals(1, host.robot.frames().size());
        assertTrue(host.robot.hexFrames().get(0).startsWith("4158"));

        tap(host.view(R.id.iv_modeSelect_robot));
        idle(1200);
        assertEquals(1, host.robot.frames().size());
        assertEquals("device error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewConnectionIsRefusedCommandsUntilItsOwnHandshakeVerifies() {
        Host host = Host.connected();
        host.robot.dropLink();
        idle(0);
        Host.pick(host.scan(), 0);
        assertEquals(R.mipmap.btn_bluetooth, image(host.view(R.id.btn_nav_bluetooth)));
        // Tapped before the handshake goes out: the tile's command replaces it.
        host.robot.clearFrames();
        tap(host.view(R.id.iv_modeSelect_robot));
        idle(1200);
        assertEquals(0, host.robot.frames().size());
        assertEquals("device error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceTypeTilesHeaderAndEveryPageChangeAreReported() {
        Host host = Host.connected();
        // Each step expects exactly one report. The rover tile sends 0152 and the header repeats
        // the robot tile's 0151, then every screen change sends 01 followed by that page's code.
        // Back from a game sub-item returns the games page code 0140.
        host.sends(tapping(host.view(R.id.iv_modeSelect_rover)), "0152");
        assertEquals(View.VISIBLE, host.view(R.id.rl_home).getVisibility());
        host.sends(() -> host.view(R.id.iv_header).performClick(), "0151");
        host.sends(tapping(host.view(R.id.btn_drive)), "0110");
        host.sends(tapping(host.view(R.id.btn_subitem_1)), "0111");
        host.sends(tapping(host.view(R.id.btn_nav_prev)), "0110");
        host.sends(tapping(host.view(R.id.btn_nav_buddy)), "0130");
        host.sends(tapping(host.view(R.id.btn_subitem_1)), "0131");
        host.sends(tapping(host.view(R.id.btn_nav_home)), "0160");
        host.sends(tapping(host.view(R.id.btn_games)), "0140");
        host.sends(tapping(host.view(R.id.btn_subitem_game)), "0142");
        host.sends(() -> host.activity.onBackPressed(), "0140");
    }

    @Test
    public void robotEventsAreAcknowledgedWithTheSameTwoBytes100msLater() {
        Host host = Host.connected();
        int[] events = {Robot.STOP, Robot.START_CLOCK, Robot.STOP_PROGRAM};
        // Each event comes back as its own byte followed by 00, 100 ms after it arrives. The
        // second event is sent with the flag set and must be acknowledged the same way.
        for (int i = 0; i < events.length; i++) {
            host.robot.clearFrames();
            host.robot.sendEvent(events[i], i == 1);
            idle(99);
            assertEquals(0, host.robot.frames().size());
            idle(1);
            assertEquals(Collections.singletonList(String.format("%02X00", events[i])), host.robot.hexFrames());
        }
    }
}
