/*
 * Connects the views of a fragment's layout to fields of DriveModeRemoteFragment and routes
 * touches on its buttons to that fragment, following ButterKnife's Unbinder contract. The
 * constructor looks up six image views and thirty-four buttons in the given source view and stores
 * each in the matching field of the target. It gives every button a listener that forwards each
 * touch to the target's single OnTouch method. It also keeps its own reference to each button, so
 * unbind can later remove the listeners without reading the target's fields. unbind is meant to
 * run once after construction: it clears the target's fields, detaches all listeners and drops the
 * binder's references, and a second call throws.
 */
package com.veldano.btmazzy.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldano.btmazzy.R;

public class DriveModeRemoteFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. The constructor sets it and unbind nulls it first, so a null
   * value marks a binder that has already been cleared and makes a repeat unbind fail.
   */
  private DriveModeRemoteFragment target;

  /**
   * One holder per touch-bound button, twenty for the emo group. Each keeps the view that got a
   * listener, so unbind can detach that listener after the target's matching field has already
   * been set to null.
   */
  private View emo01View;

  private View emo02View;

  private View emo03View;

  private View emo04View;

  private View emo05View;

  private View emo06View;

  private View emo07View;

  private View emo08View;

  private View emo09View;

  private View emo10View;

  private View emo11View;

  private View emo12View;

  private View emo13View;

  private View emo14View;

  private View emo15View;

  private View emo16View;

  private View emo17View;

  private View emo18View;

  private View emo19View;

  private View emo20View;

  /**
   * Six holders for the sound buttons, numbered like btn_sound_01 to btn_sound_06, even though
   * sound05 and sound06 are bound after iv_sound_title.
   */
  private View sound01View;

  private View sound02View;

  private View sound03View;

  private View sound04View;

  private View sound05View;

  private View sound06View;

  /**
   * Four holders for the dance buttons, filled in the constructor in order 01 to 04.
   */
  private View dance01View;

  private View dance02View;

  private View dance03View;

  private View dance04View;

  /**
   * Holders for the four direction buttons. Like the others, they are written in the constructor
   * and read only in unbind.
   */
  private View forwardView;

  private View backwardView;

  private View leftView;

  private View rightView;

  /**
   * target is final so each anonymous listener can capture it, which means every listener holds
   * the fragment for as long as it stays attached. Binding runs in the order shown. If a lookup or
   * cast fails, the library throws and the constructor stops midway. Fields already assigned on
   * target stay set, and no binder exists to unbind them.
   */
  public DriveModeRemoteFragment_ViewBinding(final DriveModeRemoteFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every button. It carries the looked-up view through the cast,
    // the holder assignment and the listener setup, then the next lookup overwrites it.
    View view;
    // Image views get only a typed lookup with no listener, so no holder field is kept for them.
    // The quoted text names the field in the library's error if the id is missing or the view is
    // not an ImageView.
    target.iv_emo_title = Utils.findRequiredViewAsType(source, R.id.iv_emo_title, "field 'iv_emo_title'", ImageView.class);
    // The untyped lookup comes first and the cast is a separate step, because the same plain View
    // is needed both for the typed field and for attaching the listener. The description names
    // both the field and OnTouch, since a missing view would break both bindings.
    view = Utils.findRequiredView(source, R.id.btn_emo_01, "field 'btn_emo_01' and method 'OnTouch'");
    // The cast checks that the view really is a Button before storing it. An element of another
    // type makes binding fail here rather than later, where the field is used.
    target.btn_emo_01 = Utils.castView(view, R.id.btn_emo_01, "field 'btn_emo_01'", Button.class);
    // Kept so unbind can remove this listener. The same four steps (lookup, cast, holder,
    // listener) repeat for every button below, each with its own holder.
    emo01View = view;
    // All thirty-four listeners forward to the same OnTouch, so that method has to tell the
    // buttons apart by the view passed in as p0.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // OnTouch's boolean goes back to the framework unchanged. True consumes the event, so the
        // button's own touch handling does not run; false lets that handling proceed.
        return target.OnTouch(p0, p1);
      }
    });
    // Same pattern as btn_emo_01. Only the id, the target field and the holder change from one
    // block to the next.
    view = Utils.findRequiredView(source, R.id.btn_emo_02, "field 'btn_emo_02' and method 'OnTouch'");
    target.btn_emo_02 = Utils.castView(view, R.id.btn_emo_02, "field 'btn_emo_02'", Button.class);
    emo02View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_03, "field 'btn_emo_03' and method 'OnTouch'");
    target.btn_emo_03 = Utils.castView(view, R.id.btn_emo_03, "field 'btn_emo_03'", Button.class);
    emo03View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_04, "field 'btn_emo_04' and method 'OnTouch'");
    target.btn_emo_04 = Utils.castView(view, R.id.btn_emo_04, "field 'btn_emo_04'", Button.class);
    emo04View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_05, "field 'btn_emo_05' and method 'OnTouch'");
    target.btn_emo_05 = Utils.castView(view, R.id.btn_emo_05, "field 'btn_emo_05'", Button.class);
    emo05View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_06, "field 'btn_emo_06' and method 'OnTouch'");
    target.btn_emo_06 = Utils.castView(view, R.id.btn_emo_06, "field 'btn_emo_06'", Button.class);
    emo06View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_07, "field 'btn_emo_07' and method 'OnTouch'");
    target.btn_emo_07 = Utils.castView(view, R.id.btn_emo_07, "field 'btn_emo_07'", Button.class);
    emo07View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_08, "field 'btn_emo_08' and method 'OnTouch'");
    target.btn_emo_08 = Utils.castView(view, R.id.btn_emo_08, "field 'btn_emo_08'", Button.class);
    emo08View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_09, "field 'btn_emo_09' and method 'OnTouch'");
    target.btn_emo_09 = Utils.castView(view, R.id.btn_emo_09, "field 'btn_emo_09'", Button.class);
    emo09View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_10, "field 'btn_emo_10' and method 'OnTouch'");
    target.btn_emo_10 = Utils.castView(view, R.id.btn_emo_10, "field 'btn_emo_10'", Button.class);
    emo10View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_11, "field 'btn_emo_11' and method 'OnTouch'");
    target.btn_emo_11 = Utils.castView(view, R.id.btn_emo_11, "field 'btn_emo_11'", Button.class);
    emo11View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_12, "field 'btn_emo_12' and method 'OnTouch'");
    target.btn_emo_12 = Utils.castView(view, R.id.btn_emo_12, "field 'btn_emo_12'", Button.class);
    emo12View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_13, "field 'btn_emo_13' and method 'OnTouch'");
    target.btn_emo_13 = Utils.castView(view, R.id.btn_emo_13, "field 'btn_emo_13'", Button.class);
    emo13View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_14, "field 'btn_emo_14' and method 'OnTouch'");
    target.btn_emo_14 = Utils.castView(view, R.id.btn_emo_14, "field 'btn_emo_14'", Button.class);
    emo14View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_15, "field 'btn_emo_15' and method 'OnTouch'");
    target.btn_emo_15 = Utils.castView(view, R.id.btn_emo_15, "field 'btn_emo_15'", Button.class);
    emo15View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_16, "field 'btn_emo_16' and method 'OnTouch'");
    target.btn_emo_16 = Utils.castView(view, R.id.btn_emo_16, "field 'btn_emo_16'", Button.class);
    emo16View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_17, "field 'btn_emo_17' and method 'OnTouch'");
    target.btn_emo_17 = Utils.castView(view, R.id.btn_emo_17, "field 'btn_emo_17'", Button.class);
    emo17View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_18, "field 'btn_emo_18' and method 'OnTouch'");
    target.btn_emo_18 = Utils.castView(view, R.id.btn_emo_18, "field 'btn_emo_18'", Button.class);
    emo18View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emo_19, "field 'btn_emo_19' and method 'OnTouch'");
    target.btn_emo_19 = Utils.castView(view, R.id.btn_emo_19, "field 'btn_emo_19'", Button.class);
    emo19View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    // Last emo button. If its id is missing, the nineteen emo buttons and the title image bound
    // before it stay assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_emo_20, "field 'btn_emo_20' and method 'OnTouch'");
    target.btn_emo_20 = Utils.castView(view, R.id.btn_emo_20, "field 'btn_emo_20'", Button.class);
    emo20View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    // Second image view of the emo group, bound between btn_emo_20 and btn_sound_01. unbind clears
    // it along with the buttons, but it has no listener to remove.
    target.iv_emo_bottom = Utils.findRequiredViewAsType(source, R.id.iv_emo_bottom, "field 'iv_emo_bottom'", ImageView.class);
    // Sound buttons share the emo buttons' handler. Any difference in behaviour between the groups
    // has to come from OnTouch inspecting the view.
    view = Utils.findRequiredView(source, R.id.btn_sound_01, "field 'btn_sound_01' and method 'OnTouch'");
    target.btn_sound_01 = Utils.castView(view, R.id.btn_sound_01, "field 'btn_sound_01'", Button.class);
    sound01View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sound_02, "field 'btn_sound_02' and method 'OnTouch'");
    target.btn_sound_02 = Utils.castView(view, R.id.btn_sound_02, "field 'btn_sound_02'", Button.class);
    sound02View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sound_03, "field 'btn_sound_03' and method 'OnTouch'");
    target.btn_sound_03 = Utils.castView(view, R.id.btn_sound_03, "field 'btn_sound_03'", Button.class);
    sound03View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sound_04, "field 'btn_sound_04' and method 'OnTouch'");
    target.btn_sound_04 = Utils.castView(view, R.id.btn_sound_04, "field 'btn_sound_04'", Button.class);
    sound04View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    // iv_sound_title is bound after btn_sound_04 rather than before the sound group. The order
    // does not change the final result, only which fields are left unset when an earlier lookup
    // fails.
    target.iv_sound_title = Utils.findRequiredViewAsType(source, R.id.iv_sound_title, "field 'iv_sound_title'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_sound_05, "field 'btn_sound_05' and method 'OnTouch'");
    target.btn_sound_05 = Utils.castView(view, R.id.btn_sound_05, "field 'btn_sound_05'", Button.class);
    sound05View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sound_06, "field 'btn_sound_06' and method 'OnTouch'");
    target.btn_sound_06 = Utils.castView(view, R.id.btn_sound_06, "field 'btn_sound_06'", Button.class);
    sound06View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    // Dance buttons also route to OnTouch, so a change to that method affects every button group
    // at once.
    view = Utils.findRequiredView(source, R.id.btn_dance_01, "field 'btn_dance_01' and method 'OnTouch'");
    target.btn_dance_01 = Utils.castView(view, R.id.btn_dance_01, "field 'btn_dance_01'", Button.class);
    dance01View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dance_02, "field 'btn_dance_02' and method 'OnTouch'");
    target.btn_dance_02 = Utils.castView(view, R.id.btn_dance_02, "field 'btn_dance_02'", Button.class);
    dance02View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dance_03, "field 'btn_dance_03' and method 'OnTouch'");
    target.btn_dance_03 = Utils.castView(view, R.id.btn_dance_03, "field 'btn_dance_03'", Button.class);
    dance03View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dance_04, "field 'btn_dance_04' and method 'OnTouch'");
    target.btn_dance_04 = Utils.castView(view, R.id.btn_dance_04, "field 'btn_dance_04'", Button.class);
    dance04View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    // Title image for the dance group. Like every image view here, it is cleared in unbind and
    // needs no holder.
    target.iv_dance_title = Utils.findRequiredViewAsType(source, R.id.iv_dance_title, "field 'iv_dance_title'", ImageView.class);
    // Direction buttons route through OnTouch as well. The listener sees every MotionEvent for
    // them, including press, move and release, not only completed clicks.
    view = Utils.findRequiredView(source, R.id.btn_forward, "field 'btn_forward' and method 'OnTouch'");
    target.btn_forward = Utils.castView(view, R.id.btn_forward, "field 'btn_forward'", Button.class);
    forwardView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    // iv_leftLogo and iv_rightLogo sit between the direction buttons in binding order. As image
    // views, they get no listener and no holder.
    target.iv_leftLogo = Utils.findRequiredViewAsType(source, R.id.iv_leftLogo, "field 'iv_leftLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_backward, "field 'btn_backward' and method 'OnTouch'");
    target.btn_backward = Utils.castView(view, R.id.btn_backward, "field 'btn_backward'", Button.class);
    backwardView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'OnTouch'");
    target.btn_left = Utils.castView(view, R.id.btn_left, "field 'btn_left'", Button.class);
    leftView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
    target.iv_rightLogo = Utils.findRequiredViewAsType(source, R.id.iv_rightLogo, "field 'iv_rightLogo'", ImageView.class);
    // Final lookup. btn_right is reached only after every earlier view has been found and cast, so
    // a layout missing an earlier id never binds it.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'OnTouch'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    rightView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnTouch(p0, p1);
      }
    });
  }

  /**
   * Must follow a completed constructor. Calling it a second time throws IllegalStateException
   * before any field or listener is touched.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled at once while the clearing below still has the
    // fragment to work on.
    DriveModeRemoteFragment target = this.target;
    // The check guards against a double unbind. Without it, the holder calls below would hit
    // holders that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before any clearing, so a repeat call fails fast at the check above.
    this.target = null;

    // All forty bound fields of the fragment (six image views and thirty-four buttons) are set to
    // null, so the fragment keeps no references to the layout's views after unbinding.
    target.iv_emo_title = null;
    target.btn_emo_01 = null;
    target.btn_emo_02 = null;
    target.btn_emo_03 = null;
    target.btn_emo_04 = null;
    target.btn_emo_05 = null;
    target.btn_emo_06 = null;
    target.btn_emo_07 = null;
    target.btn_emo_08 = null;
    target.btn_emo_09 = null;
    target.btn_emo_10 = null;
    target.btn_emo_11 = null;
    target.btn_emo_12 = null;
    target.btn_emo_13 = null;
    target.btn_emo_14 = null;
    target.btn_emo_15 = null;
    target.btn_emo_16 = null;
    target.btn_emo_17 = null;
    target.btn_emo_18 = null;
    target.btn_emo_19 = null;
    target.btn_emo_20 = null;
    target.iv_emo_bottom = null;
    target.btn_sound_01 = null;
    target.btn_sound_02 = null;
    target.btn_sound_03 = null;
    target.btn_sound_04 = null;
    target.iv_sound_title = null;
    target.btn_sound_05 = null;
    target.btn_sound_06 = null;
    target.btn_dance_01 = null;
    target.btn_dance_02 = null;
    target.btn_dance_03 = null;
    target.btn_dance_04 = null;
    target.iv_dance_title = null;
    target.btn_forward = null;
    target.iv_leftLogo = null;
    target.btn_backward = null;
    target.btn_left = null;
    target.iv_rightLogo = null;
    target.btn_right = null;

    // Listeners are detached through the holders, not the fragment's fields, because those are
    // already null here. Removing a listener drops the anonymous object and, with it, the captured
    // reference to the fragment held by a view that may outlive it.
    emo01View.setOnTouchListener(null);
    emo01View = null;
    emo02View.setOnTouchListener(null);
    emo02View = null;
    emo03View.setOnTouchListener(null);
    emo03View = null;
    emo04View.setOnTouchListener(null);
    emo04View = null;
    emo05View.setOnTouchListener(null);
    emo05View = null;
    emo06View.setOnTouchListener(null);
    emo06View = null;
    emo07View.setOnTouchListener(null);
    emo07View = null;
    emo08View.setOnTouchListener(null);
    emo08View = null;
    emo09View.setOnTouchListener(null);
    emo09View = null;
    emo10View.setOnTouchListener(null);
    emo10View = null;
    emo11View.setOnTouchListener(null);
    emo11View = null;
    emo12View.setOnTouchListener(null);
    emo12View = null;
    emo13View.setOnTouchListener(null);
    emo13View = null;
    emo14View.setOnTouchListener(null);
    emo14View = null;
    emo15View.setOnTouchListener(null);
    emo15View = null;
    emo16View.setOnTouchListener(null);
    emo16View = null;
    emo17View.setOnTouchListener(null);
    emo17View = null;
    emo18View.setOnTouchListener(null);
    emo18View = null;
    emo19View.setOnTouchListener(null);
    emo19View = null;
    emo20View.setOnTouchListener(null);
    emo20View = null;
    // Sound holders are cleared in numeric order, 01 to 06, regardless of where iv_sound_title
    // fell during binding.
    sound01View.setOnTouchListener(null);
    sound01View = null;
    sound02View.setOnTouchListener(null);
    sound02View = null;
    sound03View.setOnTouchListener(null);
    sound03View = null;
    sound04View.setOnTouchListener(null);
    sound04View = null;
    sound05View.setOnTouchListener(null);
    sound05View = null;
    sound06View.setOnTouchListener(null);
    sound06View = null;
    // The four dance holders follow, detached and nulled in the same two-step way as the emo and
    // sound ones.
    dance01View.setOnTouchListener(null);
    dance01View = null;
    dance02View.setOnTouchListener(null);
    dance02View = null;
    dance03View.setOnTouchListener(null);
    dance03View = null;
    dance04View.setOnTouchListener(null);
    dance04View = null;
    // Direction holders come last. Each listener is removed before the reference is dropped, since
    // the view is unreachable from here afterwards.
    forwardView.setOnTouchListener(null);
    forwardView = null;
    backwardView.setOnTouchListener(null);
    backwardView = null;
    leftView.setOnTouchListener(null);
    leftView = null;
    // Last holder cleared. After this the binder references neither the fragment nor any view.
    rightView.setOnTouchListener(null);
    rightView = null;
  }
}
