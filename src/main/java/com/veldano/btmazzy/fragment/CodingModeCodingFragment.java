/*
 * Lets the user build a program of up to 20 columns on three parallel tracks (motion, sound, emo),
 * each column with its own timer value from 1 to 8, then play it one column at a time by sending
 * byte messages through the host activity's callback. The user taps a column slot, which is marked
 * by the warning button, then taps a palette item, and the palette index is stored as a string in
 * arrayMotionAct, arraySoundAct or arrayEmoAct while the slot's background mirrors it. The End
 * button finds the last filled column, stores that column count in theLastActIndex and locks the
 * slots; play and loop then call setNextPlayingStep, which highlights the current column and sends
 * an 8-byte message built from the three arrays and arrayTimerAct. Three memo slots keep the
 * arrays in the "memo" SharedPreferences file as '#'-joined strings. A child simulator fragment
 * lives in frameLayout_playingmode_coding, and while that frame is visible, stepping and stopping
 * are passed to the simulator instead.
 */
package com.veldano.btmazzy.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.veldano.btmazzy.MyApplication;
import com.veldano.btmazzy.R;

import java.util.Arrays;
import java.util.List;

/**
 * The code keeps every column-indexed structure in step. The three list-button lists, the four act
 * arrays, the two timer view arrays and the minus and plus lists all have 20 entries, and index i
 * in each one refers to column i. All sizes are computed in code from the display size rather than
 * taken from the layout, so any change to one row's formula has to be mirrored in the matching end
 * image, title and marker formulas.
 */
public class CodingModeCodingFragment extends Fragment {

    /**
     * This bundle key is written by newInstance and read back in onAttach. Both sides must use the
     * same key, otherwise mParam ends up null.
     */
    private static String ARG_PARAM = "param_key";
    /**
     * Holds the attach context cast to AppCompatActivity. onCreateView uses it to reach the
     * support fragment manager, and initUI uses it to get the application context when it creates
     * the timer image views.
     */
    private AppCompatActivity mActivity;
    private String mParam;

    /**
     * Holds the host activity cast to the callback interface in onAttach. Every byte message sent
     * from this class goes through its SendMessageValue. If the host activity does not implement
     * the interface, the cast in onAttach throws.
     */
    MyApplication.CallBackValue callBackValue;

    /**
     * These are the three category buttons. OnTouch swaps each one's pressed and released images
     * and, on release, calls setCodingBtnType, which shows the palette for that category.
     */
    @BindView(R.id.imgBtn_coding_motion)
    ImageButton imgBtn_coding_motion;
    @BindView(R.id.imgBtn_coding_sound)
    ImageButton imgBtn_coding_sound;
    @BindView(R.id.imgBtn_coding_emo)
    ImageButton imgBtn_coding_emo;

    /**
     * Motion palette. A button's position in this list is the value stored in arrayMotionAct, so
     * "0" to "5" map to these six buttons. The same position also picks the matching entry in
     * resArray_motion, resArray_motion_gray and resArray_motion_on, so the four orders must stay
     * aligned.
     */
    @BindViews({
            R.id.imgBtn_coding_motion_01,
            R.id.imgBtn_coding_motion_02,
            R.id.imgBtn_coding_motion_03,
            R.id.imgBtn_coding_motion_04,
            R.id.imgBtn_coding_motion_05,
            R.id.imgBtn_coding_motion_06
    })
    List<ImageButton> imgBtnList_coding_motion;

    /**
     * Sound palette of six items. As with motion, a button's position in the list is the stored
     * value and also indexes the three resArray_sound tables.
     */
    @BindViews({
            R.id.imgBtn_coding_sound_01,
            R.id.imgBtn_coding_sound_02,
            R.id.imgBtn_coding_sound_03,
            R.id.imgBtn_coding_sound_04,
            R.id.imgBtn_coding_sound_05,
            R.id.imgBtn_coding_sound_06
    })
    List<ImageButton> imgBtnList_coding_sound;

    /**
     * Emo palette of twenty items. initUI lays it out as two rows of ten. A button's position in
     * the list is the value stored in arrayEmoAct and indexes the resArray_emo tables.
     */
    @BindViews({
            R.id.imgBtn_coding_emo_01,
            R.id.imgBtn_coding_emo_02,
            R.id.imgBtn_coding_emo_03,
            R.id.imgBtn_coding_emo_04,
            R.id.imgBtn_coding_emo_05,
            R.id.imgBtn_coding_emo_06,
            R.id.imgBtn_coding_emo_07,
            R.id.imgBtn_coding_emo_08,
            R.id.imgBtn_coding_emo_09,
            R.id.imgBtn_coding_emo_10,
            R.id.imgBtn_coding_emo_11,
            R.id.imgBtn_coding_emo_12,
            R.id.imgBtn_coding_emo_13,
            R.id.imgBtn_coding_emo_14,
            R.id.imgBtn_coding_emo_15,
            R.id.imgBtn_coding_emo_16,
            R.id.imgBtn_coding_emo_17,
            R.id.imgBtn_coding_emo_18,
            R.id.imgBtn_coding_emo_19,
            R.id.imgBtn_coding_emo_20
    })
    List<ImageButton> imgBtnList_coding_emo;

    /**
     * Motion row of the program, one button per column. Its index i is the column number shared
     * with arrayMotionAct[i], arrayTimerAct[i], the timer views and the minus and plus buttons.
     * initUI anchors those timer views and buttons to these buttons' ids.
     */
    @BindViews({
            R.id.imgBtn_codinglist_motion1,
            R.id.imgBtn_codinglist_motion2,
            R.id.imgBtn_codinglist_motion3,
            R.id.imgBtn_codinglist_motion4,
            R.id.imgBtn_codinglist_motion5,
            R.id.imgBtn_codinglist_motion6,
            R.id.imgBtn_codinglist_motion7,
            R.id.imgBtn_codinglist_motion8,
            R.id.imgBtn_codinglist_motion9,
            R.id.imgBtn_codinglist_motion10,
            R.id.imgBtn_codinglist_motion11,
            R.id.imgBtn_codinglist_motion12,
            R.id.imgBtn_codinglist_motion13,
            R.id.imgBtn_codinglist_motion14,
            R.id.imgBtn_codinglist_motion15,
            R.id.imgBtn_codinglist_motion16,
            R.id.imgBtn_codinglist_motion17,
            R.id.imgBtn_codinglist_motion18,
            R.id.imgBtn_codinglist_motion19,
            R.id.imgBtn_codinglist_motion20
    })
    List<ImageButton> imgBtnList_list_motion;

    /**
     * Sound row of the program. Index i matches arraySoundAct[i], and initUI places this row below
     * the motion row.
     */
    @BindViews({
            R.id.imgBtn_codinglist_sound1,
            R.id.imgBtn_codinglist_sound2,
            R.id.imgBtn_codinglist_sound3,
            R.id.imgBtn_codinglist_sound4,
            R.id.imgBtn_codinglist_sound5,
            R.id.imgBtn_codinglist_sound6,
            R.id.imgBtn_codinglist_sound7,
            R.id.imgBtn_codinglist_sound8,
            R.id.imgBtn_codinglist_sound9,
            R.id.imgBtn_codinglist_sound10,
            R.id.imgBtn_codinglist_sound11,
            R.id.imgBtn_codinglist_sound12,
            R.id.imgBtn_codinglist_sound13,
            R.id.imgBtn_codinglist_sound14,
            R.id.imgBtn_codinglist_sound15,
            R.id.imgBtn_codinglist_sound16,
            R.id.imgBtn_codinglist_sound17,
            R.id.imgBtn_codinglist_sound18,
            R.id.imgBtn_codinglist_sound19,
            R.id.imgBtn_codinglist_sound20
    })
    List<ImageButton> imgBtnList_list_sound;

    /**
     * Emo row of the program. Index i matches arrayEmoAct[i]. Playback scrolls the scroll view to
     * the x position of these buttons.
     */
    @BindViews({
            R.id.imgBtn_codinglist_emo1,
            R.id.imgBtn_codinglist_emo2,
            R.id.imgBtn_codinglist_emo3,
            R.id.imgBtn_codinglist_emo4,
            R.id.imgBtn_codinglist_emo5,
            R.id.imgBtn_codinglist_emo6,
            R.id.imgBtn_codinglist_emo7,
            R.id.imgBtn_codinglist_emo8,
            R.id.imgBtn_codinglist_emo9,
            R.id.imgBtn_codinglist_emo10,
            R.id.imgBtn_codinglist_emo11,
            R.id.imgBtn_codinglist_emo12,
            R.id.imgBtn_codinglist_emo13,
            R.id.imgBtn_codinglist_emo14,
            R.id.imgBtn_codinglist_emo15,
            R.id.imgBtn_codinglist_emo16,
            R.id.imgBtn_codinglist_emo17,
            R.id.imgBtn_codinglist_emo18,
            R.id.imgBtn_codinglist_emo19,
            R.id.imgBtn_codinglist_emo20
    })
    List<ImageButton> imgBtnList_list_emo;

    /**
     * Selection marker. Each slot click and each auto-advance gives it the layout params of the
     * chosen slot, so it is drawn over that slot. OnClick hides it when End locks the list.
     */
    @BindView(R.id.imgBtn_codinglist_warning)
    ImageButton imgBtn_codinglist_warning;

    /**
     * Column-end marker. OnClick places it just after the last filled column once End is pressed.
     * Its background is switched to act_end_on when a single run finishes and back to act_end on a
     * restart or a reset.
     */
    @BindView(R.id.iv_codinglist_both_end)
    ImageView iv_codinglist_both_end;
    /**
     * Each end image is placed right of the 20th button of its own row at that row's top margin.
     * This closes off each track after the last slot.
     */
    @BindView(R.id.iv_codinglist_motion_end)
    ImageView iv_codinglist_motion_end;
    @BindView(R.id.iv_codinglist_sound_end)
    ImageView iv_codinglist_sound_end;
    @BindView(R.id.iv_codinglist_emo_end)
    ImageView iv_codinglist_emo_end;

    /**
     * These two arrays start out empty and are filled with views created in initUI, not bound from
     * the layout. The timer minus and plus listeners index into ivList_list_timer, so initUI must
     * run before any of those clicks.
     */
    ImageView[] ivList_list_timer_bg = new ImageView[20];
    ImageView[] ivList_list_timer = new ImageView[20];

    /**
     * Per-column buttons that lower the timer value. The listener finds the column by matching ids
     * and stops at 1.
     */
    @BindViews({
            R.id.btn_timer_minus_1,
            R.id.btn_timer_minus_2,
            R.id.btn_timer_minus_3,
            R.id.btn_timer_minus_4,
            R.id.btn_timer_minus_5,
            R.id.btn_timer_minus_6,
            R.id.btn_timer_minus_7,
            R.id.btn_timer_minus_8,
            R.id.btn_timer_minus_9,
            R.id.btn_timer_minus_10,
            R.id.btn_timer_minus_11,
            R.id.btn_timer_minus_12,
            R.id.btn_timer_minus_13,
            R.id.btn_timer_minus_14,
            R.id.btn_timer_minus_15,
            R.id.btn_timer_minus_16,
            R.id.btn_timer_minus_17,
            R.id.btn_timer_minus_18,
            R.id.btn_timer_minus_19,
            R.id.btn_timer_minus_20
    })
    List<Button> btn_timer_minus;
    /**
     * Per-column buttons that raise the timer value. The listener stops at 8, which is the size of
     * resArray_timer.
     */
    @BindViews({
            R.id.btn_timer_plus_1,
            R.id.btn_timer_plus_2,
            R.id.btn_timer_plus_3,
            R.id.btn_timer_plus_4,
            R.id.btn_timer_plus_5,
            R.id.btn_timer_plus_6,
            R.id.btn_timer_plus_7,
            R.id.btn_timer_plus_8,
            R.id.btn_timer_plus_9,
            R.id.btn_timer_plus_10,
            R.id.btn_timer_plus_11,
            R.id.btn_timer_plus_12,
            R.id.btn_timer_plus_13,
            R.id.btn_timer_plus_14,
            R.id.btn_timer_plus_15,
            R.id.btn_timer_plus_16,
            R.id.btn_timer_plus_17,
            R.id.btn_timer_plus_18,
            R.id.btn_timer_plus_19,
            R.id.btn_timer_plus_20
    })
    List<Button> btn_timer_plus;

    /**
     * Each category has three image tables: a plain one, a gray one and an "_on" one. The code
     * alternates plain and gray from column to column and uses "_on" for the column being played.
     * Motion and emo use the plain image on even columns and gray on odd ones, while sound is the
     * other way round, which gives a checkerboard look across the three rows.
     */
    int[] resArray_motion = {
            R.mipmap.act_motion_01,
            R.mipmap.act_motion_02,
            R.mipmap.act_motion_03,
            R.mipmap.act_motion_04,
            R.mipmap.act_motion_05,
            R.mipmap.act_motion_06
    };
    /**
     * Motion images for odd columns, for example column 1 holding "2" shows act_motion_03_gray.
     * Playback restores these after leaving a column.
     */
    int[] resArray_motion_gray = {
            R.mipmap.act_motion_01_gray,
            R.mipmap.act_motion_02_gray,
            R.mipmap.act_motion_03_gray,
            R.mipmap.act_motion_04_gray,
            R.mipmap.act_motion_05_gray,
            R.mipmap.act_motion_06_gray
    };
    /**
     * Motion images used only for the column that setNextPlayingStep is currently sending.
     */
    int[] resArray_motion_on = {
            R.mipmap.act_motion_01_on,
            R.mipmap.act_motion_02_on,
            R.mipmap.act_motion_03_on,
            R.mipmap.act_motion_04_on,
            R.mipmap.act_motion_05_on,
            R.mipmap.act_motion_06_on
    };

    /**
     * Sound images. Unlike motion, the plain image goes on odd columns, so column 1 holding "0"
     * shows act_sound_01.
     */
    int[] resArray_sound = {
            R.mipmap.act_sound_01,
            R.mipmap.act_sound_02,
            R.mipmap.act_sound_03,
            R.mipmap.act_sound_04,
            R.mipmap.act_sound_05,
            R.mipmap.act_sound_06
    };
    int[] resArray_sound_gray = {
            R.mipmap.act_sound_01_gray,
            R.mipmap.act_sound_02_gray,
            R.mipmap.act_sound_03_gray,
            R.mipmap.act_sound_04_gray,
            R.mipmap.act_sound_05_gray,
            R.mipmap.act_sound_06_gray
    };
    int[] resArray_sound_on = {
            R.mipmap.act_sound_01_on,
            R.mipmap.act_sound_02_on,
            R.mipmap.act_sound_03_on,
            R.mipmap.act_sound_04_on,
            R.mipmap.act_sound_05_on,
            R.mipmap.act_sound_06_on
    };

    /**
     * Emo images for all twenty palette items. These are shown on even columns.
     */
    int[] resArray_emo = {
            R.mipmap.act_emo_01,
            R.mipmap.act_emo_02,
            R.mipmap.act_emo_03,
            R.mipmap.act_emo_04,
            R.mipmap.act_emo_05,
            R.mipmap.act_emo_06,
            R.mipmap.act_emo_07,
            R.mipmap.act_emo_08,
            R.mipmap.act_emo_09,
            R.mipmap.act_emo_10,
            R.mipmap.act_emo_11,
            R.mipmap.act_emo_12,
            R.mipmap.act_emo_13,
            R.mipmap.act_emo_14,
            R.mipmap.act_emo_15,
            R.mipmap.act_emo_16,
            R.mipmap.act_emo_17,
            R.mipmap.act_emo_18,
            R.mipmap.act_emo_19,
            R.mipmap.act_emo_20
    };
    int[] resArray_emo_gray = {
            R.mipmap.act_emo_01_gray,
            R.mipmap.act_emo_02_gray,
            R.mipmap.act_emo_03_gray,
            R.mipmap.act_emo_04_gray,
            R.mipmap.act_emo_05_gray,
            R.mipmap.act_emo_06_gray,
            R.mipmap.act_emo_07_gray,
            R.mipmap.act_emo_08_gray,
            R.mipmap.act_emo_09_gray,
            R.mipmap.act_emo_10_gray,
            R.mipmap.act_emo_11_gray,
            R.mipmap.act_emo_12_gray,
            R.mipmap.act_emo_13_gray,
            R.mipmap.act_emo_14_gray,
            R.mipmap.act_emo_15_gray,
            R.mipmap.act_emo_16_gray,
            R.mipmap.act_emo_17_gray,
            R.mipmap.act_emo_18_gray,
            R.mipmap.act_emo_19_gray,
            R.mipmap.act_emo_20_gray
    };
    int[] resArray_emo_on = {
            R.mipmap.act_emo_01_on,
            R.mipmap.act_emo_02_on,
            R.mipmap.act_emo_03_on,
            R.mipmap.act_emo_04_on,
            R.mipmap.act_emo_05_on,
            R.mipmap.act_emo_06_on,
            R.mipmap.act_emo_07_on,
            R.mipmap.act_emo_08_on,
            R.mipmap.act_emo_09_on,
            R.mipmap.act_emo_10_on,
            R.mipmap.act_emo_11_on,
            R.mipmap.act_emo_12_on,
            R.mipmap.act_emo_13_on,
            R.mipmap.act_emo_14_on,
            R.mipmap.act_emo_15_on,
            R.mipmap.act_emo_16_on,
            R.mipmap.act_emo_17_on,
            R.mipmap.act_emo_18_on,
            R.mipmap.act_emo_19_on,
            R.mipmap.act_emo_20_on
    };

    /**
     * Timer images, one for each value from 1 to 8. Value v is shown with resArray_timer[v - 1],
     * so a value of 3 shows coding_timer_3 at index 2.
     */
    int[] resArray_timer = {
            R.mipmap.coding_timer_1,
            R.mipmap.coding_timer_2,
            R.mipmap.coding_timer_3,
            R.mipmap.coding_timer_4,
            R.mipmap.coding_timer_5,
            R.mipmap.coding_timer_6,
            R.mipmap.coding_timer_7,
            R.mipmap.coding_timer_8
    };

    // selected slot of the coding list as "type-index", e.g. "motion-3"; empty when nothing is selected
    String selectItemAndIndex = "";

    /**
     * The three memo slot buttons, stacked above the memo button by initUI. Slot 1 sits highest.
     * They start hidden and the memo button toggles them.
     */
    @BindView(R.id.imgBtn_memo_1)
    ImageButton imgBtn_memo_1;
    @BindView(R.id.imgBtn_memo_2)
    ImageButton imgBtn_memo_2;
    @BindView(R.id.imgBtn_memo_3)
    ImageButton imgBtn_memo_3;
    /**
     * The save and delete buttons are hidden until a memo slot is picked. Then setMemoBtnLayout
     * places them on either side of that slot.
     */
    @BindView(R.id.imgBtn_memo_save)
    ImageButton imgBtn_memo_save;
    @BindView(R.id.imgBtn_memo_delete)
    ImageButton imgBtn_memo_delete;

    /**
     * Backdrop shown with the memo panel. Tapping it only hides the panel.
     */
    @BindView(R.id.iv_memoBg)
    ImageView iv_memoBg;
    @BindView(R.id.iv_memo_bottom)
    ImageView iv_memo_bottom;


    /**
     * Bottom bar buttons. Their click, touch and long-click handling lives in OnClick, OnTouch and
     * OnLongClick. The to_simulator action hides the whole bar and backToCoding shows it again.
     */
    @BindView(R.id.btn_bottom_coding_end)
    Button btn_bottom_coding_end;
    @BindView(R.id.btn_bottom_coding_play)
    Button btn_bottom_coding_play;
    @BindView(R.id.btn_bottom_coding_pause)
    Button btn_bottom_coding_pause;
    @BindView(R.id.btn_bottom_coding_loop)
    Button btn_bottom_coding_loop;
    @BindView(R.id.btn_bottom_coding_memo)
    Button btn_bottom_coding_memo;
    @BindView(R.id.btn_bottom_coding_reset)
    Button btn_bottom_coding_reset;
    @BindView(R.id.btn_bottom_coding_to_simulator)
    Button btn_bottom_coding_to_simulator;

    /**
     * Header image that setCodingBtnType switches to match the shown palette.
     */
    @BindView(R.id.iv_header_coding)
    ImageView iv_header_coding;

    /**
     * Row titles. setCodingBtnType highlights the one for the shown palette and resets the other
     * two.
     */
    @BindView(R.id.iv_codinglist_title_timer)
    ImageView iv_codinglist_title_timer;
    @BindView(R.id.iv_codinglist_title_motion)
    ImageView iv_codinglist_title_motion;
    @BindView(R.id.iv_codinglist_title_sound)
    ImageView iv_codinglist_title_sound;
    @BindView(R.id.iv_codinglist_title_emo)
    ImageView iv_codinglist_title_emo;

    /**
     * Horizontal scroll view over the program list. Auto-advance and playback scroll it so the
     * active column stays in view.
     */
    @BindView(R.id.horScrollView_code)
    HorizontalScrollView horScrollView_code;

    /**
     * Container that initUI adds the generated timer views into.
     */
    @BindView(R.id.rl_codeList)
    RelativeLayout rl_codeList;

    /**
     * Frame that hosts the simulator fragment. Its visibility decides whether setNextPlayingStep
     * and stopRun act here or pass the call on.
     */
    @BindView(R.id.frameLayout_playingmode_coding)
    FrameLayout frameLayout_playingmode_coding;

    /**
     * Created and added in onCreateView. Later methods call it only after isAdded() is true.
     */
    CodingModeSimulatorFragment fragment_codingModeSimulator;

    /**
     * isEnd means the list is locked and the end marker is shown. isPlaying means a single run and
     * isLoop means a repeating run. Play and loop each clear the other flag. isPause keeps
     * playingStep so the next play or loop carries on from there.
     */
    boolean isEnd, isPlaying, isPause, isLoop;
    /**
     * Timer value for each column, kept between 1 and 8 by the minus and plus listeners. Every
     * column starts at 1.
     */
    int[] arrayTimerAct = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
    /**
     * An empty string marks an unused slot. Otherwise the slot holds the palette index as a
     * decimal string, which is parsed with Integer.parseInt whenever it is drawn or sent. The
     * sound and emo arrays follow the same rule.
     */
    String[] arrayMotionAct = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    String[] arraySoundAct = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    String[] arrayEmoAct = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};

    /**
     * 0 means no column is active. A value k from 1 to theLastActIndex means column k - 1 is
     * highlighted and has been sent. theLastActIndex + 1 means a single run has finished.
     */
    int playingStep = 0;
    /**
     * Number of columns up to and including the last one that holds anything, set by End. For
     * example, 20 means column 19 is filled.
     */
    int theLastActIndex = 20;

    /**
     * Two-byte buffer reused for the short messages. Both bytes are overwritten right before each
     * send.
     */
    byte[] dataFunction = {0, 0};

    /**
     * Memo slot currently picked: 0 for none, 1 to 3 otherwise. Save and delete build their
     * preference keys from it.
     */
    int selectMemo = 0;

    /**
     * Runs before onCreateView. It fills mActivity, mParam and callBackValue, which the later code
     * relies on.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
        // getArguments() is non-null only when the fragment was made by newInstance or had its
        // arguments set by hand.
        mParam = getArguments().getString(ARG_PARAM);

        // Same object as mActivity, cast to the callback interface this time.
        callBackValue = (MyApplication.CallBackValue) getActivity();
    }

    /**
     * Inflates and binds the layout, clears the playback flags and selectMemo, sizes everything
     * with initUI, then wires the slot and palette clicks with initListener. initListener comes
     * second because it needs the timer views that initUI creates. Finally it adds a fresh
     * simulator fragment into the frame.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_codingmode_coding, container, false);
        // ButterKnife fills every @BindView and @BindViews field from this view. Nothing below may
        // touch those fields before this call.
        ButterKnife.bind(this, view);

        // Playback state starts cleared on each new view, but the act arrays and timers are kept
        // on the fragment instance as they were.
        isEnd = false;
        isPlaying = false;
        isPause = false;
        isLoop = false;

        selectMemo = 0;

        // initUI has to run before initListener. The timer minus and plus listeners use
        // ivList_list_timer entries that initUI creates.
        initUI(view);
        initListener();

        // Each onCreateView builds a new simulator instance. The transaction goes through the
        // activity's fragment manager under the tag "fragment_codingModeSimulator", with this
        // fragment's frame as the container.
        fragment_codingModeSimulator = CodingModeSimulatorFragment.newInstance("coding_simulator");
        mActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout_playingmode_coding, fragment_codingModeSimulator, "fragment_codingModeSimulator")
                .commit();

        // commit() is asynchronous, so the simulator is attached only after this view has been
        // returned and added to the hierarchy.
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The string is kept in the arguments bundle, so onAttach can still read it after the system
     * recreates the fragment.
     */
    public static CodingModeCodingFragment newInstance(String str) {
        CodingModeCodingFragment fragment = new CodingModeCodingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, str);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sizes every view from the display size. codingTopPart (3/7 of the height) holds the program
     * list, codingHeight is what is left for the palette, and the bottom bar uses a tenth of the
     * height times 4/5. The worked numbers below assume a 1920 by 1080 display.
     */
    private void initUI(View view) {

        ButterKnife.bind(this, view);

        WindowManager windowManager = getActivity().getWindowManager();
        // For a height of 1080: codingTopPart = 1080 * 3 / 7 = 462, codingListHeight = 462 * 3 /
        // 10 = 138, and codingListWidth = 138 * 172 / 150 = 158.
        int codingTopPart = windowManager.getDefaultDisplay().getHeight() * 3 / 7;
        int codingListHeight = codingTopPart * 3 / 10;
        int codingListWidth = codingListHeight * 172 / 150;

        // The palette height is the display height minus the list area, a fixed 45, 16 percent of
        // the height and 2.5 bottom-bar heights. For a height of 1080 that is 1080 - 462 - 45 -
        // 172 - 215 = 186. The last term is 215 and not 216 because the integer steps truncate:
        // 108 * 4 / 5 = 86, then 86 * 5 / 2 = 215.
        int codingHeight = windowManager.getDefaultDisplay().getHeight() - codingTopPart - 45 - windowManager.getDefaultDisplay().getHeight() * 16 / 100 - windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 * 5 / 2;
        // Gap between palette buttons. With a height of 186, 186 / 102 = 1 pixel.
        int codingGap = codingHeight / 102;
        // Total palette width is six buttons of 302:204 aspect plus five gaps. 186 * 302 / 204 =
        // 275, so the width is 275 * 6 + 5 = 1655. The category buttons and all palettes are
        // centred on this width.
        int codingWidth = codingHeight * 302 / 204 * 6 + 5 * codingGap;

        // The scroll view height is codingTopPart + 60 = 522 when the width is worked out, and 15
        // is added only afterwards.
        RelativeLayout.LayoutParams layoutParams_horScrollView_code = (RelativeLayout.LayoutParams) horScrollView_code.getLayoutParams();
        layoutParams_horScrollView_code.height = codingTopPart + 60;
        // Width is the display width minus 8/5 of a row-title width based on the 522 height: 522 *
        // 3 / 10 = 156, 156 * 211 / 166 = 198, 198 * 8 / 5 = 316, giving 1920 - 316 = 1604.
        layoutParams_horScrollView_code.width = windowManager.getDefaultDisplay().getWidth() - layoutParams_horScrollView_code.height * 3 / 10 * 211 / 166 * 8 / 5;
        // The extra 15 is added after the width is set, so the left margin below uses the larger
        // height of 537.
        layoutParams_horScrollView_code.height += 15;
        layoutParams_horScrollView_code.topMargin = 0;
        // Left margin = 537 * 3 / 10 = 161, then 161 * 236 / 166 = 228, then 228 * 6 / 5 = 273.
        // This leaves room for the row titles placed left of the list.
        layoutParams_horScrollView_code.leftMargin = layoutParams_horScrollView_code.height * 3 / 10 * 236 / 166*6/5;
        horScrollView_code.setLayoutParams(layoutParams_horScrollView_code);

        // One pass per column sizes the motion, sound and emo slots, creates that column's timer
        // background and timer image, and positions its minus and plus buttons. The loop count
        // comes from the motion list, so all column lists must be at least that long.
        for (int i = 0; i < imgBtnList_list_motion.size(); i++) {
            RelativeLayout.LayoutParams layoutParams_imgBtnList_list_motion_i = (RelativeLayout.LayoutParams) imgBtnList_list_motion.get(i).getLayoutParams();
            layoutParams_imgBtnList_list_motion_i.height = codingListHeight;
            layoutParams_imgBtnList_list_motion_i.width = codingListWidth;
            // Motion row top = 7 + 138 / 3 + 15 = 68, which leaves space above for the timer
            // strip.
            layoutParams_imgBtnList_list_motion_i.topMargin = 7 + layoutParams_imgBtnList_list_motion_i.height / 3+15;
            if (i == 0) {
                layoutParams_imgBtnList_list_motion_i.leftMargin = 0;
            } else {
                // Each slot after the first sits right of the previous one, overlapping by 15
                // pixels. With a width of 158 the column pitch is 143. Column 0 is pinned to the
                // left edge.
                layoutParams_imgBtnList_list_motion_i.addRule(RelativeLayout.RIGHT_OF, imgBtnList_list_motion.get(i - 1).getId());
                layoutParams_imgBtnList_list_motion_i.leftMargin = -15;
            }
            imgBtnList_list_motion.get(i).setLayoutParams(layoutParams_imgBtnList_list_motion_i);
            imgBtnList_list_motion.get(i).setBackgroundResource(R.mipmap.btn_codinglist_nil);

            // The view is created with the application context and added straight to rl_codeList.
            // The minus and plus listeners later change its image.
            ivList_list_timer_bg[i] = new ImageView(mActivity.getApplicationContext());
            RelativeLayout.LayoutParams layoutParams_ivList_codinglist_bg_timer_i = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Timer strip height = (138 + 15) * 34 / 100 * 8 / 10 = 41, width = 41 * 150 / 45 =
            // 136, top margin = 153 * 34 / 100 / 10 = 5. It is aligned to the start of the
            // column's motion slot.
            layoutParams_ivList_codinglist_bg_timer_i.height = (layoutParams_imgBtnList_list_motion_i.height+15) * 34 / 100 * 8 / 10;
            layoutParams_ivList_codinglist_bg_timer_i.width = layoutParams_ivList_codinglist_bg_timer_i.height * 150 / 45;
            layoutParams_ivList_codinglist_bg_timer_i.topMargin = (layoutParams_imgBtnList_list_motion_i.height+15) * 34 / 100 / 10;
            layoutParams_ivList_codinglist_bg_timer_i.addRule(RelativeLayout.ALIGN_START, imgBtnList_list_motion.get(i).getId());
            rl_codeList.addView(ivList_list_timer_bg[i], layoutParams_ivList_codinglist_bg_timer_i);
            // Timer strip backgrounds alternate: gray on even columns, plain on odd ones.
            if (i % 2 == 0) {
                ivList_list_timer_bg[i].setBackgroundResource(R.mipmap.coding_timer_bg_gray);
            } else {
                ivList_list_timer_bg[i].setBackgroundResource(R.mipmap.coding_timer_bg);
            }

            // The timer value image sits on top of the strip and starts at coding_timer_1,
            // matching the initial arrayTimerAct value of 1.
            ivList_list_timer[i] = new ImageView(mActivity.getApplicationContext());
            RelativeLayout.LayoutParams layoutParams_ivList_codinglist_timer_i = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_ivList_codinglist_timer_i.height = layoutParams_ivList_codinglist_bg_timer_i.height;
            // Width 41 * 29 / 49 = 24. The left margin 136 / 2 - 24 / 2 = 56 centres it in the
            // 136-wide strip.
            layoutParams_ivList_codinglist_timer_i.width = layoutParams_ivList_codinglist_timer_i.height * 29 / 49;
            layoutParams_ivList_codinglist_timer_i.topMargin = (layoutParams_imgBtnList_list_motion_i.height+15) * 34 / 100 / 10;
            layoutParams_ivList_codinglist_timer_i.addRule(RelativeLayout.ALIGN_START, imgBtnList_list_motion.get(i).getId());
            // The strip width is recomputed here as height * 150 / 45 rather than read from the
            // strip params, so both formulas must change together.
            layoutParams_ivList_codinglist_timer_i.leftMargin = layoutParams_ivList_codinglist_bg_timer_i.height * 150 / 45 / 2 - layoutParams_ivList_codinglist_timer_i.width / 2;
            rl_codeList.addView(ivList_list_timer[i], layoutParams_ivList_codinglist_timer_i);
            ivList_list_timer[i].setBackgroundResource(R.mipmap.coding_timer_1);

            // Minus button: height 41, width 41 * 75 / 45 = 68, left edge of the strip. Plus
            // button: the same size, starting at 68, so the pair covers the strip's 136 width.
            RelativeLayout.LayoutParams layoutParams_btn_timer_minus = (RelativeLayout.LayoutParams) btn_timer_minus.get(i).getLayoutParams();
            layoutParams_btn_timer_minus.height = layoutParams_ivList_codinglist_bg_timer_i.height;
            layoutParams_btn_timer_minus.width = layoutParams_btn_timer_minus.height * 75 / 45;
            layoutParams_btn_timer_minus.topMargin = (layoutParams_imgBtnList_list_motion_i.height+15) * 34 / 100 / 10;
            layoutParams_btn_timer_minus.addRule(RelativeLayout.ALIGN_START, imgBtnList_list_motion.get(i).getId());
            layoutParams_btn_timer_minus.leftMargin = 0;
            btn_timer_minus.get(i).setBackgroundResource(R.mipmap.btn_timer_minus);

            // The plus button shares the top margin and start alignment with the minus button.
            // Only its left margin differs.
            RelativeLayout.LayoutParams layoutParams_btn_timer_plus = (RelativeLayout.LayoutParams) btn_timer_plus.get(i).getLayoutParams();
            layoutParams_btn_timer_plus.height = layoutParams_ivList_codinglist_bg_timer_i.height;
            layoutParams_btn_timer_plus.width = layoutParams_btn_timer_plus.height * 75 / 45;
            layoutParams_btn_timer_plus.topMargin = (layoutParams_imgBtnList_list_motion_i.height+15) * 34 / 100 / 10;
            layoutParams_btn_timer_plus.addRule(RelativeLayout.ALIGN_START, imgBtnList_list_motion.get(i).getId());
            layoutParams_btn_timer_plus.leftMargin = layoutParams_btn_timer_plus.width;
            btn_timer_plus.get(i).setBackgroundResource(R.mipmap.btn_timer_plus);

            // The sound row is sized like motion. The same RIGHT_OF chaining with a -15 overlap
            // gives it the same column pitch.
            RelativeLayout.LayoutParams layoutParams_codinglist_sound_i = (RelativeLayout.LayoutParams) imgBtnList_list_sound.get(i).getLayoutParams();
            layoutParams_codinglist_sound_i.height = codingListHeight;
            layoutParams_codinglist_sound_i.width = codingListWidth;
            // Sound row top = 138 + 22 + 46 + 15 = 221, one slot height plus a spacer below the
            // motion row.
            layoutParams_codinglist_sound_i.topMargin = layoutParams_codinglist_sound_i.height + 22 + layoutParams_codinglist_sound_i.height / 3+15;
            if (i == 0) {
                layoutParams_codinglist_sound_i.leftMargin = 0;
            } else {
                layoutParams_codinglist_sound_i.addRule(RelativeLayout.RIGHT_OF, imgBtnList_list_sound.get(i - 1).getId());
                layoutParams_codinglist_sound_i.leftMargin = -15;
            }
            imgBtnList_list_sound.get(i).setLayoutParams(layoutParams_codinglist_sound_i);
            imgBtnList_list_sound.get(i).setBackgroundResource(R.mipmap.btn_codinglist_nil);

            // The emo row is sized like the others.
            RelativeLayout.LayoutParams layoutParams_codinglist_emo_i = (RelativeLayout.LayoutParams) imgBtnList_list_emo.get(i).getLayoutParams();
            layoutParams_codinglist_emo_i.height = codingListHeight;
            layoutParams_codinglist_emo_i.width = codingListWidth;
            // Emo row top = 138 * 2 + 37 + 46 + 15 = 374, two slot heights below the top strip.
            layoutParams_codinglist_emo_i.topMargin = layoutParams_codinglist_emo_i.height * 2 + 37 + layoutParams_codinglist_emo_i.height / 3+15;
            if (i == 0) {
                layoutParams_codinglist_emo_i.leftMargin = 0;
            } else {
                layoutParams_codinglist_emo_i.addRule(RelativeLayout.RIGHT_OF, imgBtnList_list_emo.get(i - 1).getId());
                layoutParams_codinglist_emo_i.leftMargin = -15;
            }
            imgBtnList_list_emo.get(i).setLayoutParams(layoutParams_codinglist_emo_i);
            imgBtnList_list_emo.get(i).setBackgroundResource(R.mipmap.btn_codinglist_nil);
        }

        // Each end image takes the top margin of its own row and sits right of that row's last
        // slot with the same -15 overlap, so the rows end in line.
        RelativeLayout.LayoutParams layoutParams_codinglist_motion_end = (RelativeLayout.LayoutParams) iv_codinglist_motion_end.getLayoutParams();
        layoutParams_codinglist_motion_end.height = codingListHeight;
        layoutParams_codinglist_motion_end.width = codingListWidth;
        layoutParams_codinglist_motion_end.topMargin = 7 + layoutParams_codinglist_motion_end.height / 3+15;
        layoutParams_codinglist_motion_end.addRule(RelativeLayout.RIGHT_OF, imgBtnList_list_motion.get(imgBtnList_list_motion.size()-1).getId());
        layoutParams_codinglist_motion_end.leftMargin = -15;
        iv_codinglist_motion_end.setLayoutParams(layoutParams_codinglist_motion_end);

        RelativeLayout.LayoutParams layoutParams_codinglist_sound_end = (RelativeLayout.LayoutParams) iv_codinglist_sound_end.getLayoutParams();
        layoutParams_codinglist_sound_end.height = codingListHeight;
        layoutParams_codinglist_sound_end.width = codingListWidth;
        layoutParams_codinglist_sound_end.topMargin = layoutParams_codinglist_sound_end.height + 22 + layoutParams_codinglist_sound_end.height / 3+15;
        layoutParams_codinglist_sound_end.addRule(RelativeLayout.RIGHT_OF, imgBtnList_list_sound.get(imgBtnList_list_sound.size()-1).getId());
        layoutParams_codinglist_sound_end.leftMargin = -15;
        iv_codinglist_sound_end.setLayoutParams(layoutParams_codinglist_sound_end);

        RelativeLayout.LayoutParams layoutParams_codinglist_emo_end = (RelativeLayout.LayoutParams) iv_codinglist_emo_end.getLayoutParams();
        layoutParams_codinglist_emo_end.height = codingListHeight;
        layoutParams_codinglist_emo_end.width = codingListWidth;
        layoutParams_codinglist_emo_end.topMargin = layoutParams_codinglist_emo_end.height * 2 + 37 + layoutParams_codinglist_emo_end.height / 3+15;
        layoutParams_codinglist_emo_end.addRule(RelativeLayout.RIGHT_OF, imgBtnList_list_emo.get(imgBtnList_list_emo.size()-1).getId());
        layoutParams_codinglist_emo_end.leftMargin = -15;
        iv_codinglist_emo_end.setLayoutParams(layoutParams_codinglist_emo_end);

        // Timer title height = (138 + 15) * 34 / 100 = 52, width = 52 * 236 / 57 = 215, left
        // margin a third of its width (71). It sits at the very top.
        RelativeLayout.LayoutParams layoutParams_codinglist_title_timer = (RelativeLayout.LayoutParams) iv_codinglist_title_timer.getLayoutParams();
        layoutParams_codinglist_title_timer.height = (codingListHeight+15) * 34 / 100;
        layoutParams_codinglist_title_timer.width = layoutParams_codinglist_title_timer.height * 236 / 57;
        layoutParams_codinglist_title_timer.topMargin = 0;
        layoutParams_codinglist_title_timer.leftMargin = layoutParams_codinglist_title_timer.width / 3;
        iv_codinglist_title_timer.setLayoutParams(layoutParams_codinglist_title_timer);

        // Row titles: height 153, width 153 * 236 / 166 = 217, left margin 72. The motion title
        // top is 46 + 15 = 61.
        RelativeLayout.LayoutParams layoutParams_codinglist_title_motion = (RelativeLayout.LayoutParams) iv_codinglist_title_motion.getLayoutParams();
        layoutParams_codinglist_title_motion.height = codingListHeight+15;
        layoutParams_codinglist_title_motion.width = layoutParams_codinglist_title_motion.height * 236 / 166;
        layoutParams_codinglist_title_motion.topMargin = codingListHeight / 3+15;
        layoutParams_codinglist_title_motion.leftMargin = layoutParams_codinglist_title_motion.width / 3;
        iv_codinglist_title_motion.setLayoutParams(layoutParams_codinglist_title_motion);

        RelativeLayout.LayoutParams layoutParams_codinglist_title_sound = (RelativeLayout.LayoutParams) iv_codinglist_title_sound.getLayoutParams();
        layoutParams_codinglist_title_sound.height = codingListHeight+15;
        layoutParams_codinglist_title_sound.width = layoutParams_codinglist_title_sound.height * 236 / 166;
        // Sound title top = 153 + 61 = 214. The emo title below uses 2 * 153 + 61 = 367, so each
        // title sits one title height under the previous one.
        layoutParams_codinglist_title_sound.topMargin = layoutParams_codinglist_title_sound.height + codingListHeight / 3+15;
        layoutParams_codinglist_title_sound.leftMargin = layoutParams_codinglist_title_sound.width / 3;
        iv_codinglist_title_sound.setLayoutParams(layoutParams_codinglist_title_sound);

        RelativeLayout.LayoutParams layoutParams_codinglist_title_emo = (RelativeLayout.LayoutParams) iv_codinglist_title_emo.getLayoutParams();
        layoutParams_codinglist_title_emo.height = codingListHeight+15;
        layoutParams_codinglist_title_emo.width = layoutParams_codinglist_title_emo.height * 236 / 166;
        layoutParams_codinglist_title_emo.topMargin = layoutParams_codinglist_title_emo.height * 2 + codingListHeight / 3+15;
        layoutParams_codinglist_title_emo.leftMargin = layoutParams_codinglist_title_emo.width / 3;
        iv_codinglist_title_emo.setLayoutParams(layoutParams_codinglist_title_emo);

        // Category buttons: height 186, width 186 * 579 / 204 = 527. All three share the palette
        // top.
        RelativeLayout.LayoutParams layoutParams_imgBtn_coding_motion = (RelativeLayout.LayoutParams) imgBtn_coding_motion.getLayoutParams();
        layoutParams_imgBtn_coding_motion.height = codingHeight;
        layoutParams_imgBtn_coding_motion.width = layoutParams_imgBtn_coding_motion.height * 579 / 204;
        // Palette top = 462 + 45 + 1080 / 10 * 4 / 5 / 2 = 462 + 45 + 43 = 550. The same
        // expression is repeated for every palette button.
        layoutParams_imgBtn_coding_motion.topMargin = codingTopPart + 45 + windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 / 2;
        // The motion button is left-aligned with the palette block: 960 - 1655 / 2 = 133.
        layoutParams_imgBtn_coding_motion.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 - codingWidth / 2;
        imgBtn_coding_motion.setLayoutParams(layoutParams_imgBtn_coding_motion);

        RelativeLayout.LayoutParams layoutParams_imgBtn_coding_sound = (RelativeLayout.LayoutParams) imgBtn_coding_sound.getLayoutParams();
        layoutParams_imgBtn_coding_sound.height = codingHeight;
        layoutParams_imgBtn_coding_sound.width = layoutParams_imgBtn_coding_sound.height * 579 / 204;
        layoutParams_imgBtn_coding_sound.topMargin = codingTopPart + 45 + windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 / 2;
        // The sound button is centred on the screen: 960 - 527 / 2 = 697.
        layoutParams_imgBtn_coding_sound.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 - layoutParams_imgBtn_coding_sound.width / 2;
        imgBtn_coding_sound.setLayoutParams(layoutParams_imgBtn_coding_sound);

        RelativeLayout.LayoutParams layoutParams_imgBtn_coding_emo = (RelativeLayout.LayoutParams) imgBtn_coding_emo.getLayoutParams();
        layoutParams_imgBtn_coding_emo.height = codingHeight;
        layoutParams_imgBtn_coding_emo.width = layoutParams_imgBtn_coding_emo.height * 579 / 204;
        layoutParams_imgBtn_coding_emo.topMargin = codingTopPart + 45 + windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 / 2;
        // The emo button is right-aligned with the palette block: 960 + 827 - 527 = 1260, so it
        // ends at 1787.
        layoutParams_imgBtn_coding_emo.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + codingWidth / 2 - layoutParams_imgBtn_coding_emo.width;
        imgBtn_coding_emo.setLayoutParams(layoutParams_imgBtn_coding_emo);

        // The six motion palette buttons are 275 wide, placed at 133 + 276 * i. For i = 5 that is
        // 1513, so the last one ends at 1788, the right edge of the block.
        for (int i = 0; i < imgBtnList_coding_motion.size(); i++) {
            RelativeLayout.LayoutParams layoutParams_imgBtnList_coding_motion_i = (RelativeLayout.LayoutParams) imgBtnList_coding_motion.get(i).getLayoutParams();
            layoutParams_imgBtnList_coding_motion_i.height = codingHeight;
            layoutParams_imgBtnList_coding_motion_i.width = layoutParams_imgBtnList_coding_motion_i.height * 302 / 204;
            layoutParams_imgBtnList_coding_motion_i.topMargin = codingTopPart + 45 + windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 / 2;
            // Each step adds one button width plus one gap, which reproduces the codingWidth sum
            // used for centring.
            layoutParams_imgBtnList_coding_motion_i.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 - codingWidth / 2 + layoutParams_imgBtnList_coding_motion_i.width * i + codingGap * i;
            imgBtnList_coding_motion.get(i).setLayoutParams(layoutParams_imgBtnList_coding_motion_i);
        }

        for (int i = 0; i < imgBtnList_coding_sound.size(); i++) {
            RelativeLayout.LayoutParams layoutParams_imgBtnList_coding_sound_i = (RelativeLayout.LayoutParams) imgBtnList_coding_sound.get(i).getLayoutParams();
            layoutParams_imgBtnList_coding_sound_i.height = codingHeight;
            layoutParams_imgBtnList_coding_sound_i.width = layoutParams_imgBtnList_coding_sound_i.height * 302 / 204;
            layoutParams_imgBtnList_coding_sound_i.topMargin = codingTopPart + 45 + windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 / 2;
            layoutParams_imgBtnList_coding_sound_i.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 - codingWidth / 2 + layoutParams_imgBtnList_coding_sound_i.width * i + codingGap * i;
            imgBtnList_coding_sound.get(i).setLayoutParams(layoutParams_imgBtnList_coding_sound_i);
        }

        // The emo palette uses half-height buttons so twenty fit in two rows of ten. Each is (186
        // - 1) / 2 = 92 tall and 92 * 179 / 101 = 163 wide.
        for (int i = 0; i < imgBtnList_coding_emo.size(); i++) {
            RelativeLayout.LayoutParams layoutParams_imgBtnList_coding_emo_i = (RelativeLayout.LayoutParams) imgBtnList_coding_emo.get(i).getLayoutParams();
            layoutParams_imgBtnList_coding_emo_i.height = (codingHeight - codingGap) / 2;
            layoutParams_imgBtnList_coding_emo_i.width = layoutParams_imgBtnList_coding_emo_i.height * 179 / 101;
            // Indices 0 to 9 go in the first row. Indices 10 to 19 restart the x position at i -
            // 10 and drop down by one gap plus one button height.
            if (i < 10) {
                layoutParams_imgBtnList_coding_emo_i.topMargin = codingTopPart + 45 + windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 / 2;
                layoutParams_imgBtnList_coding_emo_i.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 - codingWidth / 2 + layoutParams_imgBtnList_coding_emo_i.width * i + codingGap * i;
            } else {
                // Second row top = 550 + 1 + 92 = 643.
                layoutParams_imgBtnList_coding_emo_i.topMargin = codingTopPart + 45 + windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5 / 2 + codingGap + layoutParams_imgBtnList_coding_emo_i.height;
                layoutParams_imgBtnList_coding_emo_i.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 - codingWidth / 2 + layoutParams_imgBtnList_coding_emo_i.width * (i - 10) + codingGap * (i - 10);
            }
            imgBtnList_coding_emo.get(i).setLayoutParams(layoutParams_imgBtnList_coding_emo_i);
        }

        // The header and bottom bar use h = 1080 / 10 * 4 / 5 = 86, aligned to the parent bottom
        // with a bottom margin of 43. The header is 86 * 299 / 90 = 285 wide, with a left margin
        // of 86.
        RelativeLayout.LayoutParams layoutParams_iv_header_coding = (RelativeLayout.LayoutParams) iv_header_coding.getLayoutParams();
        layoutParams_iv_header_coding.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        layoutParams_iv_header_coding.width = layoutParams_iv_header_coding.height * 299 / 90;
        layoutParams_iv_header_coding.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_iv_header_coding.leftMargin = layoutParams_iv_header_coding.height;
        layoutParams_iv_header_coding.bottomMargin = layoutParams_iv_header_coding.height / 2;
        iv_header_coding.setLayoutParams(layoutParams_iv_header_coding);

        // The bottom bar is laid out symmetrically around the screen centre (960), with end and
        // to_simulator as the wide outer buttons.
        RelativeLayout.LayoutParams layoutParams_btn_bottom_coding_end = (RelativeLayout.LayoutParams) btn_bottom_coding_end.getLayoutParams();
        layoutParams_btn_bottom_coding_end.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        layoutParams_btn_bottom_coding_end.width = layoutParams_btn_bottom_coding_end.height * 197 / 90;
        layoutParams_btn_bottom_coding_end.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // End button width = 86 * 197 / 90 = 188, left = 960 - 188 - 86 * 13 / 5 - 43 = 960 - 188
        // - 223 - 43 = 506.
        layoutParams_btn_bottom_coding_end.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 - layoutParams_btn_bottom_coding_end.width - layoutParams_btn_bottom_coding_end.height * 13 / 5 - layoutParams_btn_bottom_coding_end.height / 2;
        layoutParams_btn_bottom_coding_end.bottomMargin = layoutParams_btn_bottom_coding_end.height / 2;
        btn_bottom_coding_end.setLayoutParams(layoutParams_btn_bottom_coding_end);

        // Play, pause, loop, memo and reset are all 86-pixel squares.
        RelativeLayout.LayoutParams layoutParams_btn_bottom_coding_play = (RelativeLayout.LayoutParams) btn_bottom_coding_play.getLayoutParams();
        layoutParams_btn_bottom_coding_play.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        layoutParams_btn_bottom_coding_play.width = layoutParams_btn_bottom_coding_play.height;
        layoutParams_btn_bottom_coding_play.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Play left = 960 - 86 * 12 / 5 - 43 = 960 - 206 - 43 = 711. Pause uses 6/5 and lands at
        // 814.
        layoutParams_btn_bottom_coding_play.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 - layoutParams_btn_bottom_coding_play.width * 12 / 5 - layoutParams_btn_bottom_coding_play.width / 2;
        layoutParams_btn_bottom_coding_play.bottomMargin = layoutParams_btn_bottom_coding_play.height / 2;
        btn_bottom_coding_play.setLayoutParams(layoutParams_btn_bottom_coding_play);

        RelativeLayout.LayoutParams layoutParams_btn_bottom_coding_pause = (RelativeLayout.LayoutParams) btn_bottom_coding_pause.getLayoutParams();
        layoutParams_btn_bottom_coding_pause.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        layoutParams_btn_bottom_coding_pause.width = layoutParams_btn_bottom_coding_pause.height;
        layoutParams_btn_bottom_coding_pause.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_btn_bottom_coding_pause.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 - layoutParams_btn_bottom_coding_pause.width * 6 / 5 - layoutParams_btn_bottom_coding_pause.width / 2;
        layoutParams_btn_bottom_coding_pause.bottomMargin = layoutParams_btn_bottom_coding_pause.height / 2;
        btn_bottom_coding_pause.setLayoutParams(layoutParams_btn_bottom_coding_pause);

        RelativeLayout.LayoutParams layoutParams_btn_bottom_coding_loop = (RelativeLayout.LayoutParams) btn_bottom_coding_loop.getLayoutParams();
        layoutParams_btn_bottom_coding_loop.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        layoutParams_btn_bottom_coding_loop.width = layoutParams_btn_bottom_coding_loop.height;
        layoutParams_btn_bottom_coding_loop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Loop is centred at 960 - 43 = 917. Memo (1020), reset (1123) and to_simulator (1226)
        // mirror the left side.
        layoutParams_btn_bottom_coding_loop.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 - layoutParams_btn_bottom_coding_loop.width / 2;
        layoutParams_btn_bottom_coding_loop.bottomMargin = layoutParams_btn_bottom_coding_loop.height / 2;
        btn_bottom_coding_loop.setLayoutParams(layoutParams_btn_bottom_coding_loop);

        RelativeLayout.LayoutParams layoutParams_btn_bottom_coding_memo = (RelativeLayout.LayoutParams) btn_bottom_coding_memo.getLayoutParams();
        layoutParams_btn_bottom_coding_memo.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        layoutParams_btn_bottom_coding_memo.width = layoutParams_btn_bottom_coding_memo.height;
        layoutParams_btn_bottom_coding_memo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Memo left = 960 + 43 + 86 / 5 = 1020. The memo panel images below reuse this x so they
        // stack above the memo button.
        layoutParams_btn_bottom_coding_memo.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_btn_bottom_coding_memo.width / 2 + layoutParams_btn_bottom_coding_memo.width / 5;
        layoutParams_btn_bottom_coding_memo.bottomMargin = layoutParams_btn_bottom_coding_memo.height / 2;
        btn_bottom_coding_memo.setLayoutParams(layoutParams_btn_bottom_coding_memo);

        RelativeLayout.LayoutParams layoutParams_btn_bottom_coding_reset = (RelativeLayout.LayoutParams) btn_bottom_coding_reset.getLayoutParams();
        layoutParams_btn_bottom_coding_reset.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        layoutParams_btn_bottom_coding_reset.width = layoutParams_btn_bottom_coding_reset.height;
        layoutParams_btn_bottom_coding_reset.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_btn_bottom_coding_reset.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_btn_bottom_coding_reset.width / 2 + layoutParams_btn_bottom_coding_reset.width * 7 / 5;
        layoutParams_btn_bottom_coding_reset.bottomMargin = layoutParams_btn_bottom_coding_reset.height / 2;
        btn_bottom_coding_reset.setLayoutParams(layoutParams_btn_bottom_coding_reset);

        RelativeLayout.LayoutParams layoutParams_btn_bottom_coding_to_simulator = (RelativeLayout.LayoutParams) btn_bottom_coding_to_simulator.getLayoutParams();
        layoutParams_btn_bottom_coding_to_simulator.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        layoutParams_btn_bottom_coding_to_simulator.width = layoutParams_btn_bottom_coding_to_simulator.height * 197 / 90;
        layoutParams_btn_bottom_coding_to_simulator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_btn_bottom_coding_to_simulator.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_btn_bottom_coding_to_simulator.height / 2 + layoutParams_btn_bottom_coding_to_simulator.height * 13 / 5;
        layoutParams_btn_bottom_coding_to_simulator.bottomMargin = layoutParams_btn_bottom_coding_to_simulator.height / 2;
        btn_bottom_coding_to_simulator.setLayoutParams(layoutParams_btn_bottom_coding_to_simulator);

        // The memo bottom image covers the memo button itself. It is shown and hidden together
        // with the memo slot buttons.
        RelativeLayout.LayoutParams layoutParams_iv_memo_bottom = (RelativeLayout.LayoutParams) iv_memo_bottom.getLayoutParams();
        layoutParams_iv_memo_bottom.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        layoutParams_iv_memo_bottom.width = layoutParams_iv_memo_bottom.height;
        layoutParams_iv_memo_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_iv_memo_bottom.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_iv_memo_bottom.width / 2 + layoutParams_iv_memo_bottom.width / 5;
        layoutParams_iv_memo_bottom.bottomMargin = layoutParams_iv_memo_bottom.height / 2;
        iv_memo_bottom.setLayoutParams(layoutParams_iv_memo_bottom);

        // Memo slots stack upward from the memo button: slot 3 has a bottom margin of 43 + 86,
        // slot 2 of 43 + 172 and slot 1 of 43 + 258. setMemoBtnLayout uses the same row offsets.
        RelativeLayout.LayoutParams layoutParams_imgBtn_memo_3 = (RelativeLayout.LayoutParams) imgBtn_memo_3.getLayoutParams();
        layoutParams_imgBtn_memo_3.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        layoutParams_imgBtn_memo_3.width = layoutParams_imgBtn_memo_3.height;
        layoutParams_imgBtn_memo_3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_imgBtn_memo_3.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_imgBtn_memo_3.width / 2 + layoutParams_imgBtn_memo_3.width / 5;
        layoutParams_imgBtn_memo_3.bottomMargin = layoutParams_imgBtn_memo_3.height / 2 + layoutParams_imgBtn_memo_3.height;
        imgBtn_memo_3.setLayoutParams(layoutParams_imgBtn_memo_3);

        RelativeLayout.LayoutParams layoutParams_imgBtn_memo_2 = (RelativeLayout.LayoutParams) imgBtn_memo_2.getLayoutParams();
        layoutParams_imgBtn_memo_2.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        layoutParams_imgBtn_memo_2.width = layoutParams_imgBtn_memo_2.height;
        layoutParams_imgBtn_memo_2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_imgBtn_memo_2.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_imgBtn_memo_2.width / 2 + layoutParams_imgBtn_memo_2.width / 5;
        layoutParams_imgBtn_memo_2.bottomMargin = layoutParams_imgBtn_memo_2.height / 2 + layoutParams_imgBtn_memo_2.height * 2;
        imgBtn_memo_2.setLayoutParams(layoutParams_imgBtn_memo_2);

        RelativeLayout.LayoutParams layoutParams_imgBtn_memo_1 = (RelativeLayout.LayoutParams) imgBtn_memo_1.getLayoutParams();
        layoutParams_imgBtn_memo_1.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        layoutParams_imgBtn_memo_1.width = layoutParams_imgBtn_memo_1.height;
        layoutParams_imgBtn_memo_1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_imgBtn_memo_1.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_imgBtn_memo_1.width / 2 + layoutParams_imgBtn_memo_1.width / 5;
        // Slot 1 is three heights above the base, so it is the highest.
        layoutParams_imgBtn_memo_1.bottomMargin = layoutParams_imgBtn_memo_1.height / 2 + layoutParams_imgBtn_memo_1.height * 3;
        imgBtn_memo_1.setLayoutParams(layoutParams_imgBtn_memo_1);

        // The simulator frame covers the full width and the top 84 percent of the height, 1080 -
        // 172 = 908 pixels, which leaves the bottom bar band uncovered.
        RelativeLayout.LayoutParams layoutParams_playingmode = (RelativeLayout.LayoutParams) frameLayout_playingmode_coding.getLayoutParams();
        layoutParams_playingmode.height = windowManager.getDefaultDisplay().getHeight() - windowManager.getDefaultDisplay().getHeight() * 16 / 100;
        layoutParams_playingmode.width = windowManager.getDefaultDisplay().getWidth();
        layoutParams_playingmode.leftMargin = 0;
        layoutParams_playingmode.topMargin = 0;
        frameLayout_playingmode_coding.setLayoutParams(layoutParams_playingmode);

        // The whole memo panel starts hidden. Only the memo button in OnClick shows it.
        imgBtn_memo_1.setVisibility(View.INVISIBLE);
        imgBtn_memo_2.setVisibility(View.INVISIBLE);
        imgBtn_memo_3.setVisibility(View.INVISIBLE);
        iv_memo_bottom.setVisibility(View.INVISIBLE);
        imgBtn_memo_save.setVisibility(View.INVISIBLE);
        imgBtn_memo_delete.setVisibility(View.INVISIBLE);
        iv_memoBg.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows save and delete and puts them on the row of the chosen slot: save one button width
     * left of the slot column and delete one width right of it. With h = 86, save is at 934 and
     * delete at 1106. num 1, 2 and 3 use bottom margins of 43 + 3h, 43 + 2h and 43 + h, matching
     * the slot positions from initUI. Any other num only makes the buttons visible.
     */
    private void setMemoBtnLayout(int num) {
        imgBtn_memo_save.setVisibility(View.VISIBLE);
        imgBtn_memo_delete.setVisibility(View.VISIBLE);

        WindowManager windowManager = getActivity().getWindowManager();

        // The three cases differ only in the bottom margin multiplier.
        switch (num) {
            case 1:
                RelativeLayout.LayoutParams layoutParams_imgBtn_memo_save_1 = (RelativeLayout.LayoutParams) imgBtn_memo_save.getLayoutParams();
                layoutParams_imgBtn_memo_save_1.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
                layoutParams_imgBtn_memo_save_1.width = layoutParams_imgBtn_memo_save_1.height;
                layoutParams_imgBtn_memo_save_1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The save x is the slot x minus one width.
                layoutParams_imgBtn_memo_save_1.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_imgBtn_memo_save_1.width / 2 + layoutParams_imgBtn_memo_save_1.width / 5 - layoutParams_imgBtn_memo_save_1.width;
                layoutParams_imgBtn_memo_save_1.bottomMargin = layoutParams_imgBtn_memo_save_1.height / 2 + layoutParams_imgBtn_memo_save_1.height * 3;
                imgBtn_memo_save.setLayoutParams(layoutParams_imgBtn_memo_save_1);

                RelativeLayout.LayoutParams layoutParams_btn_memo_delete_1 = (RelativeLayout.LayoutParams) imgBtn_memo_delete.getLayoutParams();
                layoutParams_btn_memo_delete_1.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
                layoutParams_btn_memo_delete_1.width = layoutParams_btn_memo_delete_1.height;
                layoutParams_btn_memo_delete_1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The delete x is the slot x plus one width.
                layoutParams_btn_memo_delete_1.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_btn_memo_delete_1.width / 2 + layoutParams_btn_memo_delete_1.width / 5 + layoutParams_btn_memo_delete_1.width;
                layoutParams_btn_memo_delete_1.bottomMargin = layoutParams_btn_memo_delete_1.height / 2 + layoutParams_btn_memo_delete_1.height * 3;
                imgBtn_memo_delete.setLayoutParams(layoutParams_btn_memo_delete_1);

                break;
            case 2:
                RelativeLayout.LayoutParams layoutParams_imgBtn_memo_save_2 = (RelativeLayout.LayoutParams) imgBtn_memo_save.getLayoutParams();
                layoutParams_imgBtn_memo_save_2.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
                layoutParams_imgBtn_memo_save_2.width = layoutParams_imgBtn_memo_save_2.height;
                layoutParams_imgBtn_memo_save_2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams_imgBtn_memo_save_2.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_imgBtn_memo_save_2.width / 2 + layoutParams_imgBtn_memo_save_2.width / 5 - layoutParams_imgBtn_memo_save_2.width;
                layoutParams_imgBtn_memo_save_2.bottomMargin = layoutParams_imgBtn_memo_save_2.height / 2 + layoutParams_imgBtn_memo_save_2.height * 2;
                imgBtn_memo_save.setLayoutParams(layoutParams_imgBtn_memo_save_2);

                RelativeLayout.LayoutParams layoutParams_btn_memo_delete_2 = (RelativeLayout.LayoutParams) imgBtn_memo_delete.getLayoutParams();
                layoutParams_btn_memo_delete_2.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
                layoutParams_btn_memo_delete_2.width = layoutParams_btn_memo_delete_2.height;
                layoutParams_btn_memo_delete_2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams_btn_memo_delete_2.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_btn_memo_delete_2.width / 2 + layoutParams_btn_memo_delete_2.width / 5 + layoutParams_btn_memo_delete_2.width;
                layoutParams_btn_memo_delete_2.bottomMargin = layoutParams_btn_memo_delete_2.height / 2 + layoutParams_btn_memo_delete_2.height * 2;
                imgBtn_memo_delete.setLayoutParams(layoutParams_btn_memo_delete_2);
                break;
            case 3:
                RelativeLayout.LayoutParams layoutParams_imgBtn_memo_save_3 = (RelativeLayout.LayoutParams) imgBtn_memo_save.getLayoutParams();
                layoutParams_imgBtn_memo_save_3.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
                layoutParams_imgBtn_memo_save_3.width = layoutParams_imgBtn_memo_save_3.height;
                layoutParams_imgBtn_memo_save_3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams_imgBtn_memo_save_3.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_imgBtn_memo_save_3.width / 2 + layoutParams_imgBtn_memo_save_3.width / 5 - layoutParams_imgBtn_memo_save_3.width;
                layoutParams_imgBtn_memo_save_3.bottomMargin = layoutParams_imgBtn_memo_save_3.height / 2 + layoutParams_imgBtn_memo_save_3.height;
                imgBtn_memo_save.setLayoutParams(layoutParams_imgBtn_memo_save_3);

                RelativeLayout.LayoutParams layoutParams_btn_memo_delete_3 = (RelativeLayout.LayoutParams) imgBtn_memo_delete.getLayoutParams();
                layoutParams_btn_memo_delete_3.height = windowManager.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
                layoutParams_btn_memo_delete_3.width = layoutParams_btn_memo_delete_3.height;
                layoutParams_btn_memo_delete_3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams_btn_memo_delete_3.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 + layoutParams_btn_memo_delete_3.width / 2 + layoutParams_btn_memo_delete_3.width / 5 + layoutParams_btn_memo_delete_3.width;
                layoutParams_btn_memo_delete_3.bottomMargin = layoutParams_btn_memo_delete_3.height / 2 + layoutParams_btn_memo_delete_3.height;
                imgBtn_memo_delete.setLayoutParams(layoutParams_btn_memo_delete_3);
                break;
        }
    }

    /**
     * Wires click handling for the program slots, timer buttons and palettes. The category, reset,
     * bottom bar and memo buttons are handled in OnTouch, OnLongClick and OnClick.
     */
    private void initListener() {

        // Each pass attaches listeners for column i in all three rows and for its minus and plus
        // buttons. Each listener finds its own column again by matching view ids, so it does not
        // depend on the loop variable.
        for (int i = 0; i < imgBtnList_list_motion.size(); i++) {
            imgBtnList_list_motion.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A slot click moves the selection marker onto the slot, shows the palette for
                    // that row and records "type-index". The slots are disabled while isEnd is
                    // true, so this only happens while editing.
                    imgBtn_codinglist_warning.setVisibility(View.VISIBLE);
                    // The marker takes the clicked slot's layout params, so it is drawn with that
                    // slot's size, margins and RIGHT_OF rule.
                    imgBtn_codinglist_warning.setLayoutParams(v.getLayoutParams());
                    setCodingBtnType(1);
                    // Ids in the list are distinct, so exactly one j matches. For example, the
                    // fourth motion slot gives "motion-3".
                    for (int j = 0; j < imgBtnList_list_motion.size(); j++) {
                        if (v.getId() == imgBtnList_list_motion.get(j).getId()) {
                            selectItemAndIndex = "motion" + "-" + j;
                        }
                    }
                }
            });

            imgBtnList_list_sound.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgBtn_codinglist_warning.setVisibility(View.VISIBLE);
                    imgBtn_codinglist_warning.setLayoutParams(v.getLayoutParams());
                    setCodingBtnType(2);
                    for (int j = 0; j < imgBtnList_list_sound.size(); j++) {
                        if (v.getId() == imgBtnList_list_sound.get(j).getId()) {
                            selectItemAndIndex = "sound" + "-" + j;
                        }
                    }
                }
            });

            imgBtnList_list_emo.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgBtn_codinglist_warning.setVisibility(View.VISIBLE);
                    imgBtn_codinglist_warning.setLayoutParams(v.getLayoutParams());
                    setCodingBtnType(3);
                    for (int j = 0; j < imgBtnList_list_emo.size(); j++) {
                        if (v.getId() == imgBtnList_list_emo.get(j).getId()) {
                            selectItemAndIndex = "emo" + "-" + j;
                        }
                    }
                }
            });

            // Lowers the timer of the clicked column by one, never going below 1.
            btn_timer_minus.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < btn_timer_minus.size(); j++) {
                        if (v.getId() == btn_timer_minus.get(j).getId()) {
                            // At 1 the click does nothing. Otherwise a value of 4 becomes 3 and
                            // shows resArray_timer[2].
                            if (arrayTimerAct[j] > 1) {
                                arrayTimerAct[j]--;
                                ivList_list_timer[j].setBackgroundResource(resArray_timer[arrayTimerAct[j] - 1]);
                            }
                        }
                    }
                }
            });

            // Raises the timer of the clicked column by one, never going above 8.
            btn_timer_plus.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < btn_timer_plus.size(); j++) {
                        if (v.getId() == btn_timer_plus.get(j).getId()) {
                            // The cap of 8 keeps value - 1 inside the eight-entry resArray_timer.
                            // For example, 7 becomes 8 and shows index 7.
                            if (arrayTimerAct[j] < 8) {
                                arrayTimerAct[j]++;
                                ivList_list_timer[j].setBackgroundResource(resArray_timer[arrayTimerAct[j] - 1]);
                            }
                        }
                    }
                }
            });

        }

        // A motion palette click writes the chosen item into the selected column, then moves the
        // selection one column right.
        for (int i = 0; i < imgBtnList_coding_motion.size(); i++) {
            imgBtnList_coding_motion.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection means no slot is chosen, or End has cleared it, so the
                    // click is ignored.
                    if (selectItemAndIndex.equals("")) {
                        return;
                    }
                    for (int j = 0; j < imgBtnList_coding_motion.size(); j++) {
                        if (v.getId() == imgBtnList_coding_motion.get(j).getId()) {
                            // Only the column number after '-' is parsed. For "sound-12",
                            // indexOf("-") is 5 and substring(6) is "12". The type prefix is not
                            // checked here, so the number is used as a motion column.
                            int typeIndex = Integer.parseInt(selectItemAndIndex.substring(selectItemAndIndex.indexOf("-") + 1));
                            // Even columns get the plain image and odd ones the gray image, the
                            // same parity the playback redraw uses.
                            if (typeIndex % 2 == 0) {
                                imgBtnList_list_motion.get(typeIndex).setBackgroundResource(resArray_motion[j]);
                            } else {
                                imgBtnList_list_motion.get(typeIndex).setBackgroundResource(resArray_motion_gray[j]);
                            }

                            // Stores the palette position as a string, for example "3". This
                            // string is what Integer.parseInt later turns back into an image index
                            // and a message byte.
                            arrayMotionAct[typeIndex] = j + "";
                            // Advancing stops at the last column (19). After filling column 19,
                            // the selection and marker stay there, so the next pick overwrites it.
                            if (typeIndex < imgBtnList_list_motion.size()-1) {
                                selectItemAndIndex = "motion" + "-" + (typeIndex+1);
                                imgBtn_codinglist_warning.setLayoutParams(imgBtnList_list_motion.get(typeIndex+1).getLayoutParams());
                                // Once the next column is 5 or more, the view scrolls to column
                                // typeIndex - 3. After filling column 5 it scrolls to column 2,
                                // which leaves the new column 6 as the fifth visible slot.
                                if (typeIndex+1 > 4) {
                                    horScrollView_code.scrollTo((int) imgBtnList_list_motion.get(typeIndex - 3).getX(), 0);
                                }
                            }
                        }
                    }
                }
            });
        }

        // The sound palette behaves like motion but writes into arraySoundAct and the sound row.
        for (int i = 0; i < imgBtnList_coding_sound.size(); i++) {
            imgBtnList_coding_sound.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectItemAndIndex.equals("")) {
                        return;
                    }
                    for (int j = 0; j < imgBtnList_coding_sound.size(); j++) {
                        if (v.getId() == imgBtnList_coding_sound.get(j).getId()) {
                            int typeIndex = Integer.parseInt(selectItemAndIndex.substring(selectItemAndIndex.indexOf("-") + 1));

                            // In the sound row the plain image goes on odd columns and gray on
                            // even ones, the reverse of motion and emo.
                            if (typeIndex % 2 != 0) {
                                imgBtnList_list_sound.get(typeIndex).setBackgroundResource(resArray_sound[j]);
                            } else {
                                imgBtnList_list_sound.get(typeIndex).setBackgroundResource(resArray_sound_gray[j]);
                            }

                            arraySoundAct[typeIndex] = j + "";

                            if (typeIndex < imgBtnList_list_sound.size()-1) {
                                selectItemAndIndex = "sound" + "-" + (typeIndex+1);
                                imgBtn_codinglist_warning.setLayoutParams(imgBtnList_list_sound.get(typeIndex+1).getLayoutParams());
                                if (typeIndex+1 > 4) {
                                    horScrollView_code.scrollTo((int) imgBtnList_list_sound.get(typeIndex - 3).getX(), 0);
                                }
                            }
                        }
                    }
                }
            });
        }

        // The emo palette behaves the same way, with values 0 to 19 stored in arrayEmoAct.
        for (int i = 0; i < imgBtnList_coding_emo.size(); i++) {
            imgBtnList_coding_emo.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectItemAndIndex.equals("")) {
                        return;
                    }
                    for (int j = 0; j < imgBtnList_coding_emo.size(); j++) {
                        if (v.getId() == imgBtnList_coding_emo.get(j).getId()) {
                            int typeIndex = Integer.parseInt(selectItemAndIndex.substring(selectItemAndIndex.indexOf("-") + 1));

                            // Emo follows motion's parity: plain on even columns and gray on odd
                            // ones.
                            if (typeIndex % 2 == 0) {
                                imgBtnList_list_emo.get(typeIndex).setBackgroundResource(resArray_emo[j]);
                            } else {
                                imgBtnList_list_emo.get(typeIndex).setBackgroundResource(resArray_emo_gray[j]);
                            }

                            arrayEmoAct[typeIndex] = j + "";

                            if (typeIndex < imgBtnList_list_emo.size()-1) {
                                selectItemAndIndex = "emo" + "-" + (typeIndex+1);
                                imgBtn_codinglist_warning.setLayoutParams(imgBtnList_list_emo.get(typeIndex+1).getLayoutParams());
                                if (typeIndex+1 > 4) {
                                    horScrollView_code.scrollTo((int) imgBtnList_list_emo.get(typeIndex - 3).getX(), 0);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Gives pressed feedback on ACTION_DOWN and runs the action on ACTION_UP for reset and the
     * three category buttons. Other actions, such as ACTION_MOVE, change nothing. It returns false
     * in every case.
     */
    public boolean OnTouch(View v, MotionEvent event) {

        // Down only swaps in the "_on" image. The effect waits for the release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.btn_bottom_coding_reset:
                    v.setBackgroundResource(R.mipmap.btn_bottom_reset_on);
                    break;
                case R.id.imgBtn_coding_motion:
                    v.setBackgroundResource(R.mipmap.btn_coding_motion_on);
                    break;
                case R.id.imgBtn_coding_sound:
                    v.setBackgroundResource(R.mipmap.btn_coding_sound_on);
                    break;
                case R.id.imgBtn_coding_emo:
                    v.setBackgroundResource(R.mipmap.btn_coding_emo_on);
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.btn_bottom_coding_reset:
                    v.setBackgroundResource(R.mipmap.btn_bottom_reset);
                    // A short reset clears just the selected slot. The selection and the column's
                    // timer value are kept.
                    if (!selectItemAndIndex.equals("")) {
                        // For "emo-7", typeStr is "emo" and typeIndex is 7, so only arrayEmoAct[7]
                        // is blanked.
                        String typeStr = selectItemAndIndex.substring(0, selectItemAndIndex.indexOf("-"));
                        int typeIndex = Integer.parseInt(selectItemAndIndex.substring(selectItemAndIndex.indexOf("-") + 1));

                        switch (typeStr) {
                            case "motion":
                                imgBtnList_list_motion.get(typeIndex).setBackgroundResource(R.mipmap.btn_codinglist_nil);
                                arrayMotionAct[typeIndex] = "";
                                break;
                            case "sound":
                                imgBtnList_list_sound.get(typeIndex).setBackgroundResource(R.mipmap.btn_codinglist_nil);
                                arraySoundAct[typeIndex] = "";
                                break;
                            case "emo":
                                imgBtnList_list_emo.get(typeIndex).setBackgroundResource(R.mipmap.btn_codinglist_nil);
                                arrayEmoAct[typeIndex] = "";
                                break;
                        }
                    }
                    break;
                case R.id.imgBtn_coding_motion:
                    v.setBackgroundResource(R.mipmap.btn_coding_motion);
                    setCodingBtnType(1);
                    break;
                case R.id.imgBtn_coding_sound:
                    v.setBackgroundResource(R.mipmap.btn_coding_sound);
                    setCodingBtnType(2);
                    break;
                case R.id.imgBtn_coding_emo:
                    v.setBackgroundResource(R.mipmap.btn_coding_emo);
                    setCodingBtnType(3);
                    break;
            }
        }

        return false;
    }

    /**
     * Handles long presses. On reset it clears the whole program and leaves end mode. On a memo
     * slot it loads that memo if it holds data. It returns true in every case.
     */
    public boolean OnLongClick(View v) {

        switch (v.getId()) {
            case R.id.btn_bottom_coding_reset:
                // These steps are the same unlock and stop sequence that OnClick runs when End is
                // pressed a second time.
                isEnd = false;
                iv_codinglist_both_end.setVisibility(View.INVISIBLE);
                for (int i = 0; i < imgBtnList_list_motion.size(); i++) {
                    imgBtnList_list_motion.get(i).setEnabled(true);
                    imgBtnList_list_sound.get(i).setEnabled(true);
                    imgBtnList_list_emo.get(i).setEnabled(true);
                }

                // Restores the images of the column being played, if any, and sets playingStep to
                // 0. The loop further down then paints every slot nil anyway.
                resetPlayingStep();
                btn_bottom_coding_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                btn_bottom_coding_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                btn_bottom_coding_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                isPlaying = false; isPause = false; isLoop = false;
                // The stop pair 0x0C, 0x00 is the same pair sent by every stop path in this class.
                dataFunction[0] = 0x0C;
                dataFunction[1] = 0x00;
                callBackValue.SendMessageValue(dataFunction, true);

                // Resets every column's timer to 1 and every slot to empty, both in the arrays and
                // in the images.
                for (int i = 0; i < imgBtnList_list_motion.size(); i++) {
                    ivList_list_timer[i].setBackgroundResource(R.mipmap.coding_timer_1);
                    imgBtnList_list_motion.get(i).setBackgroundResource(R.mipmap.btn_codinglist_nil);
                    imgBtnList_list_sound.get(i).setBackgroundResource(R.mipmap.btn_codinglist_nil);
                    imgBtnList_list_emo.get(i).setBackgroundResource(R.mipmap.btn_codinglist_nil);
                    arrayTimerAct[i] = 1; arrayMotionAct[i] = "";  arraySoundAct[i] = ""; arrayEmoAct[i] = "";
                }
                break;
            // Each memo case loads that slot and closes the panel only when checkMemo finds stored
            // data. checkMemo also refreshes the slot's image as a side effect.
            case R.id.imgBtn_memo_1:
                // An empty slot leaves the panel open and the program unchanged.
                if (checkMemo("memo1")) {
                    useMemoSetList(1);

                    imgBtn_memo_1.setVisibility(View.INVISIBLE);
                    imgBtn_memo_2.setVisibility(View.INVISIBLE);
                    imgBtn_memo_3.setVisibility(View.INVISIBLE);
                    iv_memo_bottom.setVisibility(View.INVISIBLE);
                    imgBtn_memo_save.setVisibility(View.INVISIBLE);
                    imgBtn_memo_delete.setVisibility(View.INVISIBLE);
                    iv_memoBg.setVisibility(View.INVISIBLE);

                    selectMemo = 0;
                }
                break;
            case R.id.imgBtn_memo_2:
                if (checkMemo("memo2")) {
                    useMemoSetList(2);

                    imgBtn_memo_1.setVisibility(View.INVISIBLE);
                    imgBtn_memo_2.setVisibility(View.INVISIBLE);
                    imgBtn_memo_3.setVisibility(View.INVISIBLE);
                    iv_memo_bottom.setVisibility(View.INVISIBLE);
                    imgBtn_memo_save.setVisibility(View.INVISIBLE);
                    imgBtn_memo_delete.setVisibility(View.INVISIBLE);
                    iv_memoBg.setVisibility(View.INVISIBLE);

                    selectMemo = 0;
                }
                break;
            case R.id.imgBtn_memo_3:
                if (checkMemo("memo3")) {
                    useMemoSetList(3);

                    imgBtn_memo_1.setVisibility(View.INVISIBLE);
                    imgBtn_memo_2.setVisibility(View.INVISIBLE);
                    imgBtn_memo_3.setVisibility(View.INVISIBLE);
                    iv_memo_bottom.setVisibility(View.INVISIBLE);
                    imgBtn_memo_save.setVisibility(View.INVISIBLE);
                    imgBtn_memo_delete.setVisibility(View.INVISIBLE);
                    iv_memoBg.setVisibility(View.INVISIBLE);

                    selectMemo = 0;
                }
                break;
        }
        return true;
    }

    /**
     * Click dispatcher for the bottom bar and the memo panel.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom_coding_end: //結束編輯
                // When End is pressed a second time it leaves end mode: it unlocks the slots,
                // stops any run and resets the play, pause and loop images.
                if (isEnd) {
                    isEnd = false;
                    iv_codinglist_both_end.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < imgBtnList_list_motion.size(); i++) {
                        imgBtnList_list_motion.get(i).setEnabled(true);
                        imgBtnList_list_sound.get(i).setEnabled(true);
                        imgBtnList_list_emo.get(i).setEnabled(true);
                    }
                    resetPlayingStep();
                    btn_bottom_coding_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                    btn_bottom_coding_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                    btn_bottom_coding_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                    isPlaying = false; isPause = false; isLoop = false;
                    dataFunction[0] = 0x0C;
                    dataFunction[1] = 0x00;
                    callBackValue.SendMessageValue(dataFunction, true);
                } else {
                    // Scans from column 19 down and stops at the first column with anything in it.
                    // theLastActIndex ends up one past that column. If only column 4 is filled,
                    // columns 19 to 5 are empty, the value becomes 5, and the scan stops at 4.
                    // Timer values are not counted.
                    theLastActIndex = 20;
                    // If every column is empty, the last assignment is i = 0, so theLastActIndex
                    // is 0 and nothing below runs.
                    for (int i = arrayMotionAct.length - 1; i >= 0; i--) {
                        if (!arrayMotionAct[i].equals("")) {
                            break;
                        } else if (!arraySoundAct[i].equals("")) {
                            break;
                        } else if (!arrayEmoAct[i].equals("")) {
                            break;
                        } else {
                            theLastActIndex = i;
                        }
                    }

                    // End mode is entered only when at least one slot holds something.
                    if (theLastActIndex != 0) {
                        isEnd = true;
                        int codingTopPart = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 7;
                        int codingListHeight = codingTopPart * 3 / 10;
                        int codingListWidth = codingListHeight * 172 / 150;
                        RelativeLayout.LayoutParams layoutParams_codinglist_both_end = (RelativeLayout.LayoutParams) iv_codinglist_both_end.getLayoutParams();
                        // The marker spans all three rows: its height is 138 * 3 + 30 = 444 and
                        // its width 444 * 150 / 486 = 137.
                        layoutParams_codinglist_both_end.height = codingListHeight * 3 + 30;
                        layoutParams_codinglist_both_end.width = layoutParams_codinglist_both_end.height * 150 / 486;
                        layoutParams_codinglist_both_end.topMargin = 7 + codingListHeight / 3+15;
                        layoutParams_codinglist_both_end.addRule(RelativeLayout.ALIGN_START, horScrollView_code.getId());
                        // Each column advances by one pitch, 158 - 15 = 143, so with
                        // theLastActIndex = 5 the marker starts at 715, just after column 4.
                        layoutParams_codinglist_both_end.leftMargin = codingListWidth * theLastActIndex - theLastActIndex * 15;
                        iv_codinglist_both_end.setLayoutParams(layoutParams_codinglist_both_end);
                        iv_codinglist_both_end.setVisibility(View.VISIBLE);

                        // Clearing the selection makes the palette listeners ignore clicks while
                        // the list is locked.
                        selectItemAndIndex = "";
                        imgBtn_codinglist_warning.setVisibility(View.INVISIBLE);

                        // Disabling the slots stops new selections until end mode is left.
                        for (int i = 0; i < imgBtnList_list_motion.size(); i++) {
                            imgBtnList_list_motion.get(i).setEnabled(false);
                            imgBtnList_list_sound.get(i).setEnabled(false);
                            imgBtnList_list_emo.get(i).setEnabled(false);
                        }

                        // Empty slots before the end get the act_extend image (plain or gray by
                        // the row's parity). Columns from theLastActIndex onward are reset to nil.
                        // Filled slots keep their images.
                        for (int i = 0; i < arrayMotionAct.length; i++) {
                            if (i < theLastActIndex) {
                                if (arrayMotionAct[i].equals("")) {
                                    if (i % 2 == 0) {
                                        imgBtnList_list_motion.get(i).setBackgroundResource(R.mipmap.act_extend);
                                    } else {
                                        imgBtnList_list_motion.get(i).setBackgroundResource(R.mipmap.act_extend_gray);
                                    }
                                }
                                if (arraySoundAct[i].equals("")) {
                                    if (i % 2 != 0) {
                                        imgBtnList_list_sound.get(i).setBackgroundResource(R.mipmap.act_extend);
                                    } else {
                                        imgBtnList_list_sound.get(i).setBackgroundResource(R.mipmap.act_extend_gray);
                                    }
                                }
                                if (arrayEmoAct[i].equals("")) {
                                    if (i % 2 == 0) {
                                        imgBtnList_list_emo.get(i).setBackgroundResource(R.mipmap.act_extend);
                                    } else {
                                        imgBtnList_list_emo.get(i).setBackgroundResource(R.mipmap.act_extend_gray);
                                    }
                                }
                            } else {
                                imgBtnList_list_motion.get(i).setBackgroundResource(R.mipmap.btn_codinglist_nil);
                                imgBtnList_list_sound.get(i).setBackgroundResource(R.mipmap.btn_codinglist_nil);
                                imgBtnList_list_emo.get(i).setBackgroundResource(R.mipmap.btn_codinglist_nil);
                            }
                        }
                    }
                }
                break;
            // Play works only in end mode. The first press starts or resumes a single run, and a
            // second press stops it.
            case R.id.btn_bottom_coding_play: //開始播放
                if (isEnd) {
                    // If a loop is already running, this only switches flags, so the running
                    // sequence continues as a single run without a new step being sent.
                    if (!isPlaying) {
                        btn_bottom_coding_play.setBackgroundResource(R.mipmap.btn_bottom_play_on);
                        btn_bottom_coding_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                        btn_bottom_coding_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                        isPlaying = true;
                        // When not looping, it starts from column 0 unless paused. When paused,
                        // playingStep is kept, and the next step moves on from the paused column.
                        if (!isLoop) {
                            if (!isPause) {
                                // With playingStep 0, setNextPlayingStep skips the redraw and
                                // sends column 0. The end marker goes back to act_end in case an
                                // earlier run left it lit.
                                playingStep = 0;
                                iv_codinglist_both_end.setBackgroundResource(R.mipmap.act_end);
                            }
                            isPause = false;
                            setNextPlayingStep();
                        }
                        // isLoop is cleared so that setNextPlayingStep finishes at the end instead
                        // of wrapping.
                        isPause = false; isLoop = false;
                    } else {
                        // Stopping sends the stop pair and restores the highlighted column through
                        // resetPlayingStep.
                        btn_bottom_coding_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                        isPlaying = false;
                        dataFunction[0] = 0x0C;
                        dataFunction[1] = 0x00;
                        callBackValue.SendMessageValue(dataFunction, true);

                        resetPlayingStep();
                    }
                }
                break;
            case R.id.btn_bottom_coding_pause: //暫停
                // Pause acts only while a run is active in end mode. It sets isPause, clears both
                // run flags so setNextPlayingStep does nothing, and sends the pair 0x0B, 0x00.
                if (isEnd && (isPlaying || isLoop)) {
                    btn_bottom_coding_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                    btn_bottom_coding_pause.setBackgroundResource(R.mipmap.btn_bottom_pause_on);
                    btn_bottom_coding_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                    isPlaying = false; isPause = true; isLoop = false;
                    dataFunction[0] = 0x0B;
                    dataFunction[1] = 0x00;
                    callBackValue.SendMessageValue(dataFunction, true);
                } else if (isPause) {
                    dataFunction[0] = 0x0B;
                    dataFunction[1] = 0x00;
                    callBackValue.SendMessageValue(dataFunction, true);
                }

                break;
            // Loop mirrors play. It starts or resumes a repeating run, or switches a running
            // single run into loop mode, and a second press stops it.
            case R.id.btn_bottom_coding_loop: //循環播放
                if (isEnd) {
                    if (!isLoop) {
                        btn_bottom_coding_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                        btn_bottom_coding_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                        btn_bottom_coding_loop.setBackgroundResource(R.mipmap.btn_bottom_loop_on);
                        isLoop = true;
                        if (!isPlaying) {
                            if (!isPause) {
                                playingStep = 0;
                                iv_codinglist_both_end.setBackgroundResource(R.mipmap.act_end);
                            }
                            isPause = false;
                            setNextPlayingStep();
                        }
                        isPause = false; isPlaying = false;
                    } else {
                        // Stopping a loop sends the stop pair and restores the highlighted column.
                        // isPause stays false because loop mode cleared it.
                        btn_bottom_coding_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                        isLoop = false;
                        dataFunction[0] = 0x0C;
                        dataFunction[1] = 0x00;
                        callBackValue.SendMessageValue(dataFunction, true);
                        resetPlayingStep();
                    }
                }
                break;
            // With a picked slot that holds data, the memo button loads it and closes the panel.
            // Otherwise it toggles the panel.
            case R.id.btn_bottom_coding_memo: //記憶
                // The "memo" + selectMemo key prefix gives, for example, "memo2", which checkMemo
                // and useMemoSetList combine with track suffixes.
                if (selectMemo != 0 && checkMemo("memo"+selectMemo)) {
                    useMemoSetList(selectMemo);

                    imgBtn_memo_1.setVisibility(View.INVISIBLE);
                    imgBtn_memo_2.setVisibility(View.INVISIBLE);
                    imgBtn_memo_3.setVisibility(View.INVISIBLE);
                    iv_memo_bottom.setVisibility(View.INVISIBLE);
                    imgBtn_memo_save.setVisibility(View.INVISIBLE);
                    imgBtn_memo_delete.setVisibility(View.INVISIBLE);
                    iv_memoBg.setVisibility(View.INVISIBLE);

                    selectMemo = 0;
                } else {
                    // The visibility of slot 1 stands for the whole panel's state.
                    if (imgBtn_memo_1.getVisibility() == View.VISIBLE) {
                        imgBtn_memo_1.setVisibility(View.INVISIBLE);
                        imgBtn_memo_2.setVisibility(View.INVISIBLE);
                        imgBtn_memo_3.setVisibility(View.INVISIBLE);
                        iv_memo_bottom.setVisibility(View.INVISIBLE);
                        iv_memoBg.setVisibility(View.INVISIBLE);
                        imgBtn_memo_save.setVisibility(View.INVISIBLE);
                        imgBtn_memo_delete.setVisibility(View.INVISIBLE);
                    } else {
                        imgBtn_memo_1.setVisibility(View.VISIBLE);
                        imgBtn_memo_2.setVisibility(View.VISIBLE);
                        imgBtn_memo_3.setVisibility(View.VISIBLE);
                        iv_memo_bottom.setVisibility(View.VISIBLE);
                        iv_memoBg.setVisibility(View.VISIBLE);
                        // Opening the panel refreshes all three slot images from storage, so empty
                        // slots show their "_nil" image.
                        checkMemo("memo1");
                        checkMemo("memo2");
                        checkMemo("memo3");
                    }
                }
                break;
            // Switches to the simulator: sends the pair 0x01, 0x22, hides the whole bottom bar,
            // shows the simulator frame and hands it the current program. backToCoding undoes the
            // visibility changes.
            case R.id.btn_bottom_coding_to_simulator: //示範板模式
                // A new two-byte array is sent here rather than dataFunction.
                callBackValue.SendMessageValue(new byte[]{0x01, 0x22}, true);
                btn_bottom_coding_end.setVisibility(View.INVISIBLE);
                btn_bottom_coding_play.setVisibility(View.INVISIBLE);
                btn_bottom_coding_pause.setVisibility(View.INVISIBLE);
                btn_bottom_coding_loop.setVisibility(View.INVISIBLE);
                btn_bottom_coding_memo.setVisibility(View.INVISIBLE);
                btn_bottom_coding_reset.setVisibility(View.INVISIBLE);
                btn_bottom_coding_to_simulator.setVisibility(View.INVISIBLE);

                frameLayout_playingmode_coding.setVisibility(View.VISIBLE);

                System.out.println("11"+Arrays.toString(arrayMotionAct));
                System.out.println("11"+Arrays.toString(arraySoundAct));
                System.out.println("11"+Arrays.toString(arrayEmoAct));

                // The simulator receives this fragment's own timer and act arrays.
                fragment_codingModeSimulator.useTempDataSetList(arrayTimerAct, arrayMotionAct, arraySoundAct, arrayEmoAct);

                break;
            // Picking a slot highlights it, refreshes the other two slots' images so only one
            // looks selected, records the choice and shows save and delete beside it.
            case R.id.imgBtn_memo_1: //選記憶
                imgBtn_memo_1.setBackgroundResource(R.mipmap.memo_1_on);
                checkMemo("memo2");
                checkMemo("memo3");

                selectMemo = 1;
                setMemoBtnLayout(1);
                break;
            case R.id.imgBtn_memo_2: //選記憶
                imgBtn_memo_2.setBackgroundResource(R.mipmap.memo_2_on);
                checkMemo("memo1");
                checkMemo("memo3");

                selectMemo = 2;
                setMemoBtnLayout(2);
                break;
            case R.id.imgBtn_memo_3: //選記憶
                imgBtn_memo_3.setBackgroundResource(R.mipmap.memo_3_on);
                checkMemo("memo1");
                checkMemo("memo2");

                selectMemo = 3;
                setMemoBtnLayout(3);
                break;
            // Saves the current program into the picked slot under four keys, then closes the
            // panel and clears the pick.
            case R.id.imgBtn_memo_save: //記憶
                imgBtn_memo_1.setVisibility(View.INVISIBLE);
                imgBtn_memo_2.setVisibility(View.INVISIBLE);
                imgBtn_memo_3.setVisibility(View.INVISIBLE);
                iv_memo_bottom.setVisibility(View.INVISIBLE);
                imgBtn_memo_save.setVisibility(View.INVISIBLE);
                imgBtn_memo_delete.setVisibility(View.INVISIBLE);
                iv_memoBg.setVisibility(View.INVISIBLE);

                // With selectMemo = 2 the keys are "memo2timer", "memo2motion", "memo2sound" and
                // "memo2emo".
                String memoTimerStr = "memo" + selectMemo + "timer";
                String memoMotionStr = "memo" + selectMemo + "motion";
                String memoSoundStr = "memo" + selectMemo + "sound";
                String memoEmoStr = "memo" + selectMemo + "emo";

                // Timer values are stored as strings, so a timer of 3 is saved as "3#".
                String[] arrayTimerActStr = new String[20];
                for (int i = 0; i < 20; i++) {
                    arrayTimerActStr[i] = arrayTimerAct[i] + "";
                }

                saveMemo(memoTimerStr, arrayTimerActStr);
                saveMemo(memoMotionStr, arrayMotionAct);
                saveMemo(memoSoundStr, arraySoundAct);
                saveMemo(memoEmoStr, arrayEmoAct);
                selectMemo = 0;
                break;
            // Deleting writes "#" under each of the four keys. getMemo then splits it to an empty
            // array, which checkMemo treats as empty.
            case R.id.imgBtn_memo_delete: //記憶刪除
                imgBtn_memo_1.setVisibility(View.INVISIBLE);
                imgBtn_memo_2.setVisibility(View.INVISIBLE);
                imgBtn_memo_3.setVisibility(View.INVISIBLE);
                iv_memo_bottom.setVisibility(View.INVISIBLE);
                imgBtn_memo_save.setVisibility(View.INVISIBLE);
                imgBtn_memo_delete.setVisibility(View.INVISIBLE);
                iv_memoBg.setVisibility(View.INVISIBLE);

                String memoTimerStr2 = "memo" + selectMemo + "timer";
                String memoMotionStr2 = "memo" + selectMemo + "motion";
                String memoSoundStr2 = "memo" + selectMemo + "sound";
                String memoEmoStr2 = "memo" + selectMemo + "emo";

                // Passing null makes saveMemo store a single empty entry.
                saveMemo(memoTimerStr2, null);
                saveMemo(memoMotionStr2, null);
                saveMemo(memoSoundStr2, null);
                saveMemo(memoEmoStr2, null);

                selectMemo = 0;
                break;
            // The backdrop only hides the panel. selectMemo keeps its value, so a later memo
            // button press can load that slot directly if it holds data.
            case R.id.iv_memoBg:
                imgBtn_memo_1.setVisibility(View.INVISIBLE);
                imgBtn_memo_2.setVisibility(View.INVISIBLE);
                imgBtn_memo_3.setVisibility(View.INVISIBLE);
                iv_memo_bottom.setVisibility(View.INVISIBLE);
                imgBtn_memo_save.setVisibility(View.INVISIBLE);
                imgBtn_memo_delete.setVisibility(View.INVISIBLE);
                iv_memoBg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets all three row titles and hides the three category buttons and every palette button,
     * then shows one palette, its highlighted title and its header according to n. The value 1
     * means motion, 2 sound and 3 emo. Any other n leaves everything hidden. The category buttons
     * are not shown again here.
     */
    private void setCodingBtnType(int n) {
        iv_codinglist_title_motion.setBackgroundResource(R.mipmap.codinglist_title_motion);
        iv_codinglist_title_sound.setBackgroundResource(R.mipmap.codinglist_title_sound);
        iv_codinglist_title_emo.setBackgroundResource(R.mipmap.codinglist_title_emo);

        // Every call hides all three category buttons. None of the cases below makes them visible
        // again.
        imgBtn_coding_motion.setVisibility(View.INVISIBLE);
        imgBtn_coding_sound.setVisibility(View.INVISIBLE);
        imgBtn_coding_emo.setVisibility(View.INVISIBLE);

        for (int i = 0; i < imgBtnList_coding_motion.size(); i++) {
            imgBtnList_coding_motion.get(i).setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < imgBtnList_coding_sound.size(); i++) {
            imgBtnList_coding_sound.get(i).setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < imgBtnList_coding_emo.size(); i++) {
            imgBtnList_coding_emo.get(i).setVisibility(View.INVISIBLE);
        }

        // Only the chosen palette and title are turned on. The other two palettes stay hidden from
        // the steps above.
        switch (n) {
            case 1:
                iv_header_coding.setBackgroundResource(R.mipmap.header_coding_motion);

                iv_codinglist_title_motion.setBackgroundResource(R.mipmap.codinglist_title_motion_on);

                for (int i = 0; i < imgBtnList_coding_motion.size(); i++) {
                    imgBtnList_coding_motion.get(i).setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                iv_header_coding.setBackgroundResource(R.mipmap.header_coding_sound);

                iv_codinglist_title_sound.setBackgroundResource(R.mipmap.codinglist_title_sound_on);

                for (int i = 0; i < imgBtnList_coding_sound.size(); i++) {
                    imgBtnList_coding_sound.get(i).setVisibility(View.VISIBLE);
                }

                break;
            case 3:
                iv_header_coding.setBackgroundResource(R.mipmap.header_coding_emo);

                iv_codinglist_title_emo.setBackgroundResource(R.mipmap.codinglist_title_emo_on);

                for (int i = 0; i < imgBtnList_coding_emo.size(); i++) {
                    imgBtnList_coding_emo.get(i).setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Advances playback by one column. If the simulator frame is showing and the simulator is
     * added, the call is passed to it instead. Otherwise it restores the images of the previous
     * column, moves playingStep on, and either sends the next column, wraps around when looping,
     * or finishes a single run.
     */
    public void setNextPlayingStep() {
        // The frame's visibility decides which fragment steps, so both fragments do not step
        // through the program at once.
        if (frameLayout_playingmode_coding.getVisibility() == View.VISIBLE && fragment_codingModeSimulator != null && fragment_codingModeSimulator.isAdded()) {
            fragment_codingModeSimulator.setNextPlayingStep();
        } else {
            // Nothing happens unless end mode is on, the run is not paused, and a single run or a
            // loop is active.
            if (isEnd && !isPause && (isPlaying || isLoop)) {
                // playingStep may be at most theLastActIndex. A call after a finished single run
                // (playingStep = theLastActIndex + 1) does nothing.
                if (playingStep <= 20 && playingStep < theLastActIndex + 1) {
                    // Steps from 1 on first put column playingStep - 1 back to its plain or gray
                    // image, or act_extend when empty, removing the "_on" highlight.
                    if (playingStep != 0) {
                        if (!arrayMotionAct[playingStep - 1].equals("")) {
                            if ((playingStep - 1) % 2 == 0) {
                                imgBtnList_list_motion.get(playingStep - 1).setBackgroundResource(resArray_motion[Integer.parseInt(arrayMotionAct[playingStep - 1])]);
                            } else {
                                imgBtnList_list_motion.get(playingStep - 1).setBackgroundResource(resArray_motion_gray[Integer.parseInt(arrayMotionAct[playingStep - 1])]);
                            }
                        } else {
                            if ((playingStep - 1) % 2 == 0) {
                                imgBtnList_list_motion.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend);
                            } else {
                                imgBtnList_list_motion.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend_gray);
                            }
                        }

                        if (!arraySoundAct[playingStep - 1].equals("")) {
                            if ((playingStep - 1) % 2 != 0) {
                                imgBtnList_list_sound.get(playingStep - 1).setBackgroundResource(resArray_sound[Integer.parseInt(arraySoundAct[playingStep - 1])]);
                            } else {
                                imgBtnList_list_sound.get(playingStep - 1).setBackgroundResource(resArray_sound_gray[Integer.parseInt(arraySoundAct[playingStep - 1])]);
                            }
                        } else {
                            if ((playingStep - 1) % 2 != 0) {
                                imgBtnList_list_sound.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend);
                            } else {
                                imgBtnList_list_sound.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend_gray);
                            }
                        }

                        if (!arrayEmoAct[playingStep - 1].equals("")) {
                            if ((playingStep - 1) % 2 == 0) {
                                imgBtnList_list_emo.get(playingStep - 1).setBackgroundResource(resArray_emo[Integer.parseInt(arrayEmoAct[playingStep - 1])]);
                            } else {
                                imgBtnList_list_emo.get(playingStep - 1).setBackgroundResource(resArray_emo_gray[Integer.parseInt(arrayEmoAct[playingStep - 1])]);
                            }
                        } else {
                            if ((playingStep - 1) % 2 == 0) {
                                imgBtnList_list_emo.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend);
                            } else {
                                imgBtnList_list_emo.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend_gray);
                            }
                        }
                    }

                    // After the increment, column playingStep - 1 is the one to send. With
                    // theLastActIndex = 5, steps 1 to 5 send columns 0 to 4.
                    playingStep++;
                    System.out.println("11111123123  " + theLastActIndex);
                    // Step 6 in that example is one past the end, so the run either wraps or
                    // finishes.
                    if (playingStep == theLastActIndex + 1) {
                        // Looping wraps to step 1 and sends column 0 again. This wrap send passes
                        // false as the second argument, while ordinary steps pass true.
                        if (isLoop) {
                            playingStep = 1;

                            // Scrolls back to the first column for the new lap.
                            horScrollView_code.scrollTo((int) imgBtnList_list_emo.get(0).getX(), 0);

                            // Message layout: byte 0 is 0x20, byte 1 holds motion and timer, byte
                            // 2 is 0x07, byte 3 holds sound, byte 4 is 0x08, byte 5 holds emo,
                            // byte 6 is 0x09 and byte 7 is 0. The wrap branch and the normal
                            // branch below build it the same way.
                            byte[] data_motion_next = new byte[8];
                            data_motion_next[0] = 0x20;
                            if (!arrayMotionAct[playingStep - 1].equals("")) {
                                // High nibble = motion index + 1 (1 to 6), low nibble = timer
                                // value (1 to 8). Motion "2" with a timer of 3 gives 3 * 16 + 3 =
                                // 51 (0x33).
                                data_motion_next[1] = (byte) ((Integer.parseInt(arrayMotionAct[playingStep - 1]) + 1) * 16 + arrayTimerAct[playingStep - 1]);
                                imgBtnList_list_motion.get(playingStep - 1).setBackgroundResource(resArray_motion_on[Integer.parseInt(arrayMotionAct[playingStep - 1])]);
                            } else {
                                // An empty motion slot puts 15 in the high nibble: 240 + 3 = 243,
                                // which is 0xF3 after the cast.
                                data_motion_next[1] = (byte) (arrayTimerAct[playingStep - 1] + 240);
                                imgBtnList_list_motion.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend_on);
                            }
                            data_motion_next[2] = 0x07;
                            if (!arraySoundAct[playingStep - 1].equals("")) {
                                // Sound is sent as index + 1, so "0" to "5" become 1 to 6, and an
                                // empty slot sends 0xFF. Emo works the same way with 1 to 20.
                                data_motion_next[3] = (byte) (Integer.parseInt(arraySoundAct[playingStep - 1]) + 1);
                                imgBtnList_list_sound.get(playingStep - 1).setBackgroundResource(resArray_sound_on[Integer.parseInt(arraySoundAct[playingStep - 1])]);
                            } else {
                                // The cast keeps the 0xFF bit pattern even though the byte value
                                // is -1.
                                data_motion_next[3] = (byte) 0xFF;
                                imgBtnList_list_sound.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend_on);
                            }
                            data_motion_next[4] = 0x08;
                            if (!arrayEmoAct[playingStep - 1].equals("")) {
                                data_motion_next[5] = (byte) (Integer.parseInt(arrayEmoAct[playingStep - 1]) + 1);
                                imgBtnList_list_emo.get(playingStep - 1).setBackgroundResource(resArray_emo_on[Integer.parseInt(arrayEmoAct[playingStep - 1])]);
                            } else {
                                data_motion_next[5] = (byte) 0xFF;
                                imgBtnList_list_emo.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend_on);
                            }
                            data_motion_next[6] = 0x09;
                            data_motion_next[7] = 0x0;

                            // A wrap only happens when isLoop is set, so this send always belongs
                            // to a looping run.
                            callBackValue.SendMessageValue(data_motion_next, false);

                        } else {
                            // A single run ends by lighting the end marker, clearing isPlaying,
                            // resetting the play image and sending the stop pair. playingStep
                            // stays at theLastActIndex + 1 until resetPlayingStep.
                            iv_codinglist_both_end.setBackgroundResource(R.mipmap.act_end_on);
                            isPlaying = false;
                            btn_bottom_coding_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                            // The stop pair is built fresh here instead of through dataFunction.
                            callBackValue.SendMessageValue(new byte[]{0x0C, 0x00}, true);
                        }
                    } else {
                        // Normal step: builds the same 8-byte message for column playingStep - 1,
                        // highlights its three slots and sends it.
                        byte[] data_motion_next = new byte[8];
                        data_motion_next[0] = 0x20;
                        if (!arrayMotionAct[playingStep - 1].equals("")) {
                            data_motion_next[1] = (byte) ((Integer.parseInt(arrayMotionAct[playingStep - 1]) + 1) * 16 + arrayTimerAct[playingStep - 1]);
                            imgBtnList_list_motion.get(playingStep - 1).setBackgroundResource(resArray_motion_on[Integer.parseInt(arrayMotionAct[playingStep - 1])]);
                        } else {
                            data_motion_next[1] = (byte) (arrayTimerAct[playingStep - 1] + 240);
                            imgBtnList_list_motion.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend_on);
                        }
                        data_motion_next[2] = 0x07;
                        if (!arraySoundAct[playingStep - 1].equals("")) {
                            data_motion_next[3] = (byte) (Integer.parseInt(arraySoundAct[playingStep - 1]) + 1);
                            imgBtnList_list_sound.get(playingStep - 1).setBackgroundResource(resArray_sound_on[Integer.parseInt(arraySoundAct[playingStep - 1])]);
                        } else {
                            data_motion_next[3] = (byte) 0xFF;
                            imgBtnList_list_sound.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend_on);
                        }
                        data_motion_next[4] = 0x08;
                        if (!arrayEmoAct[playingStep - 1].equals("")) {
                            data_motion_next[5] = (byte) (Integer.parseInt(arrayEmoAct[playingStep - 1]) + 1);
                            imgBtnList_list_emo.get(playingStep - 1).setBackgroundResource(resArray_emo_on[Integer.parseInt(arrayEmoAct[playingStep - 1])]);
                        } else {
                            data_motion_next[5] = (byte) 0xFF;
                            imgBtnList_list_emo.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend_on);
                        }
                        data_motion_next[6] = 0x09;
                        data_motion_next[7] = 0x0;

                        // Ordinary steps pass true as the second argument.
                        callBackValue.SendMessageValue(data_motion_next, true);

                        // From step 5 on it scrolls to column playingStep - 4, so the column being
                        // played is the fourth one visible. For example, step 7 (column 6) scrolls
                        // to column 3. Earlier steps keep the list at the start.
                        if (playingStep > 4) {
                            horScrollView_code.scrollTo((int) imgBtnList_list_emo.get(playingStep - 4).getX(), 0);
                        } else {
                            horScrollView_code.scrollTo((int) imgBtnList_list_emo.get(0).getX(), 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the playback display back to idle and sets playingStep to 0. Only the column last
     * highlighted needs redrawing, because each step has already restored the one before.
     */
    public void resetPlayingStep() {
        // With no step taken there is nothing to restore.
        if (playingStep == 0) {
            return;
        } else {
            // A step in range means column playingStep - 1 still shows its "_on" images, so they
            // are swapped for plain, gray or act_extend by the same parity rules as editing.
            if (playingStep <= 20 && playingStep < theLastActIndex + 1) {
                if (!arrayMotionAct[playingStep - 1].equals("")) {
                    if ((playingStep - 1) % 2 == 0) {
                        imgBtnList_list_motion.get(playingStep - 1).setBackgroundResource(resArray_motion[Integer.parseInt(arrayMotionAct[playingStep - 1])]);
                    } else {
                        imgBtnList_list_motion.get(playingStep - 1).setBackgroundResource(resArray_motion_gray[Integer.parseInt(arrayMotionAct[playingStep - 1])]);
                    }
                } else {
                    if ((playingStep - 1) % 2 == 0) {
                        imgBtnList_list_motion.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend);
                    } else {
                        imgBtnList_list_motion.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend_gray);
                    }
                }

                if (!arraySoundAct[playingStep - 1].equals("")) {
                    if ((playingStep - 1) % 2 != 0) {
                        imgBtnList_list_sound.get(playingStep - 1).setBackgroundResource(resArray_sound[Integer.parseInt(arraySoundAct[playingStep - 1])]);
                    } else {
                        imgBtnList_list_sound.get(playingStep - 1).setBackgroundResource(resArray_sound_gray[Integer.parseInt(arraySoundAct[playingStep - 1])]);
                    }
                } else {
                    if ((playingStep - 1) % 2 != 0) {
                        imgBtnList_list_sound.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend);
                    } else {
                        imgBtnList_list_sound.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend_gray);
                    }
                }

                if (!arrayEmoAct[playingStep - 1].equals("")) {
                    if ((playingStep - 1) % 2 == 0) {
                        imgBtnList_list_emo.get(playingStep - 1).setBackgroundResource(resArray_emo[Integer.parseInt(arrayEmoAct[playingStep - 1])]);
                    } else {
                        imgBtnList_list_emo.get(playingStep - 1).setBackgroundResource(resArray_emo_gray[Integer.parseInt(arrayEmoAct[playingStep - 1])]);
                    }
                } else {
                    if ((playingStep - 1) % 2 == 0) {
                        imgBtnList_list_emo.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend);
                    } else {
                        imgBtnList_list_emo.get(playingStep - 1).setBackgroundResource(R.mipmap.act_extend_gray);
                    }
                }
            } else {
                // Past the end, a single run has already finished and lit the end marker, so only
                // the marker goes back to act_end.
                iv_codinglist_both_end.setBackgroundResource(R.mipmap.act_end);
            }
        }

        // Every path except the early return reaches this line. The next play without a pause
        // starts again from column 0.
        playingStep = 0;
    }

    /**
     * Stops playback without sending any message. When the simulator frame is showing, the call
     * goes to the simulator. Otherwise isPlaying and isLoop are cleared and the highlight is
     * removed. isPause is left as it was.
     */
    public void stopRun() {
        if (frameLayout_playingmode_coding.getVisibility() == View.VISIBLE && fragment_codingModeSimulator != null && fragment_codingModeSimulator.isAdded()) {
            fragment_codingModeSimulator.stopRun();
        } else {
            // Only the play and loop images are reset. The pause image is not changed here.
            btn_bottom_coding_play.setBackgroundResource(R.mipmap.btn_bottom_play);
            btn_bottom_coding_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
            isPlaying = false; isLoop = false;
            resetPlayingStep();
        }
    }

    /**
     * Reports whether the named slot ("memo1" to "memo3") holds any motion, sound or emo data, and
     * sets that slot's button to its filled or "_nil" image. Timer data is not checked. A track
     * counts as filled when split gives one non-empty element or more than one element.
     */
    private boolean checkMemo(String str) {
        boolean isMemoNotNil = false;

        String[] str_memo_motion = getMemo(str+"motion");
        String[] str_memo_sound = getMemo(str+"sound");
        String[] str_memo_emo = getMemo(str+"emo");

        // Nothing stored gives "" and then [""], which counts as empty. An all-empty saved track
        // is twenty '#' characters, which split to length 0, also empty. "3###…" gives ["3"],
        // which is filled. "##1###…" gives ["", "", "1"] with length 3, also filled.
        if (str_memo_motion.length == 1) {
            if (!str_memo_motion[0].equals("")) {
                isMemoNotNil = true;
            }
        } else {
            if (str_memo_motion.length != 0) {
                isMemoNotNil = true;
            }
        }

        if (str_memo_sound.length == 1) {
            if (!str_memo_sound[0].equals("")) {
                isMemoNotNil = true;
            }
        } else {
            if (str_memo_sound.length != 0) {
                isMemoNotNil = true;
            }
        }

        if (str_memo_emo.length == 1) {
            if (!str_memo_emo[0].equals("")) {
                isMemoNotNil = true;
            }
        } else {
            if (str_memo_emo.length != 0) {
                isMemoNotNil = true;
            }
        }

        // Any other string still returns the result but changes no image.
        switch (str) {
            case "memo1":
                if (isMemoNotNil) {
                    imgBtn_memo_1.setBackgroundResource(R.mipmap.memo_1);
                } else {
                    imgBtn_memo_1.setBackgroundResource(R.mipmap.memo_1_nil);
                }
                break;
            case "memo2":
                if (isMemoNotNil) {
                    imgBtn_memo_2.setBackgroundResource(R.mipmap.memo_2);
                } else {
                    imgBtn_memo_2.setBackgroundResource(R.mipmap.memo_2_nil);
                }
                break;
            case "memo3":
                if (isMemoNotNil) {
                    imgBtn_memo_3.setBackgroundResource(R.mipmap.memo_3);
                } else {
                    imgBtn_memo_3.setBackgroundResource(R.mipmap.memo_3_nil);
                }
                break;
        }

        // Callers use this both to decide whether to load and to refresh images. The image change
        // happens whatever the result.
        return isMemoNotNil;
    }

    /**
     * Joins every entry with a '#' after it and stores the result in the "memo" preferences under
     * key str. For example, {"1", "", "2"} becomes "1##2#".
     */
    private void saveMemo(String str, String[] arr) {
        // A null array is stored as one empty entry, so the saved string is "#".
        if (arr == null) {
            arr = new String[] {""};
        }

        String dataStr = "";
        SharedPreferences sp = getContext().getSharedPreferences("memo", Context.MODE_PRIVATE);
        // Each entry, including the last one, gets a trailing '#', so the stored string always
        // ends with '#' when the array is not empty.
        int count = arr.length;
        for (int i = 0; i < count; i++) {
            dataStr = dataStr + arr[i];
            dataStr = dataStr + "#";
        }

        System.out.println("1111 saveMemo " + str + " " + dataStr);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(str, dataStr);
        // commit() writes synchronously, so a checkMemo right after a save sees the new value.
        editor.commit();
    }

    /**
     * Reads key str from the "memo" preferences and splits it on '#'. A missing key gives the
     * default "", which splits to [""].
     */
    private String[] getMemo(String str) {
        SharedPreferences sp = getContext().getSharedPreferences("memo", Context.MODE_PRIVATE);
        String dataStr = sp.getString(str, "");
        // String.split drops trailing empty strings, so the result can be shorter than 20. "1##2#"
        // gives ["1", "", "2"], and a string made only of '#' characters gives an empty array.
        String[] dataArr = dataStr.split("#");

        System.out.println("1111 getMemo " + str + " " + Arrays.toString(dataArr));

        return dataArr;
    }

    /**
     * Replaces the program with memo slot num. It first clears all columns and leaves end mode if
     * needed, then copies each stored track in.
     */
    private void useMemoSetList(int num) {
        System.out.println("1111111111 useMemoSetList");
        // Clearing first matters because stored tracks can be shorter than 20 entries. Columns
        // beyond a track's stored length must stay at their defaults: a timer of 1 and an empty
        // slot.
        for (int i = 0; i < imgBtnList_list_motion.size(); i++) {
            ivList_list_timer[i].setBackgroundResource(resArray_timer[0]);
            imgBtnList_list_motion.get(i).setBackgroundResource(R.mipmap.btn_codinglist_nil);
            imgBtnList_list_sound.get(i).setBackgroundResource(R.mipmap.btn_codinglist_nil);
            imgBtnList_list_emo.get(i).setBackgroundResource(R.mipmap.btn_codinglist_nil);
            arrayTimerAct[i] = 1; arrayMotionAct[i] = "";  arraySoundAct[i] = ""; arrayEmoAct[i] = "";
        }

        // Leaving end mode runs the same unlock and stop sequence as a second press of End,
        // including sending the stop pair.
        if (isEnd) {
            isEnd = false;
            iv_codinglist_both_end.setVisibility(View.INVISIBLE);
            for (int i = 0; i < imgBtnList_list_motion.size(); i++) {
                imgBtnList_list_motion.get(i).setEnabled(true);
                imgBtnList_list_sound.get(i).setEnabled(true);
                imgBtnList_list_emo.get(i).setEnabled(true);
            }

            resetPlayingStep();
            btn_bottom_coding_play.setBackgroundResource(R.mipmap.btn_bottom_play);
            btn_bottom_coding_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
            btn_bottom_coding_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
            isPlaying = false; isPause = false; isLoop = false;
            dataFunction[0] = 0x0C;
            dataFunction[1] = 0x00;
            callBackValue.SendMessageValue(dataFunction, true);
        }

        // Keys follow the save pattern, so num = 3 reads "memo3timer", "memo3motion", "memo3sound"
        // and "memo3emo".
        String[] arrayTimerActStrMemo = getMemo("memo" + num +"timer");
        String[] arrayMotionActStrMemo = getMemo("memo" + num +"motion");
        String[] arraySoundActStrMemo = getMemo("memo" + num +"sound");
        String[] arrayEmoActStrMemo = getMemo("memo" + num +"emo");

        // Each stored timer value v is restored and shown as resArray_timer[v - 1]. A deleted slot
        // stored as "#" splits to length 0, so no timers are read.
        for (int i = 0; i < arrayTimerActStrMemo.length; i++) {
            arrayTimerAct[i] = Integer.valueOf(arrayTimerActStrMemo[i]);
            ivList_list_timer[i].setBackgroundResource(resArray_timer[arrayTimerAct[i] - 1]);
        }

        // Copies stored strings as they are. Empty entries stay empty and keep the nil image
        // painted above, while filled entries get the plain or gray image by motion parity. The
        // sound and emo loops below follow their own parity.
        for (int i = 0; i < arrayMotionActStrMemo.length; i++) {
            arrayMotionAct[i] = arrayMotionActStrMemo[i];
            System.out.println("111 " + arrayMotionAct[i]);
            if (!arrayMotionAct[i].equals("")) {
                if (i % 2 == 0) {
                    imgBtnList_list_motion.get(i).setBackgroundResource(resArray_motion[Integer.parseInt(arrayMotionAct[i])]);
                } else {
                    imgBtnList_list_motion.get(i).setBackgroundResource(resArray_motion_gray[Integer.parseInt(arrayMotionAct[i])]);
                }
            }
        }

        for (int i = 0; i < arraySoundActStrMemo.length; i++) {
            arraySoundAct[i] = arraySoundActStrMemo[i];
            if (!arraySoundAct[i].equals("")) {
                if (i % 2 != 0) {
                    imgBtnList_list_sound.get(i).setBackgroundResource(resArray_sound[Integer.parseInt(arraySoundAct[i])]);
                } else {
                    imgBtnList_list_sound.get(i).setBackgroundResource(resArray_sound_gray[Integer.parseInt(arraySoundAct[i])]);
                }
            }
        }

        for (int i = 0; i < arrayEmoActStrMemo.length; i++) {
            arrayEmoAct[i] = arrayEmoActStrMemo[i];
            if (!arrayEmoAct[i].equals("")) {
                if (i % 2 == 0) {
                    imgBtnList_list_emo.get(i).setBackgroundResource(resArray_emo[Integer.parseInt(arrayEmoAct[i])]);
                } else {
                    imgBtnList_list_emo.get(i).setBackgroundResource(resArray_emo_gray[Integer.parseInt(arrayEmoAct[i])]);
                }
            }
        }
    }

    /**
     * True for VISIBLE and for GONE. Only INVISIBLE, which backToCoding and the initial layout
     * state set, counts as hidden.
     */
    public boolean isSubFragmentVisibly() {
        // The check compares against INVISIBLE rather than testing for VISIBLE.
        if (frameLayout_playingmode_coding.getVisibility() != View.INVISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Undoes the to_simulator step: it resets the simulator's state if it is attached, hides the
     * frame and shows the bottom bar again, so setNextPlayingStep and stopRun act on this fragment
     * once more.
     */
    public void backToCoding() {
        // The isAdded() check keeps the simulator from being called before its transaction has run
        // or after it has been removed.
        if (fragment_codingModeSimulator != null && fragment_codingModeSimulator.isAdded()) {
            fragment_codingModeSimulator.resetState();
        }

        frameLayout_playingmode_coding.setVisibility(View.INVISIBLE);
        btn_bottom_coding_end.setVisibility(View.VISIBLE);
        btn_bottom_coding_play.setVisibility(View.VISIBLE);
        btn_bottom_coding_pause.setVisibility(View.VISIBLE);
        btn_bottom_coding_loop.setVisibility(View.VISIBLE);
        btn_bottom_coding_memo.setVisibility(View.VISIBLE);
        btn_bottom_coding_reset.setVisibility(View.VISIBLE);
        btn_bottom_coding_to_simulator.setVisibility(View.VISIBLE);
    }

    /**
     * Stops a single run's display state without sending any message. It acts only when isPlaying
     * is true, so a running loop or a pause is left as it is.
     */
    public void resetState() {
        // isLoop and isPause are cleared only inside this branch.
        if (isPlaying) {
            resetPlayingStep();
            btn_bottom_coding_play.setBackgroundResource(R.mipmap.btn_bottom_play);
            btn_bottom_coding_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
            btn_bottom_coding_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
            isPlaying = false; isPause = false; isLoop = false;
        }
    }

    /**
     * Resets only the simulator, and only when it is added. This fragment's own flags are not
     * touched.
     */
    public void resetSubFragmentState() {
        if (fragment_codingModeSimulator != null && fragment_codingModeSimulator.isAdded()) {
            fragment_codingModeSimulator.resetState();
        }
    }

    /**
     * Hides the memo panel here and asks the attached simulator to hide its memo panel too.
     * selectMemo is not cleared.
     */
    public void invisibleMemo() {
        if (fragment_codingModeSimulator != null && fragment_codingModeSimulator.isAdded()) {
            fragment_codingModeSimulator.invisibleMemo();
        }

        imgBtn_memo_1.setVisibility(View.INVISIBLE);
        imgBtn_memo_2.setVisibility(View.INVISIBLE);
        imgBtn_memo_3.setVisibility(View.INVISIBLE);
        iv_memo_bottom.setVisibility(View.INVISIBLE);
        imgBtn_memo_save.setVisibility(View.INVISIBLE);
        imgBtn_memo_delete.setVisibility(View.INVISIBLE);
        iv_memoBg.setVisibility(View.INVISIBLE);
    }
}
