/*
 * Connects a GamesModeMazeFragment to its inflated layout. The constructor looks up each required
 * view under source by id, stores it in the matching fragment field, and attaches listeners. Taps
 * on the tips GIF and the play, pause, stop and scores buttons go to the fragment's OnClick.
 * Touches on the forward, backward, left and right buttons go to its OnTouch. Each view that gets
 * a listener is also kept in a viewNNN field so unbind can detach it. The constructor needs the
 * layout already inflated, and unbind may run only once; afterwards the fragment's view fields are
 * null and the listeners are gone.
 */
package com.veldano.btmazzy.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldano.btmazzy.R;
import com.veldano.btmazzy.view.CircleTextProgressbar;

import pl.droidsonroids.gif.GifImageView;

public class GamesModeMazeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; unbind sets it to null, and that is how a second unbind is detected.
   */
  private GamesModeMazeFragment target;

  /**
   * Each viewNNN field holds a view that got a listener here, kept only so unbind can remove that
   * listener; views bound without a listener are not kept.
   */
  private View view2131165611;

  private View view2131165318;

  private View view2131165219;

  private View view2131165321;

  private View view2131165331;

  private View view2131165233;

  private View view2131165232;

  private View view2131165234;

  private View view2131165329;

  public GamesModeMazeFragment_ViewBinding(final GamesModeMazeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the quoted description names
    // the field and handler in that error message.
    view = Utils.findRequiredView(source, R.id.myGifView_game_maze_tips, "field 'myGifView_game_maze_tips' and method 'OnClick'");
    // castView checks that the found view is a GifImageView before assigning it, and fails with a
    // descriptive error otherwise.
    target.myGifView_game_maze_tips = Utils.castView(view, R.id.myGifView_game_maze_tips, "field 'myGifView_game_maze_tips'", GifImageView.class);
    view2131165611 = view;
    // Taps go through ButterKnife's debouncing listener, which drops clicks arriving in quick
    // succession, then reach the fragment's one OnClick handler along with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forward_maze, "field 'btn_forward_maze' and method 'OnTouch'");
    target.btn_forward_maze = Utils.castView(view, R.id.btn_forward_maze, "field 'btn_forward_maze'", Button.class);
    view2131165318 = view;
    // A plain touch listener with no debouncing, so every touch event reaches OnTouch; its boolean
    // result goes back to Android, where true consumes the event and the view's own click handling
    // does not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    // Views bound without a handler use findRequiredViewAsType, which does the lookup and type
    // check in one call.
    target.iv_leftLogo_maze = Utils.findRequiredViewAsType(source, R.id.iv_leftLogo_maze, "field 'iv_leftLogo_maze'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_backward_maze, "field 'btn_backward_maze' and method 'OnTouch'");
    target.btn_backward_maze = Utils.castView(view, R.id.btn_backward_maze, "field 'btn_backward_maze'", Button.class);
    view2131165219 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left_maze, "field 'btn_left_maze' and method 'OnTouch'");
    target.btn_left_maze = Utils.castView(view, R.id.btn_left_maze, "field 'btn_left_maze'", Button.class);
    view2131165321 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    target.iv_rightLogo_maze = Utils.findRequiredViewAsType(source, R.id.iv_rightLogo_maze, "field 'iv_rightLogo_maze'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_right_maze, "field 'btn_right_maze' and method 'OnTouch'");
    target.btn_right_maze = Utils.castView(view, R.id.btn_right_maze, "field 'btn_right_maze'", Button.class);
    view2131165331 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_maze_play, "field 'btn_bottom_maze_play' and method 'OnClick'");
    target.btn_bottom_maze_play = Utils.castView(view, R.id.btn_bottom_maze_play, "field 'btn_bottom_maze_play'", Button.class);
    view2131165233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_maze_pause, "field 'btn_bottom_maze_pause' and method 'OnClick'");
    target.btn_bottom_maze_pause = Utils.castView(view, R.id.btn_bottom_maze_pause, "field 'btn_bottom_maze_pause'", Button.class);
    view2131165232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_maze_stop, "field 'btn_bottom_maze_stop' and method 'OnClick'");
    target.btn_bottom_maze_stop = Utils.castView(view, R.id.btn_bottom_maze_stop, "field 'btn_bottom_maze_stop'", Button.class);
    view2131165234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_openScores, "field 'btn_openScores' and method 'OnClick'");
    target.btn_openScores = Utils.castView(view, R.id.btn_openScores, "field 'btn_openScores'", Button.class);
    view2131165329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The remaining timer views only display and get no listeners, so they have no matching
    // viewNNN field.
    target.iv_timerTitle = Utils.findRequiredViewAsType(source, R.id.iv_timerTitle, "field 'iv_timerTitle'", ImageView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.imgBtn_gamesMode_Minute = Utils.findRequiredViewAsType(source, R.id.imgBtn_gamesMode_Minute, "field 'imgBtn_gamesMode_Minute'", ImageButton.class);
    target.imgBtn_gamesMode_Second = Utils.findRequiredViewAsType(source, R.id.imgBtn_gamesMode_Second, "field 'imgBtn_gamesMode_Second'", ImageButton.class);
    // The view with this id must be the project's CircleTextProgressbar, or the type check throws.
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.mTvDefault, "field 'mTvDefault'", CircleTextProgressbar.class);
    target.iv_timer_scale = Utils.findRequiredViewAsType(source, R.id.iv_timer_scale, "field 'iv_timer_scale'", ImageView.class);
    target.iv_timer_car = Utils.findRequiredViewAsType(source, R.id.iv_timer_car, "field 'iv_timer_car'", ImageView.class);
  }

  @Override
  public void unbind() {
    GamesModeMazeFragment target = this.target;
    // The first call clears target, so a second call throws here instead of touching a fragment
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields first means the fragment no longer holds any of the bound
    // views after unbind.
    target.myGifView_game_maze_tips = null;
    target.btn_forward_maze = null;
    target.iv_leftLogo_maze = null;
    target.btn_backward_maze = null;
    target.btn_left_maze = null;
    target.iv_rightLogo_maze = null;
    target.btn_right_maze = null;
    target.btn_bottom_maze_play = null;
    target.btn_bottom_maze_pause = null;
    target.btn_bottom_maze_stop = null;
    target.btn_openScores = null;
    target.iv_timerTitle = null;
    target.tv_timer = null;
    target.imgBtn_gamesMode_Minute = null;
    target.imgBtn_gamesMode_Second = null;
    target.mTvDefault = null;
    target.iv_timer_scale = null;
    target.iv_timer_car = null;

    // Each saved view loses the same kind of listener the constructor gave it, so it stops
    // forwarding events to the fragment, and then the saved reference is dropped.
    view2131165611.setOnClickListener(null);
    view2131165611 = null;
    view2131165318.setOnTouchListener(null);
    view2131165318 = null;
    view2131165219.setOnTouchListener(null);
    view2131165219 = null;
    view2131165321.setOnTouchListener(null);
    view2131165321 = null;
    view2131165331.setOnTouchListener(null);
    view2131165331 = null;
    view2131165233.setOnClickListener(null);
    view2131165233 = null;
    view2131165232.setOnClickListener(null);
    view2131165232 = null;
    view2131165234.setOnClickListener(null);
    view2131165234 = null;
    view2131165329.setOnClickListener(null);
    view2131165329 = null;
  }
}
