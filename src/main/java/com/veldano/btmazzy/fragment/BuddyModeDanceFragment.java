/*
 * Runs a dance screen with four style buttons and play, pause and loop controls. Picking a style
 * records its number and a two-byte prefix. The transport buttons then send byte messages through
 * the host activity's CallBackValue.SendMessageValue and drive one MediaPlayer clip for that
 * style, while a GIF takes the place of the stop image. The click handler, the completion
 * listener, stopPlay and resetState all share the style, the mode flags and the player, and the
 * transport buttons do nothing until a style has been chosen. The host must implement
 * CallBackValue, the fragment must carry arguments as newInstance sets them up, and initUI sizes
 * every view from the display size.
 */
package com.veldano.btmazzy.fragment;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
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

import pl.droidsonroids.gif.GifImageView;

/**
 * Fragment whose bound views are all positioned in code and whose button presses all go through
 * the single OnClick handler.
 */
public class BuddyModeDanceFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the parameter and onAttach reads it back.
     */
    private static String ARG_PARAM = "param_key";  // 可以自己定义
    private String mParam;

    /**
     * Host activity saved in onAttach; stopPlay uses it to post its work to the UI thread.
     */
    private Activity mActivity;
    /**
     * The host activity cast to the callback interface; every outgoing byte message goes through
     * it, and the cast in onAttach throws ClassCastException if the host does not implement the
     * interface.
     */
    MyApplication.CallBackValue callBackValue;

    @BindView(R.id.btn_buddy_style_1)
    Button btn_buddy_style_1;

    @BindView(R.id.btn_buddy_style_2)
    Button btn_buddy_style_2;

    @BindView(R.id.btn_buddy_style_3)
    Button btn_buddy_style_3;

    @BindView(R.id.btn_buddy_style_4)
    Button btn_buddy_style_4;

    @BindView(R.id.btn_bottom_dance_play)
    Button btn_bottom_dance_play;

    @BindView(R.id.btn_bottom_dance_pause)
    Button btn_bottom_dance_pause;

    @BindView(R.id.btn_bottom_dance_loop)
    Button btn_bottom_dance_loop;

    @BindView(R.id.iv_buddy_playingTitle)
    ImageView iv_buddy_playingTitle;

    @BindView(R.id.iv_buddy_playingTitle_playing)
    ImageView iv_buddy_playingTitle_playing;

    @BindView(R.id.iv_buddy_playingTitle_loop)
    ImageView iv_buddy_playingTitle_loop;

    @BindView(R.id.iv_style_header)
    ImageView iv_style_header;

    @BindView(R.id.iv_style_footer)
    ImageView iv_style_footer;

    @BindView(R.id.iv_gif_stop)
    ImageView iv_gif_stop;

    @BindView(R.id.myGifView_dance)
    GifImageView myGifView_dance;

    /**
     * Selected style, 1 to 4, set by the style buttons and read by createPlayer to pick the clip;
     * it is 0 until the first style press.
     */
    int style = 0;
    /**
     * Gate for the play, pause and loop buttons: false until a style button is pressed, and set
     * back to false each time the view is created.
     */
    boolean isSelectStyle = false;
    /**
     * Current clip player, or null when none is held; every path that assigns a new player
     * releases the old one first.
     */
    MediaPlayer stylePlayer;

    /**
     * Each handler sets at most one of these three flags to true, so together they act as one
     * mode: playing, paused, looping or idle.
     */
    boolean isPlaying = false;
    boolean isPause = false;
    boolean isLoop = false;

    /**
     * Two-byte prefix for the play and loop messages: any style press sets the first byte to 7 and
     * the second to the style number, and it stays {0,0} until then.
     */
    byte[] dataFunction = {0,0};

    /**
     * Saves the host, reads the parameter and casts the host to the callback; getArguments must
     * not be null here, so the fragment is expected to come from newInstance.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;

        Bundle args = getArguments();
        mParam = args.getString(ARG_PARAM);
        callBackValue = (MyApplication.CallBackValue)getActivity();//获得回调指针
    }

    /**
     * Inflates the layout, binds the views, sizes them and clears the style gate, so a newly
     * created view needs a fresh style choice before the transport buttons respond.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_buddymode_dance, container, false);
        ButterKnife.bind(this, v);
        initUI(v);
        isSelectStyle = false;
        return v;
    }

    /**
     * Stops and frees the clip player before the fragment goes away so no audio outlives it, then
     * clears the field.
     */
    @Override
    public void onDestroy(){
        if (stylePlayer != null)
        {
            stylePlayer.stop();
            stylePlayer.release();
            stylePlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Factory that puts the parameter into the arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static BuddyModeDanceFragment newInstance(String param) {
        BuddyModeDanceFragment fragment = new BuddyModeDanceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sizes and places every bound view from the display's pixel size, so the screen scales with
     * the device. The style column and bottom bar are measured from the display height, and the
     * animation area from what the width leaves beside the column.
     */
    private void initUI(View v) {
        ButterKnife.bind(this, v);
        // 风格控制
        WindowManager wm = this.getActivity().getWindowManager();
        // Button height is one sixth of three fifths of the display height, and width and margin
        // follow a 410 by 125 ratio; for a 1920 by 1080 display, 3*1080/5/6 = 108, width
        // 108*410/125 = 354, margin 5*108/125 = 4, all truncated by integer division.
        int btnHeight = 3*wm.getDefaultDisplay().getHeight()/5/6;
        int btnWidth = btnHeight*410/125;
        int margin = 5*btnHeight /125;

        RelativeLayout.LayoutParams layoutParams_header = (RelativeLayout.LayoutParams)iv_style_header.getLayoutParams();
        layoutParams_header.height = 192*btnHeight/125;
        layoutParams_header.width = btnWidth;
        // The header top is worked back from mid-screen; in the 1080 example the header height is
        // 192*108/125 = 165, so top = 540 - 165 - 162 - 8 - 172 = 33, and its left margin is half
        // its width, 177.
        layoutParams_header.topMargin = wm.getDefaultDisplay().getHeight()/2-layoutParams_header.height - 3*btnHeight/2 - 2*margin-wm.getDefaultDisplay().getHeight()*16/100;
        layoutParams_header.leftMargin = layoutParams_header.width/2;
        iv_style_header.setLayoutParams(layoutParams_header);

        RelativeLayout.LayoutParams layoutParams_btn1 = (RelativeLayout.LayoutParams)btn_buddy_style_1.getLayoutParams();
        layoutParams_btn1.width = btnWidth;
        layoutParams_btn1.height = btnHeight;
        // Each button sits below, and start-aligned with, the view above it, so only the header
        // has an absolute position and the rest of the column follows it with the same margin.
        layoutParams_btn1.addRule(RelativeLayout.BELOW, iv_style_header.getId());
        layoutParams_btn1.addRule(RelativeLayout.ALIGN_START, iv_style_header.getId());
        layoutParams_btn1.topMargin = margin;
        btn_buddy_style_1.setLayoutParams(layoutParams_btn1);

        RelativeLayout.LayoutParams layoutParams_btn2 = (RelativeLayout.LayoutParams)btn_buddy_style_2.getLayoutParams();
        layoutParams_btn2.width = btnWidth;
        layoutParams_btn2.height = btnHeight;
        layoutParams_btn2.addRule(RelativeLayout.BELOW, btn_buddy_style_1.getId());
        layoutParams_btn2.addRule(RelativeLayout.ALIGN_START, btn_buddy_style_1.getId());
        layoutParams_btn2.topMargin = margin;
        btn_buddy_style_2.setLayoutParams(layoutParams_btn2);

        RelativeLayout.LayoutParams layoutParams_btn3 = (RelativeLayout.LayoutParams)btn_buddy_style_3.getLayoutParams();
        layoutParams_btn3.width = btnWidth;
        layoutParams_btn3.height = btnHeight;
        layoutParams_btn3.addRule(RelativeLayout.BELOW, btn_buddy_style_2.getId());
        layoutParams_btn3.addRule(RelativeLayout.ALIGN_START, btn_buddy_style_2.getId());
        layoutParams_btn3.topMargin = margin;
        btn_buddy_style_3.setLayoutParams(layoutParams_btn3);

        RelativeLayout.LayoutParams layoutParams_btn4 = (RelativeLayout.LayoutParams)btn_buddy_style_4.getLayoutParams();
        layoutParams_btn4.width = btnWidth;
        layoutParams_btn4.height = btnHeight;
        layoutParams_btn4.addRule(RelativeLayout.BELOW, btn_buddy_style_3.getId());
        layoutParams_btn4.addRule(RelativeLayout.ALIGN_START, btn_buddy_style_3.getId());
        layoutParams_btn4.topMargin = margin;
        btn_buddy_style_4.setLayoutParams(layoutParams_btn4);

        RelativeLayout.LayoutParams layoutParams_footer = (RelativeLayout.LayoutParams)iv_style_footer.getLayoutParams();
        layoutParams_footer.width = btnWidth;
        // The footer keeps a 63 by 125 ratio to the button height, 63*108/125 = 54 pixels in the
        // 1080 example.
        layoutParams_footer.height = 63*btnHeight/125;
        layoutParams_footer.addRule(RelativeLayout.BELOW, btn_buddy_style_4.getId());
        layoutParams_footer.addRule(RelativeLayout.ALIGN_START, btn_buddy_style_4.getId());
        layoutParams_footer.topMargin = margin;
        iv_style_footer.setLayoutParams(layoutParams_footer);

        // 跳舞播放区域
        RelativeLayout.LayoutParams layoutParams_gifStop = (RelativeLayout.LayoutParams)iv_gif_stop.getLayoutParams();
        // The animation width is the display width minus two and a half column widths, with the
        // column width taken as three fifths of the height times 410/765; for 1920 by 1080,
        // 648*410/765 = 347, times 5/2 = 867, so width = 1920 - 867 = 1053.
        int width = wm.getDefaultDisplay().getWidth()-wm.getDefaultDisplay().getHeight()*3/5*410/765*5/2;
        layoutParams_gifStop.width = width;
        // Height keeps a 1300 by 600 frame ratio: 1053*600/1300 = 486.
        layoutParams_gifStop.height = layoutParams_gifStop.width*600/1300;
        layoutParams_gifStop.addRule(RelativeLayout.ALIGN_BOTTOM, btn_buddy_style_4.getId());
        // The right edge stays half a column width from the screen edge: 1920 - 1053 - 173 = 694.
        // The GIF view below gets the same size and position, so the two overlap exactly and their
        // visibility decides which one shows.
        layoutParams_gifStop.leftMargin = wm.getDefaultDisplay().getWidth()-layoutParams_gifStop.width-wm.getDefaultDisplay().getHeight()*3/5*410/765/2;
        iv_gif_stop.setLayoutParams(layoutParams_gifStop);

        RelativeLayout.LayoutParams layoutParams_gifView = (RelativeLayout.LayoutParams)myGifView_dance.getLayoutParams();
        layoutParams_gifView.width = width;
        layoutParams_gifView.height = layoutParams_gifView.width*600/1300;
        layoutParams_gifView.addRule(RelativeLayout.ALIGN_BOTTOM, btn_buddy_style_4.getId());
        layoutParams_gifView.leftMargin =wm.getDefaultDisplay().getWidth()-layoutParams_gifView.width-wm.getDefaultDisplay().getHeight()*3/5*410/765/2;
        myGifView_dance.setLayoutParams(layoutParams_gifView);
        // Starts hidden; only play and loop reveal the animation.
        myGifView_dance.setVisibility(View.INVISIBLE);

        // 播放暂停重复的按钮
        RelativeLayout.LayoutParams layoutParams_play = (RelativeLayout.LayoutParams)btn_bottom_dance_play.getLayoutParams();
        // The bottom controls are square, four fifths of a tenth of the display height:
        // 1080/10*4/5 = 86.
        layoutParams_play.height = wm.getDefaultDisplay().getHeight()*1/10*4/5;
        layoutParams_play.width = layoutParams_play.height;
        layoutParams_play.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Play, pause and loop are centred as a group with gaps of one fifth of their height; for
        // the 86-pixel example play starts at 960 - 129 - 17 = 814, pause at 960 - 43 = 917 and
        // loop at 960 + 43 + 17 = 1020, so each gap is 17.
        layoutParams_play.leftMargin = wm.getDefaultDisplay().getWidth()/2-(layoutParams_play.width*3/2)- layoutParams_play.height/5;
        layoutParams_play.bottomMargin = layoutParams_play.height/2;
        btn_bottom_dance_play.setLayoutParams(layoutParams_play);

        RelativeLayout.LayoutParams layoutParams_pause = (RelativeLayout.LayoutParams)btn_bottom_dance_pause.getLayoutParams();
        layoutParams_pause.height = wm.getDefaultDisplay().getHeight()*1/10*4/5;
        layoutParams_pause.width = layoutParams_pause.height;
        layoutParams_pause.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_pause.leftMargin = wm.getDefaultDisplay().getWidth()/2-(layoutParams_pause.width/2);
        layoutParams_pause.bottomMargin = layoutParams_pause.height/2;
        btn_bottom_dance_pause.setLayoutParams(layoutParams_pause);

        RelativeLayout.LayoutParams layoutParams_loop = (RelativeLayout.LayoutParams)btn_bottom_dance_loop.getLayoutParams();
        layoutParams_loop.height = wm.getDefaultDisplay().getHeight()*1/10*4/5;
        layoutParams_loop.width = layoutParams_loop.height;
        layoutParams_loop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_loop.leftMargin = wm.getDefaultDisplay().getWidth()/2+(layoutParams_loop.width/2) + layoutParams_loop.height/5;
        layoutParams_loop.bottomMargin = layoutParams_loop.height/2;
        btn_bottom_dance_loop.setLayoutParams(layoutParams_loop);

        RelativeLayout.LayoutParams layoutParams_playingTitle = (RelativeLayout.LayoutParams)iv_buddy_playingTitle.getLayoutParams();
        layoutParams_playingTitle.height = wm.getDefaultDisplay().getHeight()*1/10*4/5;
        // The title keeps a 260 by 90 ratio and ends one control height from the right edge: width
        // 86*260/90 = 248, left 1920 - 248 - 86 = 1586.
        layoutParams_playingTitle.width = layoutParams_playingTitle.height*260/90;
        layoutParams_playingTitle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_playingTitle.leftMargin = wm.getDefaultDisplay().getWidth()-layoutParams_playingTitle.width-layoutParams_playingTitle.height;
        layoutParams_playingTitle.bottomMargin = layoutParams_playingTitle.height/2;
        iv_buddy_playingTitle.setLayoutParams(layoutParams_playingTitle);
        iv_buddy_playingTitle.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams layoutParams_playing = (RelativeLayout.LayoutParams)iv_buddy_playingTitle_playing.getLayoutParams();
        layoutParams_playing.height = wm.getDefaultDisplay().getHeight()*1/10*4/5;
        layoutParams_playing.width = layoutParams_playing.height*70/90;
        layoutParams_playing.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The playing and loop indicators share one spot left of the title: width 86*70/90 = 66,
        // left 1920 - 172 - 248 = 1500, ending 20 pixels before the title; the handlers make at
        // most one of them visible at a time.
        layoutParams_playing.leftMargin = wm.getDefaultDisplay().getWidth()-2*layoutParams_playing.height-layoutParams_playing.height*260/90;
        layoutParams_playing.bottomMargin = layoutParams_playing.height/2;
        iv_buddy_playingTitle_playing.setLayoutParams(layoutParams_playing);
        iv_buddy_playingTitle_playing.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams layoutParams_loopTitle = (RelativeLayout.LayoutParams)iv_buddy_playingTitle_loop.getLayoutParams();
        layoutParams_loopTitle.height = wm.getDefaultDisplay().getHeight()*1/10*4/5;
        layoutParams_loopTitle.width = layoutParams_loopTitle.height*70/90;
        layoutParams_loopTitle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_loopTitle.leftMargin = wm.getDefaultDisplay().getWidth()-2*layoutParams_loopTitle.height-layoutParams_loopTitle.height*260/90;
        layoutParams_loopTitle.bottomMargin = layoutParams_loopTitle.height/2;
        iv_buddy_playingTitle_loop.setLayoutParams(layoutParams_loopTitle);
        iv_buddy_playingTitle_loop.setVisibility(View.INVISIBLE);
    }

    /**
     * One handler for all seven buttons. Style presses reset the controls and choose the clip;
     * play, pause and loop act only after a style has been chosen, and each sends its byte message
     * before it changes the player.
     */
    @OnClick({R.id.btn_buddy_style_1,R.id.btn_buddy_style_2,R.id.btn_buddy_style_3,R.id.btn_buddy_style_4,
            R.id.btn_bottom_dance_play,R.id.btn_bottom_dance_pause, R.id.btn_bottom_dance_loop})
    public void OnClick(View view) {
        // Only style buttons clear the highlights and mode flags first; the transport buttons keep
        // the current style highlight.
        if(view.getId() != R.id.btn_bottom_dance_play &&  view.getId() != R.id.btn_bottom_dance_pause && view.getId() != R.id.btn_bottom_dance_loop)
        {
            clearBtnState();
        }
        switch(view.getId())
        {
            // Each style case does the same steps with its own number: highlight, set the prefix
            // to 7 and the style, show that style's title, and drop any held player so the next
            // play starts the new style's clip.
            case R.id.btn_buddy_style_1:
                isSelectStyle = true;
                view.setBackgroundResource(R.mipmap.btn_buddy_1_on);
                dataFunction[0] = 7;
                dataFunction[1] = 1;

                iv_buddy_playingTitle.setVisibility(View.VISIBLE);
                iv_buddy_playingTitle.setBackgroundResource(R.mipmap.buddy_playingtitle_1);

                if (stylePlayer != null)
                {
                    // This message is sent only when a player is held, so picking a style with no
                    // player loaded sends nothing.
                    byte[] data = {0x0C, 0x00};
                    callBackValue.SendMessageValue(data , true);
                    stylePlayer.pause();
                    stylePlayer.release();
                    stylePlayer = null;
                }
                // Set after the old player is gone, so createPlayer picks the new clip on the next
                // play or loop.
                style = 1;
                break;

            case R.id.btn_buddy_style_2:
                isSelectStyle = true;
                view.setBackgroundResource(R.mipmap.btn_buddy_2_on);
                dataFunction[0] = 7;
                dataFunction[1] = 2;

                iv_buddy_playingTitle.setVisibility(View.VISIBLE);
                iv_buddy_playingTitle.setBackgroundResource(R.mipmap.buddy_playingtitle_2);

                if (stylePlayer != null)
                {
                    byte[] data = {0x0C, 0x00};
                    callBackValue.SendMessageValue(data , true);
                    stylePlayer.pause();
                    stylePlayer.release();
                    stylePlayer = null;
                }
                style = 2;
                break;

            case R.id.btn_buddy_style_3:
                isSelectStyle = true;
                view.setBackgroundResource(R.mipmap.btn_buddy_3_on);
                dataFunction[0] = 7;
                dataFunction[1] = 3;
                iv_buddy_playingTitle.setVisibility(View.VISIBLE);
                iv_buddy_playingTitle.setBackgroundResource(R.mipmap.buddy_playingtitle_3);

                if (stylePlayer != null)
                {
                    byte[] data = {0x0C, 0x00};
                    callBackValue.SendMessageValue(data , true);
                    stylePlayer.pause();
                    stylePlayer.release();
                    stylePlayer = null;
                }
                style = 3;
                break;

            case R.id.btn_buddy_style_4:
                isSelectStyle = true;
                view.setBackgroundResource(R.mipmap.btn_buddy_4_on);
                dataFunction[0] = 7;
                dataFunction[1] = 4;

                iv_buddy_playingTitle.setVisibility(View.VISIBLE);
                iv_buddy_playingTitle.setBackgroundResource(R.mipmap.buddy_playingtitle_4);

                if (stylePlayer != null)
                {
                    byte[] data = {0x0C, 0x00};
                    callBackValue.SendMessageValue(data , true);
                    stylePlayer.pause();
                    stylePlayer.release();
                    stylePlayer = null;
                }
                style = 4;
                break;

            case R.id.btn_bottom_dance_play:
                // Ignored until a style is chosen, so style and dataFunction are always set when
                // this case runs.
                if (!isSelectStyle)
                    break;
                iv_buddy_playingTitle_playing.setVisibility(View.VISIBLE);
                iv_buddy_playingTitle_loop.setVisibility(View.INVISIBLE);
                btn_bottom_dance_play.setBackgroundResource(R.mipmap.btn_bottom_play_on);
                btn_bottom_dance_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                btn_bottom_dance_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);

                // SendMessageValue: selected style followed by the play operation
                byte[] playData = {dataFunction[0], dataFunction[1], 9, 0};
                // For style 2 the message is {7, 2, 9, 0}.
                callBackValue.SendMessageValue(playData , true);

                iv_gif_stop.setVisibility(View.INVISIBLE);
                myGifView_dance.setVisibility(View.VISIBLE);

                // A missing player is created and started. One that is still playing, for instance
                // from loop mode, keeps going with looping off, so it ends after the current pass.
                // One that exists but is not playing is released and replaced, so the clip starts
                // from the beginning.
                if (stylePlayer == null)
                {
                    stylePlayer = createPlayer();
                    stylePlayer.setLooping(false);
                    stylePlayer.start();
                }
                else
                {
                    if (stylePlayer.isPlaying())
                    {
                        stylePlayer.setLooping(false);
                    }
                    else
                    {
                        stylePlayer.release();
                        stylePlayer = createPlayer();
                        stylePlayer.setLooping(false);
                        stylePlayer.start();
                    }
                }
                isPlaying = true;
                isPause = false;
                isLoop = false;
                break;

            case R.id.btn_bottom_dance_pause:
                if (!isSelectStyle)
                    break;
                // Pause toggles: the first press pauses, and a second press only clears the pause
                // flag and highlight, sending no message and restarting nothing.
                if (!isPause)
                {
                    iv_buddy_playingTitle_playing.setVisibility(View.INVISIBLE);
                    iv_buddy_playingTitle_loop.setVisibility(View.INVISIBLE);
                    btn_bottom_dance_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                    btn_bottom_dance_pause.setBackgroundResource(R.mipmap.btn_bottom_pause_on);
                    btn_bottom_dance_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                    isPlaying = false;
                    isPause = true;
                    isLoop = false;
                    // SendMessageValue: pause
                    byte[] data = {0x0B, 0x00};
                    callBackValue.SendMessageValue(data , true);

                    iv_gif_stop.setVisibility(View.VISIBLE);
                    myGifView_dance.setVisibility(View.INVISIBLE);

                    // A held player that is not playing, such as one that already finished, is
                    // kept and reused by the next play or loop.
                    if (stylePlayer != null)
                    {
                        if (stylePlayer.isPlaying())
                        {
                            stylePlayer.pause();
                            stylePlayer.release();
                            stylePlayer = null;
                        }
                    }
                }
                else
                {
                    btn_bottom_dance_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                    isPause = false;
                }
                break;

            case R.id.btn_bottom_dance_loop:
                if (!isSelectStyle)
                    break;
                // Loop toggles: the first press starts looping, a second press stops it.
                if (!isLoop)
                {
                    iv_buddy_playingTitle_playing.setVisibility(View.INVISIBLE);
                    iv_buddy_playingTitle_loop.setVisibility(View.VISIBLE);
                    btn_bottom_dance_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                    btn_bottom_dance_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
                    btn_bottom_dance_loop.setBackgroundResource(R.mipmap.btn_bottom_loop_on);
                    // SendMessageValue: selected style followed by the loop operation
                    byte[] data = {dataFunction[0], dataFunction[1], 10, 0};
                    callBackValue.SendMessageValue(data , true);
                    isPlaying = false;
                    isPause = false;
                    isLoop = true;
                    iv_gif_stop.setVisibility(View.INVISIBLE);
                    myGifView_dance.setVisibility(View.VISIBLE);
                    // The same three cases as play, but with looping on, so a clip already running
                    // from play carries on and repeats.
                    if (stylePlayer == null)
                    {
                        stylePlayer = createPlayer();
                        stylePlayer.setLooping(true);
                        stylePlayer.start();
                    } else {
                        if (stylePlayer.isPlaying()) {
                            stylePlayer.setLooping(true);
                        } else {
                            stylePlayer.release();
                            stylePlayer = createPlayer();
                            stylePlayer.setLooping(true);
                            stylePlayer.start();
                        }
                    }
                }
                else
                {
                    // Turning loop off clears only the indicators and the loop highlight; the play
                    // and pause images were already reset when loop was turned on.
                    iv_buddy_playingTitle_playing.setVisibility(View.INVISIBLE);
                    iv_buddy_playingTitle_loop.setVisibility(View.INVISIBLE);
                    btn_bottom_dance_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                    isLoop = false;
                    // SendMessageValue: stop
                    byte[] data = {0x0C, 0x00};
                    callBackValue.SendMessageValue(data , true);

                    iv_gif_stop.setVisibility(View.VISIBLE);
                    myGifView_dance.setVisibility(View.INVISIBLE);

                    // The player is released only while it is still playing; otherwise it is kept
                    // for the next play or loop.
                    if (stylePlayer.isPlaying()) {
                        stylePlayer.stop();
                        stylePlayer.release();
                        stylePlayer = null;
                    }
                }
                break;
        }
    }

    /**
     * Returns every button to its plain image, hides both mode indicators, sets all three mode
     * flags false and shows the stop image instead of the GIF. It leaves the style title, the
     * player and the selected style alone, so callers handle those.
     */
    private void clearBtnState()
    {
        btn_buddy_style_1.setBackgroundResource(R.mipmap.btn_buddy_1);
        btn_buddy_style_2.setBackgroundResource(R.mipmap.btn_buddy_2);
        btn_buddy_style_3.setBackgroundResource(R.mipmap.btn_buddy_3);
        btn_buddy_style_4.setBackgroundResource(R.mipmap.btn_buddy_4);
        iv_buddy_playingTitle_playing.setVisibility(View.INVISIBLE);
        iv_buddy_playingTitle_loop.setVisibility(View.INVISIBLE);
        btn_bottom_dance_play.setBackgroundResource(R.mipmap.btn_bottom_play);
        btn_bottom_dance_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
        btn_bottom_dance_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
        isPlaying = false;
        isPause = false;
        isLoop = false;
        iv_gif_stop.setVisibility(View.VISIBLE);
        myGifView_dance.setVisibility(View.INVISIBLE);
    }

    /**
     * Stops playback from outside the click handler. The work is posted with runOnUiThread because
     * it touches views, so callers may use any thread; it shows the paused state, sends the pause
     * message and stops the clip.
     */
    public void stopPlay()
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A call while already paused does nothing, so the pause message is not sent
                // twice.
                if (isPause)
                    return;
                System.out.println("");
                iv_buddy_playingTitle_playing.setVisibility(View.INVISIBLE);
                iv_buddy_playingTitle_loop.setVisibility(View.INVISIBLE);
                btn_bottom_dance_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                btn_bottom_dance_pause.setBackgroundResource(R.mipmap.btn_bottom_pause_on);
                btn_bottom_dance_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
                isPlaying = false;
                isPause = true;
                isLoop = false;
                // SendMessageValue: pause, from an array of its own so the selected style stays
                byte[] data = {11, 0x00};
                callBackValue.SendMessageValue(data , true);

                iv_gif_stop.setVisibility(View.VISIBLE);
                myGifView_dance.setVisibility(View.INVISIBLE);

                if (stylePlayer != null) {
                    if (stylePlayer.isPlaying()) {
                        // Here the player is stopped rather than paused before release; either way
                        // the field becomes null and the next play builds a new one.
                        stylePlayer.stop();
                        stylePlayer.release();
                        stylePlayer = null;
                    }
                }
            }
        });
    }

    /**
     * Builds a player for the current style's bundled clip with MediaPlayer.create, which returns
     * it already prepared, so callers can start it at once. style must be 1 to 4 here; the play
     * and loop paths only get this far after a style press has set it.
     */
    private MediaPlayer createPlayer()
    {
        MediaPlayer player = null;
        switch (style)
        {
            case 1:
                player = MediaPlayer.create(this.getContext(), R.raw.style_hiphop);
                break;
            case 2:
                player = MediaPlayer.create(this.getContext(), R.raw.style_techno);
                break;
            case 3:
                player = MediaPlayer.create(this.getContext(), R.raw.style_pop);
                break;
            case 4:
                player = MediaPlayer.create(this.getContext(), R.raw.style_reagge);
                break;
        }
        // The completion listener resets the play controls only in play mode; loop mode leaves
        // isPlaying false, so a completion there changes nothing.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(isPlaying)
                {
                    isPlaying = false;
                    btn_bottom_dance_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                    iv_gif_stop.setVisibility(View.VISIBLE);
                    myGifView_dance.setVisibility(View.INVISIBLE);

                    iv_buddy_playingTitle_playing.setVisibility(View.INVISIBLE);
                }
            }
        });
        return player;
    }

    /**
     * Returns the controls to idle and stops a playing clip without sending any message, unlike
     * stopPlay. It touches views directly, so callers must already be on the UI thread. The chosen
     * style and prefix stay, so play works again right away.
     */
    public void resetState()
    {
        iv_buddy_playingTitle_playing.setVisibility(View.INVISIBLE);
        iv_buddy_playingTitle_loop.setVisibility(View.INVISIBLE);
        btn_bottom_dance_play.setBackgroundResource(R.mipmap.btn_bottom_play);
        btn_bottom_dance_pause.setBackgroundResource(R.mipmap.btn_bottom_pause);
        btn_bottom_dance_loop.setBackgroundResource(R.mipmap.btn_bottom_loop);
        isPlaying = false;
        isPause = false;
        isLoop = false;

        iv_gif_stop.setVisibility(View.VISIBLE);
        myGifView_dance.setVisibility(View.INVISIBLE);

        if (stylePlayer != null)
        {
            // As in the pause path, a held player that is not playing is kept rather than
            // released.
            if (stylePlayer.isPlaying())
            {
                stylePlayer.stop();
                stylePlayer.release();
                stylePlayer = null;
            }
        }
    }
}
