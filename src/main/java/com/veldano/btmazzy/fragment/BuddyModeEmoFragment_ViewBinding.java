/*
 * Binds the emotion screen's layout into a BuddyModeEmoFragment and sends clicks from its
 * twenty-two buttons to that fragment's single OnClick method. The constructor looks up two image
 * views and twenty-two buttons by resource id, keeping each button's View in a private field and
 * giving it a debouncing click listener. unbind undoes this in two passes: first it nulls every
 * view field of the fragment, then it removes each stored listener and drops the stored view.
 * target is shared between both methods and nulled by unbind, so the order must be construct once,
 * then unbind once.
 */
package com.veldano.btmazzy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldano.btmazzy.R;

public class BuddyModeEmoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, and a later unbind uses that null to detect the
   * repeat and throw.
   */
  private BuddyModeEmoFragment target;

  /**
   * Listener views for the twenty numbered buttons; each is the same object written to the
   * matching btn_buddy_emo field, kept here so unbind can reach it after the fragment's field is
   * null.
   */
  private View btnEmo1View;
  private View btnEmo2View;
  private View btnEmo3View;
  private View btnEmo4View;
  private View btnEmo5View;
  private View btnEmo6View;
  private View btnEmo7View;
  private View btnEmo8View;
  private View btnEmo9View;
  private View btnEmo10View;
  private View btnEmo11View;
  private View btnEmo12View;
  private View btnEmo13View;
  private View btnEmo14View;
  private View btnEmo15View;
  private View btnEmo16View;
  private View btnEmo17View;
  private View btnEmo18View;
  private View btnEmo19View;
  private View btnEmo20View;
  /**
   * Listener views for the two bottom controls; unlike the dance screen's bindings there is no
   * pause button here, so only play and loop are stored.
   */
  private View btnBottomEmoPlayView;
  private View btnBottomEmoLoopView;

  /**
   * Runs every lookup eagerly: a missing id or a view of the wrong class throws at once, naming
   * the field in the message, so a layout without any of the twenty-four ids fails here and never
   * later.
   */
  public BuddyModeEmoFragment_ViewBinding(final BuddyModeEmoFragment target, View source) {
    this.target = target;

    View view;
    // The two image views are read-only bindings with no listener, so they get no private View
    // field and unbind only nulls them on the fragment.
    target.iv_buddy_emo_bg = Utils.findRequiredViewAsType(source, R.id.iv_buddy_emo_bg, "field 'iv_buddy_emo_bg'", ImageView.class);
    target.iv_buddy_emo_show = Utils.findRequiredViewAsType(source, R.id.iv_buddy_emo_show, "field 'iv_buddy_emo_show'", ImageView.class);
    // The description names both the field and the OnClick method, because this one view feeds
    // both the typed field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_1, "field 'btn_buddy_emo_1' and method 'OnClick'");
    // castView checks the already found View against Button; a layout that uses another class for
    // this id throws here.
    target.btn_buddy_emo_1 = Utils.castView(view, R.id.btn_buddy_emo_1, "field 'btn_buddy_emo_1'", Button.class);
    btnEmo1View = view;
    // Each listener forwards the clicked view, not a number, so OnClick has to identify which
    // emotion button was pressed from the view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Clicks pass through the debouncing base class first, which drops a click arriving before
      // the main thread re-enables clicking after the previous one.
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // Buttons 2 to 20 repeat the pattern of button 1 with their own id, field and stored view;
    // adding a button means a new private field, a new block here and two new lines in unbind.
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_2, "field 'btn_buddy_emo_2' and method 'OnClick'");
    target.btn_buddy_emo_2 = Utils.castView(view, R.id.btn_buddy_emo_2, "field 'btn_buddy_emo_2'", Button.class);
    btnEmo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_3, "field 'btn_buddy_emo_3' and method 'OnClick'");
    target.btn_buddy_emo_3 = Utils.castView(view, R.id.btn_buddy_emo_3, "field 'btn_buddy_emo_3'", Button.class);
    btnEmo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_4, "field 'btn_buddy_emo_4' and method 'OnClick'");
    target.btn_buddy_emo_4 = Utils.castView(view, R.id.btn_buddy_emo_4, "field 'btn_buddy_emo_4'", Button.class);
    btnEmo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_5, "field 'btn_buddy_emo_5' and method 'OnClick'");
    target.btn_buddy_emo_5 = Utils.castView(view, R.id.btn_buddy_emo_5, "field 'btn_buddy_emo_5'", Button.class);
    btnEmo5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_6, "field 'btn_buddy_emo_6' and method 'OnClick'");
    target.btn_buddy_emo_6 = Utils.castView(view, R.id.btn_buddy_emo_6, "field 'btn_buddy_emo_6'", Button.class);
    btnEmo6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_7, "field 'btn_buddy_emo_7' and method 'OnClick'");
    target.btn_buddy_emo_7 = Utils.castView(view, R.id.btn_buddy_emo_7, "field 'btn_buddy_emo_7'", Button.class);
    btnEmo7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_8, "field 'btn_buddy_emo_8' and method 'OnClick'");
    target.btn_buddy_emo_8 = Utils.castView(view, R.id.btn_buddy_emo_8, "field 'btn_buddy_emo_8'", Button.class);
    btnEmo8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_9, "field 'btn_buddy_emo_9' and method 'OnClick'");
    target.btn_buddy_emo_9 = Utils.castView(view, R.id.btn_buddy_emo_9, "field 'btn_buddy_emo_9'", Button.class);
    btnEmo9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // Ids are looked up independently, so the order of these blocks does not depend on the
    // layout's order; only the pairing of id, field and stored view must match.
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_10, "field 'btn_buddy_emo_10' and method 'OnClick'");
    target.btn_buddy_emo_10 = Utils.castView(view, R.id.btn_buddy_emo_10, "field 'btn_buddy_emo_10'", Button.class);
    btnEmo10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_11, "field 'btn_buddy_emo_11' and method 'OnClick'");
    target.btn_buddy_emo_11 = Utils.castView(view, R.id.btn_buddy_emo_11, "field 'btn_buddy_emo_11'", Button.class);
    btnEmo11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_12, "field 'btn_buddy_emo_12' and method 'OnClick'");
    target.btn_buddy_emo_12 = Utils.castView(view, R.id.btn_buddy_emo_12, "field 'btn_buddy_emo_12'", Button.class);
    btnEmo12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_13, "field 'btn_buddy_emo_13' and method 'OnClick'");
    target.btn_buddy_emo_13 = Utils.castView(view, R.id.btn_buddy_emo_13, "field 'btn_buddy_emo_13'", Button.class);
    btnEmo13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_14, "field 'btn_buddy_emo_14' and method 'OnClick'");
    target.btn_buddy_emo_14 = Utils.castView(view, R.id.btn_buddy_emo_14, "field 'btn_buddy_emo_14'", Button.class);
    btnEmo14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_15, "field 'btn_buddy_emo_15' and method 'OnClick'");
    target.btn_buddy_emo_15 = Utils.castView(view, R.id.btn_buddy_emo_15, "field 'btn_buddy_emo_15'", Button.class);
    btnEmo15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_16, "field 'btn_buddy_emo_16' and method 'OnClick'");
    target.btn_buddy_emo_16 = Utils.castView(view, R.id.btn_buddy_emo_16, "field 'btn_buddy_emo_16'", Button.class);
    btnEmo16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_17, "field 'btn_buddy_emo_17' and method 'OnClick'");
    target.btn_buddy_emo_17 = Utils.castView(view, R.id.btn_buddy_emo_17, "field 'btn_buddy_emo_17'", Button.class);
    btnEmo17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_18, "field 'btn_buddy_emo_18' and method 'OnClick'");
    target.btn_buddy_emo_18 = Utils.castView(view, R.id.btn_buddy_emo_18, "field 'btn_buddy_emo_18'", Button.class);
    btnEmo18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_19, "field 'btn_buddy_emo_19' and method 'OnClick'");
    target.btn_buddy_emo_19 = Utils.castView(view, R.id.btn_buddy_emo_19, "field 'btn_buddy_emo_19'", Button.class);
    btnEmo19View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The last numbered button; twenty numbered buttons in total are bound by this constructor.
    view = Utils.findRequiredView(source, R.id.btn_buddy_emo_20, "field 'btn_buddy_emo_20' and method 'OnClick'");
    target.btn_buddy_emo_20 = Utils.castView(view, R.id.btn_buddy_emo_20, "field 'btn_buddy_emo_20'", Button.class);
    btnEmo20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The play control uses the same OnClick as the emotion buttons, so the fragment's handler
    // covers both choosing an emotion and starting playback.
    view = Utils.findRequiredView(source, R.id.btn_bottom_emo_play, "field 'btn_bottom_emo_play' and method 'OnClick'");
    target.btn_bottom_emo_play = Utils.castView(view, R.id.btn_bottom_emo_play, "field 'btn_bottom_emo_play'", Button.class);
    btnBottomEmoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The loop control is the final binding; if any earlier lookup threw, this listener and the
    // ones after the failure were never set, and there is no binding object for unbind.
    view = Utils.findRequiredView(source, R.id.btn_bottom_emo_loop, "field 'btn_bottom_emo_loop' and method 'OnClick'");
    target.btn_bottom_emo_loop = Utils.castView(view, R.id.btn_bottom_emo_loop, "field 'btn_bottom_emo_loop'", Button.class);
    btnBottomEmoLoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BuddyModeEmoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field work means even a failure partway through leaves the
    // binding marked as spent.
    this.target = null;

    // Nulls all twenty-four view fields the constructor set, so the fragment keeps no view
    // references from the unbound layout.
    target.iv_buddy_emo_bg = null;
    target.iv_buddy_emo_show = null;
    target.btn_buddy_emo_1 = null;
    target.btn_buddy_emo_2 = null;
    target.btn_buddy_emo_3 = null;
    target.btn_buddy_emo_4 = null;
    target.btn_buddy_emo_5 = null;
    target.btn_buddy_emo_6 = null;
    target.btn_buddy_emo_7 = null;
    target.btn_buddy_emo_8 = null;
    target.btn_buddy_emo_9 = null;
    target.btn_buddy_emo_10 = null;
    target.btn_buddy_emo_11 = null;
    target.btn_buddy_emo_12 = null;
    target.btn_buddy_emo_13 = null;
    target.btn_buddy_emo_14 = null;
    target.btn_buddy_emo_15 = null;
    target.btn_buddy_emo_16 = null;
    target.btn_buddy_emo_17 = null;
    target.btn_buddy_emo_18 = null;
    target.btn_buddy_emo_19 = null;
    target.btn_buddy_emo_20 = null;
    // Bottom controls are cleared last among the fragment fields, matching the constructor's
    // order.
    target.btn_bottom_emo_play = null;
    target.btn_bottom_emo_loop = null;

    // Each stored view loses its listener before its reference is dropped; the anonymous listeners
    // capture target, so without this a view kept alive elsewhere could still call OnClick on the
    // fragment.
    btnEmo1View.setOnClickListener(null);
    btnEmo1View = null;
    btnEmo2View.setOnClickListener(null);
    btnEmo2View = null;
    btnEmo3View.setOnClickListener(null);
    btnEmo3View = null;
    btnEmo4View.setOnClickListener(null);
    btnEmo4View = null;
    btnEmo5View.setOnClickListener(null);
    btnEmo5View = null;
    btnEmo6View.setOnClickListener(null);
    btnEmo6View = null;
    btnEmo7View.setOnClickListener(null);
    btnEmo7View = null;
    btnEmo8View.setOnClickListener(null);
    btnEmo8View = null;
    btnEmo9View.setOnClickListener(null);
    btnEmo9View = null;
    btnEmo10View.setOnClickListener(null);
    btnEmo10View = null;
    btnEmo11View.setOnClickListener(null);
    btnEmo11View = null;
    btnEmo12View.setOnClickListener(null);
    btnEmo12View = null;
    btnEmo13View.setOnClickListener(null);
    btnEmo13View = null;
    btnEmo14View.setOnClickListener(null);
    btnEmo14View = null;
    btnEmo15View.setOnClickListener(null);
    btnEmo15View = null;
    btnEmo16View.setOnClickListener(null);
    btnEmo16View = null;
    btnEmo17View.setOnClickListener(null);
    btnEmo17View = null;
    btnEmo18View.setOnClickListener(null);
    btnEmo18View = null;
    btnEmo19View.setOnClickListener(null);
    btnEmo19View = null;
    btnEmo20View.setOnClickListener(null);
    btnEmo20View = null;
    btnBottomEmoPlayView.setOnClickListener(null);
    btnBottomEmoPlayView = null;
    // Last listener removed; after this the binding holds no views and no fragment.
    btnBottomEmoLoopView.setOnClickListener(null);
    btnBottomEmoLoopView = null;
  }
}
