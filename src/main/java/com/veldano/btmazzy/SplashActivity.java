package com.veldano.btmazzy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Splash screen.
 */

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.iv_splashImage) ImageView iv_splashImage;

    /**
     * Created while the activity is constructed on the main thread, so the delayed start below
     * also runs there.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Hide action bar.
        this.getSupportActionBar().hide();

        //Full screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        // Must follow setContentView, because the image view is looked up in the content just set.
        ButterKnife.bind(this);

        WindowManager windowManager = getWindowManager();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_splashImage.getLayoutParams();
        //全画面に表示されるように設定
        layoutParams.height = windowManager.getDefaultDisplay().getHeight();           //Full height (probable to use full screen.)
        // Keeps the image's 2048:1536 shape at full screen height. Multiplying before dividing
        // avoids integer truncation: 1080 * 2048 / 1536 = 1440.
        layoutParams.width = layoutParams.height * 2048 / 1536;     //Calculate the width with the resolution of image data.
        layoutParams.topMargin = 0;                                 //Set top margin to "0" (probable to use full screen.)
        // On a 1920-wide screen, 960 - 720 = 240. A screen narrower than the image gives a
        // negative margin, which crops both sides equally.
        layoutParams.leftMargin = windowManager.getDefaultDisplay().getWidth() / 2 - layoutParams.width / 2;     //Calculate the margin to align the centers of the screen and image.

        iv_splashImage.setLayoutParams(layoutParams);

        //When 6000 ms have passed, the next activity starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, ModeSelectActivity.class);
                startActivity(intent);
                // Taking the splash off the back stack means Back from the mode screen does not
                // return here.
                finish();
            }
        }, 6000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early drops the pending start, so no screen opens after the user left.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
