/*
 * Connects a ModeSelectActivity to the views in its layout, sends their input events back to it,
 * and later undoes that wiring. The constructor looks up each view by resource id and stores it in
 * the activity's field of the same name. For the interactive views, it also installs a listener
 * that passes touch events to the activity's OnTouch, or click events to its OnClick. This class
 * keeps its own reference to each of those interactive views so that unbind can detach their
 * listeners. Binding needs the activity's layout to be in place first, because a required view
 * that cannot be found makes the lookup throw; unbind is valid exactly once.
 */
package com.veldano.btmazzy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModeSelectActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose handlers are called. unbind sets this to null,
   * and a null value is how a second unbind call is detected.
   */
  private ModeSelectActivity target;

  /**
   * Each field from here through subitemGameView keeps one view that received a listener, 22 in
   * all, so unbind can remove that listener later. Views that are only looked up and given no
   * listener are not kept here.
   */
  private View robotView;
  private View roverView;
  private View gameResultBgView;
  private View scoresSaveView;
  private View scoresDeleteView;
  private View scoresDeleteYesView;
  private View scoresDeleteNoView;
  private View driveView;
  private View codingView;
  private View buddyView;
  private View gamesView;
  private View headerView;
  private View navDriveView;
  private View navCodingView;
  private View navBuddyView;
  private View navGamesView;
  private View navPrevView;
  private View navHomeView;
  private View navBluetoothView;
  private View subitem1View;
  private View subitem2View;
  private View subitemGameView;

  /**
   * Convenience entry that searches the window's decor view, the root of the whole window, so any
   * id in the activity's content layout can be reached from it.
   */
  @UiThread
  public ModeSelectActivity_ViewBinding(ModeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the actual binding against source, which may be any view whose subtree holds all the
   * required ids; every lookup below fails if its id is absent there.
   */
  @UiThread
  public ModeSelectActivity_ViewBinding(final ModeSelectActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every interactive view: the untyped lookup result is kept in it
    // long enough to cast it, store it in the matching keep-field, and attach a listener.
    View view;
    // findRequiredViewAsType does lookup and cast in one step; the quoted text is what the error
    // message names if the id is missing or the view is of another type.
    target.rl_deviceSelect = Utils.findRequiredViewAsType(source, R.id.rl_deviceSelect, "field 'rl_deviceSelect'", RelativeLayout.class);
    target.rl_home = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rl_home'", RelativeLayout.class);
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    target.iv_deviceSelect_bg = Utils.findRequiredViewAsType(source, R.id.iv_deviceSelect_bg, "field 'iv_deviceSelect_bg'", ImageView.class);
    // For interactive views the lookup and cast are split. The description also names the handler
    // method, so an error points at both the field and the method that needs the view.
    view = Utils.findRequiredView(source, R.id.iv_modeSelect_robot, "field 'iv_modeSelect_robot' and method 'OnTouch'");
    target.iv_modeSelect_robot = Utils.castView(view, R.id.iv_modeSelect_robot, "field 'iv_modeSelect_robot'", ImageView.class);
    robotView = view;
    // The activity's OnTouch result is returned unchanged: true consumes the event so the view's
    // own touch handling is skipped, while false lets the view process it as well.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    // Same pattern as the robot image. Both device choices call the same OnTouch, so OnTouch must
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_modeSelect_rover, "field 'iv_modeSelect_rover' and method 'OnTouch'");
    target.iv_modeSelect_rover = Utils.castView(view, R.id.iv_modeSelect_rover, "field 'iv_modeSelect_rover'", ImageView.class);
    roverView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    // Plain lookup with no listener, so no keep-field exists for it and unbind only clears the
    // activity's field.
    target.rl_gameResult = Utils.findRequiredViewAsType(source, R.id.rl_gameResult, "field 'rl_gameResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gameResultBg, "field 'iv_gameResultBg' and method 'OnClick'");
    target.iv_gameResultBg = Utils.castView(view, R.id.iv_gameResultBg, "field 'iv_gameResultBg'", ImageView.class);
    gameResultBgView = view;
    // Clicks go through the library's debouncing listener. It ignores a click that arrives before
    // the reset posted by the previous click has run, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The score table uses ten separate fields, a name and a time for each of rows 1 to 5. Adding
    // a row means a new lookup here and a matching null assignment in unbind.
    target.iv_gameResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_gameResultIcon, "field 'iv_gameResultIcon'", ImageView.class);
    target.iv_scores_table = Utils.findRequiredViewAsType(source, R.id.iv_scores_table, "field 'iv_scores_table'", ImageView.class);
    target.tv_scores_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_scores_name_1, "field 'tv_scores_name_1'", TextView.class);
    target.tv_scores_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_scores_name_2, "field 'tv_scores_name_2'", TextView.class);
    target.tv_scores_name_3 = Utils.findRequiredViewAsType(source, R.id.tv_scores_name_3, "field 'tv_scores_name_3'", TextView.class);
    target.tv_scores_name_4 = Utils.findRequiredViewAsType(source, R.id.tv_scores_name_4, "field 'tv_scores_name_4'", TextView.class);
    target.tv_scores_name_5 = Utils.findRequiredViewAsType(source, R.id.tv_scores_name_5, "field 'tv_scores_name_5'", TextView.class);
    target.tv_scores_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_scores_time_1, "field 'tv_scores_time_1'", TextView.class);
    target.tv_scores_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_scores_time_2, "field 'tv_scores_time_2'", TextView.class);
    target.tv_scores_time_3 = Utils.findRequiredViewAsType(source, R.id.tv_scores_time_3, "field 'tv_scores_time_3'", TextView.class);
    target.tv_scores_time_4 = Utils.findRequiredViewAsType(source, R.id.tv_scores_time_4, "field 'tv_scores_time_4'", TextView.class);
    target.tv_scores_time_5 = Utils.findRequiredViewAsType(source, R.id.tv_scores_time_5, "field 'tv_scores_time_5'", TextView.class);
    // Save and delete take raw touch events instead of clicks, so OnTouch sees each press and
    // release and decides when the action fires.
    view = Utils.findRequiredView(source, R.id.btn_scores_save, "field 'btn_scores_save' and method 'OnTouch'");
    target.btn_scores_save = Utils.castView(view, R.id.btn_scores_save, "field 'btn_scores_save'", Button.class);
    scoresSaveView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scores_delete, "field 'btn_scores_delete' and method 'OnTouch'");
    target.btn_scores_delete = Utils.castView(view, R.id.btn_scores_delete, "field 'btn_scores_delete'", Button.class);
    scoresDeleteView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    target.iv_scores_deletebg = Utils.findRequiredViewAsType(source, R.id.iv_scores_deletebg, "field 'iv_scores_deletebg'", ImageView.class);
    // The yes and no buttons are ImageButtons handled by OnClick; the cast here must match the
    // field type declared in the activity or binding throws.
    view = Utils.findRequiredView(source, R.id.btn_scores_delete_yes, "field 'btn_scores_delete_yes' and method 'OnClick'");
    target.btn_scores_delete_yes = Utils.castView(view, R.id.btn_scores_delete_yes, "field 'btn_scores_delete_yes'", ImageButton.class);
    scoresDeleteYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scores_delete_no, "field 'btn_scores_delete_no' and method 'OnClick'");
    target.btn_scores_delete_no = Utils.castView(view, R.id.btn_scores_delete_no, "field 'btn_scores_delete_no'", ImageButton.class);
    scoresDeleteNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Logos and car images are display-only lookups, so nothing is kept for them beyond the
    // activity's own fields.
    target.iv_toplogo = Utils.findRequiredViewAsType(source, R.id.iv_toplogo, "field 'iv_toplogo'", ImageView.class);
    target.iv_carimage_1 = Utils.findRequiredViewAsType(source, R.id.iv_carimage_1, "field 'iv_carimage_1'", ImageView.class);
    target.iv_carimage_2 = Utils.findRequiredViewAsType(source, R.id.iv_carimage_2, "field 'iv_carimage_2'", ImageView.class);
    target.iv_carimage_3 = Utils.findRequiredViewAsType(source, R.id.iv_carimage_3, "field 'iv_carimage_3'", ImageView.class);
    target.iv_carimage_4 = Utils.findRequiredViewAsType(source, R.id.iv_carimage_4, "field 'iv_carimage_4'", ImageView.class);
    target.iv_bottomlogo = Utils.findRequiredViewAsType(source, R.id.iv_bottomlogo, "field 'iv_bottomlogo'", ImageView.class);
    // The four mode buttons, the navigation buttons and the sub-item buttons below all share one
    // OnTouch. Changing one button's behaviour therefore means branching inside that method, not
    // adding a listener here.
    view = Utils.findRequiredView(source, R.id.btn_drive, "field 'btn_drive' and method 'OnTouch'");
    target.btn_drive = Utils.castView(view, R.id.btn_drive, "field 'btn_drive'", Button.class);
    driveView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_coding, "field 'btn_coding' and method 'OnTouch'");
    target.btn_coding = Utils.castView(view, R.id.btn_coding, "field 'btn_coding'", Button.class);
    codingView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buddy, "field 'btn_buddy' and method 'OnTouch'");
    target.btn_buddy = Utils.castView(view, R.id.btn_buddy, "field 'btn_buddy'", Button.class);
    buddyView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_games, "field 'btn_games' and method 'OnTouch'");
    target.btn_games = Utils.castView(view, R.id.btn_games, "field 'btn_games'", Button.class);
    gamesView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    // The header image is one of the four click-driven views, along with the game result
    // background and the two delete answer buttons. Everything else that is interactive is
    // touch-driven.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'OnClick'");
    target.iv_header = Utils.castView(view, R.id.iv_header, "field 'iv_header'", ImageView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Navigation bar buttons, bound in the same way as the mode buttons; their keep-fields are the
    // nav-prefixed ones above.
    view = Utils.findRequiredView(source, R.id.btn_nav_drive, "field 'btn_nav_drive' and method 'OnTouch'");
    target.btn_nav_drive = Utils.castView(view, R.id.btn_nav_drive, "field 'btn_nav_drive'", Button.class);
    navDriveView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_coding, "field 'btn_nav_coding' and method 'OnTouch'");
    target.btn_nav_coding = Utils.castView(view, R.id.btn_nav_coding, "field 'btn_nav_coding'", Button.class);
    navCodingView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_buddy, "field 'btn_nav_buddy' and method 'OnTouch'");
    target.btn_nav_buddy = Utils.castView(view, R.id.btn_nav_buddy, "field 'btn_nav_buddy'", Button.class);
    navBuddyView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_games, "field 'btn_nav_games' and method 'OnTouch'");
    target.btn_nav_games = Utils.castView(view, R.id.btn_nav_games, "field 'btn_nav_games'", Button.class);
    navGamesView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_prev, "field 'btn_nav_prev' and method 'OnTouch'");
    target.btn_nav_prev = Utils.castView(view, R.id.btn_nav_prev, "field 'btn_nav_prev'", Button.class);
    navPrevView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_home, "field 'btn_nav_home' and method 'OnTouch'");
    target.btn_nav_home = Utils.castView(view, R.id.btn_nav_home, "field 'btn_nav_home'", Button.class);
    navHomeView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_bluetooth, "field 'btn_nav_bluetooth' and method 'OnTouch'");
    target.btn_nav_bluetooth = Utils.castView(view, R.id.btn_nav_bluetooth, "field 'btn_nav_bluetooth'", Button.class);
    navBluetoothView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    // Image that only displays content; it sits between the navigation and sub-item buttons in
    // binding order without needing a listener.
    target.iv_modeName = Utils.findRequiredViewAsType(source, R.id.iv_modeName, "field 'iv_modeName'", ImageView.class);
    // Sub-item buttons, including the game entry, all reach the activity through OnTouch like the
    // other buttons.
    view = Utils.findRequiredView(source, R.id.btn_subitem_1, "field 'btn_subitem_1' and method 'OnTouch'");
    target.btn_subitem_1 = Utils.castView(view, R.id.btn_subitem_1, "field 'btn_subitem_1'", Button.class);
    subitem1View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subitem_2, "field 'btn_subitem_2' and method 'OnTouch'");
    target.btn_subitem_2 = Utils.castView(view, R.id.btn_subitem_2, "field 'btn_subitem_2'", Button.class);
    subitem2View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subitem_game, "field 'btn_subitem_game' and method 'OnTouch'");
    target.btn_subitem_game = Utils.castView(view, R.id.btn_subitem_game, "field 'btn_subitem_game'", Button.class);
    subitemGameView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnTouch(v, event);
      }
    });
    // The last two lookups have no listener. Once they succeed, every field the activity expects
    // is non-null.
    target.frameLayout_playingmode = Utils.findRequiredViewAsType(source, R.id.frameLayout_playingmode, "field 'frameLayout_playingmode'", FrameLayout.class);
    target.iv_modeSelect_bottomlogo = Utils.findRequiredViewAsType(source, R.id.iv_modeSelect_bottomlogo, "field 'iv_modeSelect_bottomlogo'", ImageView.class);
  }

  /**
   * Tears down the binding. A subclass overriding this must call this version so the fields and
   * listeners handled here are also released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the null check, so the rest of the method works on the activity
    // even after the field is cleared.
    ModeSelectActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a call that fails partway still counts as unbound.
    this.target = null;

    // Dropping the activity's view references means later access to these fields yields null
    // rather than a view that is no longer on screen; code in the activity that runs after unbind
    // must check for that.
    target.rl_deviceSelect = null;
    target.rl_home = null;
    target.rl_select = null;
    target.iv_deviceSelect_bg = null;
    target.iv_modeSelect_robot = null;
    target.iv_modeSelect_rover = null;
    target.rl_gameResult = null;
    target.iv_gameResultBg = null;
    target.iv_gameResultIcon = null;
    target.iv_scores_table = null;
    target.tv_scores_name_1 = null;
    target.tv_scores_name_2 = null;
    target.tv_scores_name_3 = null;
    target.tv_scores_name_4 = null;
    target.tv_scores_name_5 = null;
    target.tv_scores_time_1 = null;
    target.tv_scores_time_2 = null;
    target.tv_scores_time_3 = null;
    target.tv_scores_time_4 = null;
    target.tv_scores_time_5 = null;
    target.btn_scores_save = null;
    target.btn_scores_delete = null;
    target.iv_scores_deletebg = null;
    target.btn_scores_delete_yes = null;
    target.btn_scores_delete_no = null;
    target.iv_toplogo = null;
    target.iv_carimage_1 = null;
    target.iv_carimage_2 = null;
    target.iv_carimage_3 = null;
    target.iv_carimage_4 = null;
    target.iv_bottomlogo = null;
    target.btn_drive = null;
    target.btn_coding = null;
    target.btn_buddy = null;
    target.btn_games = null;
    target.iv_header = null;
    target.btn_nav_drive = null;
    target.btn_nav_coding = null;
    target.btn_nav_buddy = null;
    target.btn_nav_games = null;
    target.btn_nav_prev = null;
    target.btn_nav_home = null;
    target.btn_nav_bluetooth = null;
    target.iv_modeName = null;
    target.btn_subitem_1 = null;
    target.btn_subitem_2 = null;
    target.btn_subitem_game = null;
    target.frameLayout_playingmode = null;
    target.iv_modeSelect_bottomlogo = null;

    // Listener removal uses this class's keep-fields, not the activity fields, which were nulled
    // above. Each anonymous listener captures the final target, so leaving it attached would keep
    // the activity reachable from its views.
    robotView.setOnTouchListener(null);
    robotView = null;
    roverView.setOnTouchListener(null);
    roverView = null;
    // The click-driven views clear their click listener rather than their touch listener, matching
    // how they were wired in the constructor; mixing these up would leave the real listener
    // attached.
    gameResultBgView.setOnClickListener(null);
    gameResultBgView = null;
    scoresSaveView.setOnTouchListener(null);
    scoresSaveView = null;
    scoresDeleteView.setOnTouchListener(null);
    scoresDeleteView = null;
    scoresDeleteYesView.setOnClickListener(null);
    scoresDeleteYesView = null;
    scoresDeleteNoView.setOnClickListener(null);
    scoresDeleteNoView = null;
    driveView.setOnTouchListener(null);
    driveView = null;
    codingView.setOnTouchListener(null);
    codingView = null;
    buddyView.setOnTouchListener(null);
    buddyView = null;
    gamesView.setOnTouchListener(null);
    gamesView = null;
    // The header follows the same rule: it was bound with a click listener, so its click listener
    // is the one removed.
    headerView.setOnClickListener(null);
    headerView = null;
    navDriveView.setOnTouchListener(null);
    navDriveView = null;
    navCodingView.setOnTouchListener(null);
    navCodingView = null;
    navBuddyView.setOnTouchListener(null);
    navBuddyView = null;
    navGamesView.setOnTouchListener(null);
    navGamesView = null;
    navPrevView.setOnTouchListener(null);
    navPrevView = null;
    navHomeView.setOnTouchListener(null);
    navHomeView = null;
    navBluetoothView.setOnTouchListener(null);
    navBluetoothView = null;
    subitem1View.setOnTouchListener(null);
    subitem1View = null;
    subitem2View.setOnTouchListener(null);
    subitem2View = null;
    // After this last removal, no view still calls into the activity, and every reference held
    // here is null.
    subitemGameView.setOnTouchListener(null);
    subitemGameView = null;
  }
}
