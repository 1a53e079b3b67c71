/*
 * Wires a fragment's layout to its fields and touch handling. The constructor looks up each
 * required view in the given root view, casts it, stores it in a field of the target fragment, and
 * sends its touch events to the fragment's single OnTouch method. unbind reverses this: it clears
 * the fragment's fields, removes the touch listeners, and drops its own references. Between the
 * two calls the binding holds the fragment and thirty touch-enabled views, so unbind must come
 * after the constructor and may be called only once.
 */
package com.veldano.btmazzy.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldano.btmazzy.R;

/**
 * Implements Unbinder so the fragment can hold this object and call unbind when its view goes
 * away. The fragment itself is set up only in the constructor; no other code in this class touches
 * its fields.
 */
public class DriveModeGyrFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind. Once it is null, a later unbind
     * call fails instead of clearing the fields twice.
     */
    private DriveModeGyrFragment target;

    /**
     * Each of these thirty fields keeps the raw View that received a touch listener, so unbind can
     * detach that listener without going back through the fragment's fields. The fragment's Button
     * fields have already been nulled by the time the listeners are removed.
     */
    private View emo01TouchView;
    private View emo02TouchView;
    private View emo03TouchView;
    private View emo04TouchView;
    private View emo05TouchView;
    private View emo06TouchView;
    private View emo07TouchView;
    private View emo08TouchView;
    private View emo09TouchView;
    private View emo10TouchView;
    private View emo11TouchView;
    private View emo12TouchView;
    private View emo13TouchView;
    private View emo14TouchView;
    private View emo15TouchView;
    private View emo16TouchView;
    private View emo17TouchView;
    private View emo18TouchView;
    private View emo19TouchView;
    private View emo20TouchView;
    /**
     * There are six sound buttons, and their lookups are split by the sound title image lookup
     * between the fourth and fifth. Only the order of lookups changes; each button is still wired
     * the same way.
     */
    private View sound01TouchView;
    private View sound02TouchView;
    private View sound03TouchView;
    private View sound04TouchView;
    private View sound05TouchView;
    private View sound06TouchView;
    /**
     * The four dance buttons are the last touch views bound. Their listeners are also the last
     * ones removed in unbind.
     */
    private View dance01TouchView;
    private View dance02TouchView;
    private View dance03TouchView;
    private View dance04TouchView;

    /**
     * source must be the inflated root that contains every id listed below. The lookups run in a
     * fixed order, and each one throws if its view is missing or has the wrong type. If that
     * happens partway through, the fragment fields assigned before the failure stay set, and no
     * binding object is returned to unbind them.
     */
    public DriveModeGyrFragment_ViewBinding(final DriveModeGyrFragment target, View source) {
        this.target = target;

        // Image views only need their field set and get no listener. Because of that, they have no
        // matching field in this class.
        target.iv_emo_title = Utils.findRequiredViewAsType(source, R.id.iv_emo_title_gyr, "field 'iv_emo_title'", ImageView.class);
        // One local variable is reused for each touch button in turn. The value in it is copied
        // into that button's own field before the next lookup overwrites it.
        View view;
        // findRequiredView returns an untyped View so it can be used both for the Button field and
        // for setting the listener. The description string is there only to name the field and
        // method in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_emo_01_gyr, "field 'btn_emo_01' and method 'OnTouch'");
        // castView checks that the view is a Button before the field is assigned, so a layout that
        // puts another widget type under this id fails here rather than at a later use.
        target.btn_emo_01 = Utils.castView(view, R.id.btn_emo_01_gyr, "field 'btn_emo_01'", Button.class);
        // The same View object is stored here as in btn_emo_01. This keeps a listener handle that
        // does not depend on the fragment's field.
        emo01TouchView = view;
        // The anonymous listener captures the final target parameter, so it keeps the fragment
        // reachable for as long as the view holds the listener. unbind removes it to break that
        // link.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every button passes its own view as v. This lets one OnTouch method tell all
                // thirty buttons apart. Whatever it returns goes straight back to Android, and
                // true means the event is consumed, so the view's own onTouchEvent is skipped.
                return target.OnTouch(v,event);
            }
        });
        // The remaining emo buttons repeat the same four steps with their own ids and fields: look
        // up the view, cast it to Button, keep a reference, and forward its touches to OnTouch.
        view = Utils.findRequiredView(source, R.id.btn_emo_02_gyr, "field 'btn_emo_02' and method 'OnTouch'");
        target.btn_emo_02 = Utils.castView(view, R.id.btn_emo_02_gyr, "field 'btn_emo_02'", Button.class);
        emo02TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_03_gyr, "field 'btn_emo_03' and method 'OnTouch'");
        target.btn_emo_03 = Utils.castView(view, R.id.btn_emo_03_gyr, "field 'btn_emo_03'", Button.class);
        emo03TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_04_gyr, "field 'btn_emo_04' and method 'OnTouch'");
        target.btn_emo_04 = Utils.castView(view, R.id.btn_emo_04_gyr, "field 'btn_emo_04'", Button.class);
        emo04TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_05_gyr, "field 'btn_emo_05' and method 'OnTouch'");
        target.btn_emo_05 = Utils.castView(view, R.id.btn_emo_05_gyr, "field 'btn_emo_05'", Button.class);
        emo05TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_06_gyr, "field 'btn_emo_06' and method 'OnTouch'");
        target.btn_emo_06 = Utils.castView(view, R.id.btn_emo_06_gyr, "field 'btn_emo_06'", Button.class);
        emo06TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_07_gyr, "field 'btn_emo_07' and method 'OnTouch'");
        target.btn_emo_07 = Utils.castView(view, R.id.btn_emo_07_gyr, "field 'btn_emo_07'", Button.class);
        emo07TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_08_gyr, "field 'btn_emo_08' and method 'OnTouch'");
        target.btn_emo_08 = Utils.castView(view, R.id.btn_emo_08_gyr, "field 'btn_emo_08'", Button.class);
        emo08TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_09_gyr, "field 'btn_emo_09' and method 'OnTouch'");
        target.btn_emo_09 = Utils.castView(view, R.id.btn_emo_09_gyr, "field 'btn_emo_09'", Button.class);
        emo09TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_10_gyr, "field 'btn_emo_10' and method 'OnTouch'");
        target.btn_emo_10 = Utils.castView(view, R.id.btn_emo_10_gyr, "field 'btn_emo_10'", Button.class);
        emo10TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_11_gyr, "field 'btn_emo_11' and method 'OnTouch'");
        target.btn_emo_11 = Utils.castView(view, R.id.btn_emo_11_gyr, "field 'btn_emo_11'", Button.class);
        emo11TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_12_gyr, "field 'btn_emo_12' and method 'OnTouch'");
        target.btn_emo_12 = Utils.castView(view, R.id.btn_emo_12_gyr, "field 'btn_emo_12'", Button.class);
        emo12TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_13_gyr, "field 'btn_emo_13' and method 'OnTouch'");
        target.btn_emo_13 = Utils.castView(view, R.id.btn_emo_13_gyr, "field 'btn_emo_13'", Button.class);
        emo13TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_14_gyr, "field 'btn_emo_14' and method 'OnTouch'");
        target.btn_emo_14 = Utils.castView(view, R.id.btn_emo_14_gyr, "field 'btn_emo_14'", Button.class);
        emo14TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_15_gyr, "field 'btn_emo_15' and method 'OnTouch'");
        target.btn_emo_15 = Utils.castView(view, R.id.btn_emo_15_gyr, "field 'btn_emo_15'", Button.class);
        emo15TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_16_gyr, "field 'btn_emo_16' and method 'OnTouch'");
        target.btn_emo_16 = Utils.castView(view, R.id.btn_emo_16_gyr, "field 'btn_emo_16'", Button.class);
        emo16TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_17_gyr, "field 'btn_emo_17' and method 'OnTouch'");
        target.btn_emo_17 = Utils.castView(view, R.id.btn_emo_17_gyr, "field 'btn_emo_17'", Button.class);
        emo17TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_18_gyr, "field 'btn_emo_18' and method 'OnTouch'");
        target.btn_emo_18 = Utils.castView(view, R.id.btn_emo_18_gyr, "field 'btn_emo_18'", Button.class);
        emo18TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emo_19_gyr, "field 'btn_emo_19' and method 'OnTouch'");
        target.btn_emo_19 = Utils.castView(view, R.id.btn_emo_19_gyr, "field 'btn_emo_19'", Button.class);
        emo19TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        // The twentieth emo button is the last in the emo series. After it comes the bottom image
        // of that group.
        view = Utils.findRequiredView(source, R.id.btn_emo_20_gyr, "field 'btn_emo_20' and method 'OnTouch'");
        target.btn_emo_20 = Utils.castView(view, R.id.btn_emo_20_gyr, "field 'btn_emo_20'", Button.class);
        emo20TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        // This is a plain image lookup placed between the emo and sound buttons. If its id is
        // missing, the sound buttons below are never bound.
        target.iv_emo_bottom = Utils.findRequiredViewAsType(source, R.id.iv_emo_bottom_gyr, "field 'iv_emo_bottom'", ImageView.class);
        // The sound buttons reuse the same OnTouch handler as the emo buttons. The handler has to
        // tell them apart by the view it receives, not by which listener was called.
        view = Utils.findRequiredView(source, R.id.btn_sound_01_gyr, "field 'btn_sound_01' and method 'OnTouch'");
        target.btn_sound_01 = Utils.castView(view, R.id.btn_sound_01_gyr, "field 'btn_sound_01'", Button.class);
        sound01TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sound_02_gyr, "field 'btn_sound_02' and method 'OnTouch'");
        target.btn_sound_02 = Utils.castView(view, R.id.btn_sound_02_gyr, "field 'btn_sound_02'", Button.class);
        sound02TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sound_03_gyr, "field 'btn_sound_03' and method 'OnTouch'");
        target.btn_sound_03 = Utils.castView(view, R.id.btn_sound_03_gyr, "field 'btn_sound_03'", Button.class);
        sound03TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sound_04_gyr, "field 'btn_sound_04' and method 'OnTouch'");
        target.btn_sound_04 = Utils.castView(view, R.id.btn_sound_04_gyr, "field 'btn_sound_04'", Button.class);
        sound04TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        // The sound title is looked up after four sound buttons have already been bound. So if its
        // id is missing, those four buttons keep their fields set but get no unbinder.
        target.iv_sound_title = Utils.findRequiredViewAsType(source, R.id.iv_sound_title_gyr, "field 'iv_sound_title'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_sound_05_gyr, "field 'btn_sound_05' and method 'OnTouch'");
        target.btn_sound_05 = Utils.castView(view, R.id.btn_sound_05_gyr, "field 'btn_sound_05'", Button.class);
        sound05TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sound_06_gyr, "field 'btn_sound_06' and method 'OnTouch'");
        target.btn_sound_06 = Utils.castView(view, R.id.btn_sound_06_gyr, "field 'btn_sound_06'", Button.class);
        sound06TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        // The dance buttons follow the same pattern as the emo and sound buttons and forward to
        // the same OnTouch method.
        view = Utils.findRequiredView(source, R.id.btn_dance_01_gyr, "field 'btn_dance_01' and method 'OnTouch'");
        target.btn_dance_01 = Utils.castView(view, R.id.btn_dance_01_gyr, "field 'btn_dance_01'", Button.class);
        dance01TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dance_02_gyr, "field 'btn_dance_02' and method 'OnTouch'");
        target.btn_dance_02 = Utils.castView(view, R.id.btn_dance_02_gyr, "field 'btn_dance_02'", Button.class);
        dance02TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dance_03_gyr, "field 'btn_dance_03' and method 'OnTouch'");
        target.btn_dance_03 = Utils.castView(view, R.id.btn_dance_03_gyr, "field 'btn_dance_03'", Button.class);
        dance03TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dance_04_gyr, "field 'btn_dance_04' and method 'OnTouch'");
        target.btn_dance_04 = Utils.castView(view, R.id.btn_dance_04_gyr, "field 'btn_dance_04'", Button.class);
        dance04TouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v,event);
            }
        });
        // The dance title image is bound after all the dance buttons.
        target.iv_dance_title = Utils.findRequiredViewAsType(source, R.id.iv_dance_title_gyr, "field 'iv_dance_title'", ImageView.class);
        // Unlike every other id in this constructor, this id and the next have no _gyr suffix.
        // Both are still required, and both get only a field and no listener.
        target.iv_gro_bg = Utils.findRequiredViewAsType(source, R.id.iv_gro_bg, "field 'iv_gro_bg'", ImageView.class);
        // This is the last lookup, so reaching the end of the constructor means all thirty-six
        // views were found and had the expected types.
        target.iv_gro_btn = Utils.findRequiredViewAsType(source, R.id.iv_gro_btn, "field 'iv_gro_btn'", ImageView.class);
    }

    /**
     * Undoes the constructor's work so the fragment no longer refers to views that are being
     * destroyed. It must be called on the same thread that uses the views, and only once for each
     * binding.
     */
    @Override
    public void unbind() {
        // The target is copied to a local variable first so the field can be cleared right away
        // while the fragment's fields are still reachable through the local.
        DriveModeGyrFragment target = this.target;
        // A second call finds target already null and throws. This stops the listener steps below
        // from calling methods on fields that the first call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before any other work. A call made after this point
        // would hit the check above even if a later step were to throw.
        this.target = null;

        // The fragment's fields are nulled in the same order the constructor assigned them,
        // covering all six image views and all thirty buttons.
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
        // After this line the fragment holds no references to views from this layout.
        target.iv_gro_bg = null;
        target.iv_gro_btn = null;

        // Passing null removes the listener, so the view stops sending touches to the fragment and
        // no longer keeps it reachable. The reference is then dropped so this binding does not
        // keep the view either.
        emo01TouchView.setOnTouchListener(null);
        emo01TouchView = null;
        emo02TouchView.setOnTouchListener(null);
        emo02TouchView = null;
        emo03TouchView.setOnTouchListener(null);
        emo03TouchView = null;
        emo04TouchView.setOnTouchListener(null);
        emo04TouchView = null;
        emo05TouchView.setOnTouchListener(null);
        emo05TouchView = null;
        emo06TouchView.setOnTouchListener(null);
        emo06TouchView = null;
        emo07TouchView.setOnTouchListener(null);
        emo07TouchView = null;
        emo08TouchView.setOnTouchListener(null);
        emo08TouchView = null;
        emo09TouchView.setOnTouchListener(null);
        emo09TouchView = null;
        emo10TouchView.setOnTouchListener(null);
        emo10TouchView = null;
        emo11TouchView.setOnTouchListener(null);
        emo11TouchView = null;
        emo12TouchView.setOnTouchListener(null);
        emo12TouchView = null;
        emo13TouchView.setOnTouchListener(null);
        emo13TouchView = null;
        emo14TouchView.setOnTouchListener(null);
        emo14TouchView = null;
        emo15TouchView.setOnTouchListener(null);
        emo15TouchView = null;
        emo16TouchView.setOnTouchListener(null);
        emo16TouchView = null;
        emo17TouchView.setOnTouchListener(null);
        emo17TouchView = null;
        emo18TouchView.setOnTouchListener(null);
        emo18TouchView = null;
        emo19TouchView.setOnTouchListener(null);
        emo19TouchView = null;
        emo20TouchView.setOnTouchListener(null);
        emo20TouchView = null;
        // Sound button listeners are removed in numeric order from one to six, even though the
        // constructor bound the fourth and fifth with the sound title lookup in between.
        sound01TouchView.setOnTouchListener(null);
        sound01TouchView = null;
        sound02TouchView.setOnTouchListener(null);
        sound02TouchView = null;
        sound03TouchView.setOnTouchListener(null);
        sound03TouchView = null;
        sound04TouchView.setOnTouchListener(null);
        sound04TouchView = null;
        sound05TouchView.setOnTouchListener(null);
        sound05TouchView = null;
        sound06TouchView.setOnTouchListener(null);
        sound06TouchView = null;
        // The dance buttons are detached last. Each one uses the same remove-then-drop pair as the
        // emo and sound buttons above.
        dance01TouchView.setOnTouchListener(null);
        dance01TouchView = null;
        dance02TouchView.setOnTouchListener(null);
        dance02TouchView = null;
        dance03TouchView.setOnTouchListener(null);
        dance03TouchView = null;
        // After this final pair, the binding holds neither the fragment nor any views. Both can
        // then be garbage collected as far as this object is concerned.
        dance04TouchView.setOnTouchListener(null);
        dance04TouchView = null;
    }
}
