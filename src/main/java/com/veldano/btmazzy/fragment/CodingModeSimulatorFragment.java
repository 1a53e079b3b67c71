/*
 * Plays back a 20-step program of motion, sound and emo slots, either by animating a car on a
 * 17-by-39 grid of cells or by sending each step to a device through the host activity's
 * MyApplication.CallBackValue. A program reaches the four parallel step arrays from the "memo"
 * SharedPreferences, through the memo picker buttons, or from useTempDataSetList, and
 * theLastActIndex marks where playback ends. The play, loop, pause and stop buttons set isPlaying,
 * isLoop and isPause and then call setNextPlayingStep, which shows the current slot's icons,
 * builds an eight-byte step message and advances playingStep. In simulator mode each step chains
 * itself through Handler posts that call moveCar once a second and then setNextPlayingStep again;
 * in device mode only the message is sent and the next step waits for another call. Tapping the
 * car switches modes, and the stop, pause and mode-switch paths cancel pending posts.
 */
package com.veldano.btmazzy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldano.btmazzy.MyApplication;
import com.veldano.btmazzy.R;

import java.util.Arrays;

/**
 * Must be created through newInstance and attached to an activity that also implements
 * MyApplication.CallBackValue, because onAttach reads the arguments bundle and casts the activity
 * to that interface.
 */
public class CodingModeSimulatorFragment extends Fragment {
    private static String ARG_PARAM = "param_key";

    /**
     * Kept from onAttach so that the runnables and setNextPlayingStep can hop onto the UI thread
     * with runOnUiThread.
     */
    private Activity mActivity;
    private String mParam;

    /**
     * Receives, in device mode, each step message with the flag false and the two-byte control
     * messages with the flag true; the end-of-list control message in setNextPlayingStep goes out
     * in both modes.
     */
    MyApplication.CallBackValue callBackValue;

    boolean isExit;//标记Fragment是否已经退出

    /**
     * One ImageView per grid cell, 663 = 17 rows of 39 columns; cell i sits in column i % 39 and
     * row i / 39, which is how initUI lays the cells out and how moveCar steps between them.
     */
    ImageView[] iv_pathBg = new ImageView[663];

    @BindView(R.id.imgBtn_simulator_car)
    ImageButton imgBtn_simulator_car;

    @BindView(R.id.iv_car_wifi)
    ImageView iv_car_wifi;

    @BindView(R.id.iv_car_sending)
    ImageView iv_car_sending;

    @BindView(R.id.btn_bottom_simulator_play)
    Button btn_bottom_simulator_play;

    @BindView(R.id.btn_bottom_simulator_pause)
    Button btn_bottom_simulator_pause;

    @BindView(R.id.btn_bottom_simulator_loop)
    Button btn_bottom_simulator_loop;

    @BindView(R.id.btn_bottom_simulator_stop_back)
    Button btn_bottom_simulator_stop_back;

    @BindView(R.id.btn_bottom_simulator_memo)
    Button btn_bottom_simulator_memo;

    @BindView(R.id.iv_simulator_icon_motion)
    ImageView iv_simulator_icon_motion;

    @BindView(R.id.iv_simulator_icon_sound)
    ImageView iv_simulator_icon_sound;

    @BindView(R.id.iv_simulator_icon_emo)
    ImageView iv_simulator_icon_emo;

    @BindView(R.id.iv_simulator_nowstep_motion)
    ImageView iv_simulator_nowstep_motion;

    @BindView(R.id.iv_simulator_nowstep_sound)
    ImageView iv_simulator_nowstep_sound;

    @BindView(R.id.iv_simulator_nowstep_emo)
    ImageView iv_simulator_nowstep_emo;

    @BindView(R.id.iv_simulator_memoBg)
    ImageView iv_simulator_memoBg;

    @BindView(R.id.iv_simulator_memo_bottom)
    ImageView iv_simulator_memo_bottom;

    @BindView(R.id.imgBtn_simulator_memo_1)
    ImageButton imgBtn_simulator_memo_1;

    @BindView(R.id.imgBtn_simulator_memo_2)
    ImageButton imgBtn_simulator_memo_2;

    @BindView(R.id.imgBtn_simulator_memo_3)
    ImageButton imgBtn_simulator_memo_3;

    @BindView(R.id.iv_header_memo)
    ImageView iv_header_memo;

    /**
     * Icons for the step being played, indexed directly by the parsed stored id, so motion and
     * sound ids have to lie in 0..5 and emo ids in 0..19.
     */
    int[] resArray_motion_on = {R.mipmap.act_motion_01_on, R.mipmap.act_motion_02_on, R.mipmap.act_motion_03_on, R.mipmap.act_motion_04_on, R.mipmap.act_motion_05_on, R.mipmap.act_motion_06_on};
    int[] resArray_sound_on = {R.mipmap.act_sound_01_on, R.mipmap.act_sound_02_on, R.mipmap.act_sound_03_on, R.mipmap.act_sound_04_on, R.mipmap.act_sound_05_on, R.mipmap.act_sound_06_on};
    int[] resArray_emo_on = {R.mipmap.act_emo_01_on, R.mipmap.act_emo_02_on, R.mipmap.act_emo_03_on, R.mipmap.act_emo_04_on, R.mipmap.act_emo_05_on, R.mipmap.act_emo_06_on, R.mipmap.act_emo_07_on, R.mipmap.act_emo_08_on, R.mipmap.act_emo_09_on, R.mipmap.act_emo_10_on,
            R.mipmap.act_emo_11_on, R.mipmap.act_emo_12_on, R.mipmap.act_emo_13_on, R.mipmap.act_emo_14_on, R.mipmap.act_emo_15_on, R.mipmap.act_emo_16_on, R.mipmap.act_emo_17_on, R.mipmap.act_emo_18_on, R.mipmap.act_emo_19_on, R.mipmap.act_emo_20_on};

    /**
     * Set by checkMemo each time the memo picker opens: true when that memo slot has any stored
     * motion, sound or emo entry. The memo buttons ignore taps while their flag is false.
     */
    boolean hasMemo1, hasMemo2, hasMemo3;
    /**
     * After any click completes, isPlaying and isLoop are not both true, and isLoop and isPause
     * are not both true. isPause is set only by the pause button. isSelectMemo gates play, loop
     * and the pause actions and is set by choosing a memo or by a non-empty temporary list.
     */
    boolean isPlaying, isPause, isLoop, isSelectMemo;
    /**
     * True animates the on-screen car; false sends step messages to the device instead. Starts
     * true in onCreateView and flips on each tap of the car.
     */
    boolean isSimulator;

    /**
     * Four parallel 20-slot step lists. Slot i holds the timer and the motion, sound and emo ids
     * as decimal strings, with "" for an empty entry. In simulator mode the timer is the step
     * length in seconds; it defaults to 1.
     */
    int[] arrayTimerAct = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    String[] arrayMotionAct = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    String[] arraySoundAct = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    String[] arrayEmoAct = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * 最后一个非空动作的下一个序号（需要播放的步数）
     */
    int theLastActIndex;

    /**
     * 当前小车路径
     */
    int nowPath = 331;
    /**
     * 当前小车方向
     */
    int nowDirection;

    /**
     * Directions run clockwise in 45-degree steps from up; moveCar keeps nowDirection in 0..7, and
     * the value times 45 matches the simulator_ image it shows for that heading.
     */
    public static final int CAR_DIRECTION_UP = 0;
    public static final int CAR_DIRECTION_UP_RIGHT = 1;
    public static final int CAR_DIRECTION_RIGHT = 2;
    public static final int CAR_DIRECTION_RIGHT_DOWN = 3;
    public static final int CAR_DIRECTION_DOWN = 4;
    public static final int CAR_DIRECTION_DOWN_LEFT = 5;
    public static final int CAR_DIRECTION_LEFT = 6;
    public static final int CAR_DIRECTION_LEFT_UP = 7;

    /**
     * 当前播放步数
     */
    int playingStep = 0;
    /**
     * 当前播放步数的重复次数
     */
    int simulatorStepRepeatTime = 1;

    Thread simulatorRunThread;

    /**
     * Shared two-byte buffer for control messages: 0x0C 0x00 goes out when play or loop is turned
     * off, or on stop in device mode, and 0x0B 0x00 on pause in device mode.
     */
    byte[] dataFunction = new byte[]{0x00, 0x00};

    /**
     * Both runnables below go through this one Handler. Handler.removeCallbacks drops every
     * pending post of the given runnable, so the several move posts queued for a single step are
     * cancelled by one call.
     */
    Handler simulatorMoveCarHandler = new Handler();
    /**
     * Posted once per elapsed second of a simulator step. It applies nowMotionAct, which
     * setNextPlayingStep stores before posting, as one move or one turn of the car.
     */
    Runnable simulatorMoveCarRunnable = new Runnable() {
        @Override
        public void run() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    moveCar(nowMotionAct, 1);
                    simulatorStepRepeatTime++;
                }
            });
        }
    };
    /**
     * Posted once at the end of a simulator step's timer. Calling setNextPlayingStep from here is
     * what keeps simulator playback running without further taps, and it stops by itself once the
     * run flags are cleared.
     */
    Runnable simulatorNextRunnable = new Runnable() {
        @Override
        public void run() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setNextPlayingStep();
                    simulatorStepRepeatTime = 1;
                }
            });
        }
    };

    /**
     * Motion id of the step being animated; read by simulatorMoveCarRunnable every time it fires,
     * so it stays fixed for the length of one step.
     */
    int nowMotionAct;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, and getActivity() must implement
        // MyApplication.CallBackValue; otherwise the casts here throw ClassCastException.
        mActivity = (Activity) context;
        // getArguments() is non-null only when the fragment was built by newInstance or had
        // arguments set some other way.
        mParam = getArguments().getString(ARG_PARAM);

        callBackValue = (MyApplication.CallBackValue) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_codingmode_simulator, container, false);
        ButterKnife.bind(CodingModeSimulatorFragment.this, view);

        isExit = false;

        // Memo and playback flags start false with every new view, so play and loop do nothing
        // until a memo is chosen or useTempDataSetList loads steps.
        hasMemo1 = hasMemo2 = hasMemo3 = false;
        isPlaying = isPause = isLoop = isSelectMemo = false;
        // Same heading that resetSimulatorCar uses, matching the upward car image at the start
        // cell.
        nowDirection = CAR_DIRECTION_UP;
        isSimulator = true;

        initUI(view);

        return view;
    }

    @Override
    public void onDestroy() {
        // Only simulator mode can leave posts pending, because setNextPlayingStep posts only while
        // isSimulator is true and switching to device mode cancels them.
        if (isSimulator) {
            simulatorMoveCarHandler.removeCallbacks(simulatorMoveCarRunnable);
            simulatorMoveCarHandler.removeCallbacks(simulatorNextRunnable);
        }

        isExit = true;//标记Fragment正在退出
        // With both run flags false, any setNextPlayingStep call still queued on the UI thread
        // returns without doing anything.
        isPlaying = isLoop = false;
        super.onDestroy();
    }

    /**
     * Stores param under ARG_PARAM so that onAttach can read it back.
     */
    public static CodingModeSimulatorFragment newInstance(String param) {
        CodingModeSimulatorFragment fragment = new CodingModeSimulatorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    private void initUI(View view) {
        ButterKnife.bind(CodingModeSimulatorFragment.this, view);

        WindowManager wm = getActivity().getWindowManager();
        // Width left after reserving two bottom-button sides, split into 49 layout units. The side
        // H*1/10*4/5 is computed left to right in integers: for 1920x1080, 1080/10 = 108, *4 =
        // 432, /5 = 86, *2 = 172, so (1920-172)/49 = 35.
        int margin_Unit = (wm.getDefaultDisplay().getWidth() - wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 * 2) / 49;

        // The same free width split into 39 square cells, one per grid column: (1920-172)/39 = 44
        // pixels on a 1920x1080 screen.
        int pathWH = (wm.getDefaultDisplay().getWidth() - wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 * 2) / 39;

        RelativeLayout rl_pathBg = view.findViewById(R.id.rl_pathBg);
        // Builds the 663 cells row by row. The leftMargin centres column 19 on the screen: with
        // width 1920 and cells of 44, column 0 starts at 960-836-22 = 102 and column 19 spans
        // 938..982, centred on 960. The topMargin stacks the 17 rows from the top of rl_pathBg.
        for (int i = 0; i < iv_pathBg.length; i++) {
            iv_pathBg[i] = new ImageView(mActivity.getApplicationContext());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.height = pathWH;
            params.width = pathWH;
            params.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - params.width * 19 - params.width / 2 + i % 39 * params.height;
            params.topMargin = i / 39 * params.height;
            rl_pathBg.addView(iv_pathBg[i], params);

            iv_pathBg[i].setBackgroundResource(R.mipmap.simulator_pathbg);
        }
        // nowPath starts at 331 = 8*39 + 19, which is row 8 of 0..16 and column 19 of 0..38, the
        // centre cell. Lit cells stay lit as a trail until resetSimulatorCar clears them.
        iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);

        //小车及其图标以当前路径格为中心放置
        RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
        // The car is two cells square and centred on the cell's centre, so it overlaps the
        // neighbouring cells. moveCar and resetSimulatorCar place it with the same formula: on the
        // example screen, 88 wide with its left edge at cellLeft + 22 - 44.
        RelativeLayout.LayoutParams params_carbutton = (RelativeLayout.LayoutParams) imgBtn_simulator_car.getLayoutParams();
        params_carbutton.height = pathWH * 2;
        params_carbutton.width = params_carbutton.height;
        params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
        params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
        imgBtn_simulator_car.setLayoutParams(params_carbutton);

        // The wifi badge is as wide as the car, with height in the ratio 89:117 (88 gives 66). Its
        // top is the cell centre minus half the car minus its own height, so its bottom edge meets
        // the car's top edge.
        RelativeLayout.LayoutParams params_carwifi = (RelativeLayout.LayoutParams) iv_car_wifi.getLayoutParams();
        params_carwifi.width = params_carbutton.height;
        params_carwifi.height = params_carwifi.width * 89 / 117;
        params_carwifi.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carwifi.width / 2;
        params_carwifi.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carwifi.width / 2 - params_carwifi.height;
        iv_car_wifi.setLayoutParams(params_carwifi);

        // The sending badge is nine units wide (315 on the example), with height in the ratio
        // 112:335 (105), centred horizontally and starting width/6 below the cell centre. Both
        // badges are placed for the start cell only; moveCar never moves them, and switching to
        // device mode resets the car before showing them.
        RelativeLayout.LayoutParams params_carsending = (RelativeLayout.LayoutParams) iv_car_sending.getLayoutParams();
        params_carsending.width = margin_Unit * 9;
        params_carsending.height = params_carsending.width * 112 / 335;
        params_carsending.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carsending.width / 2;
        params_carsending.topMargin = params_carbg.topMargin + params_carbg.height / 2 + params_carsending.width / 6;
        iv_car_sending.setLayoutParams(params_carsending);

        //控制button
        RelativeLayout.LayoutParams params_bottomplay = (RelativeLayout.LayoutParams) btn_bottom_simulator_play.getLayoutParams();
        // Bottom buttons are squares with side H*1/10*4/5 (86 on a 1080 height), half a side above
        // the bottom edge and 6/5 of a side apart. On a 1920 width their left edges fall at 711
        // (play), 814 (pause), 917 (stop, centred), 1020 (loop) and 1123 (memo).
        params_bottomplay.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        params_bottomplay.width = params_bottomplay.height;
        params_bottomplay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_bottomplay.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - params_bottomplay.width * 12 / 5 - params_bottomplay.width / 2;
        params_bottomplay.bottomMargin = params_bottomplay.height / 2;
        btn_bottom_simulator_play.setLayoutParams(params_bottomplay);

        RelativeLayout.LayoutParams params_bottompause = (RelativeLayout.LayoutParams) btn_bottom_simulator_pause.getLayoutParams();
        params_bottompause.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        params_bottompause.width = params_bottompause.height;
        params_bottompause.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_bottompause.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - params_bottompause.width * 6 / 5 - params_bottompause.width / 2;
        params_bottompause.bottomMargin = params_bottompause.height / 2;
        btn_bottom_simulator_pause.setLayoutParams(params_bottompause);

        RelativeLayout.LayoutParams params_bottomstop = (RelativeLayout.LayoutParams) btn_bottom_simulator_stop_back.getLayoutParams();
        params_bottomstop.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        params_bottomstop.width = params_bottomstop.height;
        params_bottomstop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_bottomstop.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - params_bottomstop.width / 2;
        params_bottomstop.bottomMargin = params_bottomstop.height / 2;
        btn_bottom_simulator_stop_back.setLayoutParams(params_bottomstop);

        RelativeLayout.LayoutParams params_bottomloop = (RelativeLayout.LayoutParams) btn_bottom_simulator_loop.getLayoutParams();
        params_bottomloop.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        params_bottomloop.width = params_bottomloop.height;
        params_bottomloop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_bottomloop.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + params_bottomloop.width / 2 + params_bottomloop.width / 5;
        params_bottomloop.bottomMargin = params_bottomloop.height / 2;
        btn_bottom_simulator_loop.setLayoutParams(params_bottomloop);

        RelativeLayout.LayoutParams params_bottommemo = (RelativeLayout.LayoutParams) btn_bottom_simulator_memo.getLayoutParams();
        params_bottommemo.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        params_bottommemo.width = params_bottommemo.height;
        params_bottommemo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_bottommemo.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + params_bottommemo.width / 2 + params_bottommemo.width * 7 / 5;
        params_bottommemo.bottomMargin = params_bottommemo.height / 2;
        btn_bottom_simulator_memo.setLayoutParams(params_bottommemo);

        // The picker's base image covers the memo button's square. The three memo buttons stack
        // above it one side apart, memo_3 one side up, memo_2 two and memo_1 three, so memo_1 is
        // on top.
        RelativeLayout.LayoutParams params_memobottom = (RelativeLayout.LayoutParams) iv_simulator_memo_bottom.getLayoutParams();
        params_memobottom.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        params_memobottom.width = params_memobottom.height;
        params_memobottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_memobottom.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + params_memobottom.width / 2 + params_memobottom.width * 7 / 5;
        params_memobottom.bottomMargin = params_memobottom.height / 2;
        iv_simulator_memo_bottom.setLayoutParams(params_memobottom);

        RelativeLayout.LayoutParams params_memo3 = (RelativeLayout.LayoutParams) imgBtn_simulator_memo_3.getLayoutParams();
        params_memo3.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        params_memo3.width = params_memo3.height;
        params_memo3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_memo3.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + params_memo3.width / 2 + params_memo3.width * 7 / 5;
        params_memo3.bottomMargin = params_memo3.height / 2 + params_memo3.height;
        imgBtn_simulator_memo_3.setLayoutParams(params_memo3);

        RelativeLayout.LayoutParams params_memo2 = (RelativeLayout.LayoutParams) imgBtn_simulator_memo_2.getLayoutParams();
        params_memo2.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        params_memo2.width = params_memo2.height;
        params_memo2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_memo2.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + params_memo2.width / 2 + params_memo2.width * 7 / 5;
        params_memo2.bottomMargin = params_memo2.height / 2 + params_memo2.height * 2;
        imgBtn_simulator_memo_2.setLayoutParams(params_memo2);

        RelativeLayout.LayoutParams params_memo1 = (RelativeLayout.LayoutParams) imgBtn_simulator_memo_1.getLayoutParams();
        params_memo1.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        params_memo1.width = params_memo1.height;
        params_memo1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_memo1.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + params_memo1.width / 2 + params_memo1.width * 7 / 5;
        params_memo1.bottomMargin = params_memo1.height / 2 + params_memo1.height * 3;
        imgBtn_simulator_memo_1.setLayoutParams(params_memo1);

        //动作icon及state
        RelativeLayout.LayoutParams params_icon_use = (RelativeLayout.LayoutParams) iv_simulator_icon_motion.getLayoutParams();
        // Category icons are two units square, centred at 21/4, 21/2 and 21*3/4 units from the
        // top, which are the quarter points of a 21-unit column (183, 367 and 551 for a unit of
        // 35). Their left edge is one button side in from the screen edge.
        params_icon_use.height = margin_Unit * 2;
        params_icon_use.width = params_icon_use.height;
        params_icon_use.topMargin = margin_Unit * 21 / 4 - params_icon_use.height / 2;
        params_icon_use.leftMargin = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        iv_simulator_icon_motion.setLayoutParams(params_icon_use);

        RelativeLayout.LayoutParams params_icon_act = (RelativeLayout.LayoutParams) iv_simulator_icon_motion.getLayoutParams();
        params_icon_act.height = margin_Unit * 2;
        params_icon_act.width = params_icon_act.height;
        params_icon_act.topMargin = margin_Unit * 21 / 4 - params_icon_act.height / 2;
        params_icon_act.leftMargin = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        iv_simulator_icon_motion.setLayoutParams(params_icon_act);

        RelativeLayout.LayoutParams params_icon_sound = (RelativeLayout.LayoutParams) iv_simulator_icon_sound.getLayoutParams();
        params_icon_sound.height = margin_Unit * 2;
        params_icon_sound.width = params_icon_sound.height;
        params_icon_sound.topMargin = margin_Unit * 21 / 2 - params_icon_sound.height / 2;
        params_icon_sound.leftMargin = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        iv_simulator_icon_sound.setLayoutParams(params_icon_sound);

        RelativeLayout.LayoutParams params_icon_emo = (RelativeLayout.LayoutParams) iv_simulator_icon_emo.getLayoutParams();
        params_icon_emo.height = margin_Unit * 2;
        params_icon_emo.width = params_icon_emo.height;
        params_icon_emo.topMargin = margin_Unit * 21 * 3 / 4 - params_icon_emo.height / 2;
        params_icon_emo.leftMargin = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        iv_simulator_icon_emo.setLayoutParams(params_icon_emo);

        RelativeLayout.LayoutParams params_step_use = (RelativeLayout.LayoutParams) iv_simulator_nowstep_motion.getLayoutParams();
        // Current-step images are four units high with width in the ratio 172:150 (140 gives 160),
        // on the same three centre lines as the icons and shifted right by half their own width.
        params_step_use.height = margin_Unit * 4;
        params_step_use.width = params_step_use.height * 172 / 150;
        params_step_use.topMargin = margin_Unit * 21 / 4 - params_step_use.height / 2;
        params_step_use.leftMargin = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 + params_step_use.width / 2;
        iv_simulator_nowstep_motion.setLayoutParams(params_step_use);

        RelativeLayout.LayoutParams params_step_sound = (RelativeLayout.LayoutParams) iv_simulator_nowstep_sound.getLayoutParams();
        params_step_sound.height = margin_Unit * 4;
        params_step_sound.width = params_step_sound.height * 172 / 150;
        params_step_sound.topMargin = margin_Unit * 21 / 2 - params_step_sound.height / 2;
        params_step_sound.leftMargin = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 + params_step_sound.width / 2;
        iv_simulator_nowstep_sound.setLayoutParams(params_step_sound);

        RelativeLayout.LayoutParams params_step_emo = (RelativeLayout.LayoutParams) iv_simulator_nowstep_emo.getLayoutParams();
        params_step_emo.height = margin_Unit * 4;
        params_step_emo.width = params_step_emo.height * 172 / 150;
        params_step_emo.topMargin = margin_Unit * 21 * 3 / 4 - params_step_emo.height / 2;
        params_step_emo.leftMargin = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 + params_step_emo.width / 2;
        iv_simulator_nowstep_emo.setLayoutParams(params_step_emo);

        RelativeLayout.LayoutParams params_memoHeader = (RelativeLayout.LayoutParams) iv_header_memo.getLayoutParams();
        // The header keeps a 285:90 ratio at button height (86 gives 272). Its right edge ends one
        // button side before the screen's right edge, so its left edge is 1920-86-272 = 1562.
        params_memoHeader.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        params_memoHeader.width = params_memoHeader.height * 285 / 90;
        params_memoHeader.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_memoHeader.leftMargin = wm.getDefaultDisplay().getWidth() - params_memoHeader.height - params_memoHeader.width;
        params_memoHeader.bottomMargin = params_memoHeader.height / 2;
        iv_header_memo.setLayoutParams(params_memoHeader);

        //隐藏暂不需要显示的视图
        iv_simulator_memoBg.setVisibility(View.INVISIBLE);
        // The picker, the step images, the header and the device badges each become visible only
        // through OnClick or setNextPlayingStep.
        imgBtn_simulator_memo_1.setVisibility(View.INVISIBLE);
        imgBtn_simulator_memo_2.setVisibility(View.INVISIBLE);
        imgBtn_simulator_memo_3.setVisibility(View.INVISIBLE);
        iv_simulator_memo_bottom.setVisibility(View.INVISIBLE);
        iv_simulator_nowstep_motion.setVisibility(View.INVISIBLE);
        iv_simulator_nowstep_sound.setVisibility(View.INVISIBLE);
        iv_simulator_nowstep_emo.setVisibility(View.INVISIBLE);
        iv_header_memo.setVisibility(View.INVISIBLE);
        iv_car_wifi.setVisibility(View.INVISIBLE);
        iv_car_sending.setVisibility(View.INVISIBLE);
    }

    /**
     * A single ButterKnife click handler for all ten bound controls, dispatched on the view id and
     * always run on the UI thread.
     */
    @OnClick({R.id.iv_simulator_memoBg, R.id.imgBtn_simulator_car, R.id.btn_bottom_simulator_play, R.id.btn_bottom_simulator_pause, R.id.btn_bottom_simulator_loop, R.id.btn_bottom_simulator_stop_back, R.id.btn_bottom_simulator_memo, R.id.imgBtn_simulator_memo_1, R.id.imgBtn_simulator_memo_2, R.id.imgBtn_simulator_memo_3})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Tapping the picker's background closes the picker without choosing a memo.
            case R.id.iv_simulator_memoBg:
                imgBtn_simulator_memo_1.setVisibility(View.INVISIBLE);
                imgBtn_simulator_memo_2.setVisibility(View.INVISIBLE);
                imgBtn_simulator_memo_3.setVisibility(View.INVISIBLE);
                iv_simulator_memo_bottom.setVisibility(View.INVISIBLE);
                iv_simulator_memoBg.setVisibility(View.INVISIBLE);
                break;
            // Tapping the car switches between simulator and device mode. Either way playback
            // rewinds to step 0 with every button off, but isSelectMemo and the loaded lists stay,
            // so the same program can be played in the new mode.
            case R.id.imgBtn_simulator_car:
                playingStep = 0;
                btn_bottom_simulator_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                btn_bottom_simulator_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                btn_bottom_simulator_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                isPlaying = isPause = isLoop = false;
                iv_simulator_nowstep_motion.setVisibility(View.INVISIBLE);
                iv_simulator_nowstep_sound.setVisibility(View.INVISIBLE);
                iv_simulator_nowstep_emo.setVisibility(View.INVISIBLE);
                if (isSimulator) {
                    // Entering device mode cancels the simulator's pending moves, returns the car
                    // to the start cell and shows the device badges.
                    isSimulator = false;

                    simulatorMoveCarHandler.removeCallbacks(simulatorMoveCarRunnable);
                    simulatorMoveCarHandler.removeCallbacks(simulatorNextRunnable);

                    resetSimulatorCar();

                    iv_car_wifi.setVisibility(View.VISIBLE);
                    iv_car_sending.setVisibility(View.VISIBLE);
                } else {
                    // Back in simulator mode the car is already at the start cell, because it was
                    // reset on entering device mode and device mode never moves it.
                    isSimulator = true;

                    iv_car_wifi.setVisibility(View.INVISIBLE);
                    iv_car_sending.setVisibility(View.INVISIBLE);
                }
                break;
            // Play toggles single-pass playback. Without a selected memo nothing starts, but loop
            // and pause are still cleared below.
            case R.id.btn_bottom_simulator_play:
                if (isSelectMemo) {
                    // Turning play off sends the control message in device mode. Simulator posts
                    // are not cancelled here, so the step in progress finishes its moves, and its
                    // simulatorNextRunnable then finds both run flags false and stops.
                    if (isPlaying) {
                        if (!isSimulator) {
                            dataFunction[0] = 0x0C;
                            dataFunction[1] = 0x00;
                            callBackValue.SendMessageValue(dataFunction, true);
                        }
                        isPlaying = false;
                        btn_bottom_simulator_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                    } else {
                        // A paused run resumes at playingStep with the car where it stopped; a
                        // fresh start rewinds both.
                        if (!isPause) {
                            playingStep = 0;
                            resetSimulatorCar();
                        }
                        isPlaying = true;
                        btn_bottom_simulator_play.setBackgroundResource(R.mipmap.btn_bottom_play_on);

                        // Old posts are cleared before starting so that an earlier chain does not
                        // keep running alongside the new one.
                        if (isSimulator) {
                            simulatorMoveCarHandler.removeCallbacks(simulatorMoveCarRunnable);
                            simulatorMoveCarHandler.removeCallbacks(simulatorNextRunnable);

                            setNextPlayingStep();
                        } else {
                            // When loop was already running in device mode, only the flags change
                            // from loop to play; no step is sent here, and playingStep has just
                            // been rewound to 0 because loop and pause are never on together.
                            if (!isLoop) {
                                setNextPlayingStep();
                            }
                        }
                    }
                }
                // Play always ends with loop and pause off, which keeps play and loop mutually
                // exclusive.
                isPause = isLoop = false;
                btn_bottom_simulator_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                btn_bottom_simulator_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                break;

            case R.id.btn_bottom_simulator_pause:
                // Pause acts only while something is running. Both run flags are cleared even
                // without a memo, but isPause is set and a message is sent only when a memo is
                // selected.
                if (isPlaying || isLoop) {
                    isPlaying = isLoop = false;
                    btn_bottom_simulator_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                    btn_bottom_simulator_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                    if (isSelectMemo) {
                        isPause = true;
                        btn_bottom_simulator_pause.setBackgroundResource(R.mipmap.btn_bottom_pause_on);
                        // Cancelling the posts drops the rest of the current step. playingStep
                        // already points past it, so pausing during step 2 (playingStep 3) resumes
                        // at step 3.
                        if (isSimulator) {
                            simulatorMoveCarHandler.removeCallbacks(simulatorMoveCarRunnable);
                            simulatorMoveCarHandler.removeCallbacks(simulatorNextRunnable);
                        } else {
                            dataFunction[0] = 0x0B;
                            dataFunction[1] = 0x00;
                            callBackValue.SendMessageValue(dataFunction, true);
                        }
                    }
                }
                break;
            // Loop mirrors play, except that reaching theLastActIndex wraps back to step 0 instead
            // of ending.
            case R.id.btn_bottom_simulator_loop:
                if (isSelectMemo) {
                    if (isLoop) {
                        if (!isSimulator) {
                            dataFunction[0] = 0x0C;
                            dataFunction[1] = 0x00;
                            callBackValue.SendMessageValue(dataFunction, true);
                        }
                        isLoop = false;
                        btn_bottom_simulator_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                    } else {
                        if (!isPause) {
                            playingStep = 0;
                            resetSimulatorCar();
                        }
                        isLoop = true;
                        btn_bottom_simulator_loop.setBackgroundResource(R.mipmap.btn_bottom_loop_on);
                        if (isSimulator) {
                            simulatorMoveCarHandler.removeCallbacks(simulatorMoveCarRunnable);
                            simulatorMoveCarHandler.removeCallbacks(simulatorNextRunnable);

                            setNextPlayingStep();
                        } else {
                            // In device mode a running single play is switched to loop without
                            // sending a step; playingStep was rewound to 0 above, since play and
                            // pause are never on together.
                            if (!isPlaying) {
                                setNextPlayingStep();
                            }
                        }
                    }
                }
                isPlaying = isPause = false;
                btn_bottom_simulator_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                btn_bottom_simulator_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                break;
            // Stop rewinds to step 0 and clears every run flag and step image. In simulator mode
            // it also cancels posts and resets the car; the selected memo stays loaded.
            case R.id.btn_bottom_simulator_stop_back:
                playingStep = 0;
                iv_simulator_nowstep_motion.setVisibility(View.INVISIBLE);
                iv_simulator_nowstep_sound.setVisibility(View.INVISIBLE);
                iv_simulator_nowstep_emo.setVisibility(View.INVISIBLE);
                btn_bottom_simulator_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                btn_bottom_simulator_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                btn_bottom_simulator_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                isPlaying = isPause = isLoop = false;
                if (isSimulator) {
                    simulatorMoveCarHandler.removeCallbacks(simulatorMoveCarRunnable);
                    simulatorMoveCarHandler.removeCallbacks(simulatorNextRunnable);

                    resetSimulatorCar();
                } else {
                    dataFunction[0] = 0x0C;
                    dataFunction[1] = 0x00;
                    callBackValue.SendMessageValue(dataFunction, true);
                }
                break;
            // The memo button toggles the picker, using memo_1's visibility as the state of the
            // whole picker. Opening it rereads all three memos, so the button images and the
            // hasMemo flags follow the stored data.
            case R.id.btn_bottom_simulator_memo:
                if (imgBtn_simulator_memo_1.getVisibility() == View.VISIBLE) {
                    imgBtn_simulator_memo_1.setVisibility(View.INVISIBLE);
                    imgBtn_simulator_memo_2.setVisibility(View.INVISIBLE);
                    imgBtn_simulator_memo_3.setVisibility(View.INVISIBLE);
                    iv_simulator_memo_bottom.setVisibility(View.INVISIBLE);
                    iv_simulator_memoBg.setVisibility(View.INVISIBLE);
                } else {
                    imgBtn_simulator_memo_1.setVisibility(View.VISIBLE);
                    imgBtn_simulator_memo_2.setVisibility(View.VISIBLE);
                    imgBtn_simulator_memo_3.setVisibility(View.VISIBLE);
                    iv_simulator_memo_bottom.setVisibility(View.VISIBLE);
                    iv_simulator_memoBg.setVisibility(View.VISIBLE);

                    // All three memos are checked before any can be chosen, because the memo
                    // button branches read the hasMemo flags set here.
                    checkMemo("memo1");
                    checkMemo("memo2");
                    checkMemo("memo3");
                }
                break;
            case R.id.imgBtn_simulator_memo_1:
                // A memo with nothing stored ignores the tap and leaves the picker open.
                if (hasMemo1) {
                    imgBtn_simulator_memo_1.setVisibility(View.INVISIBLE);
                    imgBtn_simulator_memo_2.setVisibility(View.INVISIBLE);
                    imgBtn_simulator_memo_3.setVisibility(View.INVISIBLE);
                    iv_simulator_memo_bottom.setVisibility(View.INVISIBLE);
                    iv_simulator_memoBg.setVisibility(View.INVISIBLE);

                    // This replaces the step lists but leaves playingStep alone; play or loop
                    // rewinds it unless paused.
                    useMemoSetList(1);

                    isSelectMemo = true;
                    iv_header_memo.setBackgroundResource(R.mipmap.header_memo_1);
                    iv_header_memo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imgBtn_simulator_memo_2:
                // Same as memo 1, for the second stored program.
                if (hasMemo2) {
                    imgBtn_simulator_memo_1.setVisibility(View.INVISIBLE);
                    imgBtn_simulator_memo_2.setVisibility(View.INVISIBLE);
                    imgBtn_simulator_memo_3.setVisibility(View.INVISIBLE);
                    iv_simulator_memo_bottom.setVisibility(View.INVISIBLE);
                    iv_simulator_memoBg.setVisibility(View.INVISIBLE);

                    useMemoSetList(2);

                    isSelectMemo = true;
                    iv_header_memo.setBackgroundResource(R.mipmap.header_memo_2);
                    iv_header_memo.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.imgBtn_simulator_memo_3:
                // Same as memo 1, for the third stored program.
                if (hasMemo3) {
                    imgBtn_simulator_memo_1.setVisibility(View.INVISIBLE);
                    imgBtn_simulator_memo_2.setVisibility(View.INVISIBLE);
                    imgBtn_simulator_memo_3.setVisibility(View.INVISIBLE);
                    iv_simulator_memo_bottom.setVisibility(View.INVISIBLE);
                    iv_simulator_memoBg.setVisibility(View.INVISIBLE);

                    useMemoSetList(3);

                    isSelectMemo = true;
                    iv_header_memo.setBackgroundResource(R.mipmap.header_memo_3);
                    iv_header_memo.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查memo是否储存了内容并更新按钮
     */
    private void checkMemo(String memo) {
        // The timer list is not read here. A memo counts as stored when any of its motion, sound
        // or emo lists has a non-empty entry.
        String[] memoMotion = getMemo(memo + "motion");
        String[] memoSound = getMemo(memo + "sound");
        String[] memoEmo = getMemo(memo + "emo");

        boolean useMemo = false;

        // A missing key reads as "", which split turns into one empty string, so length 1 holding
        // "" means nothing is stored. String.split drops trailing empty strings, so a longer array
        // ends in a non-empty entry (for example "#3" gives "" and "3"), and length 0 comes only
        // from a value made entirely of '#'.
        if (memoMotion.length == 1) {
            if (!memoMotion[0].equals("")) {
                useMemo = true;
            }
        } else if (memoMotion.length != 0) {
            useMemo = true;
        }
        if (memoSound.length == 1) {
            if (!memoSound[0].equals("")) {
                useMemo = true;
            }
        } else if (memoSound.length != 0) {
            useMemo = true;
        }
        if (memoEmo.length == 1) {
            if (!memoEmo[0].equals("")) {
                useMemo = true;
            }
        } else if (memoEmo.length != 0) {
            useMemo = true;
        }


        // Sets the button image and the hasMemo flag that OnClick checks before loading that memo.
        switch (memo) {
            case "memo1":
                if (useMemo) {
                    imgBtn_simulator_memo_1.setBackgroundResource(R.mipmap.memo_1);
                    hasMemo1 = true;
                } else {
                    imgBtn_simulator_memo_1.setBackgroundResource(R.mipmap.memo_1_nil);
                    hasMemo1 = false;
                }
                break;
            case "memo2":
                if (useMemo) {
                    imgBtn_simulator_memo_2.setBackgroundResource(R.mipmap.memo_2);
                    hasMemo2 = true;
                } else {
                    imgBtn_simulator_memo_2.setBackgroundResource(R.mipmap.memo_2_nil);
                    hasMemo2 = false;
                }
                break;
            case "memo3":
                if (useMemo) {
                    imgBtn_simulator_memo_3.setBackgroundResource(R.mipmap.memo_3);
                    hasMemo3 = true;
                } else {
                    imgBtn_simulator_memo_3.setBackgroundResource(R.mipmap.memo_3_nil);
                    hasMemo3 = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads one '#'-separated list from the private "memo" preferences. Keys join the memo number
     * and the list name, for example "memo2timer"; a missing key yields one empty string.
     */
    private String[] getMemo(String arrayStringItem) {
        SharedPreferences pref = getContext().getSharedPreferences("memo", Context.MODE_PRIVATE);
        return pref.getString(arrayStringItem, "").split("#");
    }

    private void useMemoSetList(int memo) {
        //清除之前的列表信息
        for (int i = 0; i < arrayMotionAct.length; i++) {
            // All 20 slots are reset first, so a stored list shorter than the previous program
            // leaves none of that program's steps behind.
            arrayTimerAct[i] = 1;
            arrayMotionAct[i] = "";
            arraySoundAct[i] = "";
            arrayEmoAct[i] = "";
        }
        //储存的list
        String[] memoTimerAct = getMemo("memo" + memo + "timer");
        // Each stored list is copied by position into slots 0..n-1, and the remaining slots keep
        // the defaults just set.
        String[] memoMotionAct = getMemo("memo" + memo + "motion");
        String[] memoSoundAct = getMemo("memo" + memo + "sound");
        String[] memoEmoAct = getMemo("memo" + memo + "emo");

        //更新储存的list数据
        for (int i = 0; i < memoTimerAct.length; i++) {
            // Timer entries are parsed as decimal integers here; motion, sound and emo entries
            // stay strings and are parsed only when their step plays.
            arrayTimerAct[i] = Integer.valueOf(memoTimerAct[i]);
        }
        for (int i = 0; i < memoMotionAct.length; i++) {
            arrayMotionAct[i] = memoMotionAct[i];
        }
        for (int i = 0; i < memoSoundAct.length; i++) {
            arraySoundAct[i] = memoSoundAct[i];
        }
        for (int i = 0; i < memoEmoAct.length; i++) {
            arrayEmoAct[i] = memoEmoAct[i];
        }

        // Scans back from slot 19 across slots whose three entries are all empty, so the result is
        // one past the last used slot. With slots 0..4 used it is 5, with all slots empty it is 0,
        // and with slot 19 used it is 20. Timers alone do not count.
        theLastActIndex = 20;
        for (int i = 20 - 1; i >= 0; i--) {
            if (arrayMotionAct[i].equals("") && arraySoundAct[i].equals("") && arrayEmoAct[i].equals("")) {
                theLastActIndex = i;
            } else {
                break;
            }
        }
    }

    /**
     * Plays the slot at playingStep and advances it, or handles the end of the list. Because the
     * body runs through runOnUiThread, the flags are read when the queued runnable runs, not when
     * the method is called.
     */
    public void setNextPlayingStep() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing once play and loop are both off, which is how pause, stop and
                // onDestroy halt a chain whose next call is already queued.
                if (isPlaying || isLoop) {
                    iv_simulator_nowstep_motion.setVisibility(View.VISIBLE);
                    iv_simulator_nowstep_sound.setVisibility(View.VISIBLE);
                    iv_simulator_nowstep_emo.setVisibility(View.VISIBLE);

                    // Empty slots before theLastActIndex still play, showing act_extend_on and
                    // lasting their timer.
                    if (playingStep < theLastActIndex) {
                        // Eight-byte step message. Byte 0 is fixed, and the motion/timer, sound
                        // and emo bytes are each followed by a fixed value (7, 8, 9). Byte 7 is
                        // always 0.
                        byte[] data = new byte[8];
                        data[0] = 0x20;
                        // arrayMotionAct is never replaced and always has 20 entries, so only the
                        // empty-string test can skip this branch.
                        if (arrayMotionAct.length > playingStep && !arrayMotionAct[playingStep].equals("")) {
                            int motionID = Integer.parseInt(arrayMotionAct[playingStep]);
                            // In simulator mode a motion slot queues the car moves and the next
                            // step; an empty one queues only the next step, after its timer.
                            // Device mode schedules nothing here and sends the message below
                            // instead.
                            if (isSimulator) {
                                // nowMotionAct must be set before the posts below fire, because
                                // each move reads it.
                                nowMotionAct = motionID;

                                // A timer t posts t moves at 0, 1000, ..., (t-1)*1000 ms and the
                                // next-step runnable at t*1000 ms. Timer 3 gives moves at 0, 1 and
                                // 2 seconds and the next step at 3 seconds; timer 0 posts only the
                                // next step, at once.
                                for (int i = 0; i <= arrayTimerAct[playingStep]; i++) {
                                    if (i != arrayTimerAct[playingStep]) {
                                        simulatorMoveCarHandler.postDelayed(simulatorMoveCarRunnable, i * 1000);
                                    } else {
                                        simulatorMoveCarHandler.postDelayed(simulatorNextRunnable, i * 1000);
                                    }
                                }
                            }

                            // The motion id indexes the six-entry motion icon array directly.
                            iv_simulator_nowstep_motion.setBackgroundResource(resArray_motion_on[motionID]);
                            // The high nibble holds motion id + 1 and the low nibble the timer:
                            // motion "2" with timer 3 gives 3*16+3 = 51 (0x33). The timer stays
                            // within the low nibble only while it is below 16.
                            data[1] = (byte) ((Integer.parseInt(arrayMotionAct[playingStep]) + 1) * 16 + arrayTimerAct[playingStep]);
                        } else {
                            if (isSimulator) {
                                // An empty motion slot only waits: the next step is posted after
                                // timer seconds and the car does not move.
                                simulatorMoveCarHandler.postDelayed(simulatorNextRunnable, arrayTimerAct[playingStep] * 1000);
                            }
                            iv_simulator_nowstep_motion.setBackgroundResource(R.mipmap.act_extend_on);
                            // An empty motion slot is encoded with high nibble 0xF: 240 + timer,
                            // so timer 2 gives 242 (0xF2).
                            data[1] = (byte) (240 + arrayTimerAct[playingStep]);
                        }

                        data[2] = 7;
                        if (!arraySoundAct[playingStep].equals("")) {
                            int soundID = Integer.parseInt(arraySoundAct[playingStep]);
                            iv_simulator_nowstep_sound.setBackgroundResource(resArray_sound_on[soundID]);
                            // Sound and emo bytes carry id + 1, so stored 0 is sent as 1. An empty
                            // entry sends 255, which the byte cast stores as -1 (0xFF).
                            data[3] = (byte) (Integer.parseInt(arraySoundAct[playingStep]) + 1);
                        } else {
                            iv_simulator_nowstep_sound.setBackgroundResource(R.mipmap.act_extend_on);
                            data[3] = (byte) (255);
                        }
                        data[4] = 8;
                        if (!arrayEmoAct[playingStep].equals("")) {
                            int emoID = Integer.parseInt(arrayEmoAct[playingStep]);
                            iv_simulator_nowstep_emo.setBackgroundResource(resArray_emo_on[emoID]);
                            data[5] = (byte) (Integer.parseInt(arrayEmoAct[playingStep]) + 1);
                        } else {
                            iv_simulator_nowstep_emo.setBackgroundResource(R.mipmap.act_extend_on);
                            data[5] = (byte) (255);
                        }
                        data[6] = 9;
                        data[7] = 0;

                        // In device mode each step goes out with the flag false, whereas the
                        // two-byte control messages pass true.
                        if (!isSimulator) {
                            callBackValue.SendMessageValue(data, false);
                        }
                        // playingStep advances as soon as the step starts, so it already names the
                        // next slot while this one is still being simulated.
                        playingStep++;
                    } else {
                        if (!isLoop) {
                            // At the end of a single play the end images are shown, play is turned
                            // off and the control message is sent in both modes.
                            iv_simulator_nowstep_motion.setBackgroundResource(R.mipmap.simulator_end);
                            iv_simulator_nowstep_sound.setBackgroundResource(R.mipmap.simulator_end);
                            iv_simulator_nowstep_emo.setBackgroundResource(R.mipmap.simulator_end);
                            isPlaying = false;
                            btn_bottom_simulator_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                            byte[] data = new byte[2];
                            data[0] = 0x0C;
                            data[1] = 0;
                            callBackValue.SendMessageValue(data, true);
                        } else {
                            // In loop mode playback rewinds and slot 0 starts at once through
                            // another queued setNextPlayingStep.
                            playingStep = 0;
                            setNextPlayingStep();
                        }
                    }
                }
            }
        });
    }

    public void stopRun() {
        // Public stop that clears the flags, the button images and pending simulator posts. Unlike
        // the stop button it keeps playingStep, the step images and the car's position, and it
        // sends no message.
        isPlaying = isLoop = isPause = false;
        btn_bottom_simulator_play.setBackgroundResource(R.mipmap.btn_bottom_play);
        btn_bottom_simulator_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
        btn_bottom_simulator_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
        simulatorMoveCarHandler.removeCallbacks(simulatorMoveCarRunnable);
        simulatorMoveCarHandler.removeCallbacks(simulatorNextRunnable);
    }

    /**
     * Applies one stored motion, motionID, to the simulated car. 0 turns
     * anticlockwise by times eighths, 3 turns clockwise, and 4 and 5 make a half turn. 1 moves
     * forward and 2 moves backward by times cells along the facing direction. 6, 7 and other
     * values change nothing. The simulator runnable passes times = 1.
     */
    private void moveCar(int motionID, int times) {
        // Recomputes the cell size from the display the same way initUI does, so the car keeps its
        // two-cell size while it moves.
        WindowManager wm = getActivity().getWindowManager();
        int pathWH = (wm.getDefaultDisplay().getWidth() - wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 * 2) / 39;

        RelativeLayout.LayoutParams params_carbutton = (RelativeLayout.LayoutParams) imgBtn_simulator_car.getLayoutParams();
        params_carbutton.height = pathWH * 2;
        params_carbutton.width = params_carbutton.height;

        // Turns change nowDirection before any move, so the car image below is updated even for
        // motions that leave the car in its cell.
        switch (motionID) {
            case 0:
                nowDirection -= times;
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                nowDirection += times;
                break;
            case 4:
                if (times % 2 == 0) {
                    nowDirection += 4;
                } else {
                    nowDirection += 4;
                }
                break;
            case 5:
                if (times % 2 == 0) {
                    nowDirection += 4;
                } else {
                    nowDirection += 4;
                }
                break;
            case 6:
                break;
            case 7:
                break;
            default:
                break;
        }
        // A single add or subtract of 8 keeps nowDirection in 0..7 as long as one call changes it
        // by at most 8. From UP (0), an anticlockwise turn of 1 gives -1, which becomes 7,
        // LEFT_UP.
        if (nowDirection < 0) {
            nowDirection += 8;
        } else if (nowDirection > 7) {
            nowDirection -= 8;
        }

        // Shows the car image for the new heading.
        switch (nowDirection) {
            case CAR_DIRECTION_UP:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_0);
                break;
            case CAR_DIRECTION_UP_RIGHT:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_45);
                break;
            case CAR_DIRECTION_RIGHT:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_90);
                break;
            case CAR_DIRECTION_RIGHT_DOWN:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_135);
                break;
            case CAR_DIRECTION_DOWN:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_180);
                break;
            case CAR_DIRECTION_DOWN_LEFT:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_225);
                break;
            case CAR_DIRECTION_LEFT:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_270);
                break;
            case CAR_DIRECTION_LEFT_UP:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_315);
                break;
            default:
                break;
        }

        // Moves along the heading for motion 1 (forward) or 2 (backward). The cell index changes
        // by -39 for up, -38 up-right, +1 right, +40 right-down, +39 down, +38 down-left, -1 left
        // and -40 left-up; backward uses the opposite change.
        switch (nowDirection) {
            case CAR_DIRECTION_UP:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_0);

                switch (motionID) {
                    case 1:
                        for (int i = 0; i < times; i++) {
                            nowPath -= 39;//往前
                            // The wrap adds or subtracts 663 once, so leaving the top row
                            // re-enters the bottom row in the same column: cell 10 moving up gives
                            // -29, then 634, which is row 16, column 10.
                            if (nowPath < 0) {
                                nowPath += 663;
                            }
                            // The car is re-centred on the new cell with initUI's formula and the
                            // cell is lit, so each iteration leaves one more lit cell in the
                            // trail.
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < times; i++) {
                            nowPath += 39;//往後
                            if (nowPath >= 663) {
                                nowPath -= 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    default:
                        break;
                }

                break;
            case CAR_DIRECTION_UP_RIGHT:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_45);

                switch (motionID) {
                    case 1:
                        for (int i = 0; i < times; i++) {
                            // Up-right is one row up and one column right: from the start cell,
                            // 331 - 38 = 293, which is row 7, column 20.
                            nowPath -= 39 - 1;//往前
                            if (nowPath < 0) {
                                nowPath += 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < times; i++) {
                            nowPath += 39 - 1;//往後
                            if (nowPath >= 663) {
                                nowPath -= 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    default:
                        break;
                }

                break;
            case CAR_DIRECTION_RIGHT:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_90);

                switch (motionID) {
                    case 1:
                        for (int i = 0; i < times; i++) {
                            // Horizontal moves are plain index steps, so moving right from column
                            // 38 lands in column 0 of the next row (350, row 8, becomes 351, row
                            // 9), and moving past cell 662 wraps to 0.
                            nowPath += 1;//往前
                            if (nowPath >= 663) {
                                nowPath -= 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < times; i++) {
                            nowPath -= 1;//往後
                            if (nowPath < 0) {
                                nowPath += 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    default:
                        break;
                }

                break;
            case CAR_DIRECTION_RIGHT_DOWN:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_135);

                switch (motionID) {
                    case 1:
                        for (int i = 0; i < times; i++) {
                            // Right-down is one row down and one column right: 331 + 40 = 371,
                            // which is row 9, column 20.
                            nowPath += 39 + 1;//往前
                            if (nowPath >= 663) {
                                nowPath -= 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < times; i++) {
                            nowPath -= 39 + 1;//往後
                            if (nowPath < 0) {
                                nowPath += 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    default:
                        break;
                }

                break;
            case CAR_DIRECTION_DOWN:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_180);

                switch (motionID) {
                    case 1:
                        for (int i = 0; i < times; i++) {
                            nowPath += 39;//往前
                            if (nowPath >= 663) {
                                nowPath -= 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < times; i++) {
                            nowPath -= 39;//往後
                            if (nowPath < 0) {
                                nowPath += 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    default:
                        break;
                }

                break;
            case CAR_DIRECTION_DOWN_LEFT:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_225);

                switch (motionID) {
                    case 1:
                        for (int i = 0; i < times; i++) {
                            // Down-left is one row down and one column left: 331 + 38 = 369, which
                            // is row 9, column 18.
                            nowPath += 39 - 1;//往前
                            if (nowPath >= 663) {
                                nowPath -= 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < times; i++) {
                            nowPath -= 39 - 1;//往後
                            if (nowPath < 0) {
                                nowPath += 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    default:
                        break;
                }

                break;
            case CAR_DIRECTION_LEFT:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_270);

                switch (motionID) {
                    case 1:
                        for (int i = 0; i < times; i++) {
                            nowPath -= 1;//往前
                            if (nowPath < 0) {
                                nowPath += 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < times; i++) {
                            nowPath += 1;//往後
                            if (nowPath >= 663) {
                                nowPath -= 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    default:
                        break;
                }

                break;
            case CAR_DIRECTION_LEFT_UP:
                imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_315);

                switch (motionID) {
                    case 1:
                        for (int i = 0; i < times; i++) {
                            // Left-up is one row up and one column left: 331 - 40 = 291, which is
                            // row 7, column 18.
                            nowPath -= 39 + 1;//往前
                            if (nowPath < 0) {
                                nowPath += 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < times; i++) {
                            nowPath += 39 + 1;//往後
                            if (nowPath >= 663) {
                                nowPath -= 663;
                            }
                            RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
                            params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
                            params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
                            imgBtn_simulator_car.setLayoutParams(params_carbutton);
                            iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
                        }
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * 用传入的动作数据设置列表
     */
    public void useTempDataSetList(int[] arrayTimerAct, String[] arrayMotionAct, String[] arraySoundAct, String[] arrayEmoAct) {
        // Copies the given lists over the front of the 20-slot arrays. Each argument may hold at
        // most 20 entries, and slots past its length keep their earlier contents, since nothing is
        // cleared first as useMemoSetList does.
        System.arraycopy(arrayTimerAct, 0, this.arrayTimerAct, 0, arrayTimerAct.length);
        System.arraycopy(arrayMotionAct, 0, this.arrayMotionAct, 0, arrayMotionAct.length);
        System.arraycopy(arraySoundAct, 0, this.arraySoundAct, 0, arraySoundAct.length);
        System.arraycopy(arrayEmoAct, 0, this.arrayEmoAct, 0, arrayEmoAct.length);

        // Writes the four given lists to standard output.
        System.out.println("111 " + Arrays.toString(arrayTimerAct));
        System.out.println("111 " + Arrays.toString(arrayMotionAct));
        System.out.println("111 " + Arrays.toString(arraySoundAct));
        System.out.println("111 " + Arrays.toString(arrayEmoAct));

        // The same end-index scan as in useMemoSetList, run over the merged arrays.
        theLastActIndex = 20;
        for (int i = 20 - 1; i >= 0; i--) {
            if (this.arrayMotionAct[i].equals("") && this.arraySoundAct[i].equals("") && this.arrayEmoAct[i].equals("")) {
                theLastActIndex = i;
            } else {
                break;
            }
        }

        // An all-empty list leaves isSelectMemo as it was rather than clearing it.
        if (theLastActIndex != 0) {
            isSelectMemo = true;
        }

        // Rewinds playback only; the run flags, the car and the step images are left as they are.
        playingStep = 0;
    }

    private void resetSimulatorCar() {
        // Recomputes the cell size from the display so that the car regains its two-cell size
        // before being centred.
        WindowManager wm = getActivity().getWindowManager();
        int pathWH = (wm.getDefaultDisplay().getWidth() - wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 * 2) / 39;

        RelativeLayout.LayoutParams params_carbutton = (RelativeLayout.LayoutParams) imgBtn_simulator_car.getLayoutParams();
        params_carbutton.height = pathWH * 2;
        params_carbutton.width = params_carbutton.height;

        // The car goes back to centre cell 331 facing up, the same start that initUI and
        // onCreateView set.
        nowPath = 331;
        RelativeLayout.LayoutParams params_carbg = (RelativeLayout.LayoutParams) iv_pathBg[nowPath].getLayoutParams();
        params_carbutton.leftMargin = params_carbg.leftMargin + params_carbg.width / 2 - params_carbutton.width / 2;
        params_carbutton.topMargin = params_carbg.topMargin + params_carbg.height / 2 - params_carbutton.height / 2;
        imgBtn_simulator_car.setLayoutParams(params_carbutton);
        imgBtn_simulator_car.setBackgroundResource(R.mipmap.simulator_0);
        nowDirection = CAR_DIRECTION_UP;

        // Every cell is unlit first and the start cell is lit again afterwards, which clears the
        // trail left by moveCar.
        for (int i = 0; i < iv_pathBg.length; i++) {
            iv_pathBg[i].setBackgroundResource(R.mipmap.simulator_pathbg);
        }
        iv_pathBg[nowPath].setBackgroundResource(R.mipmap.simulator_pathbg_on);
    }

    public void resetState() {
        // performClick runs the stop button's OnClick branch, including the control message in
        // device mode.
        btn_bottom_simulator_stop_back.performClick();
        // Dropping the selection means play and loop do nothing until a memo or a non-empty
        // temporary list is loaded again.
        isSelectMemo = false;
        iv_header_memo.setVisibility(View.INVISIBLE);
    }

    public void invisibleMemo() {
        // Closes the memo picker the same way a tap on its background does; the hasMemo flags and
        // the current selection stay.
        imgBtn_simulator_memo_1.setVisibility(View.INVISIBLE);
        imgBtn_simulator_memo_2.setVisibility(View.INVISIBLE);
        imgBtn_simulator_memo_3.setVisibility(View.INVISIBLE);
        iv_simulator_memo_bottom.setVisibility(View.INVISIBLE);
        iv_simulator_memoBg.setVisibility(View.INVISIBLE);
    }
}
