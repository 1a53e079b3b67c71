package com.veldano.btmazzy;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.veldano.btmazzy.host.Robot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.veldano.btmazzy.Host.idle;
import static com.veldano.btmazzy.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Coding > Visual coding and Coding > Simulator, run on the robot's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class CodingTest {
    private Host host;

    /** Connects, picks the robot, then Coding and the sub-item (btn_subitem_1 visual coding, _2 simulator). */
    private void open(int subitem) {
        host = Host.connected();
        tap(host.view(R.id.iv_modeSelect_robot));
        tap(host.view(R.id.btn_coding));
        tap(host.view(subitem));
        // The 1.2 s idle lets the page reports go out before the tests start counting frames with
        // sent.
        idle(1200);
    }

    private View v(int id) {
        return host.view(id);
    }

    private int image(int id) {
        return Host.image(v(id));
    }

    private void click(int... ids) {
        for (int id : ids) {
            v(id).performClick();
            idle(0);
        }
    }

    /** The frames the robot receives within 1.2 s of the action. */
    private List<String> sent(Runnable action) {
        host.robot.clearFrames();
        action.run();
        idle(1200);
        return new ArrayList<>(host.robot.hexFrames());
    }

    /** The robot reports n times that it finished (FD 00). */
    private List<String> done(int n) {
        return sent(() -> {
            for (int i = 0; i < n; i++) {
                host.robot.sendEvent(Robot.STOP, false);
                // Each report is followed by 200 ms, more than the 100 ms send delay BluetoothTest
                // measures, so the acknowledgement and the next column's frame arrive before the
                // next report.
                idle(200);
            }
        });
    }

    private List<String> frames(String... hex) {
        return List.of(hex);
    }

    @Test
    public void visualCodingPlaysColumnsPerRobotStepLoopsPausesStopsResetsKeepsMemosAndOpensSimulator() {
        open(R.id.btn_subitem_1);
        click(R.id.imgBtn_codinglist_motion1);
        assertEquals(View.VISIBLE, v(R.id.imgBtn_coding_motion_01).getVisibility());
        click(R.id.imgBtn_coding_motion_02, R.id.imgBtn_coding_motion_01, R.id.imgBtn_codinglist_sound1);
        assertEquals(View.VISIBLE, v(R.id.imgBtn_coding_sound_03).getVisibility());
        click(R.id.imgBtn_coding_sound_03, R.id.imgBtn_codinglist_emo1, R.id.imgBtn_coding_emo_10,
                R.id.btn_timer_plus_1, R.id.btn_timer_plus_1);
        assertEquals(R.mipmap.act_motion_02, image(R.id.imgBtn_codinglist_motion1));
        click(R.id.btn_bottom_coding_memo, R.id.imgBtn_memo_1, R.id.imgBtn_memo_save);

        click(R.id.btn_bottom_coding_end);
        assertEquals(View.VISIBLE, v(R.id.iv_codinglist_both_end).getVisibility());
        assertFalse(v(R.id.imgBtn_codinglist_motion1).isEnabled());
        // col0 is column 1: motion 02 with timer 3 (1 plus two clicks) as 23, sound 03 after 07,
        // and emotion 10 as 0A after 08. col1 holds motion 01 with timer 1 as 11, and FF for its
        // empty sound and emotion.
        String col0 = "20230703080A0900", col1 = "201107FF08FF0900";
        assertEquals(frames(col0), sent(() -> click(R.id.btn_bottom_coding_play)));
        assertEquals(R.mipmap.act_motion_02_on, image(R.id.imgBtn_codinglist_motion1));
        // Each done report advances one column. After col1 the end marker is reached, 0C00 goes
        // out and play returns to its idle image.
        assertEquals(frames(col1), done(1));
        assertEquals(frames("0C00"), done(1));
        assertEquals(R.mipmap.btn_bottom_play, image(R.id.btn_bottom_coding_play));

        // Loop plays col0 and col1 and then wraps back to col0. Pause sends 0B00, and later done
        // reports send nothing until play resumes with the next column, col1.
        assertEquals(frames(col0), sent(() -> click(R.id.btn_bottom_coding_loop)));
        assertEquals(frames(col1, col0), done(2));
        assertEquals(frames("0B00"), sent(() -> click(R.id.btn_bottom_coding_pause)));
        assertEquals(frames(), done(1));
        assertEquals(frames(col1), sent(() -> click(R.id.btn_bottom_coding_play)));
        // A STOP_PROGRAM event is acknowledged as FB00 and ends the run, so the following done
        // report sends nothing.
        assertEquals(frames("FB00"), sent(() -> host.robot.sendEvent(Robot.STOP_PROGRAM, false)));
        assertEquals(R.mipmap.btn_bottom_play, image(R.id.btn_bottom_coding_play));
        assertEquals(frames(), done(1));

        // Reset is a long click. It sends 0C00, hides the end marker, empties the slots and
        // enables them again.
        assertEquals(frames("0C00"), sent(() -> v(R.id.btn_bottom_coding_reset).performLongClick()));
        assertEquals(View.INVISIBLE, v(R.id.iv_codinglist_both_end).getVisibility());
        assertEquals(R.mipmap.btn_codinglist_nil, image(R.id.imgBtn_codinglist_motion1));
        assertTrue(v(R.id.imgBtn_codinglist_motion1).isEnabled());

        click(R.id.btn_bottom_coding_memo);
        // A long click on a saved memo loads it back into the grid, with slot 2's motion shown
        // gray, and hides the memo buttons.
        v(R.id.imgBtn_memo_1).performLongClick();
        assertEquals(R.mipmap.act_motion_02, image(R.id.imgBtn_codinglist_motion1));
        assertEquals(R.mipmap.act_motion_01_gray, image(R.id.imgBtn_codinglist_motion2));
        assertEquals(View.INVISIBLE, v(R.id.imgBtn_memo_1).getVisibility());
        // Opening memo 1 and deleting it leaves its nil image.
        click(R.id.btn_bottom_coding_memo, R.id.imgBtn_memo_1, R.id.imgBtn_memo_delete, R.id.btn_bottom_coding_memo);
        assertEquals(R.mipmap.memo_1_nil, image(R.id.imgBtn_memo_1));
        click(R.id.btn_bottom_coding_memo);

        // Moving to the simulator sends 0122 and keeps the program, whose first motion lights up
        // in the simulator's step view on play.
        assertEquals(frames("0122"), sent(() -> click(R.id.btn_bottom_coding_to_simulator)));
        assertEquals(View.VISIBLE, v(R.id.frameLayout_playingmode_coding).getVisibility());
        assertEquals(View.INVISIBLE, v(R.id.btn_bottom_coding_play).getVisibility());
        click(R.id.btn_bottom_simulator_play);
        assertEquals(R.mipmap.act_motion_02_on, image(R.id.iv_simulator_nowstep_motion));
    }

    @Test
    public void simulatorRunsAMemoOnTheGridPerTimerSecondThenStepsItOnTheRobot() {
        // Each key holds #-terminated values per column: timers 2 and 1, motion 1 in column 1,
        // sound 2 in column 2, and no emotion. The assertions below show the stored 1 as motion 02
        // and the stored 2 as sound 03.
        RuntimeEnvironment.getApplication().getSharedPreferences("memo", Context.MODE_PRIVATE).edit()
                .putString("memo1timer", "2#1#").putString("memo1motion", "1#")
                .putString("memo1sound", "#2#").putString("memo1emo", "#").commit();
        open(R.id.btn_subitem_2);
        click(R.id.btn_bottom_simulator_memo, R.id.imgBtn_simulator_memo_1);
        assertEquals(R.mipmap.header_memo_1, image(R.id.iv_header_memo));

        RelativeLayout.LayoutParams car = (RelativeLayout.LayoutParams) v(R.id.imgBtn_simulator_car).getLayoutParams();
        int top = car.topMargin;
        click(R.id.btn_bottom_simulator_play);
        assertEquals(top - 44, car.topMargin);      // forward, one 44 px cell up
        idle(1000);
        assertEquals(top - 88, car.topMargin);
        idle(1000);                                 // timer 2 over: step 2, empty motion, timer 1
        assertEquals(R.mipmap.act_sound_03_on, image(R.id.iv_simulator_nowstep_sound));
        assertEquals(R.mipmap.btn_bottom_play_on, image(R.id.btn_bottom_simulator_play));
        idle(1000);
        assertEquals(R.mipmap.simulator_end, image(R.id.iv_simulator_nowstep_motion));
        assertEquals(R.mipmap.btn_bottom_play, image(R.id.btn_bottom_simulator_play));

        click(R.id.imgBtn_simulator_car);
        assertEquals(View.VISIBLE, v(R.id.iv_car_wifi).getVisibility());
        // With the car linked, play restarts from column 1, puts the car back at its start and
        // sends the column to the robot: motion 02 with timer 2, and FF for the empty sound and
        // emotion.
        assertEquals(frames("202207FF08FF0900"), sent(() -> click(R.id.btn_bottom_simulator_play)));
        assertEquals(top, car.topMargin);
        // Column 2 has no motion, so F sits beside its timer 1, and sound 03 follows 07.
        assertEquals(frames("20F1070308FF0900"), done(1));
        // Stop-and-back ends the robot's run with 0C00.
        assertEquals(frames("0C00"), sent(() -> click(R.id.btn_bottom_simulator_stop_back)));
    }

    @Test
    public void columnFrameSendsF0PlusTimerAndFFForEmptySlotsTimerStaysIn1To8AndAnEmptyProgramDoesNotPlay() {
        open(R.id.btn_subitem_1);
        click(R.id.btn_bottom_coding_end);
        assertEquals(View.INVISIBLE, v(R.id.iv_codinglist_both_end).getVisibility());
        // Clicking end on an empty grid leaves the end marker hidden, and play then sends nothing.
        assertEquals(frames(), sent(() -> click(R.id.btn_bottom_coding_play)));

        // Column 1 gets motion 06, sound 06 and emotion 20. Column 3 gets emotion 01 and is
        // otherwise empty.
        click(R.id.imgBtn_codinglist_motion1, R.id.imgBtn_coding_motion_06, R.id.imgBtn_codinglist_sound1,
                R.id.imgBtn_coding_sound_06, R.id.imgBtn_codinglist_emo1, R.id.imgBtn_coding_emo_20);
        click(R.id.imgBtn_codinglist_emo3, R.id.imgBtn_coding_emo_01);
        // Nine plus clicks would take column 1's timer from 1 to 10, but it stops at 8, giving 68
        // with motion 06. Emotion 20 shows as 14.
        for (int i = 0; i < 9; i++) click(R.id.btn_timer_plus_1);
        // Column 2 goes up to 2, and column 3's minus leaves it at 1, so those columns play as F2
        // and F1.
        click(R.id.btn_timer_plus_2, R.id.btn_timer_minus_3, R.id.btn_bottom_coding_end);
        assertEquals(frames("2068070608140900"), sent(() -> click(R.id.btn_bottom_coding_play)));
        assertEquals(frames("20F207FF08FF0900", "20F107FF08010900", "0C00"), done(3));
    }

    @Test
    public void twentyColumnsWrapToColumnZeroOnLoopAndStoppingOnTheLastColumnUnlightsIt() {
        open(R.id.btn_subitem_1);
        click(R.id.imgBtn_codinglist_motion1);
        // Twenty clicks fill all twenty motion slots with motion 01, and column 1's timer becomes
        // 2, so column 1 sends 12 and the other columns send 11.
        for (int i = 0; i < 20; i++) click(R.id.imgBtn_coding_motion_01);
        click(R.id.btn_timer_plus_1, R.id.btn_bottom_coding_end);
        String first = "201207FF08FF0900", other = "201107FF08FF0900";
        assertEquals(frames(first), sent(() -> click(R.id.btn_bottom_coding_loop)));
        // Twenty reports run columns 2 to 20 and then wrap to column 1, which is the last entry.
        List<String> run = done(20);
        assertEquals(20, run.size());
        assertEquals(other, run.get(18));
        assertEquals(first, run.get(19));

        // Nineteen more reports reach column 20 again, which stays lit. Turning loop off there
        // sends 0C00 and grays the column.
        done(19);
        assertEquals(R.mipmap.act_motion_01_on, image(R.id.imgBtn_codinglist_motion20));
        assertEquals(frames("0C00"), sent(() -> click(R.id.btn_bottom_coding_loop)));
        assertEquals(R.mipmap.act_motion_01_gray, image(R.id.imgBtn_codinglist_motion20));
    }

    @Test
    public void aMemoSavedInVisualCodingComesBackThroughSharedPreferencesInTheSimulator() {
        open(R.id.btn_subitem_1);
        click(R.id.btn_timer_plus_1, R.id.btn_timer_plus_1, R.id.btn_timer_plus_1,
                R.id.imgBtn_codinglist_sound2, R.id.imgBtn_coding_sound_04);
        click(R.id.btn_bottom_coding_memo, R.id.imgBtn_memo_2, R.id.imgBtn_memo_save);
        // Three plus clicks give column 1 timer 4, so the saved timer string starts with 4 and
        // then column 2's 1.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("memo", Context.MODE_PRIVATE)
                .getString("memo2timer", "").startsWith("4#1#"));

        tap(v(R.id.btn_nav_prev));
        tap(v(R.id.btn_subitem_2));
        idle(1200);
        click(R.id.btn_bottom_simulator_memo, R.id.imgBtn_simulator_memo_3); // never saved: ignored
        assertEquals(View.INVISIBLE, v(R.id.iv_header_memo).getVisibility());
        click(R.id.imgBtn_simulator_memo_2, R.id.imgBtn_simulator_car);
        // Memo 2 plays its empty first column as F4, then column 2 with sound 04, then the end
        // stop 0C00.
        assertEquals(frames("20F407FF08FF0900"), sent(() -> click(R.id.btn_bottom_simulator_play)));
        assertEquals(frames("20F1070408FF0900", "0C00"), done(2));
    }
}
