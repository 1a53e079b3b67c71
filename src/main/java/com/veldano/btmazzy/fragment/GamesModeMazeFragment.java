/*
 * Runs a maze game screen. A tip animation shows first, then the direction pads, a one-minute ring
 * with a rotating car, a mm:ss clock and a bottom bar of play, stop and scores buttons.
 * onCreateView lays out and hides the controls and reveals them after 12 seconds or on a tap of
 * the tip. It then starts two background loops that run until onDestroy sets isExit: one counts
 * seconds while isStart is set, and one streams the four-byte movement packet every 100 ms. Button
 * handlers, the public startGame and resetState, and both loops coordinate only through the
 * boolean flags and the two shared byte arrays. All bytes leave through the host activity's
 * CallBackValue.
 */
package com.veldano.btmazzy.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.veldano.btmazzy.MyApplication;
import com.veldano.btmazzy.R;
import com.veldano.btmazzy.view.CircleTextProgressbar;

import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * A screen fragment whose controls are bound by ButterKnife and sized in pixels from the display.
 * Game state is held in plain fields that the UI thread and both loops started in onCreateView
 * read and write.
 */
public class GamesModeMazeFragment extends Fragment {

    // ****************************************************************************
    // 游戏数据相关
    int playingTime = 0;
    /**
     * Ends both background loops; only onDestroy sets it.
     */
    boolean isExit = false;
    /**
     * Set by play and cleared by pause, stop and resetState. startGame does nothing unless this is
     * true.
     */
    boolean isPlaying = false;
    /**
     * While true the clock loop increments playingTime; only startGame sets it.
     */
    boolean isStart = false;
    boolean isPause = false;
    /**
     * When true, the next play and the next startGame restart from zero rather than resume; it
     * starts true so the first game starts at 00:00.
     */
    boolean isStop = false;
    /**
     * Set only by stop, so a repeated stop press while idle resends command byte 0x0C.
     */
    boolean isStopPress = false;
    boolean isLeftBtnTouch = false;
    boolean isRightBtnTouch = false;

    /**
     * Stop packets sent since both sides were released; the loop sends one while this is below 3.
     * The initial value 5 means no stop packets go out until a direction has been pressed once,
     * after which release sends exactly three, about 300 ms worth.
     */
    int sendStopCmdTimes = 0;

    /**
     * Two-byte command buffer reused by every sender here; each caller writes both bytes
     * immediately before calling SendMessageValue.
     */
    byte[] dataFunction = {0,0};
    /**
     * Movement packet streamed by the command loop. OnTouch writes slots 1 and 3; slots 0 and 2
     * stay 2 and 3 and are rewritten to those values with each stop packet.
     */
    byte[] dataMove = {2,0,3,0};

    // ****************************************************************************
    // Dialog
    EditText inputServer;
    private String mParam;
    private Activity mActivity;
    /**
     * Bundle key shared by newInstance, which stores the argument, and onAttach, which reads it
     * back.
     */
    private static String ARG_PARAM = "param_key";
    /**
     * The host activity cast to CallBackValue; every command and the result display go through it.
     */
    MyApplication.CallBackValue callBackValue;
    // ****************************************************************************
    // Timer设置更新UI、Animation
    Timer timer_setUI;
    TimerTask task_setUI;
    /**
     * Spins the car one full turn over the ring's minute, created in onCreateView.
     */
    ObjectAnimator animator;
    // ****************************************************************************
    // 控件相关
    @BindView(R.id.myGifView_game_maze_tips) GifImageView myGifView_game_maze_tips;
    @BindView(R.id.iv_leftLogo_maze) ImageView iv_leftLogo_maze;
    @BindView(R.id.btn_forward_maze) Button btn_forward_maze;
    @BindView(R.id.btn_backward_maze) Button btn_backward_maze;
    @BindView(R.id.iv_rightLogo_maze) ImageView iv_rightLogo_maze;
    @BindView(R.id.btn_left_maze) Button btn_left_maze;
    @BindView(R.id.btn_right_maze) Button btn_right_maze;
    @BindView(R.id.mTvDefault) CircleTextProgressbar mTvDefault;
    @BindView(R.id.iv_timer_scale) ImageView iv_timer_scale;
    @BindView(R.id.iv_timer_car) ImageView iv_timer_car;
    @BindView(R.id.btn_bottom_maze_play) Button btn_bottom_maze_play;
    @BindView(R.id.btn_bottom_maze_pause) Button btn_bottom_maze_pause;
    @BindView(R.id.btn_bottom_maze_stop) Button btn_bottom_maze_stop;
    @BindView(R.id.btn_openScores) Button btn_openScores;
    @BindView(R.id.iv_timerTitle) ImageView iv_timerTitle;
    @BindView(R.id.tv_timer) TextView tv_timer;
    @BindView(R.id.imgBtn_gamesMode_Minute) ImageButton imgBtn_gamesMode_Minute;
    @BindView(R.id.imgBtn_gamesMode_Second) ImageButton imgBtn_gamesMode_Second;

    /**
     * Input filter that caps the entered number below 60.
     */
    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is skipped before parsing. A value such as "75" becomes "59"; setText
            // calls this method again with "59", which passes, so it does not loop.
            if(!s.toString().equals("") && Integer.valueOf(s.toString()) >= 60)
                inputServer.setText("59");
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for runOnUiThread and the WindowManager, since the timer and loop threads cannot
        // touch views directly.
        mActivity = (Activity) context;
        // Reads the argument that newInstance stored, so the fragment expects to be created
        // through that factory.
        mParam = getArguments().getString(ARG_PARAM);
        // Casting the host activity means an activity that does not implement CallBackValue fails
        // here with a ClassCastException.
        callBackValue =(MyApplication.CallBackValue) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gamesmode_maze, container, false);
        ButterKnife.bind(this, view);

        // initUI needs mActivity from onAttach to read the display size.
        initUI(view);

        // One linear turn from 0 to 360 degrees with no repeat; the duration is set to 60000 ms
        // before each start, so the car completes one turn per minute alongside the ring.
        animator = ObjectAnimator.ofFloat(iv_timer_car, "rotation", 0f, 360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        animator.setRepeatMode(ValueAnimator.RESTART);

        isExit = false;
        isPlaying = false;
        isStart = false;
        isPause = false;
        // Starting in the stopped state makes the first play zero the clock and startGame take its
        // restart branch.
        isStop = true;
        isStopPress = false;
        isLeftBtnTouch = false;
        isRightBtnTouch = false;
        // 5 is at or above the loop's limit of 3, so the command loop stays silent until the first
        // press.
        sendStopCmdTimes = 5;

        // On re-creation the tip is hidden and the reveal command goes out at once, with no
        // 12-second wait.
        if (savedInstanceState != null) {
            myGifView_game_maze_tips.setVisibility(View.INVISIBLE);

            dataFunction[0] = 0x01;
            dataFunction[1] = 'B';
            callBackValue.SendMessageValue(dataFunction, true);
        } else {
            // Runs on the Timer's own thread, so every view change is posted to the UI thread. The
            // pause button is not in this list and stays hidden after the reveal.
            task_setUI = new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myGifView_game_maze_tips.setVisibility(View.INVISIBLE);

                            iv_leftLogo_maze.setVisibility(View.VISIBLE);
                            btn_forward_maze.setVisibility(View.VISIBLE);
                            btn_backward_maze.setVisibility(View.VISIBLE);
                            iv_rightLogo_maze.setVisibility(View.VISIBLE);
                            btn_left_maze.setVisibility(View.VISIBLE);
                            btn_right_maze.setVisibility(View.VISIBLE);
                            mTvDefault.setVisibility(View.VISIBLE);
                            iv_timer_scale.setVisibility(View.VISIBLE);
                            iv_timer_car.setVisibility(View.VISIBLE);

                            btn_bottom_maze_play.setVisibility(View.VISIBLE);
                            btn_bottom_maze_stop.setVisibility(View.VISIBLE);
                            btn_openScores.setVisibility(View.VISIBLE);

                            iv_timerTitle.setVisibility(View.VISIBLE);
                            tv_timer.setVisibility(View.VISIBLE);
                            imgBtn_gamesMode_Minute.setVisibility(View.VISIBLE);
                            imgBtn_gamesMode_Second.setVisibility(View.VISIBLE);
                            dataFunction[0] = 0x01;
                            dataFunction[1] = 'B';
                            callBackValue.SendMessageValue(dataFunction, true);
                        }

                    });
                }
            };
            timer_setUI = new Timer();
            // Single run after 12000 ms; no repeat period is given.
            timer_setUI.schedule(task_setUI, 12000);
        }

        // 计时线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Ticks about once a second; when the game is not started it only sleeps, so
                // playingTime freezes during pause.
                while (!isExit) {
                    // 判断游戏是否开始
                    if (isStart) {
                            playingTime++;
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Every full minute restarts the ring and the car's turn. At
                                    // playingTime 60 and 120 the one-minute ring and car begin a
                                    // new cycle, matching the first cycle that startGame starts at
                                    // 0.
                                    if (playingTime % 60 == 0) {
                                        mTvDefault.setTimeMillis(60000);
                                        mTvDefault.reStart();
                                        animator.setDuration(60000);
                                        animator.start();
                                    }
                                    String strMinute = null;
                                    String strSecond = null;
                                    // The text is mm:ss: playingTime 75 gives "01:15". From 100
                                    // minutes on, the minute field grows to three digits.
                                    int Minute = playingTime / 60;
                                    int Second = playingTime % 60;
                                    strMinute = Minute+"";
                                    strSecond = Second+"";
                                    if (Minute < 10)
                                        strMinute = "0"+Minute;

                                    if(Second < 10)
                                        strSecond = "0"+Second;
                                    tv_timer.setText(strMinute+":"+strSecond);
                                }
                            });
                        }
                    // An interrupt only cuts one sleep short; the loop checks isExit again.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {

                    }
                }
            }
        }).start();

        // 后台发送命令
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 100 ms. While either side is held the packet with the current slot
                // values is resent each tick and the stop counter is reset.
                while (!isExit) {
                    if (isLeftBtnTouch || isRightBtnTouch) {  // 按下左或右按钮
                        sendStopCmdTimes = 0;
                        callBackValue.SendMessageValue(dataMove, false);
                    }
                    else {
                        // After release the packet is reset to its neutral values and sent while
                        // the counter is 0, 1 and 2, giving three stop packets. It then goes quiet
                        // until the next press.
                        if (sendStopCmdTimes < 3) {
                            sendStopCmdTimes++;
                            // 直接发送停车命令
                            dataMove[0] = 2;
                            dataMove[1] = 0;
                            dataMove[2] = 3;
                            dataMove[3] = 0;
                            callBackValue.SendMessageValue(dataMove, false);
                        }
                    }
                    try {
                        // The 100 ms sleep sets the packet rate at about ten per second.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }).start();
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending reveal from touching views after destruction; setting isExit
        // lets each loop finish after its current sleep.
        if (timer_setUI != null)
            timer_setUI.cancel();
        isExit = true;
        super.onDestroy();
    }

    /**
     * The factory stores the parameter under ARG_PARAM, which onAttach reads back; creating the
     * fragment without it leaves getArguments null there.
     */
    public static GamesModeMazeFragment newInstance(String param) {
        GamesModeMazeFragment fragment = new GamesModeMazeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Places every control from the display size in pixels, in integer math. The width is split
     * into 74 units: the left column is 17 units wide, the right column starts at unit 57 and the
     * centre ring is 18 units. Most top margins subtract 16% of the height to lift the layout. On
     * a 1920 x 1080 display the forward button is 1920*12/74 = 311 wide and 311*146/303 = 149
     * tall. Its left margin is 1920*17/74/2 - 155 = 65.
     */
    private void initUI(View view){
        ButterKnife.bind(this, view);

        WindowManager wm = mActivity.getWindowManager();

        // 提示图片
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)myGifView_game_maze_tips.getLayoutParams();
        lp.width = wm.getDefaultDisplay().getWidth();
        // Height follows a 1080:608 aspect from the width, so at width 1920 the tip is 1080 tall.
        lp.height = lp.width * 608 / 1080;
        lp.topMargin = wm.getDefaultDisplay().getHeight()/2 - lp.height/2 - wm.getDefaultDisplay().getHeight()*16/100;
        lp.leftMargin = 0;
        myGifView_game_maze_tips.setLayoutParams(lp);

        // 左LOGO
        lp = (RelativeLayout.LayoutParams)iv_leftLogo_maze.getLayoutParams();
        // The logo is two fifths of a pad button's width and square, centred in the left column.
        lp.width = wm.getDefaultDisplay().getWidth()*12/74 * 2/5;
        lp.height = lp.width;
        lp.topMargin = wm.getDefaultDisplay().getHeight()/2 - lp.height/2 - wm.getDefaultDisplay().getHeight()*16/100;
        lp.leftMargin = wm.getDefaultDisplay().getWidth()*17/74/2 - lp.width/2;
        iv_leftLogo_maze.setLayoutParams(lp);

        // 向前（左）
        lp = (RelativeLayout.LayoutParams)btn_forward_maze.getLayoutParams();
        lp.width = wm.getDefaultDisplay().getWidth()*12/74;
        lp.height = lp.width * 146/303;
        // Top is placed half a button width above centre, not half its height. The forward and
        // backward buttons therefore form the top and bottom edges of a square of side lp.width
        // around the logo.
        lp.topMargin = wm.getDefaultDisplay().getHeight()/2 - lp.width/2 - wm.getDefaultDisplay().getHeight()*16/100;
        lp.leftMargin = wm.getDefaultDisplay().getWidth()*17/74/2 - lp.width/2;
        btn_forward_maze.setLayoutParams(lp);

        // 向后（左）
        lp = (RelativeLayout.LayoutParams)btn_backward_maze.getLayoutParams();
        lp.width = wm.getDefaultDisplay().getWidth()*12/74;
        lp.height = lp.width * 146/303;
        // Bottom edge sits half a width below centre, closing the square that forward opened.
        lp.topMargin = wm.getDefaultDisplay().getHeight() / 2 + lp.width / 2 - lp.height - wm.getDefaultDisplay().getHeight()*16/100;
        lp.leftMargin = wm.getDefaultDisplay().getWidth()*17/74/2 - lp.width/2;
        btn_backward_maze.setLayoutParams(lp);

        // 右LOGO
        lp = (RelativeLayout.LayoutParams)iv_rightLogo_maze.getLayoutParams();
        lp.width = wm.getDefaultDisplay().getWidth()*12/74 * 2/5;
        lp.height = lp.width;
        lp.topMargin = wm.getDefaultDisplay().getHeight()/2 - lp.height/2 - wm.getDefaultDisplay().getHeight()*16/100;
        lp.leftMargin = wm.getDefaultDisplay().getWidth()*57/74 + wm.getDefaultDisplay().getWidth()*17/74/2 - lp.width/2;
        iv_rightLogo_maze.setLayoutParams(lp);

        // 向左（右）
        lp = (RelativeLayout.LayoutParams)btn_left_maze.getLayoutParams();
        // The right pair is the same image turned sideways, so height takes the long side and
        // width the short one.
        lp.height = wm.getDefaultDisplay().getWidth()*12/74;
        lp.width = lp.height * 146/303;       // 图片本身的大小是303*146
        lp.topMargin = wm.getDefaultDisplay().getHeight()/2 - lp.height/2 - wm.getDefaultDisplay().getHeight()*16/100;
        // The left button starts half a long side before the right column's centre, and the right
        // button ends half a long side after it, so the pair frames the right logo horizontally.
        lp.leftMargin = wm.getDefaultDisplay().getWidth()*57/74 + wm.getDefaultDisplay().getWidth()*17/74/2 - lp.height/2;
        btn_left_maze.setLayoutParams(lp);

        // 向右（右）
        lp = (RelativeLayout.LayoutParams)btn_right_maze.getLayoutParams();
        lp.height = wm.getDefaultDisplay().getWidth()*12/74;
        lp.width = lp.height * 146/303;       // 图片本身的大小是303*146
        lp.topMargin = wm.getDefaultDisplay().getHeight()/2 - lp.height/2 - wm.getDefaultDisplay().getHeight()*16/100;
        lp.leftMargin = wm.getDefaultDisplay().getWidth()*57/74 + wm.getDefaultDisplay().getWidth()*17/74/2  + lp.height/2 - lp.width;
        btn_right_maze.setLayoutParams(lp);

        // 底部工具条
        int itemHeight = wm.getDefaultDisplay().getHeight()*1/10*4/5;

        // 播放
        lp = (RelativeLayout.LayoutParams)btn_bottom_maze_play.getLayoutParams();
        lp.height = itemHeight;
        lp.width = lp.height;
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Play ends a fifth of an item left of the centre and stop starts a fifth to the right;
        // pause sits centred between them.
        lp.leftMargin = wm.getDefaultDisplay().getWidth()/2 - lp.width - lp.height/5;
        lp.bottomMargin = lp.height/2;
        btn_bottom_maze_play.setLayoutParams(lp);

        // 暂停
        lp = (RelativeLayout.LayoutParams)btn_bottom_maze_pause.getLayoutParams();
        lp.height = itemHeight;
        lp.width = lp.height;
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.leftMargin = wm.getDefaultDisplay().getWidth()/2 - lp.width/2;
        lp.bottomMargin = lp.height/2;
        btn_bottom_maze_pause.setLayoutParams(lp);

        // 停止
        lp = (RelativeLayout.LayoutParams)btn_bottom_maze_stop.getLayoutParams();
        lp.height = itemHeight;
        lp.width = lp.height;
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.leftMargin = wm.getDefaultDisplay().getWidth()/2 + lp.height/5;
        lp.bottomMargin = lp.height/2;
        btn_bottom_maze_stop.setLayoutParams(lp);

        // 奖杯
        lp = (RelativeLayout.LayoutParams)btn_openScores.getLayoutParams();
        lp.height = itemHeight;
        lp.width = lp.height;
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Scores button is one item wide with half an item of space to the right edge.
        lp.leftMargin = wm.getDefaultDisplay().getWidth()-lp.height - lp.height/2;
        lp.bottomMargin = lp.height/2;
        btn_openScores.setLayoutParams(lp);

        // 圆形进度条
        lp = (RelativeLayout.LayoutParams)mTvDefault.getLayoutParams();
        lp.width = wm.getDefaultDisplay().getWidth()*18/74;
        lp.height = lp.width;
        lp.leftMargin = wm.getDefaultDisplay().getWidth()/2 - lp.width/2;
        lp.topMargin = wm.getDefaultDisplay().getHeight()/2 - lp.height/2 - wm.getDefaultDisplay().getHeight()*16/100;
        mTvDefault.setLayoutParams(lp);
        mTvDefault.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        // Default one-minute count, later reset to the same value by play and startGame.
        mTvDefault.setTimeMillis(60000);    // 设置默认60秒

        // 混色尺子
        lp = (RelativeLayout.LayoutParams)iv_timer_scale.getLayoutParams();
        lp.width = wm.getDefaultDisplay().getWidth()*18/74;
        lp.height = lp.width;
        lp.leftMargin = wm.getDefaultDisplay().getWidth()/2 - lp.width/2;
        lp.topMargin = wm.getDefaultDisplay().getHeight()/2 - lp.height/2 - wm.getDefaultDisplay().getHeight()*16/100;
        iv_timer_scale.setLayoutParams(lp);

        // 车
        lp = (RelativeLayout.LayoutParams)iv_timer_car.getLayoutParams();
        // The car is a third of the ring's size and sits at the ring's centre.
        lp.height = wm.getDefaultDisplay().getWidth()*18/74/3;
        lp.width = lp.height * 156/173;       // 图片本身的大小是173*156
        lp.leftMargin = wm.getDefaultDisplay().getWidth()/2 - lp.width/2;
        lp.topMargin = wm.getDefaultDisplay().getHeight()/2 - lp.height/2 - wm.getDefaultDisplay().getHeight()*16/100;
        iv_timer_car.setLayoutParams(lp);

        // 计时器Title
        int tempLine = wm.getDefaultDisplay().getHeight()/2 + wm.getDefaultDisplay().getWidth()*18/74/2;
        int tempLast = wm.getDefaultDisplay().getHeight()*1/10*4/5 * 3/2;
        lp = (RelativeLayout.LayoutParams)iv_timerTitle.getLayoutParams();
        lp.height = wm.getDefaultDisplay().getHeight()/18;
        lp.width = lp.height * 260/70;
        lp.leftMargin = wm.getDefaultDisplay().getWidth()/2 - lp.width - lp.width/10 - lp.width/4;
        lp.topMargin = (wm.getDefaultDisplay().getHeight()-tempLine-tempLast)/2 + tempLine - lp.height/2 - wm.getDefaultDisplay().getHeight()*16/100;
        iv_timerTitle.setLayoutParams(lp);

        // 计时器
        lp = (RelativeLayout.LayoutParams)tv_timer.getLayoutParams();
        lp.height = wm.getDefaultDisplay().getHeight()/10;
        lp.width = lp.height * 260/70;
        // Title ends and timer text starts just around the centre line, a tenth of the timer width
        // apart.
        lp.leftMargin = wm.getDefaultDisplay().getWidth()/2 + lp.width/10;
        lp.topMargin = (wm.getDefaultDisplay().getHeight()-tempLine-tempLast)/2 + tempLine - lp.height/2 - wm.getDefaultDisplay().getHeight()*16/100;
        tv_timer.setLayoutParams(lp);
        tv_timer.setGravity(Gravity.CENTER);

        // 计时器微调按钮1
        lp = (RelativeLayout.LayoutParams)imgBtn_gamesMode_Minute.getLayoutParams();
        lp.height = wm.getDefaultDisplay().getHeight()/10;
        // Each adjust button is half the timer's width. The two sit side by side over the timer
        // row, and the second is offset by one button width.
        lp.width = lp.height * 260/70 /2;
        lp.leftMargin = wm.getDefaultDisplay().getWidth()/2 + lp.width/5;
        lp.topMargin = (wm.getDefaultDisplay().getHeight()-tempLine-tempLast)/2 + tempLine - lp.height/2 - wm.getDefaultDisplay().getHeight()*16/100;
        imgBtn_gamesMode_Minute.setLayoutParams(lp);
        // Only the background drawable is made fully transparent, so the button keeps its bounds
        // over the timer text.
        imgBtn_gamesMode_Minute.getBackground().setAlpha(0);  // 设置背景透明度

        // 计时器微调按钮2
        lp = (RelativeLayout.LayoutParams)imgBtn_gamesMode_Second.getLayoutParams();
        lp.height = wm.getDefaultDisplay().getHeight()/10;
        lp.width = lp.height * 260/70 /2;
        lp.leftMargin = wm.getDefaultDisplay().getWidth()/2 + lp.width/5 + lp.width;
        lp.topMargin = tempLine + (wm.getDefaultDisplay().getHeight()-tempLine-tempLast)/2 - lp.height/2  - wm.getDefaultDisplay().getHeight()*16/100;
        imgBtn_gamesMode_Second.setLayoutParams(lp);
        imgBtn_gamesMode_Second.getBackground().setAlpha(0);  // 设置背景透明度

        // 初始时全部隐藏
        iv_leftLogo_maze.setVisibility(View.INVISIBLE);
        btn_forward_maze.setVisibility(View.INVISIBLE);
        btn_backward_maze.setVisibility(View.INVISIBLE);
        iv_rightLogo_maze.setVisibility(View.INVISIBLE);
        btn_left_maze.setVisibility(View.INVISIBLE);
        btn_right_maze.setVisibility(View.INVISIBLE);
        mTvDefault.setVisibility(View.INVISIBLE);
        iv_timer_scale.setVisibility(View.INVISIBLE);
        iv_timer_car.setVisibility(View.INVISIBLE);
        btn_bottom_maze_play.setVisibility(View.INVISIBLE);
        btn_bottom_maze_pause.setVisibility(View.INVISIBLE);
        btn_bottom_maze_stop.setVisibility(View.INVISIBLE);
        btn_openScores.setVisibility(View.INVISIBLE);
        iv_timerTitle.setVisibility(View.INVISIBLE);
        tv_timer.setVisibility(View.INVISIBLE);
        imgBtn_gamesMode_Minute.setVisibility(View.INVISIBLE);
        imgBtn_gamesMode_Second.setVisibility(View.INVISIBLE);

        btn_forward_maze.setEnabled(false);
        btn_backward_maze.setEnabled(false);
        btn_left_maze.setEnabled(false);
        btn_right_maze.setEnabled(false);
    }

    /**
     * One handler for the bottom bar, the scores button and the tip image, chosen by view id.
     */
    @OnClick({R.id.btn_bottom_maze_play, R.id.btn_bottom_maze_pause, R.id.btn_bottom_maze_stop, R.id.btn_openScores, R.id.myGifView_game_maze_tips})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.btn_bottom_maze_play:{
                // 开始
                if (!isPlaying) {
                    isPlaying = true;

                    // After a stop the clock and ring go back to zero. end() snaps the car to its
                    // final angle of 360, which looks the same as 0. The clock does not count yet:
                    // isStart stays false until startGame.
                    if (isStop) {
                        playingTime = 0;
                        mTvDefault.setTimeMillis(60000);
                        mTvDefault.setProgress(0);    // 设定圆弧当前位置
                        animator.setDuration(60000);
                        animator.end();
                    }

                    dataFunction[0] = 0x09;
                    dataFunction[1] = 0;
                    callBackValue.SendMessageValue(dataFunction, true);
                    isStopPress = false;
                    isPause = false;

                    btn_bottom_maze_play.setBackgroundResource(R.mipmap.btn_bottom_play_on);
                    btn_bottom_maze_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                    btn_bottom_maze_stop.setBackgroundResource(R.mipmap.btn_bottom_stop);

                    // Shows the kept time at once: after a pause at 75 seconds this reads 01:15;
                    // after a stop it reads 00:00.
                    int Minute = playingTime/60;  //得到分钟
                    int Second = playingTime%60;  //得到秒

                    String strMinute = Minute+"";
                    String strSecond = Second+"";
                    if(Minute < 10)
                        strMinute = "0"+Minute;
                    if (Second < 10)
                        strSecond = "0"+Second;

                    tv_timer.setText(strMinute+":"+strSecond);     // 并更新计时器显示
                }
                else {
                    // A second press while already playing only resends the same command.
                    dataFunction[0] = 0x09;
                    dataFunction[1] = 0;
                    callBackValue.SendMessageValue(dataFunction, true);
                }

            }
            break;
            case R.id.btn_bottom_maze_pause:{
                // Freezes the ring, the car and the clock and releases both sides. The command
                // loop therefore sends its three stop packets, and the pads are disabled until the
                // next startGame.
                if (isPlaying) {
                    isPause = true;
                    mTvDefault.stop();
                    animator.pause();
                    dataFunction[0] = 0x0B;
                    dataFunction[1] = 0;
                    callBackValue.SendMessageValue(dataFunction, true);

                    isStart = false;
                    btn_bottom_maze_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                    btn_bottom_maze_pause.setBackgroundResource(R.mipmap.btn_bottom_pause_on);
                    btn_bottom_maze_stop.setBackgroundResource(R.mipmap.btn_bottom_stop);

                    isLeftBtnTouch = false;
                    isRightBtnTouch = false;
                    isPlaying = false;
                    btn_forward_maze.setBackgroundResource(R.mipmap.btn_dir_forward);
                    btn_backward_maze.setBackgroundResource(R.mipmap.btn_dir_backward);
                    btn_left_maze.setBackgroundResource(R.mipmap.btn_dir_left);
                    btn_right_maze.setBackgroundResource(R.mipmap.btn_dir_right);

                    btn_forward_maze.setEnabled(false);
                    btn_backward_maze.setEnabled(false);
                    btn_left_maze.setEnabled(false);
                    btn_right_maze.setEnabled(false);
                }
                else if (isPause) {
                    dataFunction[0] = 0x0B;
                    dataFunction[1] = 0;
                    callBackValue.SendMessageValue(dataFunction, true);
                }
            }
            break;
            case R.id.btn_bottom_maze_stop:{
                if (isPlaying || isPause) {
                    mTvDefault.stop();
                    animator.pause();
                    // isStart tells a game that was actually running apart from one that was only
                    // armed by play. Only a running game reports playingTime as a result and sends
                    // 0x01 'D'; otherwise 0x0C is sent.
                    if (isStart) {
                        callBackValue.ShowGameResult(true, playingTime);
                        dataFunction[0] = 0x01;
                        dataFunction[1] = 'D';
                        callBackValue.SendMessageValue(dataFunction, true);
                    }
                    else {
                        dataFunction[0] = 0x0C;
                        dataFunction[1] = 0;
                        callBackValue.SendMessageValue(dataFunction, true);
                    }
                    btn_bottom_maze_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                    btn_bottom_maze_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                    btn_bottom_maze_stop.setBackgroundResource(R.mipmap.btn_bottom_stop_on);

                    isPlaying = false;
                    isStart = false;
                    // isStop makes the next play and startGame begin from zero.
                    isStop = true;
                    isStopPress = true;
                    isLeftBtnTouch = false;
                    isRightBtnTouch = false;

                    btn_forward_maze.setBackgroundResource(R.mipmap.btn_dir_forward);
                    btn_backward_maze.setBackgroundResource(R.mipmap.btn_dir_backward);
                    btn_left_maze.setBackgroundResource(R.mipmap.btn_dir_left);
                    btn_right_maze.setBackgroundResource(R.mipmap.btn_dir_right);

                    btn_forward_maze.setEnabled(false);
                    btn_backward_maze.setEnabled(false);
                    btn_left_maze.setEnabled(false);
                    btn_right_maze.setEnabled(false);
                }
                else if (isStopPress) {
                    dataFunction[0] = 0x0C;
                    dataFunction[1] = 0;
                    callBackValue.SendMessageValue(dataFunction, true);
                }
            }
            break;
            case R.id.btn_openScores:{
                // 进入告知详细的数据
                callBackValue.ShowGameResult(true, 999999999);
            }
            break;
            case R.id.myGifView_game_maze_tips:{
                // Cancelling first keeps the 12-second task from repeating this reveal and
                // resending the command.
                if (timer_setUI != null)
                    timer_setUI.cancel();

                myGifView_game_maze_tips.setVisibility(View.INVISIBLE);

                iv_leftLogo_maze.setVisibility(View.VISIBLE);
                btn_forward_maze.setVisibility(View.VISIBLE);
                btn_backward_maze.setVisibility(View.VISIBLE);
                iv_rightLogo_maze.setVisibility(View.VISIBLE);
                btn_left_maze.setVisibility(View.VISIBLE);
                btn_right_maze.setVisibility(View.VISIBLE);
                mTvDefault.setVisibility(View.VISIBLE);
                iv_timer_scale.setVisibility(View.VISIBLE);
                iv_timer_car.setVisibility(View.VISIBLE);

                btn_bottom_maze_play.setVisibility(View.VISIBLE);
                btn_bottom_maze_stop.setVisibility(View.VISIBLE);
                btn_openScores.setVisibility(View.VISIBLE);

                iv_timerTitle.setVisibility(View.VISIBLE);
                tv_timer.setVisibility(View.VISIBLE);
                imgBtn_gamesMode_Minute.setVisibility(View.VISIBLE);
                imgBtn_gamesMode_Second.setVisibility(View.VISIBLE);
                dataFunction[0] = 0x01;
                dataFunction[1] = 'B';
                callBackValue.SendMessageValue(dataFunction, true);
            }
            break;
        }
    }

    @OnTouch({R.id.btn_forward_maze, R.id.btn_backward_maze,R.id.btn_left_maze, R.id.btn_right_maze})
    public boolean OnTouch(View view, MotionEvent event){
        // Only ACTION_DOWN and ACTION_UP change state; ACTION_CANCEL counts as a release. The left
        // pair writes slot 1 and isLeftBtnTouch; the right pair writes slot 3 and isRightBtnTouch.
        // The array holds bytes, so -1 goes out as 0xFF.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A button only reaches this handler while enabled, so the pads react only between
            // startGame and pause, stop or resetState.
            switch (view.getId()){
                case R.id.btn_forward_maze:
                    view.setBackgroundResource(R.mipmap.btn_dir_forward_on);
                    dataMove[1] = 127;
                    isLeftBtnTouch = true;
                break;
                case R.id.btn_backward_maze:
                    view.setBackgroundResource(R.mipmap.btn_dir_backward_on);
                    // Holding forward or left writes 127 into its side's slot; the opposite button
                    // writes -1.
                    dataMove[1] = -1;
                    isLeftBtnTouch = true;
                break;
                case R.id.btn_left_maze:
                    view.setBackgroundResource(R.mipmap.btn_dir_left_on);
                    dataMove[3] = 127;
                    isRightBtnTouch = true;
                break;
                case R.id.btn_right_maze:
                    view.setBackgroundResource(R.mipmap.btn_dir_right_on);
                    dataMove[3] = -1;
                    isRightBtnTouch = true;
                break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release zeroes only that side's slot, so the other side keeps streaming if still
            // held.
            switch (view.getId()){
                case R.id.btn_forward_maze:
                    view.setBackgroundResource(R.mipmap.btn_dir_forward);
                    dataMove[1] = 0;
                    isLeftBtnTouch = false;
                    break;
                case R.id.btn_backward_maze:
                    view.setBackgroundResource(R.mipmap.btn_dir_backward);
                    dataMove[1] = 0;
                    isLeftBtnTouch = false;
                    break;
                case R.id.btn_left_maze:
                    view.setBackgroundResource(R.mipmap.btn_dir_left);
                    dataMove[3] = 0;
                    isRightBtnTouch = false;
                    break;
                case R.id.btn_right_maze:
                    view.setBackgroundResource(R.mipmap.btn_dir_right);
                    dataMove[3] = 0;
                    isRightBtnTouch = false;
                    break;
            }
        }
        // Returning false lets the button's own touch handling run as well.
        return false;
    }

    /**
     * Acts only while playing: it stops the clock, the ring and the car, releases and disables the
     * direction buttons. isStop is set false, so the next play keeps playingTime instead of zeroing
     * it, and the next startGame resumes the ring and the car.
     */
    public void resetState() {
        // Unlike pause and stop, nothing is sent here and isPause is left as it was.
        if (isPlaying) {
            mTvDefault.stop();
            animator.pause();

            btn_bottom_maze_play.setBackgroundResource(R.mipmap.btn_bottom_play);
            btn_bottom_maze_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
            btn_bottom_maze_stop.setBackgroundResource(R.mipmap.btn_bottom_stop);

            isPlaying = false;
            isStart = false;
            isStop = false;
            isLeftBtnTouch = false;
            isRightBtnTouch = false;

            btn_forward_maze.setBackgroundResource(R.mipmap.btn_dir_forward);
            btn_backward_maze.setBackgroundResource(R.mipmap.btn_dir_backward);
            btn_left_maze.setBackgroundResource(R.mipmap.btn_dir_left);
            btn_right_maze.setBackgroundResource(R.mipmap.btn_dir_right);

            btn_forward_maze.setEnabled(false);
            btn_backward_maze.setEnabled(false);
            btn_left_maze.setEnabled(false);
            btn_right_maze.setEnabled(false);
        }
    }

    /**
     * Acts only after play has set isPlaying. After a stop it zeroes the clock and restarts the
     * ring and car; the next clock tick then shows 00:01. After a pause or resetState it resumes
     * them with time kept. If already started it only re-enables the pads.
     */
    public void startGame() {
        if (isPlaying) {
            if (isStop) {
                playingTime = 0;
                isStart = true;
                isStop = false;
                mTvDefault.setTimeMillis(60000);
                mTvDefault.reStart();

                animator.setDuration(60000);
                animator.start();
            }
            else if (! isStart) {
                isStart = true;
                mTvDefault.start();
                animator.resume();
            }
            btn_forward_maze.setEnabled(true);
            btn_backward_maze.setEnabled(true);
            btn_left_maze.setEnabled(true);
            btn_right_maze.setEnabled(true);
        }
    }
}
