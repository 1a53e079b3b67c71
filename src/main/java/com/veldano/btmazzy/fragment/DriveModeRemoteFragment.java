/*
 * Runs a remote-control screen that talks to the host activity's CallBackValue. A press on any
 * emotion, sound or dance button sends a two-byte function frame at once. The four direction
 * buttons only edit a shared four-byte movement frame. A background thread started in onCreateView
 * re-sends that frame about every 100 ms while a direction button is held, sends a few stop frames
 * after release, then goes quiet. OnTouch and that loop share dataMove, the two touch flags and
 * the stop counter, and onDestroy ends the loop through isExit. initUI sizes and chains every
 * button and image from the display's pixel width and height.
 */
package com.veldano.btmazzy.fragment;

import android.app.Activity;
import android.content.Context;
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

import butterknife.ButterKnife;

import com.veldano.btmazzy.MyApplication;
import com.veldano.btmazzy.R;

public class DriveModeRemoteFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the string and onAttach reads it back; both sides
     * must use this same key.
     */
    private static String ARG_PARAM = "param_key";
    /**
     * Reused for every function frame: each press case in OnTouch overwrites both bytes before
     * sending, so nothing carries over between presses.
     */
    byte[] dataFunction = new byte[]{0, 0};//位置1：功能指令；位置2：功能子项
    /**
     * Shared movement frame: OnTouch writes only the speed slots 1 and 3, and the sender loop
     * reads the whole array on each pass. Slots 0 and 2 stay at 2 and 3 because only the stop step
     * writes them, and it writes those same values.
     */
    byte[] dataMove = new byte[]{2, 0, 3, 0};//位置1：前后移动；位置2：前后速度；位置3：左右旋转；位置4：旋转速度
    /**
     * These fields are used by initUI for sizing and chaining; OnTouch matches views by resource
     * id instead of by these fields.
     */
    Button btn_emo_01, btn_emo_02, btn_emo_03, btn_emo_04, btn_emo_05, btn_emo_06, btn_emo_07, btn_emo_08, btn_emo_09, btn_emo_10;
    Button btn_emo_11, btn_emo_12, btn_emo_13, btn_emo_14, btn_emo_15, btn_emo_16, btn_emo_17, btn_emo_18, btn_emo_19, btn_emo_20;
    Button btn_dance_01, btn_dance_02, btn_dance_03, btn_dance_04;
    /**
     * Forward and backward form the left stick and drive isLeftBtnTouch; left and right form the
     * right stick and drive isRightBtnTouch.
     */
    Button btn_left, btn_right, btn_forward, btn_backward;
    Button btn_sound_01, btn_sound_02, btn_sound_03, btn_sound_04, btn_sound_05, btn_sound_06;
    ImageView iv_emo_title, iv_emo_bottom, iv_dance_title, iv_sound_title, iv_leftLogo, iv_rightLogo;
    /**
     * Loop guard for the sender thread: it is cleared in onCreateView before the thread starts and
     * set in onDestroy.
     */
    boolean isExit = false;
    /**
     * Each flag is true while a direction button on that stick is down; either flag being true
     * makes the loop send dataMove on every pass.
     */
    boolean isLeftBtnTouch = false, isRightBtnTouch = false;
    /**
     * Counts the stop frames sent since the last pass with a stick held. A value of 3 or more
     * means none are left to send, which is why onCreateView starts it at 5.
     */
    int sendStopCmdTimes = 0;//每摇杆按下后需要连续发送3次停止命令
    private String mParam;
    /**
     * The context from onAttach is cast to Activity, so this fragment can only attach to an
     * Activity.
     */
    private Activity mActivity;
    /**
     * The host activity seen as the message sink; every frame leaves this fragment through its
     * SendMessageValue.
     */
    MyApplication.CallBackValue callBackValue;

    /**
     * Reads the argument and the callback on attach, before onCreateView starts the sender that
     * uses callBackValue. The host must implement MyApplication.CallBackValue, or the cast throws
     * ClassCastException. Arguments must already be set, as newInstance does, because
     * getArguments() returns null otherwise.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mParam = getArguments().getString(ARG_PARAM);
        callBackValue = (MyApplication.CallBackValue) getActivity();
    }

    /**
     * Inflates and lays out the view, resets the shared flags and the counter, then starts the
     * sender thread. The resets come first so a newly created view begins with no stick held and
     * no stop frames pending.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drivemode_remote, container, false);
        // set fragment view
        initUI(view);

        isExit = false;
        isLeftBtnTouch = false;
        isRightBtnTouch = false;
        // Any value of 3 or more suppresses stop frames, so nothing is sent until a direction
        // button is held for the first time.
        sendStopCmdTimes = 5;

        // Runs off the UI thread so the 100 ms sleep never blocks touch handling. It reads
        // dataMove and the flags that OnTouch writes on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                while (!isExit) {
                    // Example: holding forward gives {2,127,3,0} on each pass, and pressing left
                    // as well gives {2,127,3,127}. Releasing left zeroes slot 3, and the loop
                    // keeps sending {2,127,3,0} until forward is released too.
                    if (isLeftBtnTouch || isRightBtnTouch) {
                        // Holding a button resets the count, so every release is followed by
                        // exactly three stop frames, about 100 ms apart.
                        sendStopCmdTimes = 0;
                        // Sends the array as OnTouch last left it, so the speeds of both sticks go
                        // out together in one frame.
                        callBackValue.SendMessageValue(dataMove, false);
                    } else {
                        // Example after release: the counter is 0 from the last held pass and
                        // becomes 1, 2 and 3 on the next three passes, each of which sends. The
                        // fourth pass finds 3 and sends nothing.
                        if (sendStopCmdTimes < 3) {
                            sendStopCmdTimes++;

                            // By the time both flags are false, each release has already zeroed
                            // its own speed slot. This step rewrites the whole frame anyway, so
                            // the stop frames do not depend on that.
                            dataMove[0] = 2;
                            dataMove[1] = 0;//前后速度
                            dataMove[2] = 3;
                            dataMove[3] = 0;//旋转速度

                            callBackValue.SendMessageValue(dataMove, false);
                        }
                    }
                    // An interrupt only cuts the sleep short; the loop carries on and checks
                    // isExit again at the top of its next pass.
                    try {
                        Thread.sleep(100); // wait for 0.1s to send data
                    } catch (InterruptedException e) {
                    }
                }
            }
        }).start();

        return view;
    }

    /**
     * Setting isExit makes the sender loop stop at its next check, after its current pass and
     * sleep finish; nothing here interrupts or joins the thread.
     */
    @Override
    public void onDestroy() {
        isExit = true;
        super.onDestroy();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment.
     */
    public static DriveModeRemoteFragment newInstance(String param) {
        // The string goes in through a Bundle so onAttach can read it with getArguments(); Bundle
        // arguments are kept when the framework recreates the fragment.
        DriveModeRemoteFragment fragment = new DriveModeRemoteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Anchors the emotion grid with margins on iv_emo_title and hangs the whole grid, sound area
     * and dance area off it with RIGHT_OF and BELOW rules. The logos and direction buttons get
     * absolute margins from the display size instead. The worked numbers below assume a 1776 x
     * 1080 display.
     */
    private void initUI(View view) {
        ButterKnife.bind(this, view);

        // Sizes follow the default display in pixels, not the measured size of this fragment's
        // container.
        WindowManager wm = getActivity().getWindowManager();
        // Emotion button width, 5/74 of the display width: 1776 * 5 / 74 = 120. The sound, dance
        // and gap sizes are all chained from it: btn_w 116, sound_h 158, dance_h 78.
        int emo_btn_w = wm.getDefaultDisplay().getWidth() * 5 / 74;
        int btn_w = emo_btn_w * 134 / 138;
        // btn_w and sound_h keep the 134:183 ratio that each sound button applies to its own
        // width, so iv_sound_title's height of sound_h equals a sound button's height.
        int sound_h = btn_w * 183 / 134;
        // dance_h is 91/183 of sound_h, close to half, so four dance rows with their gaps come out
        // near two sound rows. In the example 4*78+6 = 318 and 2*158+2 = 318.
        int dance_h = sound_h * 91 / 183;
        // 剩余宽度，用于计算区域之间的间隔
        int remain_w = 14 + emo_btn_w * 8 - btn_w * 4 - dance_h * 289 / 91;
        // Height of the four stacked dance buttons with their three 2 px gaps, so iv_dance_title
        // spans the whole column: 4*78+6 = 318.
        int dance_title_h = dance_h * 4 + 6;
        // remain_w is the grid width 8*emo_btn_w+14 minus four sound buttons and one dance button:
        // 974-464-247 = 263. Taking away the title width (318-6)*257/369 = 217 and 8 px of gaps
        // (three between sound buttons, one before the title) leaves 38. So sound area +
        // area_space + dance column + gap + title = 470+38+247+2+217 = 974, the grid width.
        int area_space = remain_w - (dance_title_h - 6) * 257 / 369 - 8;
        // The +14, +6 and -8 constants above assume a 2 px gap, so changing this value alone
        // breaks the width match with the grid.
        int btn_space = 2;
        // Half the display height. Both sticks and logos are centred 16% of the height above it:
        // 540-172 = 368 in the example.
        int rl_height = wm.getDefaultDisplay().getHeight() / 2;
        // Width of each side strip, 17/74 of the display (408). The left stick is centred at 204,
        // and the right strip starts at 57/74 (1368), so the two strips and the 40/74 between them
        // fill the width.
        int rl_width = wm.getDefaultDisplay().getWidth() * 17 / 74;
        // One variable is reused for every child; each block casts that view's own params, edits
        // them and sets them back.
        RelativeLayout.LayoutParams param = null;

        ////表情区域////
        //表情功能区域标题栏
        param = (RelativeLayout.LayoutParams) iv_emo_title.getLayoutParams();
        // The title takes two button slots plus one gap (242), so row one holds it and six
        // buttons: 242+6*(120+2) = 974.
        param.width = emo_btn_w * 2 + btn_space;
        param.height = emo_btn_w * 121 / 138;
        //适配Y轴高度（与摇杆模块对齐）
        param.topMargin = rl_height - wm.getDefaultDisplay().getHeight() * 16 / 100 - param.height * 3 - area_space / 2 - 4;
        //左边界
        param.leftMargin = wm.getDefaultDisplay().getWidth() / 2 - param.width * 2 - 7;

        // The grid is three rows of 105 with two 2 px gaps (319). The top margin puts its bottom
        // area_space/2 above the stick centre line: top 368-315-19-4 = 30, bottom 30+319 = 349 =
        // 368-19. The sound area starts area_space lower, so the gap between the two areas
        // straddles that line. The left edge is 888-2*242-7 = 397.
        iv_emo_title.setLayoutParams(param);

        //第一行按钮
        param = (RelativeLayout.LayoutParams) btn_emo_01.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        // Each next item in a row uses RIGHT_OF plus ALIGN_TOP on its left neighbour with a
        // btn_space left margin. Each row start instead uses BELOW and ALIGN_LEFT on the item
        // above it.
        param.addRule(RelativeLayout.RIGHT_OF, iv_emo_title.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, iv_emo_title.getId());
        param.leftMargin = btn_space;
        btn_emo_01.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_02.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_01.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_01.getId());
        param.leftMargin = btn_space;
        btn_emo_02.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_03.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_02.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_02.getId());
        param.leftMargin = btn_space;
        btn_emo_03.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_04.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_03.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_03.getId());
        param.leftMargin = btn_space;
        btn_emo_04.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_05.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_04.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_04.getId());
        param.leftMargin = btn_space;
        btn_emo_05.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_06.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_05.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_05.getId());
        param.leftMargin = btn_space;
        btn_emo_06.setLayoutParams(param);

        //第二行按钮
        param = (RelativeLayout.LayoutParams) btn_emo_07.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        // Row two starts under the title at its left edge and holds eight buttons: 8*120+7*2 =
        // 974, the same width as row one.
        param.addRule(RelativeLayout.BELOW, iv_emo_title.getId());
        param.addRule(RelativeLayout.ALIGN_LEFT, iv_emo_title.getId());
        param.topMargin = btn_space;
        btn_emo_07.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_08.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_07.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_07.getId());
        param.leftMargin = btn_space;
        btn_emo_08.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_09.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_08.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_08.getId());
        param.leftMargin = btn_space;
        btn_emo_09.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_10.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_09.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_09.getId());
        param.leftMargin = btn_space;
        btn_emo_10.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_11.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_10.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_10.getId());
        param.leftMargin = btn_space;
        btn_emo_11.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_12.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_11.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_11.getId());
        param.leftMargin = btn_space;
        btn_emo_12.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_13.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_12.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_12.getId());
        param.leftMargin = btn_space;
        btn_emo_13.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_14.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_13.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_13.getId());
        param.leftMargin = btn_space;
        btn_emo_14.setLayoutParams(param);

        //第三行按钮
        param = (RelativeLayout.LayoutParams) btn_emo_15.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        // Row three hangs under btn_emo_07, so all three rows share the title's left edge.
        param.addRule(RelativeLayout.BELOW, btn_emo_07.getId());
        param.addRule(RelativeLayout.ALIGN_LEFT, btn_emo_07.getId());
        param.topMargin = btn_space;
        btn_emo_15.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_16.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_15.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_15.getId());
        param.leftMargin = btn_space;
        btn_emo_16.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_17.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_16.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_16.getId());
        param.leftMargin = btn_space;
        btn_emo_17.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_18.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_17.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_17.getId());
        param.leftMargin = btn_space;
        btn_emo_18.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_19.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_18.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_18.getId());
        param.leftMargin = btn_space;
        btn_emo_19.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_emo_20.getLayoutParams();
        param.width = emo_btn_w;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_19.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_19.getId());
        param.leftMargin = btn_space;
        btn_emo_20.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) iv_emo_bottom.getLayoutParams();
        // Two buttons wide plus a gap, so row three also totals 8 * emo_btn_w + 14.
        param.width = emo_btn_w * 2 + btn_space;
        param.height = emo_btn_w * 121 / 138;
        param.addRule(RelativeLayout.RIGHT_OF, btn_emo_20.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_emo_20.getId());
        param.leftMargin = btn_space;
        iv_emo_bottom.setLayoutParams(param);

        ////声音区域////
        //第一行按钮
        param = (RelativeLayout.LayoutParams) btn_sound_01.getLayoutParams();
        param.width = btn_w;
        param.height = param.width * 183 / 134;
        // The sound area starts under row three at the grid's left edge, area_space below it:
        // 349+38 = 387 in the example.
        param.addRule(RelativeLayout.BELOW, btn_emo_15.getId());
        param.addRule(RelativeLayout.ALIGN_LEFT, btn_emo_15.getId());
        param.topMargin = area_space;
        btn_sound_01.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_sound_02.getLayoutParams();
        param.width = btn_w;
        param.height = param.width * 183 / 134;
        param.addRule(RelativeLayout.RIGHT_OF, btn_sound_01.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_sound_01.getId());
        param.leftMargin = btn_space;
        btn_sound_02.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_sound_03.getLayoutParams();
        param.width = btn_w;
        param.height = param.width * 183 / 134;
        param.addRule(RelativeLayout.RIGHT_OF, btn_sound_02.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_sound_02.getId());
        param.leftMargin = btn_space;
        btn_sound_03.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_sound_04.getLayoutParams();
        param.width = btn_w;
        param.height = param.width * 183 / 134;
        param.addRule(RelativeLayout.RIGHT_OF, btn_sound_03.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_sound_03.getId());
        param.leftMargin = btn_space;
        btn_sound_04.setLayoutParams(param);

        //第二行按钮
        param = (RelativeLayout.LayoutParams) iv_sound_title.getLayoutParams();
        // One sound row tall and two slots wide, so row two (title, btn_sound_05, btn_sound_06)
        // spans 234+2+116+2+116 = 470, the same as row one's four buttons.
        param.height = sound_h;
        param.width = btn_w * 2 + btn_space;
        param.addRule(RelativeLayout.BELOW, btn_sound_01.getId());
        param.addRule(RelativeLayout.ALIGN_LEFT, btn_sound_01.getId());
        param.topMargin = btn_space;
        iv_sound_title.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_sound_05.getLayoutParams();
        param.width = btn_w;
        param.height = param.width * 183 / 134;
        param.addRule(RelativeLayout.RIGHT_OF, iv_sound_title.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, iv_sound_title.getId());
        param.leftMargin = btn_space;
        btn_sound_05.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_sound_06.getLayoutParams();
        param.width = btn_w;
        param.height = param.width * 183 / 134;
        param.addRule(RelativeLayout.RIGHT_OF, btn_sound_05.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_sound_05.getId());
        param.leftMargin = btn_space;
        btn_sound_06.setLayoutParams(param);

        ////舞蹈区域////
        //第一列按钮
        param = (RelativeLayout.LayoutParams) btn_dance_01.getLayoutParams();
        // The dance column starts right of btn_sound_04 with an area_space gap and is top-aligned
        // with the sound area. Each button is 78*289/91 = 247 wide in the example.
        param.height = dance_h;
        param.width = param.height * 289 / 91;//根据切片算法算出来的DiDa宽高比
        param.addRule(RelativeLayout.RIGHT_OF, btn_sound_04.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_sound_04.getId());
        param.leftMargin = area_space;
        btn_dance_01.setLayoutParams(param);
        param = (RelativeLayout.LayoutParams) btn_dance_02.getLayoutParams();
        param.height = dance_h;
        param.width = param.height * 289 / 91;//根据切片算法算出来的DiDa宽高比
        // The lower dance buttons use ALIGN_START rather than ALIGN_LEFT; in a left-to-right
        // layout the two place the view the same way.
        param.addRule(RelativeLayout.BELOW, btn_dance_01.getId());
        param.addRule(RelativeLayout.ALIGN_START, btn_dance_01.getId());
        param.topMargin = btn_space;
        btn_dance_02.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_dance_03.getLayoutParams();
        param.height = dance_h;
        param.width = param.height * 289 / 91;//根据切片算法算出来的DiDa宽高比
        param.addRule(RelativeLayout.BELOW, btn_dance_02.getId());
        param.addRule(RelativeLayout.ALIGN_START, btn_dance_02.getId());
        param.topMargin = btn_space;
        btn_dance_03.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) btn_dance_04.getLayoutParams();
        param.height = dance_h;
        param.width = param.height * 289 / 91;//根据切片算法算出来的DiDa宽高比
        param.addRule(RelativeLayout.BELOW, btn_dance_03.getId());
        param.addRule(RelativeLayout.ALIGN_START, btn_dance_03.getId());
        param.topMargin = btn_space;
        btn_dance_04.setLayoutParams(param);

        //第二列按钮
        param = (RelativeLayout.LayoutParams) iv_dance_title.getLayoutParams();
        param.height = dance_title_h;//根据切片算法算出来的高度和宽度
        // The width applies the 257:369 ratio to the height minus its 6 px of gaps: 312*257/369 =
        // 217, the same expression area_space subtracts.
        param.width = (param.height - 6) * 257 / 369;
        param.addRule(RelativeLayout.RIGHT_OF, btn_dance_01.getId());
        param.addRule(RelativeLayout.ALIGN_TOP, btn_dance_01.getId());
        param.leftMargin = btn_space;
        iv_dance_title.setLayoutParams(param);

        ////动作区域////
        //第一列按钮
        param = (RelativeLayout.LayoutParams) iv_leftLogo.getLayoutParams();
        // The logo is 2/5 of a stick's width, 288*2/5 = 115, centred on the left stick centre
        // (204, 368): top 311, left 147.
        param.width = wm.getDefaultDisplay().getWidth() * 12 / 74 * 2 / 5;
        param.height = param.width;
        param.topMargin = rl_height - param.height / 2 - wm.getDefaultDisplay().getHeight() * 16 / 100;
        param.leftMargin = rl_width / 2 - param.width / 2;
        iv_leftLogo.setLayoutParams(param);

        //按钮摇杆
        param = (RelativeLayout.LayoutParams) btn_forward.getLayoutParams();
        // Forward and backward are 288 wide and 288*146/303 = 138 tall. Forward's top is at
        // 368-144 = 224 and backward's bottom at 368+144 = 512, so the pair fills the top and
        // bottom of a 288 square centred on the logo.
        param.width = wm.getDefaultDisplay().getWidth() * 12 / 74;//按钮宽度
        param.height = param.width * 146 / 303;//根据切片算法算出来的高度
        param.topMargin = rl_height - param.width / 2 - wm.getDefaultDisplay().getHeight() * 16 / 100;
        param.leftMargin = rl_width / 2 - param.width / 2;
        btn_forward.setLayoutParams(param);
        param = (RelativeLayout.LayoutParams) btn_backward.getLayoutParams();
        param.width = wm.getDefaultDisplay().getWidth() * 12 / 74;//按钮宽度
        param.height = param.width * 146 / 303;//根据切片算法算出来的高度
        param.topMargin = rl_height + param.width / 2 - param.height - wm.getDefaultDisplay().getHeight() * 16 / 100;
        param.leftMargin = rl_width / 2 - param.width / 2;
        btn_backward.setLayoutParams(param);

        //第二列按钮
        param = (RelativeLayout.LayoutParams) iv_rightLogo.getLayoutParams();
        // Same size as the left logo, centred on the right strip at 1368+204 = 1572.
        param.width = wm.getDefaultDisplay().getWidth() * 12 / 74 * 2 / 5;
        param.height = param.width;
        param.topMargin = rl_height - param.height / 2 - wm.getDefaultDisplay().getHeight() * 16 / 100;
        param.leftMargin = wm.getDefaultDisplay().getWidth() * 57 / 74 + rl_width / 2 - param.width / 2;
        iv_rightLogo.setLayoutParams(param);

        //按钮摇杆
        param = (RelativeLayout.LayoutParams) btn_left.getLayoutParams();
        // Left and right use the stick size turned on its side, 138 wide and 288 tall. Left
        // margins of 1572-144 = 1428 and 1572+144-138 = 1578 put them at the left and right ends
        // of a 288 square centred on the right logo.
        param.height = wm.getDefaultDisplay().getWidth() * 12 / 74;//按钮高度
        param.width = param.height * 146 / 303;//根据切片算法算出来的宽度
        param.topMargin = rl_height - param.height / 2 - wm.getDefaultDisplay().getHeight() * 16 / 100;
        param.leftMargin = wm.getDefaultDisplay().getWidth() * 57 / 74 + rl_width / 2 - param.height / 2;
        btn_left.setLayoutParams(param);
        param = (RelativeLayout.LayoutParams) btn_right.getLayoutParams();
        param.height = wm.getDefaultDisplay().getWidth() * 12 / 74;//按钮高度
        param.width = param.height * 146 / 303;//根据切片算法算出来的宽度
        param.topMargin = rl_height - param.height / 2 - wm.getDefaultDisplay().getHeight() * 16 / 100;
        param.leftMargin = wm.getDefaultDisplay().getWidth() * 57 / 74 + rl_width / 2 + param.height / 2 - param.width;
        btn_right.setLayoutParams(param);

    }

    /**
     * Handles only ACTION_DOWN and ACTION_UP; ACTION_CANCEL counts as a release. Any other action
     * leaves button images, speeds and touch flags unchanged.
     */
    public boolean OnTouch(View v, MotionEvent event) {
        // A press sets the pressed image. Emotion, sound and dance buttons send their frame at
        // once with true as the second argument. Direction buttons send nothing here; they set a
        // speed in dataMove and a touch flag for the sender loop to pick up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                // Each emotion case sends category 5 with the button's number, 1 to 20, as the
                // item. Sound cases send 4 with 1 to 6, and dance cases send 6 with 1 to 4.
                case R.id.btn_emo_01:
                    v.setBackgroundResource(R.mipmap.btn_emo_01_on);
                    dataFunction[0] = 5;//功能类别，5：表情
                    dataFunction[1] = 1;//功能编号
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_02:
                    v.setBackgroundResource(R.mipmap.btn_emo_02_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 2;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_03:
                    v.setBackgroundResource(R.mipmap.btn_emo_03_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 3;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_04:
                    v.setBackgroundResource(R.mipmap.btn_emo_04_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 4;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_05:
                    v.setBackgroundResource(R.mipmap.btn_emo_05_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 5;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_06:
                    v.setBackgroundResource(R.mipmap.btn_emo_06_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 6;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_07:
                    v.setBackgroundResource(R.mipmap.btn_emo_07_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 7;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_08:
                    v.setBackgroundResource(R.mipmap.btn_emo_08_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 8;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_09:
                    v.setBackgroundResource(R.mipmap.btn_emo_09_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 9;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_10:
                    v.setBackgroundResource(R.mipmap.btn_emo_10_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 10;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_11:
                    v.setBackgroundResource(R.mipmap.btn_emo_11_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 11;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_12:
                    v.setBackgroundResource(R.mipmap.btn_emo_12_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 12;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_13:
                    v.setBackgroundResource(R.mipmap.btn_emo_13_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 13;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_14:
                    v.setBackgroundResource(R.mipmap.btn_emo_14_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 14;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_15:
                    v.setBackgroundResource(R.mipmap.btn_emo_15_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 15;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_16:
                    v.setBackgroundResource(R.mipmap.btn_emo_16_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 16;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_17:
                    v.setBackgroundResource(R.mipmap.btn_emo_17_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 17;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_18:
                    v.setBackgroundResource(R.mipmap.btn_emo_18_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 18;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_19:
                    v.setBackgroundResource(R.mipmap.btn_emo_19_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 19;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_emo_20:
                    v.setBackgroundResource(R.mipmap.btn_emo_20_on);
                    dataFunction[0] = 5;
                    dataFunction[1] = 20;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_sound_01:
                    v.setBackgroundResource(R.mipmap.btn_sound_01_on);
                    dataFunction[0] = 4;//功能类别，4：声控
                    dataFunction[1] = 1;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_sound_02:
                    v.setBackgroundResource(R.mipmap.btn_sound_02_on);
                    dataFunction[0] = 4;
                    dataFunction[1] = 2;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_sound_03:
                    v.setBackgroundResource(R.mipmap.btn_sound_03_on);
                    dataFunction[0] = 4;
                    dataFunction[1] = 3;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_sound_04:
                    v.setBackgroundResource(R.mipmap.btn_sound_04_on);
                    dataFunction[0] = 4;
                    dataFunction[1] = 4;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_sound_05:
                    v.setBackgroundResource(R.mipmap.btn_sound_05_on);
                    dataFunction[0] = 4;
                    dataFunction[1] = 5;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_sound_06:
                    v.setBackgroundResource(R.mipmap.btn_sound_06_on);
                    dataFunction[0] = 4;
                    dataFunction[1] = 6;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_dance_01:
                    v.setBackgroundResource(R.mipmap.btn_dance_01_on);
                    dataFunction[0] = 6;//功能类别，6：舞蹈
                    dataFunction[1] = 1;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_dance_02:
                    v.setBackgroundResource(R.mipmap.btn_dance_02_on);
                    dataFunction[0] = 6;
                    dataFunction[1] = 2;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_dance_03:
                    v.setBackgroundResource(R.mipmap.btn_dance_03_on);
                    dataFunction[0] = 6;
                    dataFunction[1] = 3;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_dance_04:
                    v.setBackgroundResource(R.mipmap.btn_dance_04_on);
                    dataFunction[0] = 6;
                    dataFunction[1] = 4;
                    callBackValue.SendMessageValue(dataFunction, true);
                    break;
                case R.id.btn_forward:
                    v.setBackgroundResource(R.mipmap.btn_dir_forward_on);
                    // Forward stores 127 and backward the byte -1 (bit pattern 0xFF) in slot 1,
                    // and the value stays until a release sets it to 0. With both buttons of one
                    // stick down, the later press wins, and releasing either one zeroes the slot
                    // and clears the stick's flag.
                    dataMove[1] = 127;//前后速度
                    isLeftBtnTouch = true;
                    break;
                case R.id.btn_backward:
                    v.setBackgroundResource(R.mipmap.btn_dir_backward_on);
                    dataMove[1] = (byte) (-1);//前后速度
                    isLeftBtnTouch = true;
                    break;
                case R.id.btn_left:
                    v.setBackgroundResource(R.mipmap.btn_dir_left_on);
                    // Left and right write slot 3 the same way and raise isRightBtnTouch, not
                    // isLeftBtnTouch, because they belong to the right stick.
                    dataMove[3] = 127;//旋转速度
                    isRightBtnTouch = true;
                    break;
                case R.id.btn_right:
                    v.setBackgroundResource(R.mipmap.btn_dir_right_on);
                    dataMove[3] = (byte) (-1);//旋转速度
                    isRightBtnTouch = true;
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release or cancel restores the normal image. Function buttons send nothing on
            // release. Direction buttons zero their speed slot and clear their stick's flag, and
            // once both flags are false the loop starts its stop frames.
            switch (v.getId()) {
                case R.id.btn_emo_01:
                    v.setBackgroundResource(R.mipmap.btn_emo_01);
                    break;
                case R.id.btn_emo_02:
                    v.setBackgroundResource(R.mipmap.btn_emo_02);
                    break;
                case R.id.btn_emo_03:
                    v.setBackgroundResource(R.mipmap.btn_emo_03);
                    break;
                case R.id.btn_emo_04:
                    v.setBackgroundResource(R.mipmap.btn_emo_04);
                    break;
                case R.id.btn_emo_05:
                    v.setBackgroundResource(R.mipmap.btn_emo_05);
                    break;
                case R.id.btn_emo_06:
                    v.setBackgroundResource(R.mipmap.btn_emo_06);
                    break;
                case R.id.btn_emo_07:
                    v.setBackgroundResource(R.mipmap.btn_emo_07);
                    break;
                case R.id.btn_emo_08:
                    v.setBackgroundResource(R.mipmap.btn_emo_08);
                    break;
                case R.id.btn_emo_09:
                    v.setBackgroundResource(R.mipmap.btn_emo_09);
                    break;
                case R.id.btn_emo_10:
                    v.setBackgroundResource(R.mipmap.btn_emo_10);
                    break;
                case R.id.btn_emo_11:
                    v.setBackgroundResource(R.mipmap.btn_emo_11);
                    break;
                case R.id.btn_emo_12:
                    v.setBackgroundResource(R.mipmap.btn_emo_12);
                    break;
                case R.id.btn_emo_13:
                    v.setBackgroundResource(R.mipmap.btn_emo_13);
                    break;
                case R.id.btn_emo_14:
                    v.setBackgroundResource(R.mipmap.btn_emo_14);
                    break;
                case R.id.btn_emo_15:
                    v.setBackgroundResource(R.mipmap.btn_emo_15);
                    break;
                case R.id.btn_emo_16:
                    v.setBackgroundResource(R.mipmap.btn_emo_16);
                    break;
                case R.id.btn_emo_17:
                    v.setBackgroundResource(R.mipmap.btn_emo_17);
                    break;
                case R.id.btn_emo_18:
                    v.setBackgroundResource(R.mipmap.btn_emo_18);
                    break;
                case R.id.btn_emo_19:
                    v.setBackgroundResource(R.mipmap.btn_emo_19);
                    break;
                case R.id.btn_emo_20:
                    v.setBackgroundResource(R.mipmap.btn_emo_20);
                    break;
                case R.id.btn_sound_01:
                    v.setBackgroundResource(R.mipmap.btn_sound_01);
                    break;
                case R.id.btn_sound_02:
                    v.setBackgroundResource(R.mipmap.btn_sound_02);
                    break;
                case R.id.btn_sound_03:
                    v.setBackgroundResource(R.mipmap.btn_sound_03);
                    break;
                case R.id.btn_sound_04:
                    v.setBackgroundResource(R.mipmap.btn_sound_04);
                    break;
                case R.id.btn_sound_05:
                    v.setBackgroundResource(R.mipmap.btn_sound_05);
                    break;
                case R.id.btn_sound_06:
                    v.setBackgroundResource(R.mipmap.btn_sound_06);
                    break;
                case R.id.btn_dance_01:
                    v.setBackgroundResource(R.mipmap.btn_dance_01);
                    break;
                case R.id.btn_dance_02:
                    v.setBackgroundResource(R.mipmap.btn_dance_02);
                    break;
                case R.id.btn_dance_03:
                    v.setBackgroundResource(R.mipmap.btn_dance_03);
                    break;
                case R.id.btn_dance_04:
                    v.setBackgroundResource(R.mipmap.btn_dance_04);
                    break;
                case R.id.btn_forward:
                    v.setBackgroundResource(R.mipmap.btn_dir_forward);
                    dataMove[1] = 0;//前后速度
                    isLeftBtnTouch = false;
                    break;
                case R.id.btn_backward:
                    v.setBackgroundResource(R.mipmap.btn_dir_backward);
                    dataMove[1] = 0;//前后速度
                    isLeftBtnTouch = false;
                    break;
                case R.id.btn_left:
                    v.setBackgroundResource(R.mipmap.btn_dir_left);
                    dataMove[3] = 0;//旋转速度
                    isRightBtnTouch = false;
                    break;
                case R.id.btn_right:
                    v.setBackgroundResource(R.mipmap.btn_dir_right);
                    dataMove[3] = 0;//旋转速度
                    isRightBtnTouch = false;
                    break;
                default:
                    break;
            }
        }
        // Returns false for every event, so this handler never reports an event as consumed.
        return false;
    }
}
