/*
 * Runs the whole screen flow of a controller app for a Bluetooth LE device: a device-kind picker,
 * a home grid of four modes, a two-choice menu per mode, and a frame that holds one activity
 * fragment at a time. Touch handlers move between these screens through setMode and setFragment
 * and then call sendPage, which reports the visible page to the device as a two-byte frame.
 * Commands go through SendMessageValue, which keeps the newest frame in sendData and schedules one
 * write plus optional trailer-tagged repeats on a single main-thread Handler. Device notifications
 * cancel those repeats, are acknowledged directly, and are routed to whichever fragment reference
 * is set. After a connection, getNotifyData opens the notify channel and starts a
 * challenge-response handshake, and until checkEncryption accepts the reply, writeData drops
 * everything except handshake frames. A game-result overlay shows and stores a five-entry table of
 * best times in SharedPreferences.
 */
package com.veldano.btmazzy;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldano.btmazzy.fragment.BuddyModeDanceFragment;
import com.veldano.btmazzy.fragment.BuddyModeEmoFragment;
import com.veldano.btmazzy.fragment.CodingModeCodingFragment;
import com.veldano.btmazzy.fragment.CodingModeSimulatorFragment;
import com.veldano.btmazzy.fragment.DriveModeGyrFragment;
import com.veldano.btmazzy.fragment.DriveModeRemoteFragment;
import com.veldano.btmazzy.fragment.GamesModeMazeFragment;
import com.veldano.btmazzy.fragment.GamesModePathRaceFragment;
import com.thewind.cutils.L;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ModeSelectActivity extends AppCompatActivity implements MyApplication.CallBackValue {

    /**
     * Scan results are kept only when the advertised name equals this string exactly; a device
     * with no name or a differently cased name is skipped.
     */
    private final String deviceName = "MAZZY";

    /**
     * rl_deviceSelect, rl_home and rl_select are the three top-level panels. initUI shows only the
     * first, picking robot or rover in OnTouch swaps it for rl_home, and setMode shows rl_select.
     * sendPage tells the home grid apart from a mode menu by rl_home's visibility.
     */
    @BindView(R.id.rl_deviceSelect) RelativeLayout rl_deviceSelect;

    @BindView(R.id.iv_deviceSelect_bg) ImageView iv_deviceSelect_bg;

    @BindView(R.id.iv_modeSelect_rover) ImageView iv_modeSelect_rover;
    @BindView(R.id.iv_modeSelect_robot) ImageView iv_modeSelect_robot;

    @BindView(R.id.rl_home) RelativeLayout rl_home;
    @BindView(R.id.rl_select) RelativeLayout rl_select;

    @BindView(R.id.iv_toplogo) ImageView iv_toplogo;
    @BindView(R.id.iv_bottomlogo) ImageView iv_bottomlogo;

    @BindView(R.id.iv_carimage_1) ImageView iv_carimage_1;
    @BindView(R.id.iv_carimage_2) ImageView iv_carimage_2;
    @BindView(R.id.iv_carimage_3) ImageView iv_carimage_3;
    @BindView(R.id.iv_carimage_4) ImageView iv_carimage_4;

    @BindView(R.id.btn_drive) Button btn_drive;
    @BindView(R.id.btn_coding) Button btn_coding;
    @BindView(R.id.btn_buddy) Button btn_buddy;
    @BindView(R.id.btn_games) Button btn_games;

    @BindView(R.id.btn_nav_drive) Button btn_nav_drive;
    @BindView(R.id.btn_nav_coding) Button btn_nav_coding;
    @BindView(R.id.btn_nav_buddy) Button btn_nav_buddy;
    @BindView(R.id.btn_nav_games) Button btn_nav_games;
    @BindView(R.id.btn_nav_bluetooth) Button btn_nav_bluetooth;
    @BindView(R.id.btn_nav_home) Button btn_nav_home;
    @BindView(R.id.btn_nav_prev) Button btn_nav_prev;

    @BindView(R.id.iv_header) ImageView iv_header;

    @BindView(R.id.iv_modeName) ImageView iv_modeName;
    @BindView(R.id.btn_subitem_1) Button btn_subitem_1;
    @BindView(R.id.btn_subitem_2) Button btn_subitem_2;
    @BindView(R.id.btn_subitem_game) Button btn_subitem_game;
    @BindView(R.id.iv_modeSelect_bottomlogo) ImageView iv_modeSelect_bottomlogo;
    /**
     * Its visibility is more than display: sendPage, sendDeviceModeAndPage and
     * resetSubfunctionState treat VISIBLE as "a fragment screen is open" and read subFunctionMode
     * only then.
     */
    @BindView(R.id.frameLayout_playingmode) FrameLayout frameLayout_playingmode;
    /**
     * onBackPressed checks this overlay first. While it is visible, Back closes it instead of
     * leaving the current screen.
     */
    @BindView(R.id.rl_gameResult) RelativeLayout rl_gameResult;
    @BindView(R.id.iv_gameResultBg) ImageView iv_gameResultBg;
    @BindView(R.id.iv_gameResultIcon) ImageView iv_gameResultIcon;
    @BindView(R.id.iv_scores_table) ImageView iv_scores_table;
    @BindView(R.id.tv_scores_name_1) TextView tv_scores_name_1;
    @BindView(R.id.tv_scores_name_2) TextView tv_scores_name_2;
    @BindView(R.id.tv_scores_name_3) TextView tv_scores_name_3;
    @BindView(R.id.tv_scores_name_4) TextView tv_scores_name_4;
    @BindView(R.id.tv_scores_name_5) TextView tv_scores_name_5;
    @BindView(R.id.tv_scores_time_1) TextView tv_scores_time_1;
    @BindView(R.id.tv_scores_time_2) TextView tv_scores_time_2;
    @BindView(R.id.tv_scores_time_3) TextView tv_scores_time_3;
    @BindView(R.id.tv_scores_time_4) TextView tv_scores_time_4;
    @BindView(R.id.tv_scores_time_5) TextView tv_scores_time_5;
    @BindView(R.id.btn_scores_save) Button btn_scores_save;
    @BindView(R.id.btn_scores_delete) Button btn_scores_delete;
    /**
     * The delete confirmation is this image with btn_scores_delete_yes and btn_scores_delete_no
     * laid over its two halves. btn_scores_delete is hidden while they show, and either choice
     * brings it back.
     */
    @BindView(R.id.iv_scores_deletebg) ImageView iv_scores_deletebg;
    @BindView(R.id.btn_scores_delete_yes) ImageButton btn_scores_delete_yes;
    @BindView(R.id.btn_scores_delete_no) ImageButton btn_scores_delete_no;

    /**
     * One field serves both the "Searching" and the "Connecting" progress dialogs. Each new dialog
     * replaces the reference, so onPause and the connection callbacks dismiss whichever one is
     * current.
     */
    ProgressDialog waitingDialog;
    /**
     * Keyed by device address, so a device reported several times during one scan is stored once,
     * with its latest report.
     */
    private Map<String, BluetoothLeDevice> devMap = new HashMap<String, BluetoothLeDevice>();
    /**
     * Holds only the scanned devices whose name matches deviceName. It backs devAdapter and is
     * cleared together with devMap at the start of each search.
     */
    private ArrayList<BluetoothLeDevice> devList = new ArrayList<BluetoothLeDevice>();
    private CommonAdapter<BluetoothLeDevice> devAdapter;
    AlertDialog.Builder dialog;
    AlertDialog alertDialog;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * True between onPause and onResume. searchBle checks it so the device list dialog is not
     * shown while the activity is paused.
     */
    boolean isDismiss = false;
    /**
     * Null until the first successful connection. writeData returns at once on null, so frames
     * sent before any connection are dropped without a message.
     */
    private DeviceMirror devMirror;
    /**
     * The connected device's address in the platform's colon-separated hex form. checkEncryption
     * splits it on ':' and reads five of its six octets.
     */
    String deviceMAC = "";
    /**
     * Either "robot" or "rover". It picks header images and the second byte of sendDeviceMode.
     * onCreate sets it before initUI, because initUI calls equals on it.
     */
    String deviceMode;
    boolean isConnected = false;
    Timer timer_setUI;
    TimerTask task_setUI;
    /**
     * Keeps the last chosen subfunction even after setMode returns to a menu. sendPage and
     * resetSubfunctionState read it only while frameLayout_playingmode is visible, so an old value
     * is not used on menu screens.
     */
    int subFunctionMode;
    /**
     * True after setFragment and false after setMode. OnClick uses it to choose between per-view
     * handling and a plain device-kind toggle. onBackPressed uses it to choose between leaving a
     * fragment and default Back handling.
     */
    boolean isFragmentShow = false;
    /**
     * One of MODE_DRIVE to MODE_GAMES. setMode, the subitem buttons and the pressed images in
     * OnTouch read it. It stays unchanged while a fragment is open, so Back and the prev button
     * return to the same menu.
     */
    int mode;
    /**
     * The newest frame passed to SendMessageValue, held as a copy. sendRunnable and resendRunnable
     * read it when they fire, and the notify listener compares incoming data with it to detect an
     * echo.
     */
    byte[] sendData;
    /**
     * newScrores is the finished game's time in seconds. newScroresId is the 1-based table slot it
     * earns, or 0 for none. The Save dialog in ShowGameResult reads both when it is clicked, not
     * when it is opened.
     */
    int newScrores;
    int newScroresId;
    /**
     * Set by ShowGameResult: false for the sentinel score 999999999 and true otherwise. Tapping
     * the result background sends {0x01, 0x42} only when it is true.
     */
    boolean needSendCmd;
    /**
     * Created during field initialization, so it posts to the looper of the thread that builds the
     * activity, the main thread. Every send, resend and acknowledgement runnable below runs there,
     * and removeCallbacks on this handler cancels the pending ones.
     */
    Handler sendCmdHandler = new Handler();
    /**
     * Writes sendData as it stands when the runnable fires, not when it was posted. A later
     * SendMessageValue replaces sendData, but it also removes this runnable first.
     */
    Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            writeData(sendData);
        }
    };
    /**
     * Sends a copy of sendData with two trailer bytes appended and leaves sendData unchanged, so
     * the echo check still compares against the bare frame. Example: sendData {0x01, 0x51} is
     * written as {0x01, 0x51, 0x42, 0xbd}.
     */
    Runnable resendRunnable = new Runnable() {
        @Override
        public void run() {
            byte[] sendDataNew = new byte[sendData.length + 2];
            sendDataNew[sendData.length] = 0x42;
            sendDataNew[sendData.length + 1] = (byte) 0xbd;
            for (int i = 0; i < sendData.length; i++) {
                sendDataNew[i] = sendData[i];
            }
            writeData(sendDataNew);
        }
    };
    /**
     * The two-byte acknowledgement for the last notify event handled. The listener sets it just
     * before posting feedBackRunnable.
     */
    byte[] feedBackData;
    /**
     * Writes feedBackData directly through writeData and bypasses SendMessageValue. An
     * acknowledgement therefore does not replace sendData or change what the echo check compares.
     */
    Runnable feedBackRunnable = new Runnable() {
        @Override
        public void run() {
            writeData(feedBackData);
        }
    };
    /**
     * Modes use 1 to 4 and subfunctions use 5 to 12, so the two ranges never overlap. mode holds
     * the first kind and subFunctionMode the second, and sendPage maps both to page codes.
     */
    public static final int MODE_DRIVE = 1;
    public static final int MODE_CODING = 2;
    public static final int MODE_BUDDY = 3;
    public static final int MODE_GAMES = 4;
    public static final int SUBFUNCTION_REMOTE = 5;
    public static final int SUBFUNCTION_GYOR = 6;
    public static final int SUBFUNCTION_VISUAL_CODING = 7;
    public static final int SUBFUNCTION_SIMULATOR = 8;
    public static final int SUBFUNCTION_EMOTIONS = 9;
    public static final int SUBFUNCTION_DANCE = 10;
    public static final int SUBFUNCTION_GAME_MAZE = 11;
    public static final int SUBFUNCTION_PATH_RACE = 12;

    /**
     * One reference per fragment screen. onCreate refills them by tag after a restore, setFragment
     * assigns the one it adds, and removeCurrentFragment nulls each one it removes. The notify
     * listener and onBackPressed test them for null to find the open screen.
     */
    DriveModeRemoteFragment fragment_driveModeRemote;
    DriveModeGyrFragment fragment_driveModeGyr;
    BuddyModeEmoFragment fragment_buddyModeEmo;
    BuddyModeDanceFragment fragment_buddyModeDance;
    GamesModeMazeFragment fragment_gamesModeMaze;
    GamesModePathRaceFragment fragment_gamesModePathRace;
    CodingModeCodingFragment fragment_codingModeCoding;
    CodingModeSimulatorFragment fragment_codingModeSimulator;

    /**
     * The device's GATT service. writeData writes to characteristicUUID under it, and
     * getNotifyData listens on characteristicNotifyUUID. The values follow the Bluetooth base UUID
     * pattern with 16-bit short ids.
     */
    private final UUID serviceUUID = UUID.fromString("0000cb10-0000-1000-8000-00805f9b34fb");
    private final UUID characteristicUUID = UUID.fromString("0000cb12-0000-1000-8000-00805f9b34fb");
    private final UUID descriptorUUID = UUID.fromString("0000cb12-0000-1000-8000-00805f9b34fb");
    private final UUID characteristicNotifyUUID = UUID.fromString("0000cb11-0000-1000-8000-00805f9b34fb");//接收通知
    /**
     * 0x2902 is the standard Client Characteristic Configuration Descriptor, which a client writes
     * to turn notifications on.
     */
    private final UUID descriptorNotifyUUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏顶部状态栏
        setContentView(R.layout.activity_modeselect);
        // Asks for whichever Bluetooth and location permissions are missing. The call does not
        // wait for the user's answer, so the rest of onCreate runs either way.
        requestPermissions();
        ButterKnife.bind(this);
        deviceMode = "robot";
        initUI();
        initBle();
        // After a recreation, the fragment manager has already restored the old fragments under
        // their tags. This block finds them so that subFunctionMode, mode and the header can be
        // rebuilt.
        if (savedInstanceState != null) {
            fragment_driveModeRemote = (DriveModeRemoteFragment)getSupportFragmentManager().findFragmentByTag("fragment_driveModeRemote");
            fragment_driveModeGyr = (DriveModeGyrFragment)getSupportFragmentManager().findFragmentByTag("fragment_driveModeGyr");
            fragment_buddyModeEmo = (BuddyModeEmoFragment)getSupportFragmentManager().findFragmentByTag("fragment_buddyModeEmo");
            fragment_buddyModeDance = (BuddyModeDanceFragment)getSupportFragmentManager().findFragmentByTag("fragment_buddyModeDance");
            fragment_gamesModeMaze = (GamesModeMazeFragment)getSupportFragmentManager().findFragmentByTag("fragment_gamesModeMaze");
            fragment_gamesModePathRace = (GamesModePathRaceFragment)getSupportFragmentManager().findFragmentByTag("fragment_gamesModePathRace");
            fragment_codingModeCoding = (CodingModeCodingFragment)getSupportFragmentManager().findFragmentByTag("fragment_codingModeCoding");
            fragment_codingModeSimulator = (CodingModeSimulatorFragment)getSupportFragmentManager().findFragmentByTag("fragment_codingModeSimulator");
            // Only the first non-null reference in this fixed order is used. setFragment then
            // removes that restored fragment, because it is added, and commits a new instance
            // under the same tag. mode is assigned afterwards, which works because setFragment's
            // sendPage reads subFunctionMode, not mode.
            if (fragment_driveModeRemote != null) {
                subFunctionMode = SUBFUNCTION_REMOTE;
                setFragment(subFunctionMode);
                mode = MODE_DRIVE;
            } else if (fragment_driveModeGyr != null) {
                subFunctionMode = SUBFUNCTION_GYOR;
                setFragment(subFunctionMode);
                mode = MODE_DRIVE;
            } else if (fragment_buddyModeEmo != null) {
                subFunctionMode = SUBFUNCTION_EMOTIONS;
                setFragment(subFunctionMode);
                mode = MODE_BUDDY;
            } else if (fragment_buddyModeDance != null) {
                subFunctionMode = SUBFUNCTION_DANCE;
                setFragment(subFunctionMode);
                mode = MODE_BUDDY;
            } else if (fragment_gamesModeMaze != null) {
                subFunctionMode = SUBFUNCTION_GAME_MAZE;
                setFragment(subFunctionMode);
                mode = MODE_GAMES;
            } else if (fragment_gamesModePathRace != null) {
                subFunctionMode = SUBFUNCTION_PATH_RACE;
                setFragment(subFunctionMode);
                mode = MODE_GAMES;
            } else if (fragment_codingModeCoding != null) {
                subFunctionMode = SUBFUNCTION_VISUAL_CODING;
                setFragment(subFunctionMode);
                mode = MODE_CODING;
            } else if (fragment_codingModeSimulator != null) {
                subFunctionMode = SUBFUNCTION_SIMULATOR;
                setFragment(subFunctionMode);
                mode = MODE_CODING;
            }
        }
    }

    /**
     * Lays out every bound view in pixels from the display size rather than from XML, then shows
     * only the device picker. The worked numbers below assume a 1920 × 1080 display, with integer
     * division truncating at each step from left to right.
     */
    private void initUI() {
        WindowManager wm = this.getWindowManager();

        RelativeLayout.LayoutParams iv_deviceSelect_bg_LayoutParams = (RelativeLayout.LayoutParams) iv_deviceSelect_bg.getLayoutParams();
        iv_deviceSelect_bg_LayoutParams.height = wm.getDefaultDisplay().getHeight();
        // Keeps the background at 2048:1536 and centres it horizontally. A height of 1080 gives a
        // width of 1440 and a left margin of 960 − 720 = 240. On displays narrower than 4:3 the
        // margin becomes negative.
        iv_deviceSelect_bg_LayoutParams.width = iv_deviceSelect_bg_LayoutParams.height * 2048 / 1536;
        iv_deviceSelect_bg_LayoutParams.topMargin = 0;
        iv_deviceSelect_bg_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - iv_deviceSelect_bg_LayoutParams.width / 2;
        iv_deviceSelect_bg.setLayoutParams(iv_deviceSelect_bg_LayoutParams);

        RelativeLayout.LayoutParams iv_modeSelect_robot_rl_LayoutParams = (RelativeLayout.LayoutParams) iv_modeSelect_robot.getLayoutParams();
        // Both picker images are squares of 21/38 of the height, so 1080 gives 596. They sit a
        // tenth of their width (59) either side of the centre line: robot at 960 − 596 − 59 = 305
        // and rover at 960 + 59 = 1019, leaving a 118-pixel gap, with a top margin of 540 − 298 =
        // 242.
        iv_modeSelect_robot_rl_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 21 / 38;
        iv_modeSelect_robot_rl_LayoutParams.width = iv_modeSelect_robot_rl_LayoutParams.height;
        iv_modeSelect_robot_rl_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - iv_modeSelect_robot_rl_LayoutParams.height / 2;
        iv_modeSelect_robot_rl_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - iv_modeSelect_robot_rl_LayoutParams.width - iv_modeSelect_robot_rl_LayoutParams.width / 10;
        iv_modeSelect_robot.setLayoutParams(iv_modeSelect_robot_rl_LayoutParams);

        RelativeLayout.LayoutParams iv_modeSelect_rover_rl_LayoutParams = (RelativeLayout.LayoutParams) iv_modeSelect_rover.getLayoutParams();
        iv_modeSelect_rover_rl_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 21 / 38;
        iv_modeSelect_rover_rl_LayoutParams.width = iv_modeSelect_rover_rl_LayoutParams.height;
        iv_modeSelect_rover_rl_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - iv_modeSelect_rover_rl_LayoutParams.height / 2;
        iv_modeSelect_rover_rl_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + iv_modeSelect_rover_rl_LayoutParams.width / 10;
        iv_modeSelect_rover.setLayoutParams(iv_modeSelect_rover_rl_LayoutParams);


        RelativeLayout.LayoutParams iv_toplogo_LayoutParams = (RelativeLayout.LayoutParams) iv_toplogo.getLayoutParams();
        iv_toplogo_LayoutParams.height = wm.getDefaultDisplay().getHeight() / 16;
        // The top logo keeps a 456:74 ratio: 1080 / 16 = 67 high and 67 × 456 / 74 = 412 wide,
        // with a top margin equal to its own height.
        iv_toplogo_LayoutParams.width = iv_toplogo_LayoutParams.height * 456 / 74;
        iv_toplogo_LayoutParams.topMargin = iv_toplogo_LayoutParams.height;
        iv_toplogo_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - iv_toplogo_LayoutParams.width / 2;
        iv_toplogo.setLayoutParams(iv_toplogo_LayoutParams);

        RelativeLayout.LayoutParams iv_bottomlogo_LayoutParams = (RelativeLayout.LayoutParams) iv_bottomlogo.getLayoutParams();
        iv_bottomlogo_LayoutParams.height = wm.getDefaultDisplay().getHeight() / 32;
        iv_bottomlogo_LayoutParams.width = iv_bottomlogo_LayoutParams.height * 453 / 31;
        // The bottom logo is 1080 / 32 = 33 high and 482 wide. Its top margin of 1080 − 33 × 4 =
        // 948 leaves three logo heights of space below it. iv_modeSelect_bottomlogo repeats this
        // geometry on the mode menu.
        iv_bottomlogo_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() - iv_bottomlogo_LayoutParams.height * 4;
        iv_bottomlogo_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - iv_bottomlogo_LayoutParams.width / 2;
        iv_bottomlogo.setLayoutParams(iv_bottomlogo_LayoutParams);

        RelativeLayout.LayoutParams btn_drive_LayoutParams = (RelativeLayout.LayoutParams) btn_drive.getLayoutParams();
        // The four mode buttons form a 2 × 2 grid of 270-pixel squares around the screen centre,
        // with a 27-pixel gap (a tenth of a side) on each side of both centre lines. Drive sits at
        // left 663 and top 243, coding at left 987, and buddy and games at top 567.
        btn_drive_LayoutParams.height = wm.getDefaultDisplay().getHeight() / 4;
        btn_drive_LayoutParams.width = btn_drive_LayoutParams.height;
        btn_drive_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - btn_drive_LayoutParams.height - btn_drive_LayoutParams.height / 10;
        btn_drive_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - btn_drive_LayoutParams.width - btn_drive_LayoutParams.height / 10;
        btn_drive.setLayoutParams(btn_drive_LayoutParams);

        RelativeLayout.LayoutParams btn_coding_LayoutParams = (RelativeLayout.LayoutParams) btn_coding.getLayoutParams();
        btn_coding_LayoutParams.height = wm.getDefaultDisplay().getHeight() / 4;
        btn_coding_LayoutParams.width = btn_coding_LayoutParams.height;
        btn_coding_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - btn_coding_LayoutParams.height - btn_coding_LayoutParams.height / 10;
        btn_coding_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + btn_coding_LayoutParams.height / 10;
        btn_coding.setLayoutParams(btn_coding_LayoutParams);

        RelativeLayout.LayoutParams btn_buddy_LayoutParams = (RelativeLayout.LayoutParams) btn_buddy.getLayoutParams();
        btn_buddy_LayoutParams.height = wm.getDefaultDisplay().getHeight() / 4;
        btn_buddy_LayoutParams.width = btn_buddy_LayoutParams.height;
        btn_buddy_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + btn_buddy_LayoutParams.height / 10;
        btn_buddy_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - btn_buddy_LayoutParams.width - btn_buddy_LayoutParams.height / 10;
        btn_buddy.setLayoutParams(btn_buddy_LayoutParams);

        RelativeLayout.LayoutParams btn_games_LayoutParams = (RelativeLayout.LayoutParams) btn_games.getLayoutParams();
        btn_games_LayoutParams.height = wm.getDefaultDisplay().getHeight() / 4;
        btn_games_LayoutParams.width = btn_games_LayoutParams.height;
        btn_games_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + btn_games_LayoutParams.height / 10;
        btn_games_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + btn_games_LayoutParams.height / 10;
        btn_games.setLayoutParams(btn_games_LayoutParams);

        RelativeLayout.LayoutParams iv_carimage_1_LayoutParams = (RelativeLayout.LayoutParams) iv_carimage_1.getLayoutParams();
        iv_carimage_1_LayoutParams.height = wm.getDefaultDisplay().getHeight() / 4;
        iv_carimage_1_LayoutParams.width = iv_carimage_1_LayoutParams.height;
        iv_carimage_1_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - iv_carimage_1_LayoutParams.height - iv_carimage_1_LayoutParams.height / 10;
        // The car images flank the grid in the same rows. Images 1 and 3 start at 960 − (270 + 27)
        // × 2 = 366 and end at 636, 27 pixels short of the drive button. Images 2 and 4 start at
        // 960 + 270 + 54 = 1284, 27 pixels past the coding button's right edge at 1257.
        iv_carimage_1_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - (iv_carimage_1_LayoutParams.width + iv_carimage_1_LayoutParams.height / 10) * 2;
        iv_carimage_1.setLayoutParams(iv_carimage_1_LayoutParams);

        RelativeLayout.LayoutParams iv_carimage_2_LayoutParams = (RelativeLayout.LayoutParams) iv_carimage_2.getLayoutParams();
        iv_carimage_2_LayoutParams.height = wm.getDefaultDisplay().getHeight() / 4;
        iv_carimage_2_LayoutParams.width = iv_carimage_2_LayoutParams.height;
        iv_carimage_2_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - iv_carimage_2_LayoutParams.height - iv_carimage_2_LayoutParams.height / 10;
        iv_carimage_2_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + iv_carimage_2_LayoutParams.height + iv_carimage_2_LayoutParams.height / 10 * 2;
        iv_carimage_2.setLayoutParams(iv_carimage_2_LayoutParams);

        RelativeLayout.LayoutParams iv_carimage_3_LayoutParams = (RelativeLayout.LayoutParams) iv_carimage_3.getLayoutParams();
        iv_carimage_3_LayoutParams.height = wm.getDefaultDisplay().getHeight() / 4;
        iv_carimage_3_LayoutParams.width = iv_carimage_3_LayoutParams.height;
        iv_carimage_3_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + iv_carimage_3_LayoutParams.height / 10;
        iv_carimage_3_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - (iv_carimage_3_LayoutParams.width + iv_carimage_3_LayoutParams.height / 10) * 2;
        iv_carimage_3.setLayoutParams(iv_carimage_3_LayoutParams);

        RelativeLayout.LayoutParams iv_carimage_4_LayoutParams = (RelativeLayout.LayoutParams) iv_carimage_4.getLayoutParams();
        iv_carimage_4_LayoutParams.height = wm.getDefaultDisplay().getHeight() / 4;
        iv_carimage_4_LayoutParams.width = iv_carimage_4_LayoutParams.height;
        iv_carimage_4_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + iv_carimage_4_LayoutParams.height / 10;
        iv_carimage_4_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + iv_carimage_4_LayoutParams.height + iv_carimage_4_LayoutParams.height / 10 * 2;
        iv_carimage_4.setLayoutParams(iv_carimage_4_LayoutParams);

        RelativeLayout.LayoutParams iv_header_LayoutParams = (RelativeLayout.LayoutParams) iv_header.getLayoutParams();
        // height * 1 / 10 * 4 / 5 is evaluated step by step: 1080, 108, 432, 86. The nav buttons,
        // score buttons and delete overlay all use the same 86. The header and nav buttons have a
        // top margin of half that (43).
        iv_header_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        // The header keeps a 474:90 ratio, so a height of 86 gives a width of 452.
        iv_header_LayoutParams.width = iv_header_LayoutParams.height * 474 / 90;
        iv_header_LayoutParams.topMargin = iv_header_LayoutParams.height / 2;
        iv_header_LayoutParams.leftMargin = iv_header_LayoutParams.height / 2;
        iv_header.setLayoutParams(iv_header_LayoutParams);
        // initUI is called only from onCreate, where deviceMode was just set to "robot", so the
        // robot logo shows until the picker or a header tap changes it.
        if (deviceMode.equals("robot")) {
            iv_header.setBackgroundResource(R.mipmap.header_mazzy_logo_robot);
        } else {
            iv_header.setBackgroundResource(R.mipmap.header_mazzy_logo_rover);
        }

        RelativeLayout.LayoutParams btn_nav_drive_LayoutParams = (RelativeLayout.LayoutParams) btn_nav_drive.getLayoutParams();
        btn_nav_drive_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        btn_nav_drive_LayoutParams.width = btn_nav_drive_LayoutParams.height;
        btn_nav_drive_LayoutParams.topMargin = btn_nav_drive_LayoutParams.height / 2;
        // The four nav buttons are 86-pixel squares grouped around the centre. Drive is at 960 −
        // 172 − 25 = 763, coding at 960 − 86 − 8 = 866, buddy at 960 + 8 = 968 and games at 960 +
        // 86 + 25 = 1071, leaving gaps of 17, 16 and 17 pixels.
        btn_nav_drive_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - btn_nav_drive_LayoutParams.width * 2 - btn_nav_drive_LayoutParams.height * 3 / 10;
        btn_nav_drive.setLayoutParams(btn_nav_drive_LayoutParams);

        RelativeLayout.LayoutParams btn_nav_coding_LayoutParams = (RelativeLayout.LayoutParams) btn_nav_coding.getLayoutParams();
        btn_nav_coding_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        btn_nav_coding_LayoutParams.width = btn_nav_coding_LayoutParams.height;
        btn_nav_coding_LayoutParams.topMargin = btn_nav_coding_LayoutParams.height / 2;
        btn_nav_coding_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - btn_nav_coding_LayoutParams.height - btn_nav_coding_LayoutParams.height / 10;
        btn_nav_coding.setLayoutParams(btn_nav_coding_LayoutParams);

        RelativeLayout.LayoutParams btn_nav_buddy_LayoutParams = (RelativeLayout.LayoutParams) btn_nav_buddy.getLayoutParams();
        btn_nav_buddy_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        btn_nav_buddy_LayoutParams.width = btn_nav_buddy_LayoutParams.height;
        btn_nav_buddy_LayoutParams.topMargin = btn_nav_buddy_LayoutParams.height / 2;
        btn_nav_buddy_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + btn_nav_buddy_LayoutParams.height / 10;
        btn_nav_buddy.setLayoutParams(btn_nav_buddy_LayoutParams);

        RelativeLayout.LayoutParams btn_nav_games_LayoutParams = (RelativeLayout.LayoutParams) btn_nav_games.getLayoutParams();
        btn_nav_games_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        btn_nav_games_LayoutParams.width = btn_nav_games_LayoutParams.height;
        btn_nav_games_LayoutParams.topMargin = btn_nav_games_LayoutParams.height / 2;
        btn_nav_games_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + btn_nav_games_LayoutParams.height + btn_nav_games_LayoutParams.height * 3 / 10;
        btn_nav_games.setLayoutParams(btn_nav_games_LayoutParams);

        RelativeLayout.LayoutParams btn_nav_bluetooth_LayoutParams = (RelativeLayout.LayoutParams) btn_nav_bluetooth.getLayoutParams();
        btn_nav_bluetooth_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        btn_nav_bluetooth_LayoutParams.width = btn_nav_bluetooth_LayoutParams.height;
        btn_nav_bluetooth_LayoutParams.topMargin = btn_nav_bluetooth_LayoutParams.height / 2;
        // The right-hand group counts back from the right edge with 17-pixel gaps. Bluetooth is at
        // 1920 − 86 − 43 = 1791, home at 1920 − 172 − 17 − 43 = 1688 and prev at 1920 − 258 − 34 −
        // 43 = 1585, each with a 43-pixel top margin.
        btn_nav_bluetooth_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() - btn_nav_bluetooth_LayoutParams.height - btn_nav_bluetooth_LayoutParams.height / 2;
        btn_nav_bluetooth.setLayoutParams(btn_nav_bluetooth_LayoutParams);

        RelativeLayout.LayoutParams btn_nav_home_LayoutParams = (RelativeLayout.LayoutParams) btn_nav_home.getLayoutParams();
        btn_nav_home_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        btn_nav_home_LayoutParams.width = btn_nav_home_LayoutParams.height;
        btn_nav_home_LayoutParams.topMargin = btn_nav_home_LayoutParams.height / 2;
        btn_nav_home_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() - btn_nav_home_LayoutParams.height * 2 - btn_nav_home_LayoutParams.height * 2 / 10 - btn_nav_home_LayoutParams.height / 2;
        btn_nav_home.setLayoutParams(btn_nav_home_LayoutParams);

        RelativeLayout.LayoutParams btn_nav_prev_LayoutParams = (RelativeLayout.LayoutParams) btn_nav_prev.getLayoutParams();
        btn_nav_prev_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        btn_nav_prev_LayoutParams.width = btn_nav_prev_LayoutParams.height;
        btn_nav_prev_LayoutParams.topMargin = btn_nav_prev_LayoutParams.height / 2;
        btn_nav_prev_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() - btn_nav_prev_LayoutParams.height * 3 - btn_nav_prev_LayoutParams.height * 4 / 10 - btn_nav_prev_LayoutParams.height / 2;
        btn_nav_prev.setLayoutParams(btn_nav_prev_LayoutParams);
        // The prev button stays hidden on the picker, on home and on the menus. setFragment shows
        // it and setMode hides it again.
        btn_nav_prev.setVisibility(View.INVISIBLE);


        RelativeLayout.LayoutParams iv_modeName_LayoutParams = (RelativeLayout.LayoutParams) iv_modeName.getLayoutParams();
        iv_modeName_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 4;
        // The mode title keeps 645:315 and sits just above the centre line: 270 high, 552 wide,
        // with a top margin of 540 − 270 − 5 = 265. btn_subitem_game reuses this size just below
        // the line.
        iv_modeName_LayoutParams.width = iv_modeName_LayoutParams.height * 645 / 315;
        iv_modeName_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - iv_modeName_LayoutParams.height - 5;
        iv_modeName_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - iv_modeName_LayoutParams.width / 2;
        iv_modeName.setLayoutParams(iv_modeName_LayoutParams);

        RelativeLayout.LayoutParams btn_subitem_1_LayoutParams = (RelativeLayout.LayoutParams) btn_subitem_1.getLayoutParams();
        // The two subitem buttons use the title's 645-wide artwork scaled to 150/315 of its
        // height: 270 × 150 / 315 = 128 high and 128 × 645 / 150 = 550 wide. Button 1 starts 5
        // pixels below centre at 545, and button 2 at 540 + 128 + 15 = 683, so 10 pixels separate
        // them.
        btn_subitem_1_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 4 * 150 / 315;
        btn_subitem_1_LayoutParams.width = btn_subitem_1_LayoutParams.height * 645 / 150;
        btn_subitem_1_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + 5;
        btn_subitem_1_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - btn_subitem_1_LayoutParams.width / 2;
        btn_subitem_1.setLayoutParams(btn_subitem_1_LayoutParams);

        RelativeLayout.LayoutParams btn_subitem_2_LayoutParams = (RelativeLayout.LayoutParams) btn_subitem_2.getLayoutParams();
        btn_subitem_2_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 4 * 150 / 315;
        btn_subitem_2_LayoutParams.width = btn_subitem_2_LayoutParams.height * 645 / 150;
        btn_subitem_2_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + btn_subitem_2_LayoutParams.height + 15;
        btn_subitem_2_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - btn_subitem_2_LayoutParams.width / 2;
        btn_subitem_2.setLayoutParams(btn_subitem_2_LayoutParams);

        RelativeLayout.LayoutParams btn_subitem_game_LayoutParams = (RelativeLayout.LayoutParams) btn_subitem_game.getLayoutParams();
        btn_subitem_game_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 4;
        btn_subitem_game_LayoutParams.width = btn_subitem_game_LayoutParams.height * 645 / 315;
        btn_subitem_game_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + 5;
        btn_subitem_game_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - btn_subitem_game_LayoutParams.width / 2;
        btn_subitem_game.setLayoutParams(btn_subitem_game_LayoutParams);

        RelativeLayout.LayoutParams frameLayout_playingmode_LayoutParams = (RelativeLayout.LayoutParams) frameLayout_playingmode.getLayoutParams();
        frameLayout_playingmode_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 84 / 100;
        frameLayout_playingmode_LayoutParams.width = wm.getDefaultDisplay().getWidth();
        // The fragment frame fills the full width and the bottom 84 percent: top at 1080 × 16 /
        // 100 = 172 and height 907. It therefore starts below the header row, which ends at 43 +
        // 86 = 129. It stays hidden until setFragment.
        frameLayout_playingmode_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() * 16 / 100;
        frameLayout_playingmode_LayoutParams.leftMargin = 0;
        frameLayout_playingmode.setLayoutParams(frameLayout_playingmode_LayoutParams);
        frameLayout_playingmode.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams iv_modeSelect_bottomlogo_layoutParams = (RelativeLayout.LayoutParams) iv_modeSelect_bottomlogo.getLayoutParams();
        iv_modeSelect_bottomlogo_layoutParams.height = wm.getDefaultDisplay().getHeight() / 32;
        iv_modeSelect_bottomlogo_layoutParams.width = iv_modeSelect_bottomlogo_layoutParams.height * 453 / 31;
        iv_modeSelect_bottomlogo_layoutParams.topMargin = wm.getDefaultDisplay().getHeight() - iv_modeSelect_bottomlogo_layoutParams.height * 4;
        iv_modeSelect_bottomlogo_layoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - iv_modeSelect_bottomlogo_layoutParams.width / 2;
        iv_modeSelect_bottomlogo.setLayoutParams(iv_modeSelect_bottomlogo_layoutParams);

        RelativeLayout.LayoutParams iv_gameResultIcon_LayoutParams = (RelativeLayout.LayoutParams) iv_gameResultIcon.getLayoutParams();
        iv_gameResultIcon_LayoutParams.height = wm.getDefaultDisplay().getHeight() / 4;
        // The result icon keeps 980:382: 270 high, 692 wide, with a top margin of 1080 / 3 − 270 =
        // 90.
        iv_gameResultIcon_LayoutParams.width = iv_gameResultIcon_LayoutParams.height * 980 / 382;
        iv_gameResultIcon_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 3 - iv_gameResultIcon_LayoutParams.height;
        iv_gameResultIcon_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - iv_gameResultIcon_LayoutParams.width / 2;
        iv_gameResultIcon.setLayoutParams(iv_gameResultIcon_LayoutParams);

        RelativeLayout.LayoutParams iv_scores_table_LayoutParams = (RelativeLayout.LayoutParams) iv_scores_table.getLayoutParams();
        iv_scores_table_LayoutParams.height = wm.getDefaultDisplay().getHeight() / 2;
        // The score table is half the height (540) and keeps 1262:543, giving a width of 1255. It
        // starts at 540 − 108 = 432, so it spans 432 to 972 vertically and 333 to 1588
        // horizontally. Each score field below repeats this width formula instead of reading this
        // view.
        iv_scores_table_LayoutParams.width = iv_scores_table_LayoutParams.height * 1262 / 543;
        iv_scores_table_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - iv_scores_table_LayoutParams.height / 5;
        iv_scores_table_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - iv_scores_table_LayoutParams.width / 2;
        iv_scores_table.setLayoutParams(iv_scores_table_LayoutParams);

        RelativeLayout.LayoutParams tv_scores_name_1_LayoutParams = (RelativeLayout.LayoutParams) tv_scores_name_1.getLayoutParams();
        tv_scores_name_1_LayoutParams.height = (wm.getDefaultDisplay().getHeight() / 2 / 5) * 3 / 5;
        tv_scores_name_1_LayoutParams.width = wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 / 2;
        // Each of the five rows takes one fifth of the table (540 / 5 = 108), and a text view
        // three fifths of that (64) is centred in its band. Row 1's top is 540 − 108 + 54 − 32 =
        // 454, and rows 2 to 5 follow at 562, 670, 778 and 886.
        tv_scores_name_1_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - (wm.getDefaultDisplay().getHeight() / 2 / 5) + (wm.getDefaultDisplay().getHeight() / 2 / 5) / 2 - tv_scores_name_1_LayoutParams.height / 2;
        // The name columns start 3/15 into the table and are half its width: left at 960 − 627 +
        // 1255 × 3 / 15 = 584, and 627 wide.
        tv_scores_name_1_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - (wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543) / 2 + wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 3 / 15;
        tv_scores_name_1.setLayoutParams(tv_scores_name_1_LayoutParams);

        RelativeLayout.LayoutParams tv_scores_name_2_LayoutParams = (RelativeLayout.LayoutParams) tv_scores_name_2.getLayoutParams();
        tv_scores_name_2_LayoutParams.height = (wm.getDefaultDisplay().getHeight() / 2 / 5) * 3 / 5;
        tv_scores_name_2_LayoutParams.width = wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 / 2;
        tv_scores_name_2_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + (wm.getDefaultDisplay().getHeight() / 2 / 5) / 2 - tv_scores_name_2_LayoutParams.height / 2;
        tv_scores_name_2_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - (wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543) / 2 + wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 3 / 15;
        tv_scores_name_2.setLayoutParams(tv_scores_name_2_LayoutParams);

        RelativeLayout.LayoutParams tv_scores_name_3_LayoutParams = (RelativeLayout.LayoutParams) tv_scores_name_3.getLayoutParams();
        tv_scores_name_3_LayoutParams.height = (wm.getDefaultDisplay().getHeight() / 2 / 5) * 3 / 5;
        tv_scores_name_3_LayoutParams.width = wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 / 2;
        tv_scores_name_3_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + (wm.getDefaultDisplay().getHeight() / 2 / 5) + (wm.getDefaultDisplay().getHeight() / 2 / 5) / 2 - tv_scores_name_3_LayoutParams.height / 2;
        tv_scores_name_3_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - (wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543) / 2 + wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 3 / 15;
        tv_scores_name_3.setLayoutParams(tv_scores_name_3_LayoutParams);

        RelativeLayout.LayoutParams tv_scores_name_4_LayoutParams = (RelativeLayout.LayoutParams) tv_scores_name_4.getLayoutParams();
        tv_scores_name_4_LayoutParams.height = (wm.getDefaultDisplay().getHeight() / 2 / 5) * 3 / 5;
        tv_scores_name_4_LayoutParams.width = wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 / 2;
        tv_scores_name_4_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + (wm.getDefaultDisplay().getHeight() / 2 / 5) * 2 + (wm.getDefaultDisplay().getHeight() / 2 / 5) / 2 - tv_scores_name_4_LayoutParams.height / 2;
        tv_scores_name_4_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - (wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543) / 2 + wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 3 / 15;
        tv_scores_name_4.setLayoutParams(tv_scores_name_4_LayoutParams);

        RelativeLayout.LayoutParams tv_scores_name_5_LayoutParams = (RelativeLayout.LayoutParams) tv_scores_name_5.getLayoutParams();
        tv_scores_name_5_LayoutParams.height = (wm.getDefaultDisplay().getHeight() / 2 / 5) * 3 / 5;
        tv_scores_name_5_LayoutParams.width = wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 / 2;
        tv_scores_name_5_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + (wm.getDefaultDisplay().getHeight() / 2 / 5) * 3 + (wm.getDefaultDisplay().getHeight() / 2 / 5) / 2 - tv_scores_name_5_LayoutParams.height / 2;
        tv_scores_name_5_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - (wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543) / 2 + wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 3 / 15;
        tv_scores_name_5.setLayoutParams(tv_scores_name_5_LayoutParams);

        RelativeLayout.LayoutParams tv_scores_time_1_LayoutParams = (RelativeLayout.LayoutParams) tv_scores_time_1.getLayoutParams();
        tv_scores_time_1_LayoutParams.height = (wm.getDefaultDisplay().getHeight() / 2 / 5) * 3 / 5;
        tv_scores_time_1_LayoutParams.width = wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 7 / 30;
        tv_scores_time_1_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - (wm.getDefaultDisplay().getHeight() / 2 / 5) + (wm.getDefaultDisplay().getHeight() / 2 / 5) / 2 - tv_scores_time_1_LayoutParams.height / 2;
        // The time columns take the last 7/30 of the table: 1255 × 7 / 30 = 292 wide, starting at
        // 333 + 1255 × 23 / 30 = 1295. They end at 1587, one pixel inside the table's right edge.
        tv_scores_time_1_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - (wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543) / 2 + wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 23 / 30;
        tv_scores_time_1.setLayoutParams(tv_scores_time_1_LayoutParams);
        tv_scores_time_1.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams tv_scores_time_2_LayoutParams = (RelativeLayout.LayoutParams) tv_scores_time_2.getLayoutParams();
        tv_scores_time_2_LayoutParams.height = (wm.getDefaultDisplay().getHeight() / 2 / 5) * 3 / 5;
        tv_scores_time_2_LayoutParams.width = wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 7 / 30;
        tv_scores_time_2_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + (wm.getDefaultDisplay().getHeight() / 2 / 5) / 2 - tv_scores_time_2_LayoutParams.height / 2;
        tv_scores_time_2_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - (wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543) / 2 + wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 23 / 30;
        tv_scores_time_2.setLayoutParams(tv_scores_time_2_LayoutParams);
        tv_scores_time_2.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams tv_scores_time_3_LayoutParams = (RelativeLayout.LayoutParams) tv_scores_time_3.getLayoutParams();
        tv_scores_time_3_LayoutParams.height = (wm.getDefaultDisplay().getHeight() / 2 / 5) * 3 / 5;
        tv_scores_time_3_LayoutParams.width = wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 7 / 30;
        tv_scores_time_3_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + (wm.getDefaultDisplay().getHeight() / 2 / 5) + (wm.getDefaultDisplay().getHeight() / 2 / 5) / 2 - tv_scores_time_3_LayoutParams.height / 2;
        tv_scores_time_3_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - (wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543) / 2 + wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 23 / 30;
        tv_scores_time_3.setLayoutParams(tv_scores_time_3_LayoutParams);
        tv_scores_time_3.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams tv_scores_time_4_LayoutParams = (RelativeLayout.LayoutParams) tv_scores_time_4.getLayoutParams();
        tv_scores_time_4_LayoutParams.height = (wm.getDefaultDisplay().getHeight() / 2 / 5) * 3 / 5;
        tv_scores_time_4_LayoutParams.width = wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 7 / 30;
        tv_scores_time_4_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + (wm.getDefaultDisplay().getHeight() / 2 / 5) * 2 + (wm.getDefaultDisplay().getHeight() / 2 / 5) / 2 - tv_scores_time_4_LayoutParams.height / 2;
        tv_scores_time_4_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - (wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543) / 2 + wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 23 / 30;
        tv_scores_time_4.setLayoutParams(tv_scores_time_4_LayoutParams);
        tv_scores_time_4.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams tv_scores_time_5_LayoutParams = (RelativeLayout.LayoutParams) tv_scores_time_5.getLayoutParams();
        tv_scores_time_5_LayoutParams.height = (wm.getDefaultDisplay().getHeight() / 2 / 5) * 3 / 5;
        tv_scores_time_5_LayoutParams.width = wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 7 / 30;
        tv_scores_time_5_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 + (wm.getDefaultDisplay().getHeight() / 2 / 5) * 3 + (wm.getDefaultDisplay().getHeight() / 2 / 5) / 2 - tv_scores_time_5_LayoutParams.height / 2;
        tv_scores_time_5_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - (wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543) / 2 + wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 * 23 / 30;
        tv_scores_time_5.setLayoutParams(tv_scores_time_5_LayoutParams);
        tv_scores_time_5.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams btn_scores_save_LayoutParams = (RelativeLayout.LayoutParams) btn_scores_save.getLayoutParams();
        btn_scores_save_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        btn_scores_save_LayoutParams.width = btn_scores_save_LayoutParams.height;
        // Save and delete sit in a row above the table: top at 540 − 108 − 86 − 17 = 329, so they
        // end 17 pixels above the table's top edge at 432.
        btn_scores_save_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - wm.getDefaultDisplay().getHeight() / 2 / 5 - btn_scores_save_LayoutParams.height - btn_scores_save_LayoutParams.height / 5;
        // Delete is right-aligned to the table at 960 + 627 − 86 = 1501. Save sits one button
        // width and a 17-pixel gap to its left, at 1398.
        btn_scores_save_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 / 2 - btn_scores_save_LayoutParams.width * 2 - btn_scores_save_LayoutParams.width / 5;
        btn_scores_save.setLayoutParams(btn_scores_save_LayoutParams);

        RelativeLayout.LayoutParams btn_scores_delete_LayoutParams = (RelativeLayout.LayoutParams) btn_scores_delete.getLayoutParams();
        btn_scores_delete_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        btn_scores_delete_LayoutParams.width = btn_scores_delete_LayoutParams.height;
        btn_scores_delete_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - wm.getDefaultDisplay().getHeight() / 2 / 5 - btn_scores_delete_LayoutParams.height - btn_scores_delete_LayoutParams.height / 5;
        btn_scores_delete_LayoutParams.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + wm.getDefaultDisplay().getHeight() / 2 * 1262 / 543 / 2 - btn_scores_delete_LayoutParams.width;
        btn_scores_delete.setLayoutParams(btn_scores_delete_LayoutParams);

        RelativeLayout.LayoutParams iv_scores_deletebg_LayoutParams = (RelativeLayout.LayoutParams) iv_scores_deletebg.getLayoutParams();
        iv_scores_deletebg_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        iv_scores_deletebg_LayoutParams.width = iv_scores_deletebg_LayoutParams.height * 303 / 90;
        iv_scores_deletebg_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - wm.getDefaultDisplay().getHeight() / 2 / 5 - iv_scores_deletebg_LayoutParams.height - iv_scores_deletebg_LayoutParams.height / 5;
        // The confirmation background, 86 × 303 / 90 = 289 wide, is centred on the delete button:
        // 1501 + 43 − 144 = 1400. It must be computed after btn_scores_delete's params are set,
        // because it reads them.
        iv_scores_deletebg_LayoutParams.leftMargin = ((RelativeLayout.LayoutParams)btn_scores_delete.getLayoutParams()).leftMargin + ((RelativeLayout.LayoutParams)btn_scores_delete.getLayoutParams()).width/2 - iv_scores_deletebg_LayoutParams.width/2;
        iv_scores_deletebg.setLayoutParams(iv_scores_deletebg_LayoutParams);

        RelativeLayout.LayoutParams btn_scores_delete_yes_LayoutParams = (RelativeLayout.LayoutParams) btn_scores_delete_yes.getLayoutParams();
        btn_scores_delete_yes_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        // Yes and no each cover half of the confirmation background, 289 / 2 = 144 wide: yes at
        // 1400 and no at 1544. Their own backgrounds get alpha 0, so the artwork underneath shows
        // through.
        btn_scores_delete_yes_LayoutParams.width = btn_scores_delete_yes_LayoutParams.height * 303 / 90 / 2;
        btn_scores_delete_yes_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - wm.getDefaultDisplay().getHeight() / 2 / 5 - btn_scores_delete_yes_LayoutParams.height - btn_scores_delete_yes_LayoutParams.height / 5;
        btn_scores_delete_yes_LayoutParams.leftMargin = ((RelativeLayout.LayoutParams)iv_scores_deletebg.getLayoutParams()).leftMargin;
        btn_scores_delete_yes.setLayoutParams(btn_scores_delete_yes_LayoutParams);
        btn_scores_delete_yes.getBackground().setAlpha(0);

        RelativeLayout.LayoutParams btn_scores_delete_no_LayoutParams = (RelativeLayout.LayoutParams) btn_scores_delete_no.getLayoutParams();
        btn_scores_delete_no_LayoutParams.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        btn_scores_delete_no_LayoutParams.width = btn_scores_delete_no_LayoutParams.height * 303 / 90 / 2;
        btn_scores_delete_no_LayoutParams.topMargin = wm.getDefaultDisplay().getHeight() / 2 - wm.getDefaultDisplay().getHeight() / 2 / 5 - btn_scores_delete_no_LayoutParams.height - btn_scores_delete_no_LayoutParams.height / 5;
        btn_scores_delete_no_LayoutParams.leftMargin = ((RelativeLayout.LayoutParams)iv_scores_deletebg.getLayoutParams()).leftMargin + btn_scores_delete_no_LayoutParams.width;
        btn_scores_delete_no.setLayoutParams(btn_scores_delete_no_LayoutParams);
        btn_scores_delete_no.getBackground().setAlpha(0);


        // Start-up state: only the device picker panel is visible.
        rl_deviceSelect.setVisibility(View.VISIBLE);
        rl_home.setVisibility(View.INVISIBLE);
        rl_select.setVisibility(View.INVISIBLE);
    }

    /**
     * Click handler for the header, the result background and the delete confirmation buttons.
     * With a fragment open it acts per view id. With none open, any view that arrives here flips
     * robot and rover and sends the new kind, and only then does the id switch at the end run.
     */
    public void OnClick(View v) {
        if (isFragmentShow) {
            switch (v.getId()) {
                case R.id.iv_header:
                    // Both coding screens have their memo hidden before the toggle. The other
                    // subfunctions have no such call.
                    switch (subFunctionMode) {
                        case SUBFUNCTION_VISUAL_CODING:
                            if (fragment_codingModeCoding != null && fragment_codingModeCoding.isAdded()) {
                                fragment_codingModeCoding.invisibleMemo();
                            }
                            break;
                        case SUBFUNCTION_SIMULATOR:
                            if (fragment_codingModeSimulator != null && fragment_codingModeSimulator.isAdded()) {
                                fragment_codingModeSimulator.invisibleMemo();
                            }
                            break;
                    }
                    // The header art encodes both the subfunction and the device kind, so toggling
                    // deviceMode must also swap the image. Path race has a single header and
                    // changes nothing here, yet sendDeviceMode below still runs.
                    switch (subFunctionMode) {
                        case SUBFUNCTION_REMOTE:
                            if (deviceMode.equals("robot")) {
                                deviceMode = "rover";
                                iv_header.setBackgroundResource(R.mipmap.header_drive_remote_rover);
                            } else {
                                deviceMode = "robot";
                                iv_header.setBackgroundResource(R.mipmap.header_drive_remote_robot);
                            }
                            break;
                        case SUBFUNCTION_GYOR:
                            if (deviceMode.equals("robot")) {
                                deviceMode = "rover";
                                iv_header.setBackgroundResource(R.mipmap.header_drive_gyro_rover);
                            } else {
                                deviceMode = "robot";
                                iv_header.setBackgroundResource(R.mipmap.header_drive_gyro_robot);
                            }
                            break;
                        case SUBFUNCTION_VISUAL_CODING:
                            if (deviceMode.equals("robot")) {
                                deviceMode = "rover";
                                iv_header.setBackgroundResource(R.mipmap.header_coding_visual_rover);
                            } else {
                                deviceMode = "robot";
                                iv_header.setBackgroundResource(R.mipmap.header_coding_visual_robot);
                            }
                            break;
                        case SUBFUNCTION_SIMULATOR:
                            if (deviceMode.equals("robot")) {
                                deviceMode = "rover";
                                iv_header.setBackgroundResource(R.mipmap.header_coding_simulator_rover);
                            } else {
                                deviceMode = "robot";
                                iv_header.setBackgroundResource(R.mipmap.header_coding_simulator_robot);
                            }
                            break;
                        case SUBFUNCTION_EMOTIONS:
                            if (deviceMode.equals("robot")) {
                                deviceMode = "rover";
                                iv_header.setBackgroundResource(R.mipmap.header_buddy_emotions_rover);
                            } else {
                                deviceMode = "robot";
                                iv_header.setBackgroundResource(R.mipmap.header_buddy_emotions_robot);
                            }
                            break;
                        case SUBFUNCTION_DANCE:
                            if (deviceMode.equals("robot")) {
                                deviceMode = "rover";
                                iv_header.setBackgroundResource(R.mipmap.header_buddy_dance_rover);
                            } else {
                                deviceMode = "robot";
                                iv_header.setBackgroundResource(R.mipmap.header_buddy_dance_robot);
                            }
                            break;
                        case SUBFUNCTION_GAME_MAZE:
                            if (deviceMode.equals("robot")) {
                                deviceMode = "rover";
                                iv_header.setBackgroundResource(R.mipmap.header_game_maze_rover);
                            } else {
                                deviceMode = "robot";
                                iv_header.setBackgroundResource(R.mipmap.header_game_maze_robot);
                            }
                            break;
                        case SUBFUNCTION_PATH_RACE:
                            break;
                    }
                    // Reports the toggled kind as {0x01, 0x51} for robot or {0x01, 0x52} for
                    // rover, with repeats.
                    sendDeviceMode();
                    break;
                // Closes the game-result overlay on a tap. timer_setUI is cancelled when present,
                // and needSendCmd, set by ShowGameResult, decides whether {0x01, 0x42} is sent.
                case R.id.iv_gameResultBg:
                    if (timer_setUI != null) {
                        timer_setUI.cancel();
                    }
                    rl_gameResult.setVisibility(View.INVISIBLE);
                    if (needSendCmd) {
                        SendMessageValue(new byte[]{0x01, 0x42}, true);
                    }
                    break;
            }
        } else {
            if (deviceMode.equals("robot")) {
                deviceMode = "rover";
                iv_header.setBackgroundResource(R.mipmap.header_mazzy_logo_rover);
            } else {
                deviceMode = "robot";
                iv_header.setBackgroundResource(R.mipmap.header_mazzy_logo_robot);
            }
            sendDeviceMode();
        }
        // This switch runs regardless of isFragmentShow, so the confirmation buttons work both
        // with and without a fragment open.
        switch (v.getId()) {
            case R.id.btn_scores_delete_yes:
                btn_scores_delete.setVisibility(View.VISIBLE);
                iv_scores_deletebg.setVisibility(View.INVISIBLE);
                btn_scores_delete_yes.setVisibility(View.INVISIBLE);
                btn_scores_delete_no.setVisibility(View.INVISIBLE);
                // Yes resets the stored table to the default names AAAAA to EEEEE with time 00:00.
                // commit writes synchronously, and the views are updated after it. ShowGameResult
                // reads a 00:00 time as 0 seconds, which it treats as a free slot.
                SharedPreferences.Editor ed_zh = getApplicationContext().getSharedPreferences("gameScores", 0).edit();
                ed_zh.putString("name1", "AAAAA");
                ed_zh.putString("name2", "BBBBB");
                ed_zh.putString("name3", "CCCCC");
                ed_zh.putString("name4", "DDDDD");
                ed_zh.putString("name5", "EEEEE");
                ed_zh.putString("scores1", "00:00");
                ed_zh.putString("scores2", "00:00");
                ed_zh.putString("scores3", "00:00");
                ed_zh.putString("scores4", "00:00");
                ed_zh.putString("scores5", "00:00");
                ed_zh.commit();
                tv_scores_name_1.setText("AAAAA");
                tv_scores_name_2.setText("BBBBB");
                tv_scores_name_3.setText("CCCCC");
                tv_scores_name_4.setText("DDDDD");
                tv_scores_name_5.setText("EEEEE");
                tv_scores_time_1.setText("00:00");
                tv_scores_time_2.setText("00:00");
                tv_scores_time_3.setText("00:00");
                tv_scores_time_4.setText("00:00");
                tv_scores_time_5.setText("00:00");
                break;
            case R.id.btn_scores_delete_no:
                btn_scores_delete.setVisibility(View.VISIBLE);
                iv_scores_deletebg.setVisibility(View.INVISIBLE);
                btn_scores_delete_yes.setVisibility(View.INVISIBLE);
                btn_scores_delete_no.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Pressed-state and action handler for the image buttons. ACTION_DOWN swaps in the "_on"
     * artwork, and ACTION_UP restores the normal artwork and performs the action. It returns true
     * for every event, including ids and actions it does not handle.
     */
    public boolean OnTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.btn_scores_save:
                    v.setBackgroundResource(R.mipmap.btn_scores_save_on);
                    break;
                case R.id.btn_scores_delete:
                    v.setBackgroundResource(R.mipmap.btn_scores_delete_on);
                    break;
                case R.id.iv_modeSelect_robot:
                    iv_modeSelect_robot.setBackgroundResource(R.mipmap.btn_robot_mode_on);
                    break;
                case R.id.iv_modeSelect_rover:
                    iv_modeSelect_rover.setBackgroundResource(R.mipmap.btn_rover_mode_on);
                    break;
                case R.id.btn_drive:
                    v.setBackgroundResource(R.mipmap.btn_drive_on);
                    break;
                case R.id.btn_coding:
                    v.setBackgroundResource(R.mipmap.btn_coding_on);
                    break;
                case R.id.btn_buddy:
                    v.setBackgroundResource(R.mipmap.btn_buddy_on);
                    break;
                case R.id.btn_games:
                    v.setBackgroundResource(R.mipmap.btn_games_on);
                    break;
                case R.id.btn_nav_drive:
                    v.setBackgroundResource(R.mipmap.btn_nav_drive_on);
                    break;
                case R.id.btn_nav_coding:
                    v.setBackgroundResource(R.mipmap.btn_nav_coding_on);
                    break;
                case R.id.btn_nav_buddy:
                    v.setBackgroundResource(R.mipmap.btn_nav_buddy_on);
                    break;
                case R.id.btn_nav_games:
                    v.setBackgroundResource(R.mipmap.btn_nav_games_on);
                    break;
                case R.id.btn_nav_prev:
                    v.setBackgroundResource(R.mipmap.btn_nav_prev_on);
                    break;
                case R.id.btn_nav_home:
                    v.setBackgroundResource(R.mipmap.btn_nav_home_on);
                    break;
                // The subitem artwork depends on mode, because the same two buttons serve all four
                // menus.
                case R.id.btn_subitem_1:
                    switch (mode) {
                        case MODE_DRIVE:
                            v.setBackgroundResource(R.mipmap.btn_remote_on);
                            break;
                        case MODE_CODING:
                            v.setBackgroundResource(R.mipmap.btn_visual_coding_on);
                            break;
                        case MODE_BUDDY:
                            v.setBackgroundResource(R.mipmap.btn_emotions_on);
                            break;
                        case MODE_GAMES:
                            v.setBackgroundResource(R.mipmap.btn_game_maze_on);
                            break;
                    }
                    break;
                case R.id.btn_subitem_2:
                    switch (mode) {
                        case MODE_DRIVE:
                            v.setBackgroundResource(R.mipmap.btn_gyroscope_on);
                            break;
                        case MODE_CODING:
                            v.setBackgroundResource(R.mipmap.btn_simulator_on);
                            break;
                        case MODE_BUDDY:
                            v.setBackgroundResource(R.mipmap.btn_dance_on);
                            break;
                        case MODE_GAMES:
                            v.setBackgroundResource(R.mipmap.btn_path_race_on);
                            break;
                    }
                    break;
                case R.id.btn_subitem_game:
                    v.setBackgroundResource(R.mipmap.btn_game_maze_new_on);
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.btn_scores_save:
                    v.setBackgroundResource(R.mipmap.btn_scores_save);
                    // Save stores what the ten text views show right now, under the same keys
                    // ShowGameResult reads, so any row filled by the new-record dialog is kept.
                    SharedPreferences.Editor ed_zh = getApplicationContext().getSharedPreferences("gameScores", 0).edit();
                    ed_zh.putString("name1", tv_scores_name_1.getText().toString());
                    ed_zh.putString("name2", tv_scores_name_2.getText().toString());
                    ed_zh.putString("name3", tv_scores_name_3.getText().toString());
                    ed_zh.putString("name4", tv_scores_name_4.getText().toString());
                    ed_zh.putString("name5", tv_scores_name_5.getText().toString());
                    ed_zh.putString("scores1", tv_scores_time_1.getText().toString());
                    ed_zh.putString("scores2", tv_scores_time_2.getText().toString());
                    ed_zh.putString("scores3", tv_scores_time_3.getText().toString());
                    ed_zh.putString("scores4", tv_scores_time_4.getText().toString());
                    ed_zh.putString("scores5", tv_scores_time_5.getText().toString());
                    ed_zh.commit();
                    break;
                // Releasing delete erases nothing. It swaps the button for the yes/no confirmation
                // that OnClick handles.
                case R.id.btn_scores_delete:
                    v.setBackgroundResource(R.mipmap.btn_scores_delete);
                    btn_scores_delete.setVisibility(View.INVISIBLE);
                    iv_scores_deletebg.setVisibility(View.VISIBLE);
                    btn_scores_delete_yes.setVisibility(View.VISIBLE);
                    btn_scores_delete_no.setVisibility(View.VISIBLE);
                    break;
                // Choosing robot or rover leaves the picker for the home grid and tells the device
                // the chosen kind.
                case R.id.iv_modeSelect_robot:
                    iv_modeSelect_robot.setBackgroundResource(R.mipmap.btn_robot_mode);
                    iv_header.setBackgroundResource(R.mipmap.header_mazzy_logo_robot);
                    deviceMode = "robot";
                    rl_deviceSelect.setVisibility(View.INVISIBLE);
                    rl_home.setVisibility(View.VISIBLE);
                    sendDeviceMode();
                    break;
                case R.id.iv_modeSelect_rover:
                    iv_modeSelect_rover.setBackgroundResource(R.mipmap.btn_rover_mode);
                    iv_header.setBackgroundResource(R.mipmap.header_mazzy_logo_rover);
                    deviceMode = "rover";
                    rl_deviceSelect.setVisibility(View.INVISIBLE);
                    rl_home.setVisibility(View.VISIBLE);
                    sendDeviceMode();
                    break;
                // The home grid buttons and the nav buttons do the same thing: set mode, rebuild
                // the menu with setMode, then report it. For drive, sendPage sends {0x01, 0x10}
                // here, because setMode leaves both the frame and the home panel hidden.
                case R.id.btn_drive:
                    v.setBackgroundResource(R.mipmap.btn_drive);
                    mode = MODE_DRIVE;
                    setMode(mode);
                    sendPage();
                    break;
                case R.id.btn_coding:
                    v.setBackgroundResource(R.mipmap.btn_coding);
                    mode = MODE_CODING;
                    setMode(mode);
                    sendPage();
                    break;
                case R.id.btn_buddy:
                    v.setBackgroundResource(R.mipmap.btn_buddy);
                    mode = MODE_BUDDY;
                    setMode(mode);
                    sendPage();
                    break;
                case R.id.btn_games:
                    v.setBackgroundResource(R.mipmap.btn_games);
                    mode = MODE_GAMES;
                    setMode(mode);
                    sendPage();
                    break;
                case R.id.btn_nav_drive:
                    mode = MODE_DRIVE;
                    v.setBackgroundResource(R.mipmap.btn_nav_drive);
                    setMode(mode);
                    sendPage();
                    break;
                case R.id.btn_nav_coding:
                    mode = MODE_CODING;
                    v.setBackgroundResource(R.mipmap.btn_nav_coding);
                    setMode(mode);
                    sendPage();
                    break;
                case R.id.btn_nav_buddy:
                    mode = MODE_BUDDY;
                    v.setBackgroundResource(R.mipmap.btn_nav_buddy);
                    setMode(mode);
                    sendPage();
                    break;
                case R.id.btn_nav_games:
                    mode = MODE_GAMES;
                    v.setBackgroundResource(R.mipmap.btn_nav_games);
                    setMode(mode);
                    sendPage();
                    break;
                // The bluetooth button has no pressed artwork. Its image reflects the link state
                // instead, set by the connection callbacks.
                case R.id.btn_nav_bluetooth:
                    switch (subFunctionMode) {
                        case SUBFUNCTION_VISUAL_CODING:
                            if (fragment_codingModeCoding != null && fragment_codingModeCoding.isAdded()) {
                                fragment_codingModeCoding.invisibleMemo();
                            }
                            break;
                        case SUBFUNCTION_SIMULATOR:
                            if (fragment_codingModeSimulator != null && fragment_codingModeSimulator.isAdded()) {
                                fragment_codingModeSimulator.invisibleMemo();
                            }
                            break;
                    }
                    // When connected, the button only offers to disconnect. The onDisconnect
                    // callback then updates the icon and resets the open fragment.
                    if (isConnected) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("Disconnect Bluetooth?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) { ViseBle.getInstance().disconnect(); }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) { }
                        });
                        builder.show();
                    } else {
                        // With Bluetooth off, request code 1 starts the system enable prompt, and
                        // this tap does not start a search.
                        if (!mBluetoothAdapter.isEnabled()) { //请求用户开启
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent, 1);
                        } else {
                            // Unlike requestPermissions in onCreate, this path does not ask again.
                            // If either location permission is missing, it shows a toast and
                            // stops.
                            List<String> permissions = new ArrayList<>();
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                            }
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                            }
                            if (!permissions.isEmpty()) {
                                Toast.makeText(this, "App does not have location permission, please open it in settings", Toast.LENGTH_SHORT).show();
                            } else {
                                // With location services off, the user is warned, and the search
                                // still starts after OK.
                                if (!isLocationEnabled()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                    builder.setMessage("Location information is not open, it may fail to search device.");
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) { searchBle(); }
                                    });
                                    builder.show();
                                } else {
                                    searchBle();
                                }
                            }
                        }
                    }
                    break;
                // Prev first steps back inside the visual-coding fragment when its sub-screen is
                // up; otherwise it returns to the current mode's menu. sendPage then reports
                // whichever page is now visible.
                case R.id.btn_nav_prev:
                    v.setBackgroundResource(R.mipmap.btn_nav_prev);
                    if (fragment_codingModeCoding !=null && fragment_codingModeCoding.isAdded() && fragment_codingModeCoding.isSubFragmentVisibly()) {
                        fragment_codingModeCoding.backToCoding();
                    } else {
                        setMode(mode);
                    }
                    sendPage();
                    break;
                // Home reuses setMode for the cleanup (hiding the frame, removing the fragment,
                // resetting the header) and then overrides its panel choice. sendPage therefore
                // sees rl_home visible and sends {0x01, 0x60}.
                case R.id.btn_nav_home:
                    setMode(mode);
                    v.setBackgroundResource(R.mipmap.btn_nav_home);
                    rl_home.setVisibility(View.VISIBLE);
                    rl_select.setVisibility(View.INVISIBLE);
                    if (fragment_codingModeCoding !=null && fragment_codingModeCoding.isAdded() && fragment_codingModeCoding.isSubFragmentVisibly()) {
                        fragment_codingModeCoding.backToCoding();
                    }
                    sendPage();
                    break;
                // The subitem buttons pick the subfunction by mode. setFragment then opens it and
                // reports its page.
                case R.id.btn_subitem_1:
                    switch (mode) {
                        case MODE_DRIVE:
                            v.setBackgroundResource(R.mipmap.btn_remote);
                            subFunctionMode = SUBFUNCTION_REMOTE;
                            setFragment(subFunctionMode);
                            break;
                        case MODE_CODING:
                            v.setBackgroundResource(R.mipmap.btn_visual_coding);
                            subFunctionMode = SUBFUNCTION_VISUAL_CODING;
                            setFragment(subFunctionMode);
                            break;
                        case MODE_BUDDY:
                            v.setBackgroundResource(R.mipmap.btn_emotions);
                            subFunctionMode = SUBFUNCTION_EMOTIONS;
                            setFragment(subFunctionMode);
                            break;
                        case MODE_GAMES:
                            v.setBackgroundResource(R.mipmap.btn_game_maze);
                            subFunctionMode = SUBFUNCTION_GAME_MAZE;
                            setFragment(subFunctionMode);
                            break;
                    }
                    break;
                case R.id.btn_subitem_2:
                    switch (mode) {
                        case MODE_DRIVE:
                            v.setBackgroundResource(R.mipmap.btn_gyroscope);
                            subFunctionMode = SUBFUNCTION_GYOR;
                            setFragment(subFunctionMode);
                            break;
                        case MODE_CODING:
                            v.setBackgroundResource(R.mipmap.btn_simulator);
                            subFunctionMode = SUBFUNCTION_SIMULATOR;
                            setFragment(subFunctionMode);
                            break;
                        case MODE_BUDDY:
                            v.setBackgroundResource(R.mipmap.btn_dance);
                            subFunctionMode = SUBFUNCTION_DANCE;
                            setFragment(subFunctionMode);
                            break;
                        case MODE_GAMES:
                            v.setBackgroundResource(R.mipmap.btn_path_race);
                            subFunctionMode = SUBFUNCTION_PATH_RACE;
                            setFragment(subFunctionMode);
                            break;
                    }
                    break;
                // In games mode both subitems are hidden and only this button shows, so maze is
                // reached from here. Path race still maps to btn_subitem_2 in the switch above.
                case R.id.btn_subitem_game:
                    v.setBackgroundResource(R.mipmap.btn_game_maze_new);
                    subFunctionMode = SUBFUNCTION_GAME_MAZE;
                    setFragment(subFunctionMode);
                    break;
            }
        }
        return true;
    }

    /**
     * Shows the menu for modeType. It hides the picker, home and frame, shows rl_select with the
     * mode's title and subitems, resets the header to the plain logo and removes any open
     * fragment. It sends nothing; callers in this class follow it with sendPage.
     */
    private void setMode(int modeType) {
        rl_deviceSelect.setVisibility(View.INVISIBLE);
        rl_home.setVisibility(View.INVISIBLE);
        rl_select.setVisibility(View.VISIBLE);
        frameLayout_playingmode.setVisibility(View.INVISIBLE);
        isFragmentShow = false;
        btn_nav_prev.setVisibility(View.INVISIBLE);
        if (deviceMode.equals("robot")) {
            iv_header.setBackgroundResource(R.mipmap.header_mazzy_logo_robot);
        } else {
            iv_header.setBackgroundResource(R.mipmap.header_mazzy_logo_rover);
        }
        iv_modeName.setVisibility(View.VISIBLE);
        iv_modeSelect_bottomlogo.setVisibility(View.VISIBLE);
        switch (modeType) {
            case MODE_DRIVE:
                iv_modeName.setBackgroundResource(R.mipmap.ic_header_drive);
                btn_subitem_1.setBackgroundResource(R.mipmap.btn_remote);
                btn_subitem_2.setBackgroundResource(R.mipmap.btn_gyroscope);
                btn_subitem_1.setVisibility(View.VISIBLE);
                btn_subitem_2.setVisibility(View.VISIBLE);
                btn_subitem_game.setVisibility(View.INVISIBLE);
                break;
            case MODE_CODING:
                iv_modeName.setBackgroundResource(R.mipmap.ic_header_coding);
                btn_subitem_1.setBackgroundResource(R.mipmap.btn_visual_coding);
                btn_subitem_2.setBackgroundResource(R.mipmap.btn_simulator);
                btn_subitem_1.setVisibility(View.VISIBLE);
                btn_subitem_2.setVisibility(View.VISIBLE);
                btn_subitem_game.setVisibility(View.INVISIBLE);
                break;
            case MODE_BUDDY:
                iv_modeName.setBackgroundResource(R.mipmap.ic_header_buddy);
                btn_subitem_1.setBackgroundResource(R.mipmap.btn_emotions);
                btn_subitem_2.setBackgroundResource(R.mipmap.btn_dance);
                btn_subitem_1.setVisibility(View.VISIBLE);
                btn_subitem_2.setVisibility(View.VISIBLE);
                btn_subitem_game.setVisibility(View.INVISIBLE);
                break;
            // In games mode the two subitem images are still set, but the buttons stay hidden and
            // btn_subitem_game is shown instead.
            case MODE_GAMES:
                iv_modeName.setBackgroundResource(R.mipmap.ic_header_games);
                btn_subitem_1.setBackgroundResource(R.mipmap.btn_game_maze);
                btn_subitem_2.setBackgroundResource(R.mipmap.btn_path_race);
                btn_subitem_1.setVisibility(View.INVISIBLE);
                btn_subitem_2.setVisibility(View.INVISIBLE);
                btn_subitem_game.setVisibility(View.VISIBLE);
                break;
        }
        // Removal runs last, after the menu views have been switched, so the header and menu are
        // already in place when the fragment leaves.
        removeCurrentFragment();
    }

    /**
     * Opens one subfunction. It hides the menu views, shows the frame, removes any current
     * fragment, sets the header for the subfunction and device kind, adds a new fragment under a
     * fixed tag, then reports the page. The frame must be visible before sendPage, so that
     * sendPage takes its fragment branch.
     */
    private void setFragment(int subFunction) {
        isFragmentShow = true;
        btn_nav_prev.setVisibility(View.VISIBLE);
        iv_modeName.setVisibility(View.INVISIBLE);
        btn_subitem_1.setVisibility(View.INVISIBLE);
        btn_subitem_2.setVisibility(View.INVISIBLE);
        btn_subitem_game.setVisibility(View.INVISIBLE);
        iv_modeSelect_bottomlogo.setVisibility(View.INVISIBLE);
        frameLayout_playingmode.setVisibility(View.VISIBLE);
        // Removing before adding keeps the frame to one fragment at a time. It also nulls the old
        // references that the notify listener checks.
        removeCurrentFragment();
        switch (subFunction) {
            case SUBFUNCTION_REMOTE:
                if (deviceMode.equals("robot")) {
                    iv_header.setBackgroundResource(R.mipmap.header_drive_remote_robot);
                } else {
                    iv_header.setBackgroundResource(R.mipmap.header_drive_remote_rover);
                }
                fragment_driveModeRemote = DriveModeRemoteFragment.newInstance("drive_remote");
                // The tag string must match the one onCreate passes to findFragmentByTag, or a
                // restored fragment will not be found. commit is asynchronous, so isAdded may
                // still be false right after this line.
                getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_playingmode,fragment_driveModeRemote,"fragment_driveModeRemote").commit();
                break;
            case SUBFUNCTION_GYOR:
                if (deviceMode.equals("robot")) {
                    iv_header.setBackgroundResource(R.mipmap.header_drive_gyro_robot);
                } else {
                    iv_header.setBackgroundResource(R.mipmap.header_drive_gyro_rover);
                }
                fragment_driveModeGyr = DriveModeGyrFragment.newInstance("drive_gry");
                getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_playingmode,fragment_driveModeGyr,"fragment_driveModeGyr").commit();
                break;
            case SUBFUNCTION_VISUAL_CODING:
                if (deviceMode.equals("robot")) {
                    iv_header.setBackgroundResource(R.mipmap.header_coding_visual_robot);
                } else {
                    iv_header.setBackgroundResource(R.mipmap.header_coding_visual_rover);
                }
                fragment_codingModeCoding = CodingModeCodingFragment.newInstance("coding_coding");
                getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_playingmode,fragment_codingModeCoding,"fragment_codingModeCoding").commit();
                break;
            case SUBFUNCTION_SIMULATOR:
                if (deviceMode.equals("robot")) {
                    iv_header.setBackgroundResource(R.mipmap.header_coding_simulator_robot);
                } else {
                    iv_header.setBackgroundResource(R.mipmap.header_coding_simulator_rover);
                }
                fragment_codingModeSimulator = CodingModeSimulatorFragment.newInstance("coding_simulator");
                getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_playingmode,fragment_codingModeSimulator,"fragment_codingModeSimulator").commit();
                break;
            case SUBFUNCTION_EMOTIONS:
                if (deviceMode.equals("robot")) {
                    iv_header.setBackgroundResource(R.mipmap.header_buddy_emotions_robot);
                } else {
                    iv_header.setBackgroundResource(R.mipmap.header_buddy_emotions_rover);
                }
                fragment_buddyModeEmo = BuddyModeEmoFragment.newInstance("buddy_emo");
                getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_playingmode,fragment_buddyModeEmo,"fragment_buddyModeEmo").commit();
                break;
            case SUBFUNCTION_DANCE:
                if (deviceMode.equals("robot")) {
                    iv_header.setBackgroundResource(R.mipmap.header_buddy_dance_robot);
                } else {
                    iv_header.setBackgroundResource(R.mipmap.header_buddy_dance_rover);
                }
                fragment_buddyModeDance = BuddyModeDanceFragment.newInstance("buddy_dance");
                getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_playingmode,fragment_buddyModeDance,"fragment_buddyModeDance").commit();
                break;
            case SUBFUNCTION_GAME_MAZE:
                if (deviceMode.equals("robot")) {
                    iv_header.setBackgroundResource(R.mipmap.header_game_maze_robot);
                } else {
                    iv_header.setBackgroundResource(R.mipmap.header_game_maze_rover);
                }
                fragment_gamesModeMaze = GamesModeMazeFragment.newInstance("games_maze");
                getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_playingmode,fragment_gamesModeMaze,"fragment_gamesModeMaze").commit();
                break;
            // Path race has one header image for both device kinds.
            case SUBFUNCTION_PATH_RACE:
                iv_header.setBackgroundResource(R.mipmap.header_games_pathrace);
                fragment_gamesModePathRace = GamesModePathRaceFragment.newInstance("games_path_race");
                getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_playingmode,fragment_gamesModePathRace,"fragment_gamesModePathRace").commit();
                break;
        }
        // For visual coding the new fragment may not be added yet, and sendPage then sends 0x21,
        // the same code it uses for the coding main screen.
        sendPage();
    }

    /**
     * Every reference is checked, since after a restore or a switch any of them may be set.
     * Nulling them matters: the notify listener chooses its target by non-null reference.
     */
    private void removeCurrentFragment() {
        if (fragment_driveModeRemote !=null && fragment_driveModeRemote.isAdded()) {
            // Each removal is its own committed transaction. The reference is nulled at once,
            // before the transaction has run.
            getSupportFragmentManager().beginTransaction().remove(fragment_driveModeRemote).commit();
            fragment_driveModeRemote = null;
        }
        if (fragment_driveModeGyr !=null && fragment_driveModeGyr.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment_driveModeGyr).commit();
            fragment_driveModeGyr = null;
        }
        if (fragment_buddyModeEmo !=null && fragment_buddyModeEmo.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment_buddyModeEmo).commit();
            fragment_buddyModeEmo = null;
        }
        if (fragment_buddyModeDance !=null && fragment_buddyModeDance.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment_buddyModeDance).commit();
            fragment_buddyModeDance = null;
        }
        if (fragment_gamesModeMaze !=null && fragment_gamesModeMaze.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment_gamesModeMaze).commit();
            fragment_gamesModeMaze = null;
        }
        if (fragment_gamesModePathRace !=null && fragment_gamesModePathRace.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment_gamesModePathRace).commit();
            fragment_gamesModePathRace = null;
        }
        if (fragment_codingModeCoding !=null && fragment_codingModeCoding.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment_codingModeCoding).commit();
            fragment_codingModeCoding = null;
        }
        if (fragment_codingModeSimulator !=null && fragment_codingModeSimulator.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment_codingModeSimulator).commit();
            fragment_codingModeSimulator = null;
        }
    }

    /**
     * Replaces whatever is pending with this frame. It cancels queued sends, repeats and
     * acknowledgements, copies data into sendData and posts new writes. Only the newest frame
     * survives, so two calls within 100 ms send just the second one.
     */
    @Override
    public void SendMessageValue(byte[] data, boolean needResend) {
        // Removing feedBackRunnable too means a command sent within 100 ms of a device event also
        // cancels that event's acknowledgement.
        sendCmdHandler.removeCallbacks(sendRunnable);
        sendCmdHandler.removeCallbacks(resendRunnable);
        sendCmdHandler.removeCallbacks(feedBackRunnable);
        // Copying means a caller that reuses or changes its array afterwards does not alter what
        // the runnables write or what the echo check compares.
        sendData = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            sendData[i] = data[i];
        }
        // The first send goes after 100 ms. With needResend, five more copies follow at 300, 500,
        // 700, 900 and 1100 ms, each carrying the two trailer bytes added by resendRunnable. They
        // stop early when the device echoes sendData exactly, or when a handshake reply, a 0xfb or
        // 0xfc event, or a 0xfd event outside the coding and simulator screens arrives.
        sendCmdHandler.postDelayed(sendRunnable, 100);
        if (needResend) {
            sendCmdHandler.postDelayed(resendRunnable, 300);
            sendCmdHandler.postDelayed(resendRunnable, 500);
            sendCmdHandler.postDelayed(resendRunnable, 700);
            sendCmdHandler.postDelayed(resendRunnable, 900);
            sendCmdHandler.postDelayed(resendRunnable, 1100);
        }
    }

    /**
     * Shows the win or loss overlay and the best-times table, then offers a name dialog if scores
     * earns a slot. Times are in seconds, and a lower time ranks higher. The value 999999999 turns
     * off both the ranking and the command sent on close.
     */
    @Override
    public void ShowGameResult(boolean isWin, int scores) {
        if (isWin) {
            iv_gameResultBg.setBackgroundResource(R.mipmap.win_bg);
            iv_gameResultIcon.setBackgroundResource(R.mipmap.win_icon);
        } else {
            iv_gameResultBg.setBackgroundResource(R.mipmap.lose_bg);
            iv_gameResultIcon.setBackgroundResource(R.mipmap.lose_icon);
            // Only a loss sends {0x01, 0x43} at once, with repeats.
            SendMessageValue(new byte[]{0x01, 0x43}, true);
        }
        rl_gameResult.setVisibility(View.VISIBLE);
        // The overlay always opens with the delete confirmation closed, whatever state it was left
        // in.
        btn_scores_delete.setVisibility(View.VISIBLE);
        iv_scores_deletebg.setVisibility(View.INVISIBLE);
        btn_scores_delete_yes.setVisibility(View.INVISIBLE);
        btn_scores_delete_no.setVisibility(View.INVISIBLE);


        // newScroresId 0 means no slot. The ladder below sets it to 1 to 5 or leaves it at 0.
        newScroresId = 0;
        newScrores = scores;

        // Mode 0 is Context.MODE_PRIVATE. The keys name1 to name5 and scores1 to scores5 are
        // shared with the save, delete and dialog paths.
        SharedPreferences shared_zh = getApplicationContext().getSharedPreferences("gameScores", 0);
        String savedScores;
        String nameStr1 = shared_zh.getString("name1", "AAAAA");
        String nameStr2 = shared_zh.getString("name2", "BBBBB");
        String nameStr3 = shared_zh.getString("name3", "CCCCC");
        String nameStr4 = shared_zh.getString("name4", "DDDDD");
        String nameStr5 = shared_zh.getString("name5", "EEEEE");
        tv_scores_name_1.setText(nameStr1);
        tv_scores_name_2.setText(nameStr2);
        tv_scores_name_3.setText(nameStr3);
        tv_scores_name_4.setText(nameStr4);
        tv_scores_name_5.setText(nameStr5);
        savedScores = shared_zh.getString("scores1", "00:00");
        String[] scores1Array = savedScores.split(":");
        // Stored times are "mm:ss" strings, turned into seconds for comparison: "01:05" gives 1 ×
        // 60 + 5 = 65. The parsing needs two numeric parts around a colon, which is the form every
        // writer in this class produces.
        int scores1 = Integer.parseInt(scores1Array[0])*60 + Integer.parseInt(scores1Array[1]);
        tv_scores_time_1.setText(savedScores);
        savedScores = shared_zh.getString("scores2", "00:00");
        String[] scores2Array = savedScores.split(":");
        int scores2 = Integer.parseInt(scores2Array[0])*60 + Integer.parseInt(scores2Array[1]);
        tv_scores_time_2.setText(savedScores);
        savedScores = shared_zh.getString("scores3", "00:00");
        String[] scores3Array = savedScores.split(":");
        int scores3 = Integer.parseInt(scores3Array[0])*60 + Integer.parseInt(scores3Array[1]);
        tv_scores_time_3.setText(savedScores);
        savedScores = shared_zh.getString("scores4", "00:00");
        String[] scores4Array = savedScores.split(":");
        int scores4 = Integer.parseInt(scores4Array[0])*60 + Integer.parseInt(scores4Array[1]);
        tv_scores_time_4.setText(savedScores);
        savedScores = shared_zh.getString("scores5", "00:00");
        String[] scores5Array = savedScores.split(":");
        int scores5 = Integer.parseInt(scores5Array[0])*60 + Integer.parseInt(scores5Array[1]);
        tv_scores_time_5.setText(savedScores);
        // The new time takes the first slot whose stored time is 0 or not smaller than it.
        // Example: with stored times 30, 45, 0, 0, 0, a new 40 gets slot 2, a new 50 gets slot 3
        // (the first empty one), and a new 45 also gets slot 2, so a tie goes above the older
        // entry. If all five are non-zero and smaller, the slot stays 0.
        if (scores1 != 0 && newScrores > scores1) {
            if (scores2 != 0 && newScrores > scores2) {
                if (scores3 != 0 && newScrores > scores3) {
                    if (scores4 != 0 && newScrores > scores4) {
                        if (scores5 != 0 && newScrores > scores5) {
                        } else {
                            newScroresId = 5;
                        }
                    } else {
                        newScroresId = 4;
                    }
                } else {
                    newScroresId = 3;
                }
            } else {
                newScroresId = 2;
            }
        } else {
            newScroresId = 1;
        }
        // The sentinel overrides any slot found above, so no dialog appears and the tap that
        // closes the overlay sends nothing.
        if (scores == 999999999) {
            newScroresId = 0;
            needSendCmd = false;
        } else {
            needSendCmd = true;
        }
        // The dialog can be cancelled, which leaves the table as shown and unsaved. Save reads
        // newScroresId and newScrores from the fields at the moment it is pressed.
        if (newScroresId!=0) {
            final EditText inputName = new EditText(this);
            new AlertDialog.Builder(this).setTitle("New record!Please enter your name!").setView(inputName)
                    .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty name saves nothing, though the dialog still closes.
                            if (!inputName.getText().toString().isEmpty()) {
                                // Each case shifts the entries below the slot down by one, from
                                // the bottom up, so entry 5 falls off; then it writes the name and
                                // time into the slot. The bottom-up order matters: copying
                                // top-down would copy one entry into all the lower rows.
                                switch (newScroresId) {
                                    case 1:
                                        tv_scores_name_5.setText(tv_scores_name_4.getText());
                                        tv_scores_time_5.setText(tv_scores_time_4.getText());
                                        tv_scores_name_4.setText(tv_scores_name_3.getText());
                                        tv_scores_time_4.setText(tv_scores_time_3.getText());
                                        tv_scores_name_3.setText(tv_scores_name_2.getText());
                                        tv_scores_time_3.setText(tv_scores_time_2.getText());
                                        tv_scores_name_2.setText(tv_scores_name_1.getText());
                                        tv_scores_time_2.setText(tv_scores_time_1.getText());
                                        tv_scores_name_1.setText(inputName.getText().toString());
                                        String savedScores = "";
                                        // Formats seconds as zero-padded mm:ss: 125 gives "02:05"
                                        // and 754 gives "12:34". 6000 gives "100:00", which the
                                        // split above can still parse.
                                        if ((newScrores/60)>9) {
                                            savedScores = savedScores + newScrores/60;
                                        } else {
                                            savedScores = savedScores + "0" + newScrores/60;
                                        }
                                        if ((newScrores%60)>9) {
                                            savedScores = savedScores + ":" + newScrores%60;
                                        } else {
                                            savedScores = savedScores + ":0" + newScrores%60;
                                        }
                                        tv_scores_time_1.setText(savedScores);
                                        break;
                                    case 2:
                                        tv_scores_name_5.setText(tv_scores_name_4.getText());
                                        tv_scores_time_5.setText(tv_scores_time_4.getText());
                                        tv_scores_name_4.setText(tv_scores_name_3.getText());
                                        tv_scores_time_4.setText(tv_scores_time_3.getText());
                                        tv_scores_name_3.setText(tv_scores_name_2.getText());
                                        tv_scores_time_3.setText(tv_scores_time_2.getText());
                                        tv_scores_name_2.setText(inputName.getText().toString());
                                        String savedScores2 = "";
                                        if ((newScrores/60)>9) {
                                            savedScores2 = savedScores2 + newScrores/60;
                                        } else {
                                            savedScores2 = savedScores2 + "0" + newScrores/60;
                                        }
                                        if ((newScrores%60)>9) {
                                            savedScores2 = savedScores2 + ":" + newScrores%60;
                                        } else {
                                            savedScores2 = savedScores2 + ":0" + newScrores%60;
                                        }
                                        tv_scores_time_2.setText(savedScores2);
                                        break;
                                    case 3:
                                        tv_scores_name_5.setText(tv_scores_name_4.getText());
                                        tv_scores_time_5.setText(tv_scores_time_4.getText());
                                        tv_scores_name_4.setText(tv_scores_name_3.getText());
                                        tv_scores_time_4.setText(tv_scores_time_3.getText());
                                        tv_scores_name_3.setText(inputName.getText().toString());
                                        String savedScores3 = "";
                                        if ((newScrores/60)>9) {
                                            savedScores3 = savedScores3 + newScrores/60;
                                        } else {
                                            savedScores3 = savedScores3 + "0" + newScrores/60;
                                        }
                                        if ((newScrores%60)>9) {
                                            savedScores3 = savedScores3 + ":" + newScrores%60;
                                        } else {
                                            savedScores3 = savedScores3 + ":0" + newScrores%60;
                                        }
                                        tv_scores_time_3.setText(savedScores3);
                                        break;
                                    case 4:
                                        tv_scores_name_5.setText(tv_scores_name_4.getText());
                                        tv_scores_time_5.setText(tv_scores_time_4.getText());
                                        tv_scores_name_4.setText(inputName.getText().toString());
                                        String savedScores4 = "";
                                        if ((newScrores/60)>9) {
                                            savedScores4 = savedScores4 + newScrores/60;
                                        } else {
                                            savedScores4 = savedScores4 + "0" + newScrores/60;
                                        }
                                        if ((newScrores%60)>9) {
                                            savedScores4 = savedScores4 + ":" + newScrores%60;
                                        } else {
                                            savedScores4 = savedScores4 + ":0" + newScrores%60;
                                        }
                                        tv_scores_time_4.setText(savedScores4);
                                        break;
                                    case 5:
                                        tv_scores_name_5.setText(inputName.getText().toString());
                                        String savedScores5 = "";
                                        if ((newScrores/60)>9) {
                                            savedScores5 = savedScores5 + newScrores/60;
                                        } else {
                                            savedScores5 = savedScores5 + "0" + newScrores/60;
                                        }
                                        if ((newScrores%60)>9) {
                                            savedScores5 = savedScores5 + ":" + newScrores%60;
                                        } else {
                                            savedScores5 = savedScores5 + ":0" + newScrores%60;
                                        }
                                        tv_scores_time_5.setText(savedScores5);
                                        break;
                                }
                                // Persists all ten views, so the shifted rows and the new entry
                                // are stored together in one commit.
                                SharedPreferences.Editor ed_zh = getApplicationContext().getSharedPreferences("gameScores", 0).edit();
                                ed_zh.putString("name1", tv_scores_name_1.getText().toString());
                                ed_zh.putString("name2", tv_scores_name_2.getText().toString());
                                ed_zh.putString("name3", tv_scores_name_3.getText().toString());
                                ed_zh.putString("name4", tv_scores_name_4.getText().toString());
                                ed_zh.putString("name5", tv_scores_name_5.getText().toString());
                                ed_zh.putString("scores1", tv_scores_time_1.getText().toString());
                                ed_zh.putString("scores2", tv_scores_time_2.getText().toString());
                                ed_zh.putString("scores3", tv_scores_time_3.getText().toString());
                                ed_zh.putString("scores4", tv_scores_time_4.getText().toString());
                                ed_zh.putString("scores5", tv_scores_time_5.getText().toString());
                                ed_zh.commit();
                            }
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    /**
     * Configures the shared ViseBle instance: 3 s scan, 10 s connect and 5 s operation timeouts,
     * no retries, and up to 3 connections. It then initialises the instance with this activity and
     * keeps the adapter for the bluetooth button's enabled check.
     */
    private void initBle() {
        ViseBle.config()
                .setScanTimeout(3000)
                .setConnectTimeout(10 * 1000)
                .setOperateTimeout(5 * 1000)
                .setConnectRetryCount(0)
                .setConnectRetryInterval(1000)
                .setOperateRetryCount(0)
                .setOperateRetryInterval(1000)
                .setMaxConnectCount(3);
        ViseBle.getInstance().init(this);
        final BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        // If Bluetooth is off, request code 1 asks the system to enable it. Start-up continues
        // without waiting for the answer.
        if (!mBluetoothAdapter.isEnabled()) {//请求用户开启
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Runs one scan and lets the user pick a device. Earlier dialogs are dismissed first, results
     * are filtered by name when the scan finishes, and tapping a list entry starts connectBle and
     * shows a "Connecting..." progress dialog.
     */
    private void searchBle() {
        if (alertDialog!=null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (waitingDialog!=null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        waitingDialog = new ProgressDialog(this);
        waitingDialog.setMessage("Searching for driver...");
        waitingDialog.setIndeterminate(true);
        waitingDialog.setCancelable(false);
        waitingDialog.show();
        // Both collections are cleared so that results from an earlier search do not reappear.
        devMap.clear();
        devList.clear();
        ViseBle.getInstance().startScan(new ScanCallback(new IScanCallback() {
            @Override
            public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
                devMap.put(bluetoothLeDevice.getAddress(), bluetoothLeDevice);
            }

            @Override
            public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waitingDialog.dismiss();
                        for (String key : devMap.keySet()) {
                            // A device without an advertised name is skipped before equals is
                            // called.
                            if (devMap.get(key).getDevice().getName() != null && devMap.get(key).getDevice().getName().equals(deviceName)) {
                                devList.add(devMap.get(key));
                            }
                        }
                        // The adapter shows each match's name and address, and convert fills the
                        // two text views of the item_dev row layout.
                        if (!devList.isEmpty()) {
                            devAdapter = new CommonAdapter<BluetoothLeDevice>(ModeSelectActivity.this, R.layout.item_dev, devList) {
                                @Override
                                protected void convert(ViewHolder holder, final BluetoothLeDevice bluetoothLeDevice, int position) {
                                    holder.setText(R.id.tvName, bluetoothLeDevice.getName());
                                    holder.setText(R.id.tvAddress, bluetoothLeDevice.getAddress());
                                }
                            };
                            if (alertDialog!=null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            dialog = new AlertDialog.Builder(ModeSelectActivity.this);
                            dialog.setAdapter(devAdapter, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is the list index, so getItem returns the tapped
                                    // device from devList.
                                    connectBle(devAdapter.getItem(which));
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            waitingDialog = new ProgressDialog(ModeSelectActivity.this);
                                            waitingDialog.setMessage("Connecting...");
                                            waitingDialog.setIndeterminate(true);
                                            waitingDialog.setCancelable(false);
                                            waitingDialog.show();
                                        }
                                    });
                                }
                            });
                            // While the activity is paused, the dialog is built but not shown. The
                            // found devices stay in devList until the next search clears them.
                            if (!isDismiss) {
                                alertDialog = dialog.show();
                            }
                        } else {
                            // When no device matched, a message dialog appears, and its OK button
                            // also calls disconnect on the BLE instance.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ModeSelectActivity.this);
                                    builder.setMessage("No device found, please try again.");
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ViseBle.getInstance().disconnect();
                                        }
                                    });
                                    builder.show();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onScanTimeout() {
                // The progress dialog was made non-cancelable, so a timed-out scan must dismiss it
                // here.
                waitingDialog.dismiss();
            }
        }));
    }

    /**
     * Connects to dev and tracks the link. Success stores the mirror and MAC, marks the link
     * unverified and opens the notify channel. Failure and disconnect clear isConnected and switch
     * the icon off.
     */
    private void connectBle(BluetoothLeDevice dev) {
        ViseBle.getInstance().connect(dev, new IConnectCallback() {
            @Override
            public void onConnectSuccess(final DeviceMirror deviceMirror) {
                devMirror = deviceMirror;
                // Taken from the GATT's device, so checkEncryption uses the address of the device
                // actually connected.
                deviceMAC = devMirror.getBluetoothGatt().getDevice().getAddress();
                isConnected = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new link is unverified until its own handshake reply checks out.
                        isCheckSuccess = false;
                        if (waitingDialog!=null && waitingDialog.isShowing()) {
                            waitingDialog.dismiss();
                        }
                        btn_nav_bluetooth.setBackgroundResource(R.mipmap.btn_bluetooth);
                    }
                });
                // Called directly in this callback, while the UI work above is only queued. The
                // handshake itself starts from getNotifyData's channel callback.
                getNotifyData();
            }

            @Override
            public void onConnectFailure(BleException exception) {
                isConnected = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (waitingDialog!=null && waitingDialog.isShowing()) {
                            waitingDialog.dismiss();
                        }
                        btn_nav_bluetooth.setBackgroundResource(R.mipmap.btn_bluetooth_off);
                    }
                });
            }

            @Override
            public void onDisconnect(boolean isActive) {
                // Disconnect also resets the open fragment through resetSubfunctionState, inside
                // runOnUiThread because it touches views.
                isConnected = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btn_nav_bluetooth.setBackgroundResource(R.mipmap.btn_bluetooth_off);
                        resetSubfunctionState();
                    }
                });
            }
        });
    }
    /**
     * Writes one frame to the write characteristic. Frames are dropped when there is no mirror,
     * when the link has not passed the handshake and the frame is not a handshake frame, or when
     * the library reports the device as not connected. The last two cases show a toast.
     */
    private void writeData(final byte[] dataToWrite) {
        if (devMirror == null) return;
        if (!isCheckSuccess) {
            // The handshake frame is 12 bytes starting 0x41 0x58, and its repeats grow to 14 bytes
            // with the trailer, so the test uses "longer than 2" rather than an exact length. A
            // page frame such as {0x01, 0x60}, sent before the check passes, shows "device error"
            // and is discarded.
            if (dataToWrite.length > 2 && dataToWrite[0] == 0x41 && dataToWrite[1] == 0x58) {
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ModeSelectActivity.this, "device error", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
        }
        // isConnect asks the library about the mirror's device. devMirror is not cleared on
        // disconnect, so after a dropped link, writes end in the else branch with a toast.
        if (ViseBle.getInstance().isConnect(devMirror.getBluetoothLeDevice())) {
            L.i("BLE设备已连接，可发送数据");
            // A write channel is rebuilt for each frame from the same UUIDs, and bindChannel
            // attaches the success and failure toasts to it before the write is issued.
            BluetoothGattChannel bluetoothGattChannel = new BluetoothGattChannel.Builder()
                    .setBluetoothGatt(devMirror.getBluetoothGatt())
                    .setPropertyType(PropertyType.PROPERTY_WRITE)
                    .setServiceUUID(serviceUUID)
                    .setCharacteristicUUID(characteristicUUID)
                    .setDescriptorUUID(descriptorUUID)
                    .builder();
            // Each write, including every repeat, produces its own toast through runOnUiThread.
            devMirror.bindChannel(new IBleCallback() {
                @Override
                public void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice) {
                    L.i("数据发送成功：" + Arrays.toString(data));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ModeSelectActivity.this, "send cmd success", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onFailure(BleException exception) {
                    L.i("数据发送失败：" + exception.getCode() + " " + exception.getDescription());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ModeSelectActivity.this, "send cmd fail", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }, bluetoothGattChannel);
            L.i("数据发送中：" + Arrays.toString(dataToWrite));
            devMirror.writeData(dataToWrite);
        } else {
            L.i("BLE设备未连接，不可发送数据");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ModeSelectActivity.this, "device disconnect", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Binds the notify channel, starts the handshake once binding succeeds, and installs the
     * listener that handles each incoming frame: echo detection, unwrapping, device events and the
     * handshake reply. It needs devMirror set, and it is called only from onConnectSuccess.
     */
    private void getNotifyData() {
        BluetoothGattChannel bluetoothGattChannel = new BluetoothGattChannel.Builder()
                .setBluetoothGatt(devMirror.getBluetoothGatt())
                .setPropertyType(PropertyType.PROPERTY_NOTIFY)
                .setServiceUUID(serviceUUID)
                .setCharacteristicUUID(characteristicNotifyUUID)
                .setDescriptorUUID(descriptorNotifyUUID)
                .builder();
        // Binding success starts the handshake. Failure only prints, which leaves the link
        // unverified, so writeData keeps dropping ordinary frames.
        devMirror.bindChannel(new IBleCallback() {
            @Override
            public void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice) {
                System.out.println("创建通道成功");
                // The challenge is sent only after the notify channel is bound, so the device's
                // reply has a listener to reach.
                sendEncryption();
            }

            @Override
            public void onFailure(BleException exception) {
                System.out.println("创建通道失败");
            }
        }, bluetoothGattChannel);
        devMirror.registerNotify(false);
        // The listener is keyed by the channel's gatt info key, so it must be registered with the
        // same channel object built above. The echo check runs on each frame before the event and
        // handshake checks.
        devMirror.setNotifyListener(bluetoothGattChannel.getGattInfoKey(), new IBleCallback() {
            @Override
            public void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice) {
                // An exact copy of the last frame, without the trailer, counts as an echo and
                // stops the repeats still pending. Example: after sending {0x01, 0x20}, receiving
                // {0x01, 0x20} cancels whichever of the 300 to 1100 ms repeats have not yet run.
                if (data.length == sendData.length) {
                    boolean isEqual = true;
                    for (int i = 0; i < data.length; i++) {
                        if (data[i] != sendData[i]) {
                            isEqual = false;
                            break;
                        }
                    }
                    if (isEqual) {
                        sendCmdHandler.removeCallbacks(resendRunnable);
                    }
                }
                // A 4-byte frame beginning 0x43 0xbc is unwrapped to its last two bytes, so {0x43,
                // 0xbc, 0xfd, 0x00} is handled like {0xfd, 0x00}. The echo check above has already
                // run on the wrapped form.
                if (data.length == 4 && data[0] == 0x43 && data[1] == (byte)0xbc) {
                    data = new byte[]{data[2], data[3]};
                }
                if (data.length == 2) {
                    // 0xfd 0x00 is routed to the first non-null reference in the order coding,
                    // simulator, dance, emotions. The coding screens advance a step and send no
                    // acknowledgement. The other cases cancel pending frames and send {0xfd, 0x00}
                    // back after 100 ms. Here that work is inside runOnUiThread, whereas for 0xfc
                    // and 0xfb it runs directly in the listener.
                    if (data[0] == (byte)0xfd && data[1] == 0x00) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fragment_codingModeCoding != null) {
                                    if (fragment_codingModeCoding.isAdded()) {
                                        fragment_codingModeCoding.setNextPlayingStep();
                                    }
                                } else if (fragment_codingModeSimulator != null) {
                                    if (fragment_codingModeSimulator.isAdded()) {
                                        fragment_codingModeSimulator.setNextPlayingStep();
                                    }
                                } else if (fragment_buddyModeDance != null) {
                                    if (fragment_buddyModeDance.isAdded()) {
                                        fragment_buddyModeDance.stopPlay();
                                    }
                                    // A non-null reference is enough to send the acknowledgement,
                                    // even if the fragment is no longer added; only stopPlay needs
                                    // the fragment to be added.
                                    sendCmdHandler.removeCallbacks(resendRunnable);
                                    sendCmdHandler.removeCallbacks(sendRunnable);
                                    sendCmdHandler.removeCallbacks(feedBackRunnable);
                                    feedBackData = new byte[2];
                                    feedBackData[0] = (byte)0xfd;
                                    feedBackData[1] = 0x00;
                                    sendCmdHandler.postDelayed(feedBackRunnable, 100);
                                } else if (fragment_buddyModeEmo != null) {
                                    if (fragment_buddyModeEmo.isAdded()) {
                                        fragment_buddyModeEmo.stopPlay();
                                    }
                                    sendCmdHandler.removeCallbacks(resendRunnable);
                                    sendCmdHandler.removeCallbacks(sendRunnable);
                                    sendCmdHandler.removeCallbacks(feedBackRunnable);
                                    feedBackData = new byte[2];
                                    feedBackData[0] = (byte)0xfd;
                                    feedBackData[1] = 0x00;
                                    sendCmdHandler.postDelayed(feedBackRunnable, 100);
                                } else {
                                    sendCmdHandler.removeCallbacks(resendRunnable);
                                    sendCmdHandler.removeCallbacks(sendRunnable);
                                    sendCmdHandler.removeCallbacks(feedBackRunnable);
                                    feedBackData = new byte[2];
                                    feedBackData[0] = (byte)0xfd;
                                    feedBackData[1] = 0x00;
                                    sendCmdHandler.postDelayed(feedBackRunnable, 100);
                                }
                            }
                        });
                    } else if (data[0] == (byte)0xfc && data[1] == 0x00) {
                        // 0xfc 0x00 starts the maze game when that fragment is open. Pending
                        // commands are cancelled and {0xfc, 0x00} is sent back whether or not the
                        // maze is open.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fragment_gamesModeMaze != null && fragment_gamesModeMaze.isAdded()) {
                                    fragment_gamesModeMaze.startGame();
                                }
                            }
                        });
                        sendCmdHandler.removeCallbacks(resendRunnable);
                        sendCmdHandler.removeCallbacks(sendRunnable);
                        sendCmdHandler.removeCallbacks(feedBackRunnable);
                        feedBackData = new byte[2];
                        feedBackData[0] = (byte)0xfc;
                        feedBackData[1] = 0x00;
                        sendCmdHandler.postDelayed(feedBackRunnable, 100);
                    } else if (data[0] == (byte)0xfb && data[1] == 0x00) {
                        // 0xfb 0x00 stops a running program on either coding screen. Pending
                        // commands are then cancelled and {0xfb, 0x00} is sent back after 100 ms.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fragment_codingModeCoding != null) {
                                    if (fragment_codingModeCoding.isAdded()) {
                                        fragment_codingModeCoding.stopRun();
                                    }
                                } else if (fragment_codingModeSimulator != null) {
                                    if (fragment_codingModeSimulator.isAdded()) {
                                        fragment_codingModeSimulator.stopRun();
                                    }
                                }
                            }
                        });
                        sendCmdHandler.removeCallbacks(resendRunnable);
                        sendCmdHandler.removeCallbacks(sendRunnable);
                        sendCmdHandler.removeCallbacks(feedBackRunnable);
                        feedBackData = new byte[2];
                        feedBackData[0] = (byte)0xfb;
                        feedBackData[1] = 0x00;
                        sendCmdHandler.postDelayed(feedBackRunnable, 100);
                    }
                } else if (data.length == 12 && data[0] == 0x41 && data[1] == 0x58) {
                    // A 12-byte frame starting 0x41 0x58 is the handshake reply. Its arrival ends
                    // the challenge's repeats before checkEncryption verifies it.
                    sendCmdHandler.removeCallbacks(resendRunnable);
                    checkEncryption(data);
                }
            }

            @Override
            public void onFailure(BleException exception) {
                System.out.println("没有接收到数据");
            }
        });
    }
    /**
     * Turns bytes into lowercase hex, two digits per byte: {0x0a, (byte) 0xff} gives "0aff". Null
     * or zero-length input returns null.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // The mask turns negative bytes into 0..255 first. Without it, (byte) 0xff would print
            // as "ffffffff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
    /**
     * Holds the intermediate numbers d, e, f and g from the latest checkEncryption as text.
     */
    String resultString = "";
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the pause flag so that a scan finishing now may show its device list.
        isDismiss = false;
    }
    /**
     * Dialogs are dismissed and the flag is set before super.onPause, so a scan that finishes
     * while paused does not open a new list dialog.
     */
    @Override
    protected void onPause() {
        isDismiss = true;
        if (alertDialog!=null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (waitingDialog!=null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        super.onPause();
    }
    /**
     * Tears down the link: it disconnects when connected, cancels timer_setUI when present, then
     * clears and closes the mirror.
     */
    @Override
    protected void onDestroy() {
        if (isConnected) {
            ViseBle.getInstance().disconnect();
        }
        if (timer_setUI != null) {
            timer_setUI.cancel();
        }
        if (devMirror != null) {
            devMirror.clear();
            devMirror.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the result overlay if it is visible. Otherwise, with a fragment open,
        // it steps back like the prev button, and with none open it falls through to default
        // handling.
        if (rl_gameResult.getVisibility() == View.INVISIBLE) {
            if (isFragmentShow) {
                if (fragment_codingModeCoding !=null && fragment_codingModeCoding.isAdded() && fragment_codingModeCoding.isSubFragmentVisibly()) {
                    fragment_codingModeCoding.backToCoding();
                } else {
                    // removeCurrentFragment runs here and again inside setMode; the second call
                    // finds the removed references already null and skips them.
                    removeCurrentFragment();
                    setMode(mode);
                }
                // Reports the page reached, for example {0x01, 0x10} after leaving a drive
                // fragment.
                sendPage();
            } else {
                super.onBackPressed();
            }
        } else {
            // Closing the overlay with Back sends {0x01, 0x42} with repeats.
            rl_gameResult.setVisibility(View.INVISIBLE);
            SendMessageValue(new byte[]{0x01, 0x42}, true);
        }
    }

    /**
     * Sends the device kind as {0x01, 0x51} for robot or {0x01, 0x52} for rover. The local array
     * shadows the sendData field, and SendMessageValue copies it into the field.
     */
    private void sendDeviceMode() {
        byte[] sendData = new byte[2];
        sendData[0] = 0x01;
        if (deviceMode.equals("robot")) {
            sendData[1] = 0x51;
        } else {
            sendData[1] = 0x52;
        }
        SendMessageValue(sendData, true);
    }
    /**
     * Reports the visible page as {0x01, code}. The fragment frame takes precedence, then the home
     * grid (0x60), then the current mode's menu (0x10, 0x20, 0x30 or 0x40).
     */
    private void sendPage() {
        byte[] sendData = new byte[2];
        sendData[0] = 0x01;
        if (frameLayout_playingmode.getVisibility() == View.VISIBLE) {
            switch (subFunctionMode) {
                case SUBFUNCTION_REMOTE:
                    sendData[1] = 0x11;
                    break;
                case SUBFUNCTION_GYOR:
                    sendData[1] = 0x12;
                    break;
                case SUBFUNCTION_VISUAL_CODING:
                    // Visual coding reports 0x22 while its sub-screen is up and 0x21 otherwise.
                    // 0x22 is also the code the simulator reports.
                    if (fragment_codingModeCoding != null && fragment_codingModeCoding.isAdded()) {
                        if (fragment_codingModeCoding.isSubFragmentVisibly()) {
                            sendData[1] = 0x22;
                        } else {
                            sendData[1] = 0x21;
                        }
                    } else {
                        sendData[1] = 0x21;
                    }
                    break;
                case SUBFUNCTION_SIMULATOR:
                    sendData[1] = 0x22;
                    break;
                case SUBFUNCTION_EMOTIONS:
                    sendData[1] = 0x31;
                    break;
                case SUBFUNCTION_DANCE:
                    sendData[1] = 0x32;
                    break;
                case SUBFUNCTION_GAME_MAZE:
                    sendData[1] = 0x42;
                    break;
                case SUBFUNCTION_PATH_RACE:
                    break;
            }
        } else if (rl_home.getVisibility() == View.VISIBLE) {
            sendData[1] = 0x60;
        } else {
            switch (mode) {
                case MODE_DRIVE:
                    sendData[1] = 0x10;
                    break;
                case MODE_CODING:
                    sendData[1] = 0x20;
                    break;
                case MODE_BUDDY:
                    sendData[1] = 0x30;
                    break;
                case MODE_GAMES:
                    sendData[1] = 0x40;
                    break;
            }
        }
        SendMessageValue(sendData, true);
    }
    /**
     * Sends kind and page in one frame after a successful handshake. For example, robot on the
     * drive menu gives {0x01, 0x51, 0x01, 0x10}, and its repeats carry the two trailer bytes as a
     * 6-byte frame.
     */
    private void sendDeviceModeAndPage() {
        byte[] sendData = new byte[4];
        sendData[0] = 0x01;
        if (deviceMode.equals("robot")) {
            sendData[1] = 0x51;
        } else {
            sendData[1] = 0x52;
        }
        sendData[2] = 0x01;
        // Byte 3 uses the same codes as sendPage. With the frame hidden, it comes from mode.
        if (frameLayout_playingmode.getVisibility() == View.VISIBLE) {
            switch (subFunctionMode) {
                case SUBFUNCTION_REMOTE:
                    sendData[3] = 0x11;
                    break;
                case SUBFUNCTION_GYOR:
                    sendData[3] = 0x12;
                    break;
                case SUBFUNCTION_VISUAL_CODING:
                    if (fragment_codingModeCoding != null && fragment_codingModeCoding.isAdded()) {
                        if (fragment_codingModeCoding.isSubFragmentVisibly()) {
                            sendData[3] = 0x22;
                        } else {
                            sendData[3] = 0x21;
                        }
                    } else {
                        sendData[3] = 0x21;
                    }
                    break;
                case SUBFUNCTION_SIMULATOR:
                    sendData[3] = 0x22;
                    break;
                case SUBFUNCTION_EMOTIONS:
                    sendData[3] = 0x31;
                    break;
                case SUBFUNCTION_DANCE:
                    sendData[3] = 0x32;
                    break;
                case SUBFUNCTION_GAME_MAZE:
                    sendData[3] = 0x42;
                    break;
                case SUBFUNCTION_PATH_RACE:
                    break;
            }
        } else {
            switch (mode) {
                case MODE_DRIVE:
                    sendData[3] = 0x10;
                    break;
                case MODE_CODING:
                    sendData[3] = 0x20;
                    break;
                case MODE_BUDDY:
                    sendData[3] = 0x30;
                    break;
                case MODE_GAMES:
                    sendData[3] = 0x40;
                    break;
            }
        }
        SendMessageValue(sendData, true);
    }
    /**
     * After a disconnect, returns the open fragment to its idle state. It acts only while the
     * frame is visible and the fragment is added; remote, gyro and path race have no case here.
     */
    private void resetSubfunctionState() {
        if (frameLayout_playingmode.getVisibility() == View.VISIBLE) {
            switch (subFunctionMode) {
                case SUBFUNCTION_VISUAL_CODING:
                    if (fragment_codingModeCoding != null && fragment_codingModeCoding.isAdded()) {
                        if (fragment_codingModeCoding.isSubFragmentVisibly()) {
                            fragment_codingModeCoding.resetSubFragmentState();
                        } else {
                            fragment_codingModeCoding.resetState();
                        }
                    }
                    break;
                case SUBFUNCTION_SIMULATOR:
                    if (fragment_codingModeSimulator != null && fragment_codingModeSimulator.isAdded()) {
                        fragment_codingModeSimulator.resetState();
                    }
                    break;
                case SUBFUNCTION_EMOTIONS:
                    if (fragment_buddyModeEmo != null && fragment_buddyModeEmo.isAdded()) {
                        fragment_buddyModeEmo.resetState();
                    }
                    break;
                case SUBFUNCTION_DANCE:
                    if (fragment_buddyModeDance != null && fragment_buddyModeDance.isAdded()) {
                        fragment_buddyModeDance.resetState();
                    }
                    break;
                case SUBFUNCTION_GAME_MAZE:
                    if (fragment_gamesModeMaze != null && fragment_gamesModeMaze.isAdded()) {
                        fragment_gamesModeMaze.resetState();
                    }
                    break;
            }
        }
    }

    /**
     * Starts false, goes back to false on each new connection and stays false after a failed
     * check. While false, writeData lets only handshake frames through.
     */
    boolean isCheckSuccess = false;
    /**
     * The table offset used for the latest challenge. checkEncryption reads five positions
     * relative to it, so a reply is checked against the most recent challenge.
     */
    int encryptionA;
    /**
     * The challenge's low 8 bits as a binary string. They enter checkEncryption's sum, while the
     * high 8 bits do not.
     */
    String encryptionB2 = "";
    // Handshake lookup tables shared with the device (placeholder values)
    byte[] jiaMiBiao1 = new byte[1040];
    /**
     * checkEncryption compares ten reply bytes with ten consecutive entries of this table starting
     * at g, reaching at most index 1023 + 9 = 1032, inside its 1040 entries.
     */
    byte[] jiaMiBiao2 = new byte[1040];
    /**
     * Builds and sends the 12-byte challenge: the header 0x41 0x58, eight consecutive bytes of
     * jiaMiBiao1 from a random offset, and the two halves of a random 16-bit value at positions 4
     * and 8. The offset and the low half are kept for checkEncryption.
     */
    private void sendEncryption() {
        Random random = new SecureRandom();
        // R ranges from 0 to 1031, so R + 7 is at most 1038, and every read here and in
        // checkEncryption stays inside the 1040-byte table.
        int R = random.nextInt(jiaMiBiao1.length - 8);
        encryptionA = R;
        // H covers every 16-bit value. Integer.toBinaryString drops leading zeros, so the loop
        // below left-pads to 16 characters before splitting. Without the padding, substring(8,16)
        // would throw for any H below 32768. Example: H = 0x1234 gives "0001001000110100", so b1 =
        // "00010010" (18) and b2 = "00110100" (52).
        int H = random.nextInt(1 << 16);
        String B = Integer.toBinaryString(H);
        int l = B.length();
        String bb = "";
        for (int i = 0; i < (16-l); i++) {
            bb += "0";
        }
        B = bb + B;
        String b1 = B.substring(0,8);
        String b2 = B.substring(8,16);
        System.out.println("111111 B1 = "+b1);
        System.out.println("111111 B2 = "+b2);
        // Only b2 is stored. b1 travels in the frame but is not part of the expected reply.
        encryptionB2 = b2;
        // The local sendData shadows the field. SendMessageValue copies it into the field, which
        // the echo check then compares against.
        byte[] sendData = new byte[12];
        sendData[0] = 0x41;
        sendData[1] = 0x58;
        sendData[2] = jiaMiBiao1[R];
        sendData[3] = jiaMiBiao1[R + 1];
        // Bytes 4 and 8 carry b1 and b2, and the table bytes fill positions 2–3, 5–7 and 9–11.
        // Integer.parseInt with radix 2 turns "00110100" into 52; values above 127 become negative
        // Java bytes with the same bits.
        sendData[4] = (byte)Integer.parseInt(b1, 2);
        sendData[5] = jiaMiBiao1[R + 2];
        sendData[6] = jiaMiBiao1[R + 3];
        sendData[7] = jiaMiBiao1[R + 4];
        sendData[8] = (byte)Integer.parseInt(b2, 2);
        sendData[9] = jiaMiBiao1[R + 5];
        sendData[10] = jiaMiBiao1[R + 6];
        sendData[11] = jiaMiBiao1[R + 7];
        // Sent with repeats. The listener cancels them when the 12-byte reply arrives, and the
        // gate in writeData lets both the plain and the trailer-tagged frames through.
        SendMessageValue(sendData, true);
    }
    /**
     * Recomputes the expected reply from the challenge and the device address and compares it byte
     * by byte. d sums five of the eight table bytes sent (offsets 0, 2, 3, 5 and 7) plus b2, times
     * 40. e sums MAC octets 0, 1, 3, 4 and 5. Their XOR, cut to 10 bits, picks ten bytes of
     * jiaMiBiao2.
     */
    private void checkEncryption(byte[] data) {
        // The & 0xff keeps each table byte in 0..255, so d is at most 6 × 255 × 40 = 61200.
        // Example: if the five bytes sum to 300 and b2 is 52, then d = 352 × 40 = 14080.
        int d = ((jiaMiBiao1[encryptionA] & 0xff)+
                (jiaMiBiao1[encryptionA+2] & 0xff)+
                (jiaMiBiao1[encryptionA+3] & 0xff)+
                (jiaMiBiao1[encryptionA+5] & 0xff)+
                (jiaMiBiao1[encryptionA+7] & 0xff)+
                Integer.parseInt(encryptionB2, 2)) * 40;
        // deviceMAC was set in onConnectSuccess, and splitting on ':' gives six two-digit hex
        // strings.
        String[] macs = deviceMAC.split(":");
        // Each octet is parsed as hex, and octet 2 is left out. Example: octets 16, 32, 64, 128
        // and 255 give e = 495.
        int e = Integer.parseInt(macs[0], 16) +
                Integer.parseInt(macs[1], 16) +
                Integer.parseInt(macs[3], 16) +
                Integer.parseInt(macs[4], 16) +
                Integer.parseInt(macs[5], 16);
        int f = d ^ e;
        // Keeps the low 10 bits, so g is 0 to 1023. Continuing the example: 14080 ^ 495 = 14063,
        // and 14063 & 1023 = 751, so bytes 751 to 760 of jiaMiBiao2 are expected.
        int g = f & 1023;
        resultString = "D = "+d + ", E = "+e + ", F = "+f + ", G = "+g;
        // Reply bytes 2 to 11 must match ten consecutive table entries. Bytes 0 and 1 were already
        // matched by the listener.
        if (data[2] == jiaMiBiao2[g] &&
                data[3] == jiaMiBiao2[g+1] &&
                data[4] == jiaMiBiao2[g+2] &&
                data[5] == jiaMiBiao2[g+3] &&
                data[6] == jiaMiBiao2[g+4] &&
                data[7] == jiaMiBiao2[g+5] &&
                data[8] == jiaMiBiao2[g+6] &&
                data[9] == jiaMiBiao2[g+7] &&
                data[10] == jiaMiBiao2[g+8] &&
                data[11] == jiaMiBiao2[g+9]) {
            // The flag is set on the UI thread before the kind-and-page frame is queued. That
            // frame is written 100 ms later, when writeData already sees the flag as true.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isCheckSuccess = true;
                    sendDeviceModeAndPage();
                }
            });
        } else {
            // A failed check leaves the link unverified, so writeData keeps dropping ordinary
            // frames until a new connection runs the handshake again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isCheckSuccess = false;
                }
            });
        }
    }

    /**
     * Collects the Bluetooth and location permissions not yet granted and asks for them in one
     * request with code 1. If all are granted, nothing is shown.
     */
    private void requestPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {//检查是否有蓝牙权限
            permissions.add(Manifest.permission.BLUETOOTH);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {//检查是否有蓝牙管理权限
            permissions.add(Manifest.permission.BLUETOOTH_ADMIN);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//检查是否已经有定位权限
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//检查是否已经有定位权限
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!permissions.isEmpty()) {//请求一下权限
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
        }
    }
    /**
     * Reports whether location is on. From API 19 it reads the LOCATION_MODE setting, and a
     * missing setting counts as off; before that, it checks for a non-empty list of allowed
     * providers. The bluetooth button uses it to warn before a scan.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            locationProviders = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
