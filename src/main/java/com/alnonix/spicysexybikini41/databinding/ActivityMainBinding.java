/*
 * Holds typed references to every named view of the activity_main layout, so callers need no
 * per-view lookups or casts. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required child by id and either returns a holder with all fields filled or throws,
 * naming the first id it could not find. The root ConstraintLayout is kept both as the value of
 * getRoot and as the public field main.
 */
package com.alnonix.spicysexybikini41.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.alnonix.spicysexybikini41.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as main. Both are set from the one rootView passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout InnerRelativeLayout;

  @NonNull
  public final MaterialButton checkInternetNow;

  @NonNull
  public final MaterialButton exitApp;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout mainAd;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final ProgressBar progressBarCyclic;

  @NonNull
  public final TabLayout simpleTabLayout;

  @NonNull
  public final TextView simpleTextView;

  @NonNull
  public final LinearLayout wallpapersC;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout InnerRelativeLayout, @NonNull MaterialButton checkInternetNow,
      @NonNull MaterialButton exitApp, @NonNull GridView gridView,
      @NonNull LinearLayout loadingLayout, @NonNull ConstraintLayout main,
      @NonNull LinearLayout mainAd, @NonNull LinearLayout noInternetLayout,
      @NonNull ProgressBar progressBarCyclic, @NonNull TabLayout simpleTabLayout,
      @NonNull TextView simpleTextView, @NonNull LinearLayout wallpapersC) {
    this.rootView = rootView;
    this.InnerRelativeLayout = InnerRelativeLayout;
    this.checkInternetNow = checkInternetNow;
    this.exitApp = exitApp;
    this.gridView = gridView;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.mainAd = mainAd;
    this.noInternetLayout = noInternetLayout;
    this.progressBarCyclic = progressBarCyclic;
    this.simpleTabLayout = simpleTabLayout;
    this.simpleTextView = simpleTextView;
    this.wallpapersC = wallpapersC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the root by hand means inflate uses
    // parent only to build layout params. Because of this, attaching always happens in one place.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the root returned by inflate, so its fields point at the views in
    // the tree that was just created.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break carries out the id that failed. Lookups
    // run in a fixed order, so only the first failure is reported. For example, if both exit_app
    // and grid_view are absent, the message names exit_app.
    missingId: {
      id = R.id.InnerRelativeLayout;
      RelativeLayout InnerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (InnerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.check_internet_now;
      MaterialButton checkInternetNow = ViewBindings.findChildViewById(rootView, id);
      if (checkInternetNow == null) {
        break missingId;
      }

      id = R.id.exit_app;
      MaterialButton exitApp = ViewBindings.findChildViewById(rootView, id);
      if (exitApp == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // main is the root view itself, so it is taken by a cast instead of a child lookup. A root
      // that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.main_ad;
      LinearLayout mainAd = ViewBindings.findChildViewById(rootView, id);
      if (mainAd == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      LinearLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.progressBar_cyclic;
      ProgressBar progressBarCyclic = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCyclic == null) {
        break missingId;
      }

      id = R.id.simpleTabLayout;
      TabLayout simpleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleTabLayout == null) {
        break missingId;
      }

      id = R.id.simpleTextView;
      TextView simpleTextView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextView == null) {
        break missingId;
      }

      id = R.id.wallpapers_c;
      LinearLayout wallpapersC = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersC == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no field of the new binding is
      // null.
      return new ActivityMainBinding((ConstraintLayout) rootView, InnerRelativeLayout,
          checkInternetNow, exitApp, gridView, loadingLayout, main, mainAd, noInternetLayout,
          progressBarCyclic, simpleTabLayout, simpleTextView, wallpapersC);
    }
    // The numeric id is turned into its resource name so the message identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of a binding with a null field, so code that reads the
    // public fields never has to null-check them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
