/*
 * Sets and clears SplashActivity's splash image field. The constructors look the view up under a
 * root, which defaults to the window's decor view, and unbind puts the field back to null.
 */
package com.veldano.btmazzy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Wires the splash image into SplashActivity's field. The lookup is required, so the layout must
 * contain iv_splashImage as an ImageView.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.iv_splashImage = Utils.findRequiredViewAsType(source, R.id.iv_splashImage, "field 'iv_splashImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_splashImage = null;
  }
}
