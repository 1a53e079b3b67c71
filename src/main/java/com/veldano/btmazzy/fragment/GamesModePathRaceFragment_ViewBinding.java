/*
 * Binds GamesModePathRaceFragment's two GIF views and its play and stop buttons from the inflated
 * layout, and routes taps on both buttons to the fragment's OnClick through debouncing click
 * listeners. The two buttons are also kept in view2131165235 and view2131165236 so unbind can
 * remove their listeners. unbind then clears the fragment's fields and may run only once.
 */
package com.veldano.btmazzy.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldano.btmazzy.R;

import pl.droidsonroids.gif.GifImageView;

public class GamesModePathRaceFragment_ViewBinding implements Unbinder {
  private GamesModePathRaceFragment target;

  private View view2131165235;

  private View view2131165236;

  public GamesModePathRaceFragment_ViewBinding(final GamesModePathRaceFragment target,
      View source) {
    this.target = target;

    View view;
    // The GIF views have no handlers, so each is bound with one type-checked lookup and not kept
    // here.
    target.myGifView_game_path_race_tips = Utils.findRequiredViewAsType(source, R.id.myGifView_game_path_race_tips, "field 'myGifView_game_path_race_tips'", GifImageView.class);
    target.myGifView_game_path_race_playing = Utils.findRequiredViewAsType(source, R.id.myGifView_game_path_race_playing, "field 'myGifView_game_path_race_playing'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom_pathrace_play, "field 'btn_bottom_pathrace_play' and method 'OnClick'");
    target.btn_bottom_pathrace_play = Utils.castView(view, R.id.btn_bottom_pathrace_play, "field 'btn_bottom_pathrace_play'", Button.class);
    view2131165235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_pathrace_stop, "field 'btn_bottom_pathrace_stop' and method 'OnClick'");
    target.btn_bottom_pathrace_stop = Utils.castView(view, R.id.btn_bottom_pathrace_stop, "field 'btn_bottom_pathrace_stop'", Button.class);
    view2131165236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GamesModePathRaceFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myGifView_game_path_race_tips = null;
    target.myGifView_game_path_race_playing = null;
    target.btn_bottom_pathrace_play = null;
    target.btn_bottom_pathrace_stop = null;

    // Removing the click listeners stops later taps from reaching the fragment after its fields
    // were cleared.
    view2131165235.setOnClickListener(null);
    view2131165235 = null;
    view2131165236.setOnClickListener(null);
    view2131165236 = null;
  }
}
