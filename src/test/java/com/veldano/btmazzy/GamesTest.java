/*
 * Drives the Games screens of ModeSelectActivity under Robolectric against a connected Robot and
 * checks two things: the frames the robot receives for each tap, and the five-row score table,
 * both as shown and as kept in the gameScores preferences. Every test starts with open(), which
 * builds the Host, so open() must run before any helper that reads host. leave() then taps home
 * after each test. Main-looper time moves with idle(), while the game's Timer and threads need
 * real time, which pump() supplies. table() and stored() render the same "name time, ..." string
 * so screen and preferences compare directly, and store() seeds the preferences before a result is
 * shown.
 */
package com.veldano.btmazzy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veldano.btmazzy.host.Robot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static com.veldano.btmazzy.Host.idle;
import static com.veldano.btmazzy.Host.image;
import static com.veldano.btmazzy.Host.pump;
import static com.veldano.btmazzy.Host.touch;
import static com.veldano.btmazzy.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Games > Maze, Games > Path race and the score table through ModeSelectActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class GamesTest {
    /**
     * Row views in rank order, first to fifth; table() pairs NAMES[i] with TIMES[i], so both
     * arrays must keep the same five entries in the same order.
     */
    private static final int[] NAMES = {R.id.tv_scores_name_1, R.id.tv_scores_name_2, R.id.tv_scores_name_3,
            R.id.tv_scores_name_4, R.id.tv_scores_name_5};
    private static final int[] TIMES = {R.id.tv_scores_time_1, R.id.tv_scores_time_2, R.id.tv_scores_time_3,
            R.id.tv_scores_time_4, R.id.tv_scores_time_5};
    /**
     * Null until open() runs, which is why leave() checks it: without that check, a test that
     * fails before open() would throw again in teardown.
     */
    private Host host;

    /** Leaves the game screen, which ends the maze's clock and sender threads. */
    @After
    public void leave() {
        if (host != null) tap(host.view(R.id.btn_nav_home));
    }

    /** A click; idling lets ButterKnife's debounce take the next one. */
    private static void click(View view) {
        view.performClick();
        idle(0);
    }

    private String text(int id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /**
     * Rows are kept under keys name1..name5 and scores1..scores5 in this preferences file, the
     * layout that store() writes and stored() reads.
     */
    private static SharedPreferences scores() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gameScores", Context.MODE_PRIVATE);
    }

    /** Connects, taps robot, Games and the item, forgets the page reports; returns when the item was tapped. */
    private long open(int item) {
        host = Host.connected();
        tap(host.view(R.id.iv_modeSelect_robot));
        tap(host.view(R.id.btn_games));
        // Taken in real time just before the item tap, because tips() measures the screen's tips
        // Timer due time from this moment.
        long since = System.currentTimeMillis();
        tap(host.view(item));
        // 1.2 s of looper time lets the screen open and send its page reports; clearFrames() then
        // drops them so the next sends() check sees only frames the test caused.
        idle(1200);
        host.robot.clearFrames();
        return since;
    }

    /** The screen's tips task (a java.util.Timer, real time), checked due 12 s after since; its Timer is stopped. */
    private TimerTask tips(String tag, long since) throws Exception {
        Fragment screen = host.activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Private fields of the screen fragment, read by reflection; renaming them in the fragment
        // breaks this helper at runtime with NoSuchFieldException.
        Field task = screen.getClass().getDeclaredField("task_setUI"), timer = screen.getClass().getDeclaredField("timer_setUI");
        task.setAccessible(true);
        timer.setAccessible(true);
        ((Timer) timer.get(screen)).cancel();
        TimerTask tips = (TimerTask) task.get(screen);
        // The task's scheduled time minus since, in ms. The 12 000 to 12 999 window allows for the
        // real time spent between since and the scheduling: a task scheduled 12 040 ms after since
        // passes, and one at 11 990 fails.
        long due = tips.scheduledExecutionTime() - since;
        assertTrue(due + " ms", due >= 12000 && due < 13000);
        return tips;
    }

    /** Fills the name into the new-record dialog and taps Save. */
    private static void record(String name) {
        AlertDialog dialog = Host.latestDialog();
        assertEquals("New record!Please enter your name!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what Save posts to the main looper, so the table and preferences are updated before
        // the caller asserts.
        idle(0);
    }

    /** The table as shown, "name time" per row. */
    private String table() {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 5; i++) rows.add(text(NAMES[i]) + " " + text(TIMES[i]));
        return String.join(", ", rows);
    }

    /** The stored table, "name time" per row. */
    private static String stored() {
        List<String> rows = new ArrayList<String>();
        // A missing key reads as null and prints as "null", so an empty file gives "null null" for
        // each of the five rows, which never equals a shown table.
        for (int i = 1; i <= 5; i++) rows.add(scores().getString("name" + i, null) + " " + scores().getString("scores" + i, null));
        return String.join(", ", rows);
    }

    private static void store(String... times) {
        // clear() runs first so keys from an earlier case of the same test do not survive as extra
        // rows; commit() writes before the result is shown.
        SharedPreferences.Editor edit = scores().edit().clear();
        // Row i gets the one-letter name at position i of "ABCDE" and times[i]; more than five
        // times throws StringIndexOutOfBoundsException from substring.
        for (int i = 0; i < times.length; i++) edit.putString("name" + (i + 1), "ABCDE".substring(i, i + 1)).putString("scores" + (i + 1), times[i]);
        edit.commit();
    }

    @Test
    public void mazeTipsGiveWayPlayThenRobotsFcStartsClockAndPadsStopShowsResult() throws Exception {
        long since = open(R.id.btn_subitem_game);
        tips("fragment_gamesModeMaze", since);
        View play = host.view(R.id.btn_bottom_maze_play), forward = host.view(R.id.btn_forward_maze), right = host.view(R.id.btn_right_maze);
        assertEquals(View.INVISIBLE, play.getVisibility());
        // Dismissing the tips sends 0142 and reveals the play button and the direction pad.
        host.sends(() -> click(host.view(R.id.myGifView_game_maze_tips)), "0142");
        assertEquals(View.INVISIBLE, host.view(R.id.myGifView_game_maze_tips).getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, forward.getVisibility());

        // The latest dialog before opening the scores; the assertSame below shows that opening the
        // table from the button raises no new-record dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        host.sends(() -> click(host.view(R.id.btn_openScores)));
        assertEquals(View.VISIBLE, host.view(R.id.rl_gameResult).getVisibility());
        assertEquals("AAAAA 00:00, BBBBB 00:00, CCCCC 00:00, DDDDD 00:00, EEEEE 00:00", table());
        assertSame(before, ShadowDialog.getLatestDialog());
        host.activity.onBackPressed();
        idle(1200);

        // Play sends 0900 and lights the button, but the pad stays disabled until the robot
        // reports the clock start.
        host.sends(() -> click(play), "0900");
        assertEquals(R.mipmap.btn_bottom_play_on, image(play));
        assertFalse(forward.isEnabled());
        // The robot's FC 00 event is answered with the same two bytes, which the robot treats as
        // an acknowledgement and does not echo; only then is the pad enabled.
        host.sends(() -> host.robot.sendEvent(Robot.START_CLOCK, false), "FC00");
        assertTrue(forward.isEnabled());
        touch(forward, MotionEvent.ACTION_DOWN);
        touch(right, MotionEvent.ACTION_DOWN);
        assertEquals(R.mipmap.btn_dir_forward_on, image(forward));
        pump(() -> host.robot.frames().size() >= 2, 3000);  // FC00, then the first move (a tick may fall between the presses)
        host.robot.clearFrames();
        // Four more frames from the pad's repeating sender, pumped in real time because the sender
        // is a thread.
        pump(() -> host.robot.frames().size() >= 4, 3000);
        touch(forward, MotionEvent.ACTION_UP);
        touch(right, MotionEvent.ACTION_UP);
        // Half a second after release so that every frame sent on release arrives.
        pump(() -> false, 500);
        // The record must be four or more repeats of the held-pad frame, then exactly three copies
        // of the release frame, with nothing after them.
        assertTrue(host.robot.hexFrames().toString(), String.join(",", host.robot.hexFrames())
                .matches("(027F03FF,){4,}02000300,02000300,02000300"));
        TextView clock = (TextView) host.view(R.id.tv_timer);
        // The clock ticks in real time; its first change from 00:00 must land between 00:01 and
        // 00:09.
        pump(() -> !clock.getText().toString().equals("00:00"), 2000);
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("00:0[1-9]"));

        // Stop sends 0144 and, the time being a record against the empty table, shows the win
        // background and the name dialog.
        host.sends(() -> click(host.view(R.id.btn_bottom_maze_stop)), "0144");
        assertEquals(View.VISIBLE, host.view(R.id.rl_gameResult).getVisibility());
        assertEquals(R.mipmap.win_bg, image(host.view(R.id.iv_gameResultBg)));
        record("Maze");
        assertEquals("Maze", text(R.id.tv_scores_name_1));
        // The saved row takes the time the clock showed, in mm:ss.
        assertEquals(clock.getText().toString(), text(R.id.tv_scores_time_1));
    }

    @Test
    public void mazeACancelledPadTouchStopsTheCarADroppedLinkHoldsTheClockAndTheNextStartResumesIt() {
        open(R.id.btn_subitem_game);
        // The tips are dismissed without sends(), so their 0142 stays in the record until the
        // clearFrames() below.
        click(host.view(R.id.myGifView_game_maze_tips));
        View play = host.view(R.id.btn_bottom_maze_play), forward = host.view(R.id.btn_forward_maze);
        host.sends(() -> click(play), "0900");
        host.sends(() -> host.robot.sendEvent(Robot.START_CLOCK, false), "FC00");
        host.robot.clearFrames();
        touch(forward, MotionEvent.ACTION_DOWN);
        pump(() -> host.robot.frames().size() >= 1, 3000);
        // A cancelled touch must end the press as a release does: the button image resets and the
        // release frames follow.
        touch(forward, MotionEvent.ACTION_CANCEL);
        assertEquals(R.mipmap.btn_dir_forward, image(forward));
        pump(() -> false, 500);
        // With forward alone the held frame differs from the two-button case, and one repeat is
        // enough before the three release frames.
        assertTrue(host.robot.hexFrames().toString(), String.join(",", host.robot.hexFrames())
                .matches("(027F0300,)+02000300,02000300,02000300"));

        TextView clock = (TextView) host.view(R.id.tv_timer);
        pump(() -> !clock.getText().toString().equals("00:00"), 2000);
        // dropLink() reports a disconnection through the GATT shadow and clears the robot's gatt,
        // so the robot's later notifications are dropped.
        host.robot.dropLink();
        // 1.2 s lets the drop reach the screen; after that, the shown time must hold for a further
        // 2.1 s of real time.
        pump(() -> false, 1200);
        String held = clock.getText().toString();
        assertTrue(held, held.matches("00:0[1-9]"));
        pump(() -> false, 2100);
        assertEquals(held, clock.getText().toString());

        // The robot is still powered, so a rescan finds it; the clock resumes only after play and
        // a fresh FC 00.
        host.connect();
        host.sends(() -> click(play), "0900");
        host.sends(() -> host.robot.sendEvent(Robot.START_CLOCK, false), "FC00");
        pump(() -> !clock.getText().toString().equals(held), 2000);
        // Zero-padded mm:ss strings compare as text in time order, e.g. "00:04" after "00:03", so
        // a larger string means the clock ran on from held rather than restarting at 00:00.
        assertTrue(clock.getText().toString(), clock.getText().toString().compareTo(held) > 0);
    }

    @Test
    public void pathRaceShowsControlsAfter12sWith1001PlaySends0900StopSends0C00() throws Exception {
        // In Games setMode hides btn_subitem_2 (only the big maze button shows); a touch still reaches it.
        long since = open(R.id.btn_subitem_2);
        View playing = host.view(R.id.myGifView_game_path_race_playing), play = host.view(R.id.btn_bottom_pathrace_play),
                stop = host.view(R.id.btn_bottom_pathrace_stop);
        assertEquals(View.INVISIBLE, play.getVisibility());
        TimerTask tips = tips("fragment_gamesModePathRace", since);
        // Runs the cancelled Timer's task by hand instead of waiting 12 s of real time; it sends
        // 1001 and swaps the tips for the playing animation and the controls.
        host.sends(tips::run, "1001");
        assertEquals(View.INVISIBLE, host.view(R.id.myGifView_game_path_race_tips).getVisibility());
        assertEquals(View.VISIBLE, playing.getVisibility());
        assertEquals(View.VISIBLE, stop.getVisibility());
        host.sends(() -> click(play), "0900");
        assertEquals(R.mipmap.games_gif_path_race, image(playing));
        assertEquals(R.mipmap.btn_bottom_play_on, image(play));
        // Stop sends 0C00 and switches the animation to its stopped image.
        host.sends(() -> click(stop), "0C00");
        assertEquals(R.mipmap.games_gif_path_race_stop, image(playing));
        assertEquals(R.mipmap.btn_bottom_stop_on, image(stop));
    }

    @Test
    public void aWinRanksItsTimeTheDialogStoresNameAndMmSsAndSaveStoresTheTableAsShown() {
        open(R.id.btn_subitem_game);
        // Three filled rows and two at 00:00, which count as empty.
        store("01:00", "01:30", "02:00", "00:00", "00:00");
        // 75 s shows as 01:15 and ranks between 01:00 and 01:30, so the dialog appears.
        host.activity.ShowGameResult(true, 75);
        assertEquals(View.VISIBLE, host.view(R.id.rl_gameResult).getVisibility());
        record("Zed");
        // The rows from B down shift by one, and the last row, an empty 00:00, falls off.
        assertEquals("A 01:00, Zed 01:15, B 01:30, C 02:00, D 00:00", table());
        assertEquals(table(), stored());

        // The preferences are cleared while the panel stays up, so the Save button must write the
        // whole table again from what is shown.
        scores().edit().clear().commit();
        tap(host.view(R.id.btn_scores_save));
        assertEquals(table(), stored());
    }

    @Test
    public void lowerFirstEqualTimeRanksAboveEmptyRowsAreFreeAndAFullFasterTableTakesNone() {
        open(R.id.btn_subitem_game);
        String[][] cases = {  // stored, new time, table after "N" is saved
                {"01:00,01:30,00:00,00:00,00:00", "60", "N 01:00, A 01:00, B 01:30, C 00:00, D 00:00"},
                {"01:00,01:30,00:00,00:00,00:00", "605", "A 01:00, B 01:30, N 10:05, C 00:00, D 00:00"},
                {"00:10,00:20,00:30,00:40,00:50", "45", "A 00:10, B 00:20, C 00:30, D 00:40, N 00:45"}};
        // 60 s equals A's 01:00 and ranks above it. 605 s is 10:05, slower than every filled row,
        // so it takes the first empty row rather than the end. 45 s in a full table pushes out the
        // 00:50 row.
        for (String[] c : cases) {
            store(c[0].split(","));
            host.activity.ShowGameResult(true, Integer.parseInt(c[1]));
            record("N");
            // The new time is the failure message, naming the case that failed.
            assertEquals(c[1], c[2], table());
        }
        store("00:10", "00:20", "00:30", "00:40", "00:50");
        AlertDialog last = Host.latestDialog();
        // 51 s is slower than all five filled rows, so no record dialog is shown and the latest
        // dialog stays the same object.
        host.activity.ShowGameResult(true, 51);
        assertSame(last, Host.latestDialog());
    }

    @Test
    public void anEmptyNameSavesNothing() {
        open(R.id.btn_subitem_game);
        host.activity.ShowGameResult(true, 75);
        // Save with an empty name leaves the default rows shown and writes no key at all.
        record("");
        assertEquals("AAAAA 00:00, BBBBB 00:00, CCCCC 00:00, DDDDD 00:00, EEEEE 00:00", table());
        assertTrue(scores().getAll().isEmpty());
    }

    @Test
    public void deleteAsksNoKeepsTheTableYesResetsIt() {
        open(R.id.btn_subitem_game);
        store("01:00", "01:30", "00:00", "00:00", "00:00");
        host.activity.ShowGameResult(true, 999999999);
        String before = table();
        // Delete swaps itself for the confirmation background and the yes and no buttons.
        tap(host.view(R.id.btn_scores_delete));
        assertEquals(View.INVISIBLE, host.view(R.id.btn_scores_delete).getVisibility());
        assertEquals(View.VISIBLE, host.view(R.id.iv_scores_deletebg).getVisibility());
        assertEquals(View.VISIBLE, host.view(R.id.btn_scores_delete_yes).getVisibility());
        // No hides the confirmation and leaves both the panel and the stored rows as they were.
        click(host.view(R.id.btn_scores_delete_no));
        assertEquals(View.INVISIBLE, host.view(R.id.btn_scores_delete_yes).getVisibility());
        assertEquals(View.VISIBLE, host.view(R.id.btn_scores_delete).getVisibility());
        assertEquals(before, table());
        assertEquals(before, stored());

        tap(host.view(R.id.btn_scores_delete));
        // Yes resets both to the five default rows and shows delete again.
        click(host.view(R.id.btn_scores_delete_yes));
        String reset = "AAAAA 00:00, BBBBB 00:00, CCCCC 00:00, DDDDD 00:00, EEEEE 00:00";
        assertEquals(reset, table());
        assertEquals(reset, stored());
        assertEquals(View.VISIBLE, host.view(R.id.btn_scores_delete).getVisibility());
    }

    @Test
    public void closingByTheBackgroundSends0142ButNotAfterTheScoresButtonBackAlwaysDoes() {
        open(R.id.btn_subitem_game);
        click(host.view(R.id.myGifView_game_maze_tips));
        View panel = host.view(R.id.rl_gameResult), background = host.view(R.id.iv_gameResultBg);
        // A result raises the panel and the name dialog; dismissing the dialog leaves only the
        // panel.
        host.activity.ShowGameResult(true, 75);
        Host.latestDialog().dismiss();
        // Closing a result panel by its background sends 0142.
        host.sends(() -> click(background), "0142");
        assertEquals(View.INVISIBLE, panel.getVisibility());

        click(host.view(R.id.btn_openScores));
        // Opened from the scores button, the same close sends nothing.
        host.sends(() -> click(background));
        assertEquals(View.INVISIBLE, panel.getVisibility());

        click(host.view(R.id.btn_openScores));
        // Back closes the panel opened from the scores button and still sends 0142.
        host.sends(host.activity::onBackPressed, "0142");
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }
}
