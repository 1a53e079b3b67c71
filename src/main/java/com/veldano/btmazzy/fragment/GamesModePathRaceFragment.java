/*
 * Shows a path-race game screen whose controls send two-byte commands to the host activity through
 * MyApplication.CallBackValue. newInstance stores a string argument, and onAttach reads it and
 * takes the activity as the callback. onCreateView inflates and sizes the views, leaving only the
 * tips GIF shown. On a first creation the playing views appear and the start command is sent after
 * 12 seconds; on a recreation this happens at once. Play and stop taps then send their own
 * commands and swap backgrounds, and onDestroy cancels any pending timer.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldano.btmazzy.MyApplication;
import com.veldano.btmazzy.R;

import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class GamesModePathRaceFragment extends Fragment {

    private static String ARG_PARAM = "param_key";
    private String mParam;
    private Activity mActivity;

    /**
     * Host activity cast to the callback interface; every command in this class goes out through
     * its SendMessageValue.
     */
    MyApplication.CallBackValue callBackValue;

    @BindView(R.id.myGifView_game_path_race_tips)
    GifImageView myGifView_game_path_race_tips;
    @BindView(R.id.myGifView_game_path_race_playing)
    GifImageView myGifView_game_path_race_playing;
    @BindView(R.id.btn_bottom_pathrace_play)
    Button btn_bottom_pathrace_play;
    @BindView(R.id.btn_bottom_pathrace_stop)
    Button btn_bottom_pathrace_stop;


    /**
     * Single two-byte buffer shared by every command; both bytes are overwritten just before each
     * send.
     */
    byte dataFunction[] = {0, 0};


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance, and the host activity must implement MyApplication.CallBackValue or the
        // next cast throws ClassCastException.
        this.mParam = getArguments().getString(ARG_PARAM);
        callBackValue = (MyApplication.CallBackValue) getActivity();
    }

    /**
     * Timer and task that delay the switch from tips to playing views; on the recreated path they
     * stay null, which onDestroy checks.
     */
    TimerTask task_setUI;
    Timer timer_setUI;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gamesmode_pathrace, container, false);
        ButterKnife.bind(this, rootView);
        initUI(rootView);
        // savedInstanceState is null only on a first creation, so the 12-second tips phase runs
        // then; after a recreation the start command is sent again straight away.
        if (savedInstanceState == null) {
            task_setUI = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the view changes and the
                    // send are posted to the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myGifView_game_path_race_tips.setVisibility(View.INVISIBLE);
                            myGifView_game_path_race_playing.setVisibility(View.VISIBLE);
                            btn_bottom_pathrace_play.setVisibility(View.VISIBLE);
                            btn_bottom_pathrace_stop.setVisibility(View.VISIBLE);
                            dataFunction[0] = 16;
                            dataFunction[1] = 1;//开始指令
                            callBackValue.SendMessageValue(dataFunction, true);
                        }
                    });

                }
            };
            timer_setUI = new Timer();
            timer_setUI.schedule(task_setUI, 12 * 1000);//12s
        } else {
            myGifView_game_path_race_tips.setVisibility(View.INVISIBLE);
            myGifView_game_path_race_playing.setVisibility(View.VISIBLE);
            btn_bottom_pathrace_play.setVisibility(View.VISIBLE);
            btn_bottom_pathrace_stop.setVisibility(View.VISIBLE);
            dataFunction[0] = 16;
            dataFunction[1] = 1;//开始指令
            callBackValue.SendMessageValue(dataFunction, true);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // If the fragment is destroyed within the 12 seconds, cancelling keeps the start command
        // from being sent; the null check covers the recreated path, which makes no timer.
        if (timer_setUI != null) timer_setUI.cancel();
        super.onDestroy();
    }


    /**
     * Creates a new instance of this fragment with the given parameter.
     *
     * @param param value stored under ARG_PARAM
     * @return A new instance of fragment GamesModePathRaceFragment.
     */
    public static GamesModePathRaceFragment newInstance(String param) {
        GamesModePathRaceFragment fragment = new GamesModePathRaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    private void initUI(View root) {
        ButterKnife.bind(this, root);
        WindowManager wm = getActivity().getWindowManager();


        RelativeLayout.LayoutParams linearParams_tips = (RelativeLayout.LayoutParams) myGifView_game_path_race_tips.getLayoutParams(); //取控件当前的布局参数
        linearParams_tips.width = wm.getDefaultDisplay().getWidth();//按原图比例计算
        // Height keeps a 608:1080 ratio to the display width. On a 1080x1920 display the GIF is
        // 1080x608 and topMargin is 960 - 304 - 307 = 349: centred vertically, then raised by 16%
        // of the height.
        linearParams_tips.height = 608 * (wm.getDefaultDisplay().getWidth()) / 1080;
        linearParams_tips.topMargin = (wm.getDefaultDisplay().getHeight() / 2) - (linearParams_tips.height / 2) - (16 * wm.getDefaultDisplay().getHeight() / 100);
        linearParams_tips.leftMargin = 0;
        myGifView_game_path_race_tips.setLayoutParams(linearParams_tips);

        RelativeLayout.LayoutParams linearParams_playing = (RelativeLayout.LayoutParams) myGifView_game_path_race_playing.getLayoutParams(); //取控件当前的布局参数
        linearParams_playing.height = wm.getDefaultDisplay().getHeight() / 2;
        // Width keeps a 702:320 ratio to half the screen height, and leftMargin centres the GIF.
        // On a 1920x1080 display: height 540, width 702*540/320 = 1184, leftMargin 960 - 592 =
        // 368.
        linearParams_playing.width = 702 * linearParams_playing.height / 320;
        linearParams_playing.topMargin = (wm.getDefaultDisplay().getHeight() / 2) - (linearParams_playing.height / 2) - (16 * wm.getDefaultDisplay().getHeight() / 100);
        linearParams_playing.leftMargin = (wm.getDefaultDisplay().getWidth() / 2) - (linearParams_playing.width / 2);
        myGifView_game_path_race_playing.setLayoutParams(linearParams_playing);


        RelativeLayout.LayoutParams linearParams_Play = (RelativeLayout.LayoutParams) btn_bottom_pathrace_play.getLayoutParams(); //取控件当前的布局参数
        // Square buttons sized with integer maths; a 1920-pixel-tall display gives 1920/10 = 192,
        // then *4/5 = 153.
        linearParams_Play.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        linearParams_Play.width = linearParams_Play.height;
        linearParams_Play.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Play ends width/5 left of centre and stop starts width/5 right of it, so the pair is
        // symmetric; with width 153 on a 1080-wide screen, play starts at 357 and stop at 570.
        linearParams_Play.leftMargin = (wm.getDefaultDisplay().getWidth() / 2) - linearParams_Play.width - (linearParams_Play.width / 5);
        linearParams_Play.bottomMargin = linearParams_Play.height / 2;
        btn_bottom_pathrace_play.setLayoutParams(linearParams_Play);

        RelativeLayout.LayoutParams linearParams_Stop = (RelativeLayout.LayoutParams) btn_bottom_pathrace_stop.getLayoutParams(); //取控件当前的布局参数
        linearParams_Stop.height = wm.getDefaultDisplay().getHeight() * 1 / 10 * 4 / 5;
        linearParams_Stop.width = linearParams_Stop.height;
        linearParams_Stop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearParams_Stop.leftMargin = (wm.getDefaultDisplay().getWidth() / 2) + (linearParams_Stop.width / 5);
        linearParams_Stop.bottomMargin = linearParams_Stop.height / 2;
        btn_bottom_pathrace_stop.setLayoutParams(linearParams_Stop);

        myGifView_game_path_race_playing.setVisibility(View.INVISIBLE);
        btn_bottom_pathrace_play.setVisibility(View.INVISIBLE);
        btn_bottom_pathrace_stop.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.btn_bottom_pathrace_play, R.id.btn_bottom_pathrace_stop})
    public void OnClick(View view) {
        // Each branch sends its command, shows the tapped button's _on image with the other's
        // plain image, and swaps the playing GIF's background.
        switch (view.getId()) {
            case R.id.btn_bottom_pathrace_play:
                dataFunction[0] = 9;
                dataFunction[1] = 0;
                callBackValue.SendMessageValue(dataFunction, true);
                btn_bottom_pathrace_play.setBackgroundResource(R.mipmap.btn_bottom_play_on);
                btn_bottom_pathrace_stop.setBackgroundResource(R.mipmap.btn_bottom_stop);
                myGifView_game_path_race_playing.setBackgroundResource(R.mipmap.games_gif_path_race);
                break;
            case R.id.btn_bottom_pathrace_stop:
                dataFunction[0] = 12;
                dataFunction[1] = 0;
                callBackValue.SendMessageValue(dataFunction, true);
                btn_bottom_pathrace_play.setBackgroundResource(R.mipmap.btn_bottom_play);
                btn_bottom_pathrace_stop.setBackgroundResource(R.mipmap.btn_bottom_stop_on);
                myGifView_game_path_race_playing.setBackgroundResource(R.mipmap.games_gif_path_race_stop);
                break;
        }
    }
}
