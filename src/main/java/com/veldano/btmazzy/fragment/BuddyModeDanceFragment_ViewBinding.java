/*
 * Binds the views of the dance screen's layout into a BuddyModeDanceFragment and routes clicks on
 * its seven buttons to that fragment's OnClick. The constructor does all lookups and listener
 * wiring in one pass, storing each clickable view a second time in a private field. unbind
 * reverses this: it clears the fragment's view fields, then detaches and drops every stored
 * listener view. The two calls share the target reference, which unbind nulls to mark the binding
 * as spent.
 */
package com.veldano.btmazzy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldano.btmazzy.R;

import pl.droidsonroids.gif.GifImageView;

public class BuddyModeDanceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null is what makes a
   * second unbind throw.
   */
  private BuddyModeDanceFragment target;

  /**
   * Raw views of the seven clickable buttons, kept apart from the fragment's typed fields so
   * unbind can still detach their listeners after those fields are nulled.
   */
  private View btnStyle1View;
  private View btnStyle2View;
  private View btnStyle3View;
  private View btnStyle4View;
  private View btnBottomPlayView;
  private View btnBottomPauseView;
  private View btnBottomLoopView;

  /**
   * Every lookup is by resource id under source and throws if the id is absent or the view has the
   * wrong class, with the quoted text naming the field in the message, so the layout passed in
   * must contain all fourteen ids.
   */
  public BuddyModeDanceFragment_ViewBinding(final BuddyModeDanceFragment target, View source) {
    this.target = target;

    View view;
    target.iv_style_header = Utils.findRequiredViewAsType(source, R.id.iv_style_header, "field 'iv_style_header'", ImageView.class);
    // A clickable button is found once as a plain View, cast for the typed field, and that same
    // View is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_buddy_style_1, "field 'btn_buddy_style_1' and method 'OnClick'");
    target.btn_buddy_style_1 = Utils.castView(view, R.id.btn_buddy_style_1, "field 'btn_buddy_style_1'", Button.class);
    btnStyle1View = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicking,
    // so a quick double tap reaches OnClick once; all seven buttons call the same OnClick with the
    // clicked view, leaving the fragment to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_style_2, "field 'btn_buddy_style_2' and method 'OnClick'");
    target.btn_buddy_style_2 = Utils.castView(view, R.id.btn_buddy_style_2, "field 'btn_buddy_style_2'", Button.class);
    btnStyle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_style_3, "field 'btn_buddy_style_3' and method 'OnClick'");
    target.btn_buddy_style_3 = Utils.castView(view, R.id.btn_buddy_style_3, "field 'btn_buddy_style_3'", Button.class);
    btnStyle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_style_4, "field 'btn_buddy_style_4' and method 'OnClick'");
    target.btn_buddy_style_4 = Utils.castView(view, R.id.btn_buddy_style_4, "field 'btn_buddy_style_4'", Button.class);
    btnStyle4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.iv_style_footer = Utils.findRequiredViewAsType(source, R.id.iv_style_footer, "field 'iv_style_footer'", ImageView.class);
    target.iv_gif_stop = Utils.findRequiredViewAsType(source, R.id.iv_gif_stop, "field 'iv_gif_stop'", ImageView.class);
    // This view must be a GifImageView from the GIF library in the layout, or the typed lookup
    // throws.
    target.myGifView_dance = Utils.findRequiredViewAsType(source, R.id.myGifView_dance, "field 'myGifView_dance'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom_dance_play, "field 'btn_bottom_dance_play' and method 'OnClick'");
    target.btn_bottom_dance_play = Utils.castView(view, R.id.btn_bottom_dance_play, "field 'btn_bottom_dance_play'", Button.class);
    btnBottomPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_dance_pause, "field 'btn_bottom_dance_pause' and method 'OnClick'");
    target.btn_bottom_dance_pause = Utils.castView(view, R.id.btn_bottom_dance_pause, "field 'btn_bottom_dance_pause'", Button.class);
    btnBottomPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_dance_loop, "field 'btn_bottom_dance_loop' and method 'OnClick'");
    target.btn_bottom_dance_loop = Utils.castView(view, R.id.btn_bottom_dance_loop, "field 'btn_bottom_dance_loop'", Button.class);
    btnBottomLoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.iv_buddy_playingTitle = Utils.findRequiredViewAsType(source, R.id.iv_buddy_playingTitle, "field 'iv_buddy_playingTitle'", ImageView.class);
    target.iv_buddy_playingTitle_playing = Utils.findRequiredViewAsType(source, R.id.iv_buddy_playingTitle_playing, "field 'iv_buddy_playingTitle_playing'", ImageView.class);
    target.iv_buddy_playingTitle_loop = Utils.findRequiredViewAsType(source, R.id.iv_buddy_playingTitle_loop, "field 'iv_buddy_playingTitle_loop'", ImageView.class);
  }

  @Override
  public void unbind() {
    BuddyModeDanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views that outlive the layout.
    target.iv_style_header = null;
    target.btn_buddy_style_1 = null;
    target.btn_buddy_style_2 = null;
    target.btn_buddy_style_3 = null;
    target.btn_buddy_style_4 = null;
    target.iv_style_footer = null;
    target.iv_gif_stop = null;
    target.myGifView_dance = null;
    target.btn_bottom_dance_play = null;
    target.btn_bottom_dance_pause = null;
    target.btn_bottom_dance_loop = null;
    target.iv_buddy_playingTitle = null;
    target.iv_buddy_playingTitle_playing = null;
    target.iv_buddy_playingTitle_loop = null;

    // The anonymous listeners capture target, so each is removed to stop a view kept alive
    // elsewhere from calling OnClick on the fragment after unbinding.
    btnStyle1View.setOnClickListener(null);
    btnStyle1View = null;
    btnStyle2View.setOnClickListener(null);
    btnStyle2View = null;
    btnStyle3View.setOnClickListener(null);
    btnStyle3View = null;
    btnStyle4View.setOnClickListener(null);
    btnStyle4View = null;
    btnBottomPlayView.setOnClickListener(null);
    btnBottomPlayView = null;
    btnBottomPauseView.setOnClickListener(null);
    btnBottomPauseView = null;
    btnBottomLoopView.setOnClickListener(null);
    btnBottomLoopView = null;
  }
}
