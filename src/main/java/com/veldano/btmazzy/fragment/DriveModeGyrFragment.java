/*
 * Steers a tilt-driven control screen. Accelerometer readings pick one of four directions or
 * neutral, fill a four-byte movement frame and move a marker on an on-screen pad. A background
 * loop hands that frame to the host activity's callback every 100 ms. A grid of emoji, sound and
 * dance buttons sends two-byte function frames on press and swaps their images between pressed and
 * idle art. The sensor listener and the loop share dataMove, isGyr and sendStopCmdTimes: the
 * listener latches a direction after 15 matching readings, and the loop repeats the frame while a
 * tilt holds, then sends three neutral frames once it ends.
 */
package com.veldano.btmazzy.fragment;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.veldano.btmazzy.MyApplication;
import com.veldano.btmazzy.R;

/**
 * Must be hosted by an activity that implements MyApplication.CallBackValue, and should be built
 * through newInstance so that its arguments bundle exists; onAttach reads both.
 */
public class DriveModeGyrFragment extends Fragment {

    /**
     * Two-byte function frame reused for every button press: byte 0 is 5, 4 or 6 for the emoji,
     * sound and dance buttons, and byte 1 is the button's 1-based number, e.g. the third sound
     * button sends {4,3}.
     */
    byte[] dataFunction = {0,0};
    /**
     * Four-byte movement frame. Bytes 0 and 2 stay 2 and 3. The listener sets byte 1 to 127 or -1
     * for the two X-axis tilts and byte 3 to 127 or -1 for the two Y-axis tilts, with 0 in the
     * other slot. It is written by the sensor listener and read by the sending thread.
     */
    byte[] dataMove = {2,0,3,0};
    /**
     * Set in onDestroy to end the sending loop; the loop checks it once per cycle, so at most one
     * more frame may go out after it is set.
     */
    boolean isExit = false;
    /**
     * True while a tilt direction is latched, and the sending thread repeats dataMove each cycle
     * while it holds; only a run of neutral readings in the listener clears it.
     */
    boolean isGyr = false;
    /**
     * Neutral frames already sent since the tilt ended, from 0 to 3; 3 means none are owed.
     */
    int sendStopCmdTimes = 3;

    /**
     * Pad background and the marker that setGytBtn moves to show the latched direction; initUI
     * centres both on the same point.
     */
    @BindView(R.id.iv_gro_bg) ImageView iv_gro_bg;
    @BindView(R.id.iv_gro_btn) ImageView iv_gro_btn;

    /**
     * Section images placed beside the button grids in initUI; this class gives them no touch
     * handling.
     */
    @BindView(R.id.iv_emo_title_gyr) ImageView iv_emo_title;
    @BindView(R.id.iv_emo_bottom_gyr) ImageView iv_emo_bottom;
    @BindView(R.id.iv_sound_title_gyr) ImageView iv_sound_title;
    @BindView(R.id.iv_dance_title_gyr) ImageView iv_dance_title;

    /**
     * Emoji buttons 1 to 20, which initUI lays out as three rows of eight cells, where the title
     * and bottom images each take two cells.
     */
    @BindView(R.id.btn_emo_01_gyr) Button btn_emo_01;
    @BindView(R.id.btn_emo_02_gyr) Button btn_emo_02;
    @BindView(R.id.btn_emo_03_gyr) Button btn_emo_03;
    @BindView(R.id.btn_emo_04_gyr) Button btn_emo_04;
    @BindView(R.id.btn_emo_05_gyr) Button btn_emo_05;
    @BindView(R.id.btn_emo_06_gyr) Button btn_emo_06;
    @BindView(R.id.btn_emo_07_gyr) Button btn_emo_07;
    @BindView(R.id.btn_emo_08_gyr) Button btn_emo_08;
    @BindView(R.id.btn_emo_09_gyr) Button btn_emo_09;
    @BindView(R.id.btn_emo_10_gyr) Button btn_emo_10;
    @BindView(R.id.btn_emo_11_gyr) Button btn_emo_11;
    @BindView(R.id.btn_emo_12_gyr) Button btn_emo_12;
    @BindView(R.id.btn_emo_13_gyr) Button btn_emo_13;
    @BindView(R.id.btn_emo_14_gyr) Button btn_emo_14;
    @BindView(R.id.btn_emo_15_gyr) Button btn_emo_15;
    @BindView(R.id.btn_emo_16_gyr) Button btn_emo_16;
    @BindView(R.id.btn_emo_17_gyr) Button btn_emo_17;
    @BindView(R.id.btn_emo_18_gyr) Button btn_emo_18;
    @BindView(R.id.btn_emo_19_gyr) Button btn_emo_19;
    @BindView(R.id.btn_emo_20_gyr) Button btn_emo_20;

    /**
     * Sound buttons, laid out as 01 to 04 in one row, then the sound title (two cells wide)
     * followed by 05 and 06.
     */
    @BindView(R.id.btn_sound_01_gyr) Button btn_sound_01;
    @BindView(R.id.btn_sound_02_gyr) Button btn_sound_02;
    @BindView(R.id.btn_sound_03_gyr) Button btn_sound_03;
    @BindView(R.id.btn_sound_04_gyr) Button btn_sound_04;
    @BindView(R.id.btn_sound_05_gyr) Button btn_sound_05;
    @BindView(R.id.btn_sound_06_gyr) Button btn_sound_06;

    /**
     * Dance buttons, stacked in one column right of the sound block with the dance title beside
     * them.
     */
    @BindView(R.id.btn_dance_01_gyr) Button btn_dance_01;
    @BindView(R.id.btn_dance_02_gyr) Button btn_dance_02;
    @BindView(R.id.btn_dance_03_gyr) Button btn_dance_03;
    @BindView(R.id.btn_dance_04_gyr) Button btn_dance_04;

    /**
     * Bundle key under which newInstance stores the string argument that onAttach reads back.
     */
    private static String ARG_PARAM = "param_key";
    private String mParam;
    private Activity mActivity;

    /**
     * Host activity cast to the callback interface in onAttach; every frame from the touch handler
     * and from the sending thread goes through its SendMessageValue.
     */
    MyApplication.CallBackValue callBackValue;
    /**
     * 传感器管理
     */
    private SensorManager mSensorManager = null;
    /**
     * 传感器
     */
    private Sensor mSensor = null;

    /**
     * Stores the string in the arguments bundle. onAttach calls getString on getArguments(), so an
     * instance built without this factory has null arguments and throws a NullPointerException
     * there.
     */
    public static DriveModeGyrFragment newInstance(String param) {
        DriveModeGyrFragment f = new DriveModeGyrFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        f.setArguments(args);
        return f;
    }

    /**
     * Keeps the context as an Activity and the host as a CallBackValue; a host that is not an
     * Activity or does not implement the interface fails here with a ClassCastException, before
     * any view or thread exists.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mActivity = (Activity) activity;
        mParam = getArguments().getString(ARG_PARAM);
        //这句就是获取Activity实现的接口对象的引用
        callBackValue = (MyApplication.CallBackValue) getActivity();
    }

    /**
     * Inflates and binds the layout, sizes every view, registers the accelerometer listener, then
     * starts the sending thread. The flags are reset before the thread starts, so a recreated view
     * does not inherit a stopped loop or a latched tilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drivemode_gyr, container, false);
        // Binding must come before initUI, which reads the layout params of the bound views.
        ButterKnife.bind(this, view);
        initUI(view);
        initSensor();

        // 线程，每隔100ms发送数据
        isExit = false;
        isGyr = false;
        // Runs off the UI thread because it sleeps between sends; each pass sends at most one
        // movement frame.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 在此线程里，不断发送数据，直到 isExit = true;
                while (!isExit) {
                    if (isGyr){
                        // Re-arms the neutral burst, so when the tilt ends the else branch owes
                        // three stop frames again.
                        sendStopCmdTimes = 0;
                        callBackValue.SendMessageValue(dataMove, false);
                    }else{
                        // Example: a tilt is held and then released. Over the next three passes
                        // the counter goes 0, 1, 2, 3 and a neutral frame goes out each time;
                        // after that the loop idles until the next tilt.
                        if (sendStopCmdTimes < 3) {
                            sendStopCmdTimes++;
                            // Forces the neutral frame {2,0,3,0} rather than relying on whatever
                            // dataMove last held.
                            dataMove[0] = 2;
                            dataMove[1] = 0;
                            dataMove[2] = 3;
                            dataMove[3] = 0;
                            callBackValue.SendMessageValue(dataMove, false);
                        }
                    }
                    // At one frame per 100 ms the rate is about ten frames a second; an interrupt
                    // only cuts one wait short, since the loop ends only through isExit.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }

            }
        }).start();
        return view;
    }

    /**
     * ButterKnife registers this as the touch listener of the view named in the annotation. On a
     * press it swaps in the button's pressed image and sends its two-byte frame with true as the
     * second argument. On release it restores the idle image and sends nothing.
     */
    @OnTouch(R.id.btn_dance_01_gyr)
    public boolean OnTouch(View view, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each case pairs a view id with its pressed image and frame, and a view whose id has
            // no case is ignored; adding a button needs a case here and one in the release switch
            // below.
            switch (view.getId()){
                case R.id.btn_emo_01_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_01_on);
                    // Emoji buttons use 5 in byte 0 and their number, 1 to 20, in byte 1.
                    dataFunction[0] = 5;
                    dataFunction[1] = 1;
                    // Both bytes are set before the send, so nothing from an earlier press remains
                    // in this frame.
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_02_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_02_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 2;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_03_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_03_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 3;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_04_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_04_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 4;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_05_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_05_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 5;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_06_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_06_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 6;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_07_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_07_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 7;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_08_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_08_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 8;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_09_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_09_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 9;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_10_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_10_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 10;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_11_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_11_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 11;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_12_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_12_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 12;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_13_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_13_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 13;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_14_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_14_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 14;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_15_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_15_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 15;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_16_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_16_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 16;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_17_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_17_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 17;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_18_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_18_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 18;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_19_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_19_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 19;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_20_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_20_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 20;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                // Sound buttons use 4 in byte 0, e.g. the fifth sends {4,5}.
                case R.id.btn_sound_01_gyr:
                    view.setBackgroundResource(R.mipmap.btn_sound_01_on);
                    dataFunction[0] = 4;
                    dataFunction[1] = 1;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_sound_02_gyr:
                    view.setBackgroundResource(R.mipmap.btn_sound_02_on);
                    dataFunction[0] = 4;
                    dataFunction[1] = 2;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_sound_03_gyr:
                    view.setBackgroundResource(R.mipmap.btn_sound_03_on);
                    dataFunction[0] = 4;
                    dataFunction[1] = 3;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_sound_04_gyr:
                    view.setBackgroundResource(R.mipmap.btn_sound_04_on);
                    dataFunction[0] = 4;
                    dataFunction[1] = 4;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_sound_05_gyr:
                    view.setBackgroundResource(R.mipmap.btn_sound_05_on);
                    dataFunction[0] = 4;
                    dataFunction[1] = 5;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_sound_06_gyr:
                    view.setBackgroundResource(R.mipmap.btn_sound_06_on);
                    dataFunction[0] = 4;
                    dataFunction[1] = 6;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                // Dance buttons use 6 in byte 0 and 1 to 4 in byte 1.
                case R.id.btn_dance_01_gyr:
                    view.setBackgroundResource(R.mipmap.btn_dance_01_on);
                    dataFunction[0] = 6;
                    dataFunction[1] = 1;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_dance_02_gyr:
                    view.setBackgroundResource(R.mipmap.btn_dance_02_on);
                    dataFunction[0] = 6;
                    dataFunction[1] = 2;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_dance_03_gyr:
                    view.setBackgroundResource(R.mipmap.btn_dance_03_on);
                    dataFunction[0] = 6;
                    dataFunction[1] = 3;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_dance_04_gyr:
                    view.setBackgroundResource(R.mipmap.btn_dance_04_on);
                    dataFunction[0] = 6;
                    dataFunction[1] = 4;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
            }
        }else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Release only restores the idle art; no frame is sent.
            switch (view.getId()){
                case R.id.btn_emo_01_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_01);
                    break;
                case R.id.btn_emo_02_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_02);
                    break;
                case R.id.btn_emo_03_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_03);
                    break;
                case R.id.btn_emo_04_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_04);
                    break;
                case R.id.btn_emo_05_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_05);
                    break;
                case R.id.btn_emo_06_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_06);
                    break;
                case R.id.btn_emo_07_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_07);
                    break;
                case R.id.btn_emo_08_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_08);
                    break;
                case R.id.btn_emo_09_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_09);
                    break;
                case R.id.btn_emo_10_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_10);
                    break;
                case R.id.btn_emo_11_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_11);
                    break;
                case R.id.btn_emo_12_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_12);
                    break;
                case R.id.btn_emo_13_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_13);
                    break;
                case R.id.btn_emo_14_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_14);
                    break;
                case R.id.btn_emo_15_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_15);
                    break;
                case R.id.btn_emo_16_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_16);
                    break;
                case R.id.btn_emo_17_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_17);
                    break;
                case R.id.btn_emo_18_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_18);
                    break;
                case R.id.btn_emo_19_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_19);
                    break;
                case R.id.btn_emo_20_gyr:
                    view.setBackgroundResource(R.mipmap.btn_emo_20);
                    break;
                case R.id.btn_sound_01_gyr:
                    view.setBackgroundResource(R.mipmap.btn_sound_01);
                    break;
                case R.id.btn_sound_02_gyr:
                    view.setBackgroundResource(R.mipmap.btn_sound_02);
                    break;
                case R.id.btn_sound_03_gyr:
                    view.setBackgroundResource(R.mipmap.btn_sound_03);
                    break;
                case R.id.btn_sound_04_gyr:
                    view.setBackgroundResource(R.mipmap.btn_sound_04);
                    break;
                case R.id.btn_sound_05_gyr:
                    view.setBackgroundResource(R.mipmap.btn_sound_05);
                    break;
                case R.id.btn_sound_06_gyr:
                    view.setBackgroundResource(R.mipmap.btn_sound_06);
                    break;
                case R.id.btn_dance_01_gyr:
                    view.setBackgroundResource(R.mipmap.btn_dance_01);
                    break;
                case R.id.btn_dance_02_gyr:
                    view.setBackgroundResource(R.mipmap.btn_dance_02);
                    break;
                case R.id.btn_dance_03_gyr:
                    view.setBackgroundResource(R.mipmap.btn_dance_03);
                    break;
                case R.id.btn_dance_04_gyr:
                    view.setBackgroundResource(R.mipmap.btn_dance_04);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs. Because a clickable view accepts the down event, the matching up event still
        // reaches this method.
        return false;
    }

    /**
     * Stops the sending loop and removes the listener. This relies on initSensor having run in
     * onCreateView, since mSensorManager stays null until then.
     */
    @Override
    public void onDestroy() {
        isExit = true;
        //注销传感器监听
        mSensorManager.unregisterListener(lsn);
        super.onDestroy();
    }

    /**
     * Run counters for the listener. Each reading increments the counter of its class (up, down,
     * left, right or neutral) and zeroes the other four, so each counter holds the length of the
     * current unbroken run.
     */
    int state_stop = 0;
    int state_up = 0;
    int state_down = 0;
    int state_left = 0;
    int state_right = 0;
    /**
     * Number of readings in a row needed before a direction or a stop is latched. The listener
     * acts when a counter equals this value exactly, so a held tilt acts once, not on every later
     * reading.
     */
    int changeTime = 15;

    /**
     * Sizes and places every view in pixels from the display size, chaining buttons with
     * RelativeLayout rules so that each row hangs off the view before it; only the emoji title and
     * the two pad images get absolute margins. Integer division truncates, and the examples below
     * assume a 1920 by 1080 display.
     */
    private void initUI(View view){
        ButterKnife.bind(this,view);
        WindowManager wm = getActivity().getWindowManager();

        // Both gaps are 2 px; vGap spaces neighbours in a row and also the sound and dance stacks,
        // and hGap spaces the emoji rows.
        int vGap = 2;// 按钮上下左右间隙,横向
        int hGap = 2;// 按钮上下左右间隙，纵向
        // Base cell size, 5/74 of the display width: 1920*5/74 = 129 px.
        int wXh = wm.getDefaultDisplay().getWidth() * 5 / 74;// 按钮宽高
        // Eight cells, 1032 px at that width, the span of one emoji row without gaps; sectionGap
        // subtracts the other blocks from it.
        int hGap0 = wXh * 8;// 标题栏与短按页面距离
        // Emoji row height: 129*121/138 = 113 px.
        int titleH = wXh * 121 / 138;// 标题高
        // Sound cell width 129*134/138 = 125 px; tech, 125*183/134 = 170 px, is its height.
        int btnWXh = wXh * 134 / 138;// 短按宽高
        int tech = btnWXh * 183 / 134;// 科技宽高
        // Dance button height 170*91/183 = 84 px. The dance title spans four such buttons plus the
        // three 2 px gaps between them: 84*4+6 = 342 px.
        int danceH = tech * 91 / 183;// 舞蹈按钮高
        int danceTitleH = danceH * 4 + 6;// 舞蹈标题高

        RelativeLayout.LayoutParams p = null;
        int pxG = 16;// 个性化大图片下方距离
        // sectionGap, computed next, is what remains of the 14 + 1032 px span after the four sound
        // cells (500), a dance button width 84*289/91 = 266, the dance title width 336*257/369 =
        // 234 and 8 px more: 1046-500-266-234-8 = 38 px. It separates emoji from sound vertically
        // and sound from dance horizontally.
        int pxY1 = 14;// 标题栏与短按页面距离
        // 表情区与音效区、音效区与舞蹈区之间的距离
        int sectionGap = pxY1 + hGap0 - btnWXh * 4 - danceH * 289 / 91 - (danceTitleH - 6) * 257 / 369 - 8;

        // left
        p = (RelativeLayout.LayoutParams)iv_emo_title.getLayoutParams();
        // The emoji title spans two cells plus the gap between them, 2*129+2 = 260 px, so together
        // with buttons 01 to 06 the first row holds eight cells.
        p.width = 2 * wXh + vGap;
        p.height = titleH;
        // Places the title above the pad's vertical centre by three rows, half a section gap and
        // two gaps: 540 - 172 - 3*113 - 38/2 - 4 = 6 px at 1080 high.
        p.topMargin = wm.getDefaultDisplay().getHeight() / 2 - wm.getDefaultDisplay().getHeight() *pxG/100 - p.height* 3 - sectionGap / 2 - vGap * 2;
        // A left margin of a quarter of the title width, 65 px; later rows align to this edge
        // through ALIGN_LEFT.
        p.leftMargin = p.width / 4;
        iv_emo_title.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_01.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        // Each button in a row sits right of its predecessor and shares its top edge, so moving
        // the title moves the whole chain.
        p.addRule(RelativeLayout.RIGHT_OF, iv_emo_title.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, iv_emo_title.getId());
        p.leftMargin = vGap;
        btn_emo_01.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_02.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_01.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_01.getId());
        p.leftMargin = vGap;
        btn_emo_02.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_03.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_02.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_02.getId());
        p.leftMargin = vGap;
        btn_emo_03.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_04.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_03.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_03.getId());
        p.leftMargin = vGap;
        btn_emo_04.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_05.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_04.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_04.getId());
        p.leftMargin = vGap;
        btn_emo_05.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_06.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_05.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_05.getId());
        p.leftMargin = vGap;
        btn_emo_06.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_07.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        // Button 07 opens the second row below the title and aligns to its left edge; 15 does the
        // same under 07 for the third row.
        p.addRule(RelativeLayout.BELOW, iv_emo_title.getId());
        p.addRule(RelativeLayout.ALIGN_LEFT, iv_emo_title.getId());
        p.topMargin = hGap;
        btn_emo_07.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_08.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_07.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_07.getId());
        p.leftMargin = vGap;
        btn_emo_08.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_09.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_08.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_08.getId());
        p.leftMargin = vGap;
        btn_emo_09.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_10.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_09.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_09.getId());
        p.leftMargin = vGap;
        btn_emo_10.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_11.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_10.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_10.getId());
        p.leftMargin = vGap;
        btn_emo_11.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_12.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_11.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_11.getId());
        p.leftMargin = vGap;
        btn_emo_12.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_13.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_12.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_12.getId());
        p.leftMargin = vGap;
        btn_emo_13.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_14.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_13.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_13.getId());
        p.leftMargin = vGap;
        btn_emo_14.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_15.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.BELOW, btn_emo_07.getId());
        p.addRule(RelativeLayout.ALIGN_LEFT, btn_emo_07.getId());
        p.topMargin = hGap;
        btn_emo_15.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_16.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_15.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_15.getId());
        p.leftMargin = vGap;
        btn_emo_16.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_17.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_16.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_16.getId());
        p.leftMargin = vGap;
        btn_emo_17.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_18.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_17.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_17.getId());
        p.leftMargin = vGap;
        btn_emo_18.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_19.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_18.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_18.getId());
        p.leftMargin = vGap;
        btn_emo_19.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_emo_20.getLayoutParams();
        p.width = wXh;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_19.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_19.getId());
        p.leftMargin = vGap;
        btn_emo_20.setLayoutParams(p);

        // The bottom image closes the third row and is two cells wide like the title, so rows two
        // and three also hold eight cells.
        p = (RelativeLayout.LayoutParams)iv_emo_bottom.getLayoutParams();
        p.width = 2 * wXh + vGap;
        p.height = titleH;
        p.addRule(RelativeLayout.RIGHT_OF, btn_emo_20.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_emo_20.getId());
        p.leftMargin = vGap;
        iv_emo_bottom.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_sound_01.getLayoutParams();
        p.width = btnWXh;
        // Sound buttons are 125 px wide and 125*183/134 = 170 px high, the same as tech.
        p.height = p.width * 183 / 134;
        p.addRule(RelativeLayout.BELOW, btn_emo_15.getId());
        p.addRule(RelativeLayout.ALIGN_LEFT, btn_emo_15.getId());
        // The sound block starts sectionGap below the last emoji row.
        p.topMargin = sectionGap;
        btn_sound_01.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_sound_02.getLayoutParams();
        p.width = btnWXh;
        p.height = p.width * 183 / 134;
        p.addRule(RelativeLayout.RIGHT_OF,btn_sound_01.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_sound_01.getId());
        p.leftMargin = vGap;
        btn_sound_02.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_sound_03.getLayoutParams();
        p.width = btnWXh;
        p.height = p.width * 183 / 134;
        p.addRule(RelativeLayout.RIGHT_OF,btn_sound_02.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_sound_02.getId());
        p.leftMargin = vGap;
        btn_sound_03.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_sound_04.getLayoutParams();
        p.width = btnWXh;
        p.height = p.width * 183 / 134;
        p.addRule(RelativeLayout.RIGHT_OF,btn_sound_03.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_sound_03.getId());
        p.leftMargin = vGap;
        btn_sound_04.setLayoutParams(p);

        // The sound title fills two cells of the second sound row, 2*125+2 = 252 px wide and tech
        // high, directly under button 01; buttons 05 and 06 follow it.
        p = (RelativeLayout.LayoutParams)iv_sound_title.getLayoutParams();
        p.height = tech;
        p.width = 2 * btnWXh + vGap;
        p.addRule(RelativeLayout.BELOW, btn_sound_01.getId());
        p.addRule(RelativeLayout.ALIGN_LEFT, btn_sound_01.getId());
        p.topMargin = vGap;
        iv_sound_title.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_sound_05.getLayoutParams();
        p.width = btnWXh;
        p.height = p.width * 183 / 134;
        p.addRule(RelativeLayout.RIGHT_OF,iv_sound_title.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, iv_sound_title.getId());
        p.leftMargin = vGap;
        btn_sound_05.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_sound_06.getLayoutParams();
        p.width = btnWXh;
        p.height = p.width * 183 / 134;
        p.addRule(RelativeLayout.RIGHT_OF,btn_sound_05.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_sound_05.getId());
        p.leftMargin = vGap;
        btn_sound_06.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_dance_01.getLayoutParams();
        p.height = danceH;
        // Dance width keeps a 289:91 shape, 84*289/91 = 266 px.
        p.width = p.height * 289 / 91;
        p.addRule(RelativeLayout.RIGHT_OF,btn_sound_04.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_sound_04.getId());
        // The dance column sits sectionGap to the right of sound button 04 and aligns to its top.
        p.leftMargin = sectionGap;
        btn_dance_01.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_dance_02.getLayoutParams();
        p.height = danceH;
        p.width = p.height * 289 / 91;
        p.addRule(RelativeLayout.BELOW, btn_dance_01.getId());
        // Buttons 02 to 04 stack below with 2 px gaps and share button 01's start edge.
        p.addRule(RelativeLayout.ALIGN_START,btn_dance_01.getId());
        p.topMargin = vGap;
        btn_dance_02.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_dance_03.getLayoutParams();
        p.height = danceH;
        p.width = p.height * 289 / 91;
        p.addRule(RelativeLayout.BELOW, btn_dance_02.getId());
        p.addRule(RelativeLayout.ALIGN_START,btn_dance_02.getId());
        p.topMargin = vGap;
        btn_dance_03.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)btn_dance_04.getLayoutParams();
        p.height = danceH;
        p.width = p.height * 289 / 91;
        p.addRule(RelativeLayout.BELOW, btn_dance_03.getId());
        p.addRule(RelativeLayout.ALIGN_START,btn_dance_03.getId());
        p.topMargin = vGap;
        btn_dance_04.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)iv_dance_title.getLayoutParams();
        p.height = danceTitleH;
        // Width keeps a 257:369 shape measured on the height without the 6 px of gaps:
        // (342-6)*257/369 = 234 px.
        p.width = (p.height - 6)* 257 / 369;
        p.addRule(RelativeLayout.RIGHT_OF, btn_dance_01.getId());
        p.addRule(RelativeLayout.ALIGN_TOP, btn_dance_01.getId());
        p.leftMargin = vGap;
        iv_dance_title.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)iv_gro_bg.getLayoutParams();
        // The pad takes two thirds of the width left over after the emoji area, 14 px and half a
        // cell: 1920 - (64+14+1032) = 810, and 810*2/3 = 540 px square.
        p.width = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8))*2/3);
        p.height = p.width;
        // Centres the pad 16% of the height above the middle: 540 - 172 - 270 = 98 px.
        p.topMargin = wm.getDefaultDisplay().getHeight()/2 - wm.getDefaultDisplay().getHeight() *pxG/100 - p.height/2;
        // Centres it horizontally in the 810 px region: 405 + 1110 - 270 = 1245 px, putting its
        // centre at x 1515.
        p.leftMargin = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8)))/2 + (wXh/2+pxY1+wXh*8)-p.width/2;
        iv_gro_bg.setLayoutParams(p);

        p = (RelativeLayout.LayoutParams)iv_gro_btn.getLayoutParams();
        // The marker is a fifth of the pad, 108 px, with the same centre: top 314, left 1461.
        // setGytBtn repeats this maths for its centre case.
        p.width = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8))*2/3)/5;
        p.height = p.width;
        p.topMargin = wm.getDefaultDisplay().getHeight()/2 - wm.getDefaultDisplay().getHeight() *pxG/100 - p.height/2;
        p.leftMargin = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8)))/2 + (wXh/2+pxY1+wXh*8)-p.width/2;
        iv_gro_btn.setLayoutParams(p);
    }

    /**
     * Registers lsn for the default accelerometer at the game delay rate; onDestroy unregisters
     * the same listener object.
     */
    private void initSensor(){
        //获得传感器管理器
        mSensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        //获得加速度传感器
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //注册
        mSensorManager.registerListener(lsn, mSensor,
                SensorManager.SENSOR_DELAY_GAME);
    }
    /**
     * 传感器监听器
     */
    SensorEventListener lsn = new SensorEventListener() {
        // Classifies each reading by its larger axis. X beyond 4 in either sign counts as down or
        // up, Y beyond 4 as right or left, and anything within 4 on the larger axis as neutral. A
        // class must win 15 readings in a row before dataMove and the marker change, so brief
        // shakes do not steer.
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only the first two axes are read. Accelerometer values are in m/s², so the threshold
            // of 4 is a little under half of gravity.
            float valuesX = event.values[0];
            float valuesY = event.values[1];

            // Ties, where |X| equals |Y|, fall to the Y branch.
            if(Math.abs(valuesX) > Math.abs(valuesY)){
                // 下
                if(valuesX > 0 && Math.abs(valuesX) > 4){
                    // Positive X beyond 4 starts or extends a down run. Example: 14 readings at X
                    // = 6 followed by one at X = 2 reset state_down to 0 and leave state_stop at
                    // 1, so nothing changes.
                    state_stop = 0;
                    state_up = 0;
                    state_down++;
                    state_left = 0;
                    state_right = 0;
                    // Latches on the 15th reading only; later readings just keep counting, so the
                    // frame is not rewritten while the tilt holds.
                    if(state_down == changeTime){
                        isGyr = true;
                        // Down frame: byte 1 is -1 and byte 3 stays 0; the marker moves below
                        // centre.
                        dataMove[0] = 2;
                        dataMove[1] = -1;
                        dataMove[2] = 3;
                        dataMove[3] = 0;
                        // 移动图标
                        setGytBtn(2);
                    }
                }// 上
                else if(valuesX < 0 && Math.abs(valuesX) > 4){
                    // Negative X beyond 4 is an up run, which latches byte 1 to 127 and moves the
                    // marker above centre.
                    state_stop = 0;
                    state_up++;
                    state_down = 0;
                    state_left = 0;
                    state_right = 0;
                    if(state_up == changeTime){
                        isGyr = true;
                        dataMove[0] = 2;
                        dataMove[1] = 127;
                        dataMove[2] = 3;
                        dataMove[3] = 0;
                        // 移动图标
                        setGytBtn(1);
                    }
                }else{
                    // Neutral readings from either branch feed the same state_stop counter, so 15
                    // quiet readings in a row stop movement whichever axis they came from.
                    state_stop++;
                    state_up = 0;
                    state_down = 0;
                    state_left = 0;
                    state_right = 0;
                    if(state_stop == changeTime){
                        // Clearing isGyr lets the sending thread send its three neutral frames.
                        // The frame is also set neutral here, and the marker returns to centre.
                        isGyr = false;
                        // 停止
                        dataMove[0] = 2;
                        dataMove[1] = 0;
                        dataMove[2] = 3;
                        dataMove[3] = 0;
                        // 图标回到中心
                        setGytBtn(5);
                    }
                }
            }else{
                // 右
                if(valuesY > 0 && Math.abs(valuesY) > 4){
                    // Positive Y beyond 4 is a right run, which latches byte 3 to -1 and moves the
                    // marker right.
                    state_stop = 0;
                    state_up = 0;
                    state_down = 0;
                    state_left = 0;
                    state_right++;
                    if(state_right == changeTime){
                        isGyr = true;
                        dataMove[0] = 2;
                        dataMove[1] = 0;
                        dataMove[2] = 3;
                        dataMove[3] = -1;
                        // 移动图标
                        setGytBtn(4);
                    }
                }// 左
                else if(valuesY < 0 && Math.abs(valuesY) > 4){
                    // Negative Y beyond 4 is a left run, which latches byte 3 to 127 and moves the
                    // marker left.
                    state_stop = 0;
                    state_up = 0;
                    state_down = 0;
                    state_left++;
                    state_right = 0;
                    if(state_left == changeTime){
                        isGyr = true;
                        dataMove[0] = 2;
                        dataMove[1] = 0;
                        dataMove[2] = 3;
                        dataMove[3] = 127;
                        // 移动图标
                        setGytBtn(3);
                    }
                }else{
                    state_stop++;
                    state_up = 0;
                    state_down = 0;
                    state_left = 0;
                    state_right = 0;
                    // Same stop latch as in the X branch; whichever branch brings state_stop to 15
                    // clears isGyr.
                    if(state_stop == changeTime){

                        isGyr = false;
                        // 停止
                        dataMove[0] = 2;
                        dataMove[1] = 0;
                        dataMove[2] = 3;
                        dataMove[3] = 0;
                        // 图标回到中心
                        setGytBtn(5);
                    }
                }
            }
        }
        // Accuracy changes are ignored.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Moves the pad marker for a latched state: 1 up, 2 down, 3 left, 4 right, 5 centre; other
     * values leave it where it is. It recomputes the centre from the display size as initUI does,
     * then offsets by one and a half marker sizes. For example, 108*3/2 = 162 px gives a top of
     * 152 for up and 476 for down at 1920 by 1080. It changes layout params, so it must run on the
     * UI thread.
     */
    private void setGytBtn(int status){
        WindowManager wm = getActivity().getWindowManager();

        // 1 上移, 2 下移, 3 左移, 4 右移, 5 居中
        int wXh = wm.getDefaultDisplay().getWidth() * 5 / 74;// 按钮宽高
        int hGap0 = wXh * 8;// 标题栏与短按页面距离
        int titleH = wXh * 121 / 138;// 标题高
        int btnWXh = wXh * 134 / 138;// 短按宽高
        int tech = btnWXh * 183 / 134;// 科技宽高
        int danceH = tech * 91 / 183;
        int danceW = danceH * 289 / 91;
        int danceTitleW = (danceH * 4 + 6 - 6) * 257 / 369;

        RelativeLayout.LayoutParams p = null;
        int pxG = 16;// 个性化大图片下方距离
        int pxY1 = 14;// 标题栏与短按页面距离

        // Each case rewrites the width, height and both margins, so the result never depends on
        // the previous position.
        switch (status){
            case 1:
                p = (RelativeLayout.LayoutParams)iv_gro_btn.getLayoutParams();
                p.width = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8))*2/3)/5;
                p.height = p.width;
                p.topMargin = wm.getDefaultDisplay().getHeight()/2 - wm.getDefaultDisplay().getHeight() *pxG/100 - p.height/2 - p.height*3/2;
                p.leftMargin = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8)))/2 + (wXh/2+pxY1+wXh*8)-p.width/2;
                iv_gro_btn.setLayoutParams(p);
                break;
            case 2:
                p = (RelativeLayout.LayoutParams)iv_gro_btn.getLayoutParams();
                p.width = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8))*2/3)/5;
                p.height = p.width;
                p.topMargin = wm.getDefaultDisplay().getHeight()/2 - wm.getDefaultDisplay().getHeight() *pxG/100 - p.height/2 + p.height*3/2;
                p.leftMargin = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8)))/2 + (wXh/2+pxY1+wXh*8)-p.width/2;
                iv_gro_btn.setLayoutParams(p);
                break;
            case 3:
                p = (RelativeLayout.LayoutParams)iv_gro_btn.getLayoutParams();
                p.width = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8))*2/3)/5;
                p.height = p.width;
                p.topMargin = wm.getDefaultDisplay().getHeight()/2 - wm.getDefaultDisplay().getHeight() *pxG/100 - p.height/2;
                // Left and right shift leftMargin by the same 162 px: 1299 for left and 1623 for
                // right.
                p.leftMargin = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8)))/2 + (wXh/2+pxY1+wXh*8)-p.width/2 - p.height*3/2;
                iv_gro_btn.setLayoutParams(p);
                break;
            case 4:
                p = (RelativeLayout.LayoutParams)iv_gro_btn.getLayoutParams();
                p.width = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8))*2/3)/5;
                p.height = p.width;
                p.topMargin = wm.getDefaultDisplay().getHeight()/2 - wm.getDefaultDisplay().getHeight() *pxG/100 - p.height/2;
                p.leftMargin = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8)))/2 + (wXh/2+pxY1+wXh*8)-p.width/2 + p.height*3/2;
                iv_gro_btn.setLayoutParams(p);
                break;
            // The centre matches initUI: top 314, left 1461.
            case 5:
                p = (RelativeLayout.LayoutParams)iv_gro_btn.getLayoutParams();
                p.width = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8))*2/3)/5;
                p.height = p.width;
                p.topMargin = wm.getDefaultDisplay().getHeight()/2 - wm.getDefaultDisplay().getHeight() *pxG/100 - p.height/2;
                p.leftMargin = ((wm.getDefaultDisplay().getWidth()-(wXh/2+pxY1+wXh*8)))/2 + (wXh/2+pxY1+wXh*8)-p.width/2;
                iv_gro_btn.setLayoutParams(p);
                break;
        }
    }
}
