/*
 * Connects a CodingModeSimulatorFragment to the views of its layout using ButterKnife's Utils
 * lookups, and routes clicks on ten of those views to the fragment's single OnClick method. The
 * constructor finds each view by resource id inside source, casts it to its widget type and stores
 * it on the target's fields. For each clickable view it also keeps its own reference and attaches
 * a debouncing listener. unbind reverses this by clearing the target's fields and detaching those
 * listeners, and it works only once per instance.
 */
package com.veldano.btmazzy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldano.btmazzy.R;

/**
 * Implements Unbinder so the owner can hold this object and call unbind when the bound views are
 * torn down.
 */
public class CodingModeSimulatorFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind knows the bindings
   * are already gone.
   */
  private CodingModeSimulatorFragment target;

  /**
   * Each of these view fields keeps a clickable view so unbind can remove its listener even after
   * the matching target field has been nulled.
   */
  private View view2131165240;

  private View view2131165239;

  private View view2131165241;

  private View view2131165237;

  private View view2131165238;

  private View view2131165587;

  private View view2131165531;

  private View view2131165532;

  private View view2131165533;

  private View view2131165530;

  /**
   * Every id below must exist in source and have the stated type, otherwise Utils throws and the
   * target is left with only the fields assigned before the failing id.
   */
  public CodingModeSimulatorFragment_ViewBinding(final CodingModeSimulatorFragment target,
      View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the same view is both assigned to the target
    // and kept locally for its listener; the description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.btn_bottom_simulator_play, "field 'btn_bottom_simulator_play' and method 'OnClick'");
    target.btn_bottom_simulator_play = Utils.castView(view, R.id.btn_bottom_simulator_play, "field 'btn_bottom_simulator_play'", Button.class);
    view2131165240 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so rapid double taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same OnClick, so the fragment must tell the views apart by v,
        // for example by its id.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_simulator_pause, "field 'btn_bottom_simulator_pause' and method 'OnClick'");
    target.btn_bottom_simulator_pause = Utils.castView(view, R.id.btn_bottom_simulator_pause, "field 'btn_bottom_simulator_pause'", Button.class);
    view2131165239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_simulator_stop_back, "field 'btn_bottom_simulator_stop_back' and method 'OnClick'");
    target.btn_bottom_simulator_stop_back = Utils.castView(view, R.id.btn_bottom_simulator_stop_back, "field 'btn_bottom_simulator_stop_back'", Button.class);
    view2131165241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_simulator_loop, "field 'btn_bottom_simulator_loop' and method 'OnClick'");
    target.btn_bottom_simulator_loop = Utils.castView(view, R.id.btn_bottom_simulator_loop, "field 'btn_bottom_simulator_loop'", Button.class);
    view2131165237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_simulator_memo, "field 'btn_bottom_simulator_memo' and method 'OnClick'");
    target.btn_bottom_simulator_memo = Utils.castView(view, R.id.btn_bottom_simulator_memo, "field 'btn_bottom_simulator_memo'", Button.class);
    view2131165238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Although typed as an ImageView, this background is clickable and is handled like the
    // buttons.
    view = Utils.findRequiredView(source, R.id.iv_simulator_memoBg, "field 'iv_simulator_memoBg' and method 'OnClick'");
    target.iv_simulator_memoBg = Utils.castView(view, R.id.iv_simulator_memoBg, "field 'iv_simulator_memoBg'", ImageView.class);
    view2131165587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The three memo image buttons follow the same pattern, each with its own kept reference and
    // listener.
    view = Utils.findRequiredView(source, R.id.imgBtn_simulator_memo_1, "field 'imgBtn_simulator_memo_1' and method 'OnClick'");
    target.imgBtn_simulator_memo_1 = Utils.castView(view, R.id.imgBtn_simulator_memo_1, "field 'imgBtn_simulator_memo_1'", ImageButton.class);
    view2131165531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_simulator_memo_2, "field 'imgBtn_simulator_memo_2' and method 'OnClick'");
    target.imgBtn_simulator_memo_2 = Utils.castView(view, R.id.imgBtn_simulator_memo_2, "field 'imgBtn_simulator_memo_2'", ImageButton.class);
    view2131165532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_simulator_memo_3, "field 'imgBtn_simulator_memo_3' and method 'OnClick'");
    target.imgBtn_simulator_memo_3 = Utils.castView(view, R.id.imgBtn_simulator_memo_3, "field 'imgBtn_simulator_memo_3'", ImageButton.class);
    view2131165533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Views without click handling use findRequiredViewAsType, which looks up and casts in one
    // call, and no local reference is kept because there is no listener to remove later.
    target.iv_simulator_memo_bottom = Utils.findRequiredViewAsType(source, R.id.iv_simulator_memo_bottom, "field 'iv_simulator_memo_bottom'", ImageView.class);
    target.iv_simulator_icon_motion = Utils.findRequiredViewAsType(source, R.id.iv_simulator_icon_motion, "field 'iv_simulator_icon_motion'", ImageView.class);
    target.iv_simulator_icon_sound = Utils.findRequiredViewAsType(source, R.id.iv_simulator_icon_sound, "field 'iv_simulator_icon_sound'", ImageView.class);
    target.iv_simulator_icon_emo = Utils.findRequiredViewAsType(source, R.id.iv_simulator_icon_emo, "field 'iv_simulator_icon_emo'", ImageView.class);
    target.iv_simulator_nowstep_motion = Utils.findRequiredViewAsType(source, R.id.iv_simulator_nowstep_motion, "field 'iv_simulator_nowstep_motion'", ImageView.class);
    target.iv_simulator_nowstep_sound = Utils.findRequiredViewAsType(source, R.id.iv_simulator_nowstep_sound, "field 'iv_simulator_nowstep_sound'", ImageView.class);
    target.iv_simulator_nowstep_emo = Utils.findRequiredViewAsType(source, R.id.iv_simulator_nowstep_emo, "field 'iv_simulator_nowstep_emo'", ImageView.class);
    target.iv_header_memo = Utils.findRequiredViewAsType(source, R.id.iv_header_memo, "field 'iv_header_memo'", ImageView.class);
    // The car button is handled like the other clickable views even though it comes after the
    // plain image views.
    view = Utils.findRequiredView(source, R.id.imgBtn_simulator_car, "field 'imgBtn_simulator_car' and method 'OnClick'");
    target.imgBtn_simulator_car = Utils.castView(view, R.id.imgBtn_simulator_car, "field 'imgBtn_simulator_car'", ImageButton.class);
    view2131165530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The last two plain image views; a missing id here throws after every earlier field has
    // already been set.
    target.iv_car_wifi = Utils.findRequiredViewAsType(source, R.id.iv_car_wifi, "field 'iv_car_wifi'", ImageView.class);
    target.iv_car_sending = Utils.findRequiredViewAsType(source, R.id.iv_car_sending, "field 'iv_car_sending'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared first while the fields below are still reached
    // through the local.
    CodingModeSimulatorFragment target = this.target;
    // A second unbind call lands here, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after they are torn down.
    target.btn_bottom_simulator_play = null;
    target.btn_bottom_simulator_pause = null;
    target.btn_bottom_simulator_stop_back = null;
    target.btn_bottom_simulator_loop = null;
    target.btn_bottom_simulator_memo = null;
    target.iv_simulator_memoBg = null;
    target.imgBtn_simulator_memo_1 = null;
    target.imgBtn_simulator_memo_2 = null;
    target.imgBtn_simulator_memo_3 = null;
    target.iv_simulator_memo_bottom = null;
    target.iv_simulator_icon_motion = null;
    target.iv_simulator_icon_sound = null;
    target.iv_simulator_icon_emo = null;
    target.iv_simulator_nowstep_motion = null;
    target.iv_simulator_nowstep_sound = null;
    target.iv_simulator_nowstep_emo = null;
    target.iv_header_memo = null;
    target.imgBtn_simulator_car = null;
    target.iv_car_wifi = null;
    target.iv_car_sending = null;

    // Each listener's anonymous class refers to target, so removing it breaks the link from the
    // view back to the fragment; the kept reference is then dropped too.
    view2131165240.setOnClickListener(null);
    view2131165240 = null;
    view2131165239.setOnClickListener(null);
    view2131165239 = null;
    view2131165241.setOnClickListener(null);
    view2131165241 = null;
    view2131165237.setOnClickListener(null);
    view2131165237 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;
    view2131165587.setOnClickListener(null);
    view2131165587 = null;
    view2131165531.setOnClickListener(null);
    view2131165531 = null;
    view2131165532.setOnClickListener(null);
    view2131165532 = null;
    view2131165533.setOnClickListener(null);
    view2131165533 = null;
    // The car button is the tenth and last listened view, which matches the ten listeners attached
    // in the constructor.
    view2131165530.setOnClickListener(null);
    view2131165530 = null;
  }
}
