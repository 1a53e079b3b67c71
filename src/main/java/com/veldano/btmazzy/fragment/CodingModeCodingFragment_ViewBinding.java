/*
 * Connects a coding-screen fragment to the views of its inflated layout through the ButterKnife
 * library. The constructor looks up each required view by resource id from the given root view. It
 * stores each view, or an ordered list of views, in a field of the fragment. It also attaches
 * touch, click and long-click listeners that forward every event to the fragment's OnTouch,
 * OnClick and OnLongClick methods. unbind reverses all of this once, nulling the fragment's fields
 * and detaching every listener, so the fragment must not use those fields afterwards.
 */
package com.veldano.btmazzy.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldano.btmazzy.R;

/**
 * Implements Unbinder so that whoever creates this binding can release it. Its state is the
 * fragment it wrote into and its own references to the views that carry listeners.
 */
public class CodingModeCodingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a second
     * call.
     */
    private CodingModeCodingFragment target;

    /**
     * Each of these fields holds a view that got a listener in the constructor. They are kept
     * separately from the fragment's fields because unbind nulls the fragment's fields first and
     * still needs these views to detach the listeners.
     */
    private View imgBtnCodingMotionView;
    private View imgBtnCodingSoundView;
    private View imgBtnCodingEmoView;
    private View btnBottomCodingEndView;
    private View btnBottomCodingPlayView;
    private View btnBottomCodingPauseView;
    private View btnBottomCodingLoopView;
    private View btnBottomCodingMemoView;
    private View btnBottomCodingResetView;
    private View btnBottomCodingToSimulatorView;
    private View ivMemoBgView;
    private View imgBtnMemo1View;
    private View imgBtnMemo2View;
    private View imgBtnMemo3View;
    private View imgBtnMemoSaveView;
    private View imgBtnMemoDeleteView;

    /**
     * Everything is looked up under source, so the layout must already be inflated and contain
     * every id below. A missing id or a view of the wrong class makes the library throw
     * IllegalStateException here, leaving the fragment partly bound. The listeners capture the
     * final parameter target, not this.target, so they keep calling the fragment until unbind
     * detaches them.
     */
    public CodingModeCodingFragment_ViewBinding(final CodingModeCodingFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener: it is assigned, cast into
        // the fragment's field, remembered in a binding field and then given its listeners.
        View view;
        // findRequiredViewAsType does the lookup and the cast together; the quoted description
        // only appears in the exception message when the id is absent or the class does not match.
        target.horScrollView_code = Utils.findRequiredViewAsType(source, R.id.horScrollView_code, "field 'horScrollView_code'", HorizontalScrollView.class);
        target.rl_codeList = Utils.findRequiredViewAsType(source, R.id.rl_codeList, "field 'rl_codeList'", RelativeLayout.class);
        target.iv_codinglist_motion_end = Utils.findRequiredViewAsType(source, R.id.iv_codinglist_motion_end, "field 'iv_codinglist_motion_end'", ImageView.class);
        target.iv_codinglist_sound_end = Utils.findRequiredViewAsType(source, R.id.iv_codinglist_sound_end, "field 'iv_codinglist_sound_end'", ImageView.class);
        target.iv_codinglist_emo_end = Utils.findRequiredViewAsType(source, R.id.iv_codinglist_emo_end, "field 'iv_codinglist_emo_end'", ImageView.class);
        target.iv_codinglist_both_end = Utils.findRequiredViewAsType(source, R.id.iv_codinglist_both_end, "field 'iv_codinglist_both_end'", ImageView.class);
        // Bound as a plain field only; this binding attaches no listener to the warning button, so
        // any reaction to it must be set up elsewhere.
        target.imgBtn_codinglist_warning = Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_warning, "field 'imgBtn_codinglist_warning'", ImageButton.class);
        target.iv_codinglist_title_timer = Utils.findRequiredViewAsType(source, R.id.iv_codinglist_title_timer, "field 'iv_codinglist_title_timer'", ImageView.class);
        target.iv_codinglist_title_motion = Utils.findRequiredViewAsType(source, R.id.iv_codinglist_title_motion, "field 'iv_codinglist_title_motion'", ImageView.class);
        target.iv_codinglist_title_sound = Utils.findRequiredViewAsType(source, R.id.iv_codinglist_title_sound, "field 'iv_codinglist_title_sound'", ImageView.class);
        target.iv_codinglist_title_emo = Utils.findRequiredViewAsType(source, R.id.iv_codinglist_title_emo, "field 'iv_codinglist_title_emo'", ImageView.class);
        // The lookup is split from the cast because the uncast View is still needed for the
        // listener and for the imgBtnCodingMotionView reference used by unbind.
        view = Utils.findRequiredView(source, R.id.imgBtn_coding_motion, "field 'imgBtn_coding_motion' and method 'OnTouch'");
        // castView throws if the view found under this id is not an ImageButton, so changing the
        // widget type in the layout requires changing the field type too.
        target.imgBtn_coding_motion = Utils.castView(view, R.id.imgBtn_coding_motion, "field 'imgBtn_coding_motion'", ImageButton.class);
        // Remembered so that unbind can remove the touch listener even after the fragment's field
        // has been nulled.
        imgBtnCodingMotionView = view;
        // The boolean from the fragment's OnTouch is passed straight back to the platform: true
        // consumes the event, so the view's own touch handling (pressed state, click and
        // long-press detection) does not run for it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v, event);
            }
        });
        // Same wiring as the motion button: the same OnTouch method receives events from all
        // touch-bound views, so it has to tell them apart by the View argument.
        view = Utils.findRequiredView(source, R.id.imgBtn_coding_sound, "field 'imgBtn_coding_sound' and method 'OnTouch'");
        target.imgBtn_coding_sound = Utils.castView(view, R.id.imgBtn_coding_sound, "field 'imgBtn_coding_sound'", ImageButton.class);
        imgBtnCodingSoundView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v, event);
            }
        });
        // Third of the three top buttons; like the other two it has only a touch listener, with no
        // click or long-click binding.
        view = Utils.findRequiredView(source, R.id.imgBtn_coding_emo, "field 'imgBtn_coding_emo' and method 'OnTouch'");
        target.imgBtn_coding_emo = Utils.castView(view, R.id.imgBtn_coding_emo, "field 'imgBtn_coding_emo'", ImageButton.class);
        imgBtnCodingEmoView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v, event);
            }
        });
        // Field only, no listener.
        target.iv_header_coding = Utils.findRequiredViewAsType(source, R.id.iv_header_coding, "field 'iv_header_coding'", ImageView.class);
        // From here on, the bottom bar buttons forward taps to the single OnClick method, which
        // has to distinguish them by the id of v.
        view = Utils.findRequiredView(source, R.id.btn_bottom_coding_end, "field 'btn_bottom_coding_end' and method 'OnClick'");
        target.btn_bottom_coding_end = Utils.castView(view, R.id.btn_bottom_coding_end, "field 'btn_bottom_coding_end'", Button.class);
        btnBottomCodingEndView = view;
        // The library's DebouncingOnClickListener runs doClick only while a flag shared by all
        // such listeners is set. It clears that flag on each click and posts its reset back to the
        // view, so a second tap on any debounced view before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom_coding_play, "field 'btn_bottom_coding_play' and method 'OnClick'");
        target.btn_bottom_coding_play = Utils.castView(view, R.id.btn_bottom_coding_play, "field 'btn_bottom_coding_play'", Button.class);
        btnBottomCodingPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Play and pause are separate buttons wired identically, so which one reached OnClick is
        // known only from v.
        view = Utils.findRequiredView(source, R.id.btn_bottom_coding_pause, "field 'btn_bottom_coding_pause' and method 'OnClick'");
        target.btn_bottom_coding_pause = Utils.castView(view, R.id.btn_bottom_coding_pause, "field 'btn_bottom_coding_pause'", Button.class);
        btnBottomCodingPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom_coding_loop, "field 'btn_bottom_coding_loop' and method 'OnClick'");
        target.btn_bottom_coding_loop = Utils.castView(view, R.id.btn_bottom_coding_loop, "field 'btn_bottom_coding_loop'", Button.class);
        btnBottomCodingLoopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The memo button only forwards the click; the memo views bound further down are separate
        // views with their own listeners.
        view = Utils.findRequiredView(source, R.id.btn_bottom_coding_memo, "field 'btn_bottom_coding_memo' and method 'OnClick'");
        target.btn_bottom_coding_memo = Utils.castView(view, R.id.btn_bottom_coding_memo, "field 'btn_bottom_coding_memo'", Button.class);
        btnBottomCodingMemoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The reset button is the only bottom button with no click binding; it gets a long-click
        // listener and a touch listener instead, and the description string names both for the
        // error message.
        view = Utils.findRequiredView(source, R.id.btn_bottom_coding_reset, "field 'btn_bottom_coding_reset', method 'OnLongClick', and method 'OnTouch'");
        target.btn_bottom_coding_reset = Utils.castView(view, R.id.btn_bottom_coding_reset, "field 'btn_bottom_coding_reset'", Button.class);
        btnBottomCodingResetView = view;
        // The long-press result is returned to the platform; returning true marks the long press
        // as handled, so no click is delivered when the finger lifts.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.OnLongClick(v);
            }
        });
        // The platform calls this touch listener before the view's own touch handling, and
        // long-press detection lives in that handling. If the fragment's OnTouch returns true for
        // the down event, OnLongClick above is never reached for that gesture.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnTouch(v, event);
            }
        });
        // Debounced like the other bottom buttons, so a tap here right after another debounced tap
        // in the same frame is ignored.
        view = Utils.findRequiredView(source, R.id.btn_bottom_coding_to_simulator, "field 'btn_bottom_coding_to_simulator' and method 'OnClick'");
        target.btn_bottom_coding_to_simulator = Utils.castView(view, R.id.btn_bottom_coding_to_simulator, "field 'btn_bottom_coding_to_simulator'", Button.class);
        btnBottomCodingToSimulatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // An ImageView made tappable by attaching the click listener, which the platform does by
        // marking the view clickable.
        view = Utils.findRequiredView(source, R.id.iv_memoBg, "field 'iv_memoBg' and method 'OnClick'");
        target.iv_memoBg = Utils.castView(view, R.id.iv_memoBg, "field 'iv_memoBg'", ImageView.class);
        ivMemoBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Each of the three memo slot buttons takes both a debounced tap and a long press, and
        // both handlers receive the same View, so the fragment separates slots by id.
        view = Utils.findRequiredView(source, R.id.imgBtn_memo_1, "field 'imgBtn_memo_1', method 'OnClick', and method 'OnLongClick'");
        target.imgBtn_memo_1 = Utils.castView(view, R.id.imgBtn_memo_1, "field 'imgBtn_memo_1'", ImageButton.class);
        imgBtnMemo1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // If OnLongClick returns true, the click handler above is not run for that same press; if
        // it returns false, a click follows on release as well.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.OnLongClick(v);
            }
        });
        // Wired identically to memo slot 1.
        view = Utils.findRequiredView(source, R.id.imgBtn_memo_2, "field 'imgBtn_memo_2', method 'OnClick', and method 'OnLongClick'");
        target.imgBtn_memo_2 = Utils.castView(view, R.id.imgBtn_memo_2, "field 'imgBtn_memo_2'", ImageButton.class);
        imgBtnMemo2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.OnLongClick(v);
            }
        });
        // Wired identically to memo slots 1 and 2; three slots are bound here, matching the three
        // binding fields.
        view = Utils.findRequiredView(source, R.id.imgBtn_memo_3, "field 'imgBtn_memo_3', method 'OnClick', and method 'OnLongClick'");
        target.imgBtn_memo_3 = Utils.castView(view, R.id.imgBtn_memo_3, "field 'imgBtn_memo_3'", ImageButton.class);
        imgBtnMemo3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.OnLongClick(v);
            }
        });
        // Save and delete take only a debounced tap, with no long-press binding unlike the
        // numbered slots.
        view = Utils.findRequiredView(source, R.id.imgBtn_memo_save, "field 'imgBtn_memo_save' and method 'OnClick'");
        target.imgBtn_memo_save = Utils.castView(view, R.id.imgBtn_memo_save, "field 'imgBtn_memo_save'", ImageButton.class);
        imgBtnMemoSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBtn_memo_delete, "field 'imgBtn_memo_delete' and method 'OnClick'");
        target.imgBtn_memo_delete = Utils.castView(view, R.id.imgBtn_memo_delete, "field 'imgBtn_memo_delete'", ImageButton.class);
        imgBtnMemoDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Plain field lookups; neither of these two views gets a listener here.
        target.iv_memo_bottom = Utils.findRequiredViewAsType(source, R.id.iv_memo_bottom, "field 'iv_memo_bottom'", ImageView.class);
        target.frameLayout_playingmode_coding = Utils.findRequiredViewAsType(source, R.id.frameLayout_playingmode_coding, "field 'frameLayout_playingmode_coding'", FrameLayout.class);

        // The list's order is the argument order, so btn_timer_minus_1 is index 0 and
        // btn_timer_minus_20 is index 19. No listener is attached to any list member here, and a
        // missing id among the 20 aborts the whole binding.
        target.btn_timer_minus = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_1, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_2, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_3, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_4, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_5, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_6, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_7, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_8, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_9, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_10, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_11, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_12, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_13, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_14, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_15, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_16, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_17, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_18, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_19, "field 'btn_timer_minus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_minus_20, "field 'btn_timer_minus'", Button.class));

        // Built in the same order as btn_timer_minus, so index i in both lists refers to the pair
        // with suffix i+1, for example index 4 to the _5 buttons.
        target.btn_timer_plus = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_1, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_2, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_3, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_4, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_5, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_6, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_7, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_8, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_9, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_10, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_11, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_12, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_13, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_14, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_15, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_16, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_17, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_18, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_19, "field 'btn_timer_plus'", Button.class),
            Utils.findRequiredViewAsType(source, R.id.btn_timer_plus_20, "field 'btn_timer_plus'", Button.class));

        // Twenty entries, indexed 0 to 19 from imgBtn_codinglist_motion1 to motion20; the sound
        // and emo lists below use the same count and order, so one index reaches the same position
        // in all three.
        target.imgBtnList_list_motion = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion1, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion2, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion3, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion4, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion5, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion6, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion7, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion8, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion9, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion10, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion11, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion12, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion13, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion14, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion15, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion16, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion17, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion18, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion19, "field 'imgBtnList_list_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_motion20, "field 'imgBtnList_list_motion'", ImageButton.class));

        // Same 20-entry layout and ordering as the motion list above.
        target.imgBtnList_list_sound = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound1, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound2, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound3, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound4, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound5, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound6, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound7, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound8, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound9, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound10, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound11, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound12, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound13, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound14, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound15, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound16, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound17, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound18, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound19, "field 'imgBtnList_list_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_sound20, "field 'imgBtnList_list_sound'", ImageButton.class));

        // Same 20-entry layout and ordering as the motion and sound lists.
        target.imgBtnList_list_emo = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo1, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo2, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo3, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo4, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo5, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo6, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo7, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo8, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo9, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo10, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo11, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo12, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo13, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo14, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo15, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo16, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo17, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo18, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo19, "field 'imgBtnList_list_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_codinglist_emo20, "field 'imgBtnList_list_emo'", ImageButton.class));

        // Only six entries, unlike the twenty-entry lists, so index 0 to 5 maps to ids
        // imgBtn_coding_motion_01 to _06 and code sharing an index with the longer lists must stay
        // within 0 to 5 here.
        target.imgBtnList_coding_motion = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_motion_01, "field 'imgBtnList_coding_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_motion_02, "field 'imgBtnList_coding_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_motion_03, "field 'imgBtnList_coding_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_motion_04, "field 'imgBtnList_coding_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_motion_05, "field 'imgBtnList_coding_motion'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_motion_06, "field 'imgBtnList_coding_motion'", ImageButton.class));

        // Six entries as well, _01 at index 0 through _06 at index 5.
        target.imgBtnList_coding_sound = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_sound_01, "field 'imgBtnList_coding_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_sound_02, "field 'imgBtnList_coding_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_sound_03, "field 'imgBtnList_coding_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_sound_04, "field 'imgBtnList_coding_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_sound_05, "field 'imgBtnList_coding_sound'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_sound_06, "field 'imgBtnList_coding_sound'", ImageButton.class));

        // Twenty entries again, _01 at index 0 through _20 at index 19, so this list is not the
        // same length as the six-entry motion and sound lists above.
        target.imgBtnList_coding_emo = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_01, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_02, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_03, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_04, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_05, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_06, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_07, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_08, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_09, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_10, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_11, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_12, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_13, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_14, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_15, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_16, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_17, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_18, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_19, "field 'imgBtnList_coding_emo'", ImageButton.class),
            Utils.findRequiredViewAsType(source, R.id.imgBtn_coding_emo_20, "field 'imgBtnList_coding_emo'", ImageButton.class));
    }

    /**
     * Must be called at most once; after it, the fragment's bound fields are null and the views no
     * longer send events to the fragment. Reading a bound field after this call gives null.
     */
    @Override
    public void unbind() {
        // Copied to a local first so the field can be cleared before the work below while the
        // fragment is still reachable.
        CodingModeCodingFragment target = this.target;
        // A second call finds the field already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest runs, so an exception partway through still leaves later calls
        // failing at the check above rather than repeating work.
        this.target = null;

        // Nulling these fields drops the fragment's references to the old view tree, so that tree
        // can be collected even while the fragment object lives on.
        target.horScrollView_code = null;
        target.rl_codeList = null;
        target.iv_codinglist_motion_end = null;
        target.iv_codinglist_sound_end = null;
        target.iv_codinglist_emo_end = null;
        target.iv_codinglist_both_end = null;
        target.imgBtn_codinglist_warning = null;
        target.iv_codinglist_title_timer = null;
        target.iv_codinglist_title_motion = null;
        target.iv_codinglist_title_sound = null;
        target.iv_codinglist_title_emo = null;
        target.imgBtn_coding_motion = null;
        target.imgBtn_coding_sound = null;
        target.imgBtn_coding_emo = null;
        target.iv_header_coding = null;
        target.btn_bottom_coding_end = null;
        target.btn_bottom_coding_play = null;
        target.btn_bottom_coding_pause = null;
        target.btn_bottom_coding_loop = null;
        target.btn_bottom_coding_memo = null;
        target.btn_bottom_coding_reset = null;
        target.btn_bottom_coding_to_simulator = null;
        target.iv_memoBg = null;
        target.imgBtn_memo_1 = null;
        target.imgBtn_memo_2 = null;
        target.imgBtn_memo_3 = null;
        target.imgBtn_memo_save = null;
        target.imgBtn_memo_delete = null;
        target.iv_memo_bottom = null;
        target.frameLayout_playingmode_coding = null;
        // The list fields are dropped as whole lists; their member views had no listeners, so
        // nothing more is needed for them.
        target.btn_timer_minus = null;
        target.btn_timer_plus = null;
        target.imgBtnList_list_motion = null;
        target.imgBtnList_list_sound = null;
        target.imgBtnList_list_emo = null;
        target.imgBtnList_coding_motion = null;
        target.imgBtnList_coding_sound = null;
        target.imgBtnList_coding_emo = null;

        // The listeners hold the fragment through the captured target, so a view outliving the
        // binding would keep the fragment reachable and keep calling it; detaching them removes
        // both effects.
        imgBtnCodingMotionView.setOnTouchListener(null);
        imgBtnCodingMotionView = null;
        imgBtnCodingSoundView.setOnTouchListener(null);
        imgBtnCodingSoundView = null;
        imgBtnCodingEmoView.setOnTouchListener(null);
        imgBtnCodingEmoView = null;
        btnBottomCodingEndView.setOnClickListener(null);
        btnBottomCodingEndView = null;
        btnBottomCodingPlayView.setOnClickListener(null);
        btnBottomCodingPlayView = null;
        btnBottomCodingPauseView.setOnClickListener(null);
        btnBottomCodingPauseView = null;
        btnBottomCodingLoopView.setOnClickListener(null);
        btnBottomCodingLoopView = null;
        btnBottomCodingMemoView.setOnClickListener(null);
        btnBottomCodingMemoView = null;
        // The reset button had two listeners attached, so both are removed before its reference is
        // dropped.
        btnBottomCodingResetView.setOnLongClickListener(null);
        btnBottomCodingResetView.setOnTouchListener(null);
        btnBottomCodingResetView = null;
        btnBottomCodingToSimulatorView.setOnClickListener(null);
        btnBottomCodingToSimulatorView = null;
        ivMemoBgView.setOnClickListener(null);
        ivMemoBgView = null;
        // Memo slots had click and long-click listeners, so each is cleared in both places;
        // clearing only one would leave the fragment reachable through the other.
        imgBtnMemo1View.setOnClickListener(null);
        imgBtnMemo1View.setOnLongClickListener(null);
        imgBtnMemo1View = null;
        imgBtnMemo2View.setOnClickListener(null);
        imgBtnMemo2View.setOnLongClickListener(null);
        imgBtnMemo2View = null;
        imgBtnMemo3View.setOnClickListener(null);
        imgBtnMemo3View.setOnLongClickListener(null);
        imgBtnMemo3View = null;
        // Save and delete had only click listeners, so one removal each is enough.
        imgBtnMemoSaveView.setOnClickListener(null);
        imgBtnMemoSaveView = null;
        imgBtnMemoDeleteView.setOnClickListener(null);
        imgBtnMemoDeleteView = null;
    }
}
