/*
 * Drives a screen where the user picks one of twenty emoticons from a grid and then plays it once
 * or loops it. The animation is mirrored in a large preview image, and byte arrays are handed to
 * the host activity's SendMessageValue. A grid click resets every button and any running
 * animation, then records the pick in selectEmoNum and the two bytes in dataFunction. Play and
 * loop do nothing until some pick has been made. The preview swaps between two frames of the
 * chosen emoticon every 500 ms through a chain of one-shot Timer tasks that hop onto the UI
 * thread, where isPlaying, isLoop and isPlayingFirstEmo are read and changed.
 */
package com.veldano.btmazzy.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldano.btmazzy.MyApplication;
import com.veldano.btmazzy.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Create it through newInstance, because onAttach reads the argument bundle with no null check.
 * The host must be an activity that implements MyApplication.CallBackValue, because onAttach casts
 * it to both types and a failed cast throws ClassCastException.
 */
public class BuddyModeEmoFragment extends Fragment {

    /**
     * The host activity, kept from onAttach. The timer tasks and stopPlay use it to post their
     * work to the UI thread, so it must be set before any animation starts.
     */
    private Activity mActivity;
    /**
     * Bundle key shared by newInstance, which writes the argument, and onAttach, which reads it
     * back.
     */
    private static String ARG_PARAM = "param_key";
    /**
     * Argument string copied out of the bundle in onAttach.
     */
    private String mParam;

    /**
     * Number of the picked emoticon, from 1 to 20, set by the grid cases in OnClick. setShowEmo
     * uses it to choose the preview frame. Its starting value of 0 matches no case there, so the
     * preview is left as it is.
     */
    int selectEmoNum = 0;

    /**
     * Layout anchor for the grid. initUI sizes it to the whole grid, hides it with INVISIBLE so it
     * keeps its box in the layout, and pins button 1 to its top-start corner.
     */
    @BindView(R.id.iv_buddy_emo_bg)
    ImageView iv_buddy_emo_bg;
    /**
     * Preview of the picked emoticon in the right half of the screen. Its background swaps between
     * the two frames of that emoticon while an animation runs.
     */
    @BindView(R.id.iv_buddy_emo_show)
    ImageView iv_buddy_emo_show;

    /**
     * The twenty grid buttons are numbered in reading order: 1 to 5 form the first row, 6 to 10
     * the second, 11 to 15 the third and 16 to 20 the last, as initUI chains them.
     */
    @BindView(R.id.btn_buddy_emo_1)
    Button btn_buddy_emo_1;
    @BindView(R.id.btn_buddy_emo_2)
    Button btn_buddy_emo_2;
    @BindView(R.id.btn_buddy_emo_3)
    Button btn_buddy_emo_3;
    @BindView(R.id.btn_buddy_emo_4)
    Button btn_buddy_emo_4;
    @BindView(R.id.btn_buddy_emo_5)
    Button btn_buddy_emo_5;
    @BindView(R.id.btn_buddy_emo_6)
    Button btn_buddy_emo_6;
    @BindView(R.id.btn_buddy_emo_7)
    Button btn_buddy_emo_7;
    @BindView(R.id.btn_buddy_emo_8)
    Button btn_buddy_emo_8;
    @BindView(R.id.btn_buddy_emo_9)
    Button btn_buddy_emo_9;
    @BindView(R.id.btn_buddy_emo_10)
    Button btn_buddy_emo_10;
    @BindView(R.id.btn_buddy_emo_11)
    Button btn_buddy_emo_11;
    @BindView(R.id.btn_buddy_emo_12)
    Button btn_buddy_emo_12;
    @BindView(R.id.btn_buddy_emo_13)
    Button btn_buddy_emo_13;
    @BindView(R.id.btn_buddy_emo_14)
    Button btn_buddy_emo_14;
    @BindView(R.id.btn_buddy_emo_15)
    Button btn_buddy_emo_15;
    @BindView(R.id.btn_buddy_emo_16)
    Button btn_buddy_emo_16;
    @BindView(R.id.btn_buddy_emo_17)
    Button btn_buddy_emo_17;
    @BindView(R.id.btn_buddy_emo_18)
    Button btn_buddy_emo_18;
    @BindView(R.id.btn_buddy_emo_19)
    Button btn_buddy_emo_19;
    @BindView(R.id.btn_buddy_emo_20)
    Button btn_buddy_emo_20;
    /**
     * True once any grid button has been clicked, and it gates the play and loop buttons.
     * onCreateView sets it back to false every time the view is built.
     */
    boolean isSelectEmo = false;

    /**
     * Play runs the two frames once, while loop keeps alternating them until it is stopped.
     */
    @BindView(R.id.btn_bottom_emo_play)
    Button btn_bottom_emo_play;
    @BindView(R.id.btn_bottom_emo_loop)
    Button btn_bottom_emo_loop;

    /**
     * True from a play click until the one-shot run ends or is stopped. A second play click while
     * it is true stops the run instead of restarting it.
     */
    boolean isPlaying = false;
    /**
     * True while looping. Each timer step reads it when it runs to decide whether to schedule the
     * next frame or end the run.
     */
    boolean isLoop = false;
    /**
     * The host activity seen through its callback interface. Each start of play or loop, and each
     * loop stop made by click, hands it a byte array.
     */
    MyApplication.CallBackValue callBackValue;

    /**
     * The two leading bytes of the play and loop commands. A grid click sets the first to 8 and
     * the second to a per-button code. The initial {0, 0} is never sent, because play and loop
     * only build a command while isSelectEmo is true, and that flag is only set together with
     * these bytes.
     */
    byte[] dataFunction = {0, 0};
    /**
     * Which frame the next setShowEmo call draws: true means the first frame and false the second.
     * changeEmo also reads it to decide which swap to schedule next.
     */
    boolean isPlayingFirstEmo = true;
    /**
     * One Timer and task per direction of the frame swap. The first pair moves the preview back to
     * frame one, and the second pair moves it on to frame two.
     */
    Timer timer_setFirstEmo;
    TimerTask task_setFirstEmo;
    Timer timer_setSecondEmo;
    TimerTask task_setSecondEmo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as a plain Activity so that runOnUiThread is available to the timer tasks.
        mActivity = (Activity) context;
        // getArguments returns null unless newInstance or another setArguments call supplied a
        // bundle, so a fragment built with the bare constructor fails here.
        mParam = getArguments().getString(ARG_PARAM);
        // The same host is cast a second time, to the callback interface that receives every
        // command byte array.
        callBackValue = (MyApplication.CallBackValue) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.fragment_buddymode_emo, container, false);

        // Binding must run before initUI, which reads and rewrites the layout params of the bound
        // fields.
        ButterKnife.bind(this, contentView);

        initUI(contentView);

        // A freshly built view has no highlighted button, so play and loop stay inert until the
        // next pick. This holds even though selectEmoNum and dataFunction still carry values from
        // before.
        isSelectEmo = false;

        return contentView;
    }

    @Override
    public void onDestroy() {

        // Cancels both frame-swap timers so their pending tasks do not fire after the fragment is
        // destroyed. Either field is still null if no animation ever ran, hence the checks.
        if (timer_setFirstEmo != null)
            timer_setFirstEmo.cancel();

        if (timer_setSecondEmo != null)
            timer_setSecondEmo.cancel();

        super.onDestroy();
    }

    /**
     * Stores param1 under ARG_PARAM in a new argument bundle, which onAttach reads. Because it
     * uses setArguments, the value is kept when the framework re-creates the fragment.
     */
    public static BuddyModeEmoFragment newInstance(String param1) {
        BuddyModeEmoFragment fragment = new BuddyModeEmoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sizes and places every view from the default display's pixel size, so the layout scales with
     * the screen rather than with fixed sizes.
     */
    private void initUI(View contentView) {
        ButterKnife.bind(this, contentView);

        WindowManager wm = getActivity().getWindowManager();
        // Emoticon buttons form a 5 x 4 grid sized from the screen width
        int emoWidth = wm.getDefaultDisplay().getWidth() / 14;
        // Worked example for a 1920 x 1080 display: emoWidth = 1920 / 14 = 137, emoHeight = 137 *
        // 118 / 145 = 111, and margin = 111 * 5 / 125 = 4. Each value is truncated by integer
        // division.
        int emoHeight = emoWidth * 118 / 145;
        // Multiplying before dividing keeps the margin from vanishing. Evaluated the other way, 5
        // / 125 would be 0.
        int margin = emoHeight * 5 / 125;

        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) iv_buddy_emo_bg.getLayoutParams();
        // The background spans five buttons with four gaps across, and four rows with three gaps
        // down. In the example that is 137 * 5 + 4 * 4 = 701 wide and 111 * 4 + 4 * 3 = 456 high.
        l.width = emoWidth * 5 + margin * 4;
        l.height = emoHeight * 4 + margin * 3;
        // Centres the box vertically and then lifts it by 16% of the screen height. In the
        // example, 540 - 228 - 172 = 140.
        l.topMargin = wm.getDefaultDisplay().getHeight() / 2 - l.height / 2 - wm.getDefaultDisplay().getHeight() * 16 / 100;
        // Centres the box on the left quarter line. In the example, 1920 / 4 - 701 / 2 = 480 - 350
        // = 130.
        l.leftMargin = wm.getDefaultDisplay().getWidth() / 4 - l.width / 2;
        iv_buddy_emo_bg.setLayoutParams(l);
        // INVISIBLE keeps the measured box in the layout, so the view still serves as the anchor
        // for button 1 while drawing nothing.
        iv_buddy_emo_bg.setVisibility(View.INVISIBLE);

        // The preview takes the grid's size without the gaps, 685 by 444 in the example, and the
        // same vertical lift, which gives a top margin of 540 - 222 - 172 = 146.
        l = (RelativeLayout.LayoutParams) iv_buddy_emo_show.getLayoutParams();
        l.width = emoWidth * 5;
        l.height = emoHeight * 4;
        l.topMargin = wm.getDefaultDisplay().getHeight() / 2 - l.height / 2 - wm.getDefaultDisplay().getHeight() * 16 / 100;
        // Centres the preview on the three-quarter line, so it mirrors the grid in the other half.
        // In the example, 1440 - 342 = 1098.
        l.leftMargin = wm.getDefaultDisplay().getWidth() * 3 / 4 - l.width / 2;
        iv_buddy_emo_show.setLayoutParams(l);

        // Button 1 takes the background's top-start corner, and every other button is chained off
        // it. Moving or resizing the background therefore moves the whole grid.
        l = (RelativeLayout.LayoutParams) btn_buddy_emo_1.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, iv_buddy_emo_bg.getId());
        l.addRule(RelativeLayout.ALIGN_START, iv_buddy_emo_bg.getId());
        btn_buddy_emo_1.setLayoutParams(l);


        // Buttons 2 to 5 each sit to the right of the previous button, share its top, and are set
        // one margin apart.
        l = (RelativeLayout.LayoutParams) btn_buddy_emo_2.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_1.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_1.getId());
        l.leftMargin = margin;
        btn_buddy_emo_2.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_3.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_2.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_2.getId());
        l.leftMargin = margin;
        btn_buddy_emo_3.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_4.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_3.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_3.getId());
        l.leftMargin = margin;
        btn_buddy_emo_4.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_5.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_4.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_4.getId());
        l.leftMargin = margin;
        btn_buddy_emo_5.setLayoutParams(l);

        // The second row starts below button 1, aligned to its start and one margin lower. Buttons
        // 7 to 10 then chain rightward in the same way as the first row.
        l = (RelativeLayout.LayoutParams) btn_buddy_emo_6.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.BELOW, btn_buddy_emo_1.getId());
        l.addRule(RelativeLayout.ALIGN_START, btn_buddy_emo_1.getId());
        l.topMargin = margin;
        btn_buddy_emo_6.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_7.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_6.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_6.getId());
        l.leftMargin = margin;
        btn_buddy_emo_7.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_8.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_7.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_7.getId());
        l.leftMargin = margin;
        btn_buddy_emo_8.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_9.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_8.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_8.getId());
        l.leftMargin = margin;
        btn_buddy_emo_9.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_10.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_9.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_9.getId());
        l.leftMargin = margin;
        btn_buddy_emo_10.setLayoutParams(l);


        // The third row starts below button 6, and buttons 12 to 15 chain off it.
        l = (RelativeLayout.LayoutParams) btn_buddy_emo_11.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.BELOW, btn_buddy_emo_6.getId());
        l.addRule(RelativeLayout.ALIGN_START, btn_buddy_emo_6.getId());
        l.topMargin = margin;
        btn_buddy_emo_11.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_12.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_11.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_11.getId());
        l.leftMargin = margin;
        btn_buddy_emo_12.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_13.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_12.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_12.getId());
        l.leftMargin = margin;
        btn_buddy_emo_13.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_14.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_13.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_13.getId());
        l.leftMargin = margin;
        btn_buddy_emo_14.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_15.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_14.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_14.getId());
        l.leftMargin = margin;
        btn_buddy_emo_15.setLayoutParams(l);

        // The last row starts below button 11, and buttons 17 to 20 chain off it.
        l = (RelativeLayout.LayoutParams) btn_buddy_emo_16.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.BELOW, btn_buddy_emo_11.getId());
        l.addRule(RelativeLayout.ALIGN_START, btn_buddy_emo_11.getId());
        l.topMargin = margin;
        btn_buddy_emo_16.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_17.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_16.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_16.getId());
        l.leftMargin = margin;
        btn_buddy_emo_17.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_18.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_17.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_17.getId());
        l.leftMargin = margin;
        btn_buddy_emo_18.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_19.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_18.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_18.getId());
        l.leftMargin = margin;
        btn_buddy_emo_19.setLayoutParams(l);

        l = (RelativeLayout.LayoutParams) btn_buddy_emo_20.getLayoutParams();
        l.width = emoWidth;
        l.height = emoHeight;
        l.addRule(RelativeLayout.ALIGN_TOP, btn_buddy_emo_19.getId());
        l.addRule(RelativeLayout.RIGHT_OF, btn_buddy_emo_19.getId());
        l.leftMargin = margin;
        btn_buddy_emo_20.setLayoutParams(l);

        RelativeLayout.LayoutParams lpPlay = (RelativeLayout.LayoutParams) btn_bottom_emo_play.getLayoutParams();
        // A square button of a tenth of the screen height, shrunk to four fifths. Evaluated left
        // to right, 1080 * 1 / 10 * 4 / 5 = 86.
        lpPlay.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        lpPlay.width = lpPlay.height;
        lpPlay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The right edge stops a fifth of the button's size left of centre. In the example, 960 -
        // 86 - 17 = 857, so the button spans 857 to 943.
        lpPlay.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - lpPlay.height - lpPlay.height / 5;
        // The button is raised half its own height off the bottom, which is 43 in the example.
        lpPlay.bottomMargin = lpPlay.height / 2;
        btn_bottom_emo_play.setLayoutParams(lpPlay);

        RelativeLayout.LayoutParams lpLoop = (RelativeLayout.LayoutParams) btn_bottom_emo_loop.getLayoutParams();
        lpLoop.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        lpLoop.width = lpLoop.height;
        lpLoop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Starts the same fifth right of centre, 960 + 17 = 977. The two buttons therefore sit
        // symmetrically about the middle with a 34 pixel gap between them.
        lpLoop.leftMargin = wm.getDefaultDisplay().getWidth() / 2 + lpLoop.height / 5;
        lpLoop.bottomMargin = lpLoop.height / 2;
        btn_bottom_emo_loop.setLayoutParams(lpLoop);

    }

    /**
     * One handler serves all twenty grid buttons and the two bottom buttons, bound by ButterKnife,
     * and it branches on the clicked view's id.
     */
    @OnClick({R.id.btn_buddy_emo_1, R.id.btn_buddy_emo_2, R.id.btn_buddy_emo_3, R.id.btn_buddy_emo_4, R.id.btn_buddy_emo_5, R.id.btn_buddy_emo_6,
            R.id.btn_buddy_emo_7, R.id.btn_buddy_emo_8, R.id.btn_buddy_emo_9, R.id.btn_buddy_emo_10, R.id.btn_buddy_emo_11, R.id.btn_buddy_emo_12,
            R.id.btn_buddy_emo_13, R.id.btn_buddy_emo_14, R.id.btn_buddy_emo_15, R.id.btn_buddy_emo_16, R.id.btn_buddy_emo_17, R.id.btn_buddy_emo_18,
            R.id.btn_buddy_emo_19, R.id.btn_buddy_emo_20,
            R.id.btn_bottom_emo_play, R.id.btn_bottom_emo_loop})
    public void OnClick(View v) {

        // Any grid click first clears every highlight and stops any running animation, so only one
        // button is lit and a new pick never inherits a running state. Play and loop must skip
        // this step, or they would reset the pick's highlight and their own mode.
        if(v.getId()!=R.id.btn_bottom_emo_play && v.getId()!=R.id.btn_bottom_emo_loop)
            clearBtnState();

        switch (v.getId()) {
            // Each grid case lights its button, shows the first preview frame and sets
            // dataFunction to 8 plus a code. The code is not always the button number: buttons 7
            // and 8, 12 and 13, and 17 and 18 each send the other's number, so button 7 sets 8.
            case R.id.btn_buddy_emo_1:
                selectEmoNum = 1;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_1_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show1);
                dataFunction[0] = 8;
                dataFunction[1] = 1;
                break;
            case R.id.btn_buddy_emo_2:
                selectEmoNum = 2;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_2_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show2);
                dataFunction[0] = 8;
                dataFunction[1] = 2;
                break;
            case R.id.btn_buddy_emo_3:
                selectEmoNum = 3;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_3_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show3);
                dataFunction[0] = 8;
                dataFunction[1] = 3;
                break;
            case R.id.btn_buddy_emo_4:
                selectEmoNum = 4;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_4_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show4);
                dataFunction[0] = 8;
                dataFunction[1] = 4;
                break;
            case R.id.btn_buddy_emo_5:
                selectEmoNum = 5;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_5_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show5);
                dataFunction[0] = 8;
                dataFunction[1] = 5;
                break;
            case R.id.btn_buddy_emo_6:
                selectEmoNum = 6;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_6_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show6);
                dataFunction[0] = 8;
                dataFunction[1] = 6;
                break;
            case R.id.btn_buddy_emo_7:
                selectEmoNum = 7;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_7_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show7);
                dataFunction[0] = 8;
                dataFunction[1] = 8;
                break;
            case R.id.btn_buddy_emo_8:
                selectEmoNum = 8;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_8_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show8);
                dataFunction[0] = 8;
                dataFunction[1] = 7;
                break;
            case R.id.btn_buddy_emo_9:
                selectEmoNum = 9;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_9_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show9);
                dataFunction[0] = 8;
                dataFunction[1] = 9;
                break;
            case R.id.btn_buddy_emo_10:
                selectEmoNum = 10;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_10_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show10);
                dataFunction[0] = 8;
                dataFunction[1] = 10;
                break;
            case R.id.btn_buddy_emo_11:
                selectEmoNum = 11;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_11_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show11);
                dataFunction[0] = 8;
                dataFunction[1] = 11;
                break;
            case R.id.btn_buddy_emo_12:
                selectEmoNum = 12;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_12_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show12);
                dataFunction[0] = 8;
                dataFunction[1] = 13;
                break;
            case R.id.btn_buddy_emo_13:
                selectEmoNum = 13;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_13_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show13);
                dataFunction[0] = 8;
                dataFunction[1] = 12;
                break;
            case R.id.btn_buddy_emo_14:
                selectEmoNum = 14;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_14_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show14);
                dataFunction[0] = 8;
                dataFunction[1] = 14;
                break;
            case R.id.btn_buddy_emo_15:
                selectEmoNum = 15;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_15_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show15);
                dataFunction[0] = 8;
                dataFunction[1] = 15;
                break;
            case R.id.btn_buddy_emo_16:
                selectEmoNum = 16;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_16_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show16);
                dataFunction[0] = 8;
                dataFunction[1] = 16;
                break;
            case R.id.btn_buddy_emo_17:
                selectEmoNum = 17;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_17_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show17);
                dataFunction[0] = 8;
                dataFunction[1] = 18;
                break;
            case R.id.btn_buddy_emo_18:
                selectEmoNum = 18;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_18_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show18);
                dataFunction[0] = 8;
                dataFunction[1] = 17;
                break;
            case R.id.btn_buddy_emo_19:
                selectEmoNum = 19;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_19_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show19);
                dataFunction[0] = 8;
                dataFunction[1] = 19;
                break;
            case R.id.btn_buddy_emo_20:
                selectEmoNum = 20;
                isSelectEmo = true;
                v.setBackgroundResource(R.mipmap.buddy_emo_20_on);
                iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show20);
                dataFunction[0] = 8;
                dataFunction[1] = 20;
                break;
            // Play toggles. The first click starts a single two-frame run, and a second click
            // while that run is still going stops it.
            case R.id.btn_bottom_emo_play:
                if (isSelectEmo) {
                    if (!isPlaying) {
                        // Starting play turns the loop icon and the loop flag off.
                        btn_bottom_emo_play.setBackgroundResource(R.mipmap.btn_bottom_play_on);
                        btn_bottom_emo_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                        isPlaying = true;
                        isLoop = false;
                        // The command is the two selection bytes followed by 9 and 0. For button 3
                        // this gives {8, 3, 9, 0}.
                        byte[] command = new byte[]{dataFunction[0], dataFunction[1], 9, 0};
                        callBackValue.SendMessageValue(command, true);

                        // Restarts from frame one. setShowEmo draws it now, and changeEmo
                        // schedules the swap to frame two 500 ms later, after which the run ends
                        // because isLoop is false.
                        isPlayingFirstEmo = true;
                        setShowEmo();
                        changeEmo();

                    } else {
                        // Stopping play only cancels the timers and resets the play icon. No
                        // command goes to the host, and the preview keeps whichever frame it is
                        // showing.
                        if (timer_setFirstEmo != null)
                            timer_setFirstEmo.cancel();

                        if (timer_setSecondEmo != null)
                            timer_setSecondEmo.cancel();

                        btn_bottom_emo_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                        isPlaying = false;
                    }
                }
                break;
            case R.id.btn_bottom_emo_loop:
                if (isSelectEmo) {
                    // Loop toggles the same way as play, but stopping it also sends a command to
                    // the host.
                    if (!isLoop) {
                        btn_bottom_emo_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                        btn_bottom_emo_loop.setBackgroundResource(R.mipmap.btn_bottom_loop_on);
                        isPlaying = false;
                        isLoop = true;
                        // Same layout as the play command but with 10 as the third byte. For
                        // button 20 this gives {8, 20, 10, 0}.
                        byte[] command = new byte[]{dataFunction[0], dataFunction[1], 10, 0};
                        callBackValue.SendMessageValue(command, true);


                        // Starts the same way as play. With isLoop true, each timer step schedules
                        // the next one, so the frames alternate every 500 ms until the timers are
                        // cancelled.
                        isPlayingFirstEmo = true;
                        setShowEmo();
                        changeEmo();
                    } else {
                        if (timer_setFirstEmo != null)
                            timer_setFirstEmo.cancel();

                        if (timer_setSecondEmo != null)
                            timer_setSecondEmo.cancel();

                        btn_bottom_emo_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                        isLoop = false;
                        // This two-byte command is sent only when loop is switched off by click.
                        // stopPlay and clearBtnState end a loop without sending it.
                        callBackValue.SendMessageValue(new byte[]{0x0C, 0}, true);
                    }
                }
                break;
        }
    }

    /**
     * Returns the screen to its idle look and cancels both timers. It does not touch selectEmoNum,
     * dataFunction or isSelectEmo, because the grid cases in OnClick set those right after calling
     * it.
     */
    private void clearBtnState() {
        iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show);
        btn_buddy_emo_1.setBackgroundResource(R.mipmap.buddy_emo_1);
        btn_buddy_emo_2.setBackgroundResource(R.mipmap.buddy_emo_2);
        btn_buddy_emo_3.setBackgroundResource(R.mipmap.buddy_emo_3);
        btn_buddy_emo_4.setBackgroundResource(R.mipmap.buddy_emo_4);
        btn_buddy_emo_5.setBackgroundResource(R.mipmap.buddy_emo_5);
        btn_buddy_emo_6.setBackgroundResource(R.mipmap.buddy_emo_6);
        btn_buddy_emo_7.setBackgroundResource(R.mipmap.buddy_emo_7);
        btn_buddy_emo_8.setBackgroundResource(R.mipmap.buddy_emo_8);
        btn_buddy_emo_9.setBackgroundResource(R.mipmap.buddy_emo_9);
        btn_buddy_emo_10.setBackgroundResource(R.mipmap.buddy_emo_10);
        btn_buddy_emo_11.setBackgroundResource(R.mipmap.buddy_emo_11);
        btn_buddy_emo_12.setBackgroundResource(R.mipmap.buddy_emo_12);
        btn_buddy_emo_13.setBackgroundResource(R.mipmap.buddy_emo_13);
        btn_buddy_emo_14.setBackgroundResource(R.mipmap.buddy_emo_14);
        btn_buddy_emo_15.setBackgroundResource(R.mipmap.buddy_emo_15);
        btn_buddy_emo_16.setBackgroundResource(R.mipmap.buddy_emo_16);
        btn_buddy_emo_17.setBackgroundResource(R.mipmap.buddy_emo_17);
        btn_buddy_emo_18.setBackgroundResource(R.mipmap.buddy_emo_18);
        btn_buddy_emo_19.setBackgroundResource(R.mipmap.buddy_emo_19);
        btn_buddy_emo_20.setBackgroundResource(R.mipmap.buddy_emo_20);

        btn_bottom_emo_play.setBackgroundResource(R.mipmap.btn_bottom_play);
        btn_bottom_emo_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
        isPlaying = false;
        isLoop = false;

        if (timer_setFirstEmo != null)
            timer_setFirstEmo.cancel();

        if (timer_setSecondEmo != null)
            timer_setSecondEmo.cancel();
    }


    /**
     * Draws one frame of the picked emoticon on the preview: the first frame when
     * isPlayingFirstEmo is true, and the resource with the _2 suffix otherwise. Both lookups are
     * keyed by selectEmoNum, so the two switches must stay in step with the twenty grid cases.
     */
    private void setShowEmo() {
        if (isPlayingFirstEmo) {
            switch (selectEmoNum) {
                case 1:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show1);
                    break;
                case 2:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show2);
                    break;
                case 3:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show3);
                    break;
                case 4:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show4);
                    break;
                case 5:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show5);
                    break;
                case 6:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show6);
                    break;
                case 7:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show7);
                    break;
                case 8:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show8);
                    break;
                case 9:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show9);
                    break;
                case 10:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show10);
                    break;
                case 11:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show11);
                    break;
                case 12:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show12);
                    break;
                case 13:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show13);
                    break;
                case 14:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show14);
                    break;
                case 15:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show15);
                    break;
                case 16:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show16);
                    break;
                case 17:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show17);
                    break;
                case 18:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show18);
                    break;
                case 19:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show19);
                    break;
                case 20:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show20);
                    break;
            }
        } else {
            switch (selectEmoNum) {
                case 1:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show1_2);
                    break;
                case 2:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show2_2);
                    break;
                case 3:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show3_2);
                    break;
                case 4:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show4_2);
                    break;
                case 5:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show5_2);
                    break;
                case 6:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show6_2);
                    break;
                case 7:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show7_2);
                    break;
                case 8:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show8_2);
                    break;
                case 9:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show9_2);
                    break;
                case 10:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show10_2);
                    break;
                case 11:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show11_2);
                    break;
                case 12:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show12_2);
                    break;
                case 13:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show13_2);
                    break;
                case 14:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show14_2);
                    break;
                case 15:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show15_2);
                    break;
                case 16:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show16_2);
                    break;
                case 17:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show17_2);
                    break;
                case 18:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show18_2);
                    break;
                case 19:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show19_2);
                    break;
                case 20:
                    iv_buddy_emo_show.setBackgroundResource(R.mipmap.buddy_emo_show20_2);
                    break;
            }
        }
    }

    /**
     * Schedules one frame swap 500 ms ahead, chosen by isPlayingFirstEmo: from frame one it
     * schedules the move to frame two, and from frame two the move back. The task posts its work
     * to the UI thread, where it flips the flag, redraws through setShowEmo, and then either calls
     * changeEmo again or returns the buttons and flags to idle. A play run is therefore frame one,
     * frame two 500 ms later, then stop. A loop run goes 1, 2, 1, 2 every 500 ms.
     */
    private void changeEmo() {
        if (isPlayingFirstEmo) {
            task_setSecondEmo = new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on the timer's own thread, so all view and flag changes are
                    // posted to the UI thread, where they are ordered with click handling.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Frame two is now showing, so the next changeEmo call schedules the
                            // swap back.
                            isPlayingFirstEmo = false;
                            setShowEmo();

                            // isLoop is read when this step runs, not when it was scheduled, so a
                            // mode change made in between decides whether the chain continues.
                            if (isLoop) {
                                changeEmo();
                            } else {
                                // When not looping, the run finishes on frame two, and the icons
                                // and both flags go back to idle.
                                btn_bottom_emo_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                                btn_bottom_emo_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                                isPlaying = false;
                                isLoop = false;
                            }
                        }
                    });
                }
            };

            // A new Timer is made on every step and only the latest is kept in the field; the one
            // it replaces is cancelled first, so its thread ends. That latest one is the only one
            // with a pending task, so cancelling both fields stops the chain.
            if (timer_setSecondEmo != null)
                timer_setSecondEmo.cancel();
            timer_setSecondEmo = new Timer();
            timer_setSecondEmo.schedule(task_setSecondEmo, 500);
        } else {

            // Mirror of the branch above: 500 ms later it returns the preview to frame one.
            task_setFirstEmo = new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isPlayingFirstEmo = true;
                            setShowEmo();

                            // If looping has been switched off by the time this step runs, the run
                            // ends on frame one instead of scheduling another swap.
                            if (isLoop) {
                                changeEmo();
                            } else {
                                btn_bottom_emo_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                                btn_bottom_emo_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                                isPlaying = false;
                                isLoop = false;
                            }
                        }
                    });
                }
            };

            if (timer_setFirstEmo != null)
                timer_setFirstEmo.cancel();
            timer_setFirstEmo = new Timer();
            timer_setFirstEmo.schedule(task_setFirstEmo, 500);
        }

    }


    /**
     * Public stop for callers outside the grid. It posts to the UI thread, so it may be called
     * from any thread, but only after onAttach has set mActivity. There it cancels both timers and
     * sets both bottom buttons and flags to idle. It sends no command and keeps the current pick
     * and the preview frame.
     */
    public void stopPlay() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timer_setFirstEmo != null)
                    timer_setFirstEmo.cancel();

                if (timer_setSecondEmo != null)
                    timer_setSecondEmo.cancel();

                btn_bottom_emo_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                isLoop = false;
                btn_bottom_emo_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                isPlaying = false;
            }
        });
    }

    /**
     * Same effect as stopPlay. The pick stays selected, so play and loop still work afterwards.
     */
    public void resetState() {
        stopPlay();
    }

}
