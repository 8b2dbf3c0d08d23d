/*
 * Holds typed, final references to the views of the activity_image_show layout for the screen that
 * uses it. inflate creates the tree and passes its root to bind, or a caller passes an existing
 * root to bind directly. bind resolves each required ID in turn and builds the object through the
 * private constructor. The first ID that cannot be found stops the process with a
 * NullPointerException carrying that ID's resource name. Nothing in the object changes after
 * construction.
 */
package com.alnonix.spicysexybikini41.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.alnonix.spicysexybikini41.R;

public final class ActivityImageShowBinding implements ViewBinding {
  /**
   * Private root of the tree; getRoot exposes it, and the public main field points at the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout InnerRelativeLayout;

  @NonNull
  public final MaterialButton adjustb;

  @NonNull
  public final LinearLayout bottomPanelWall1;

  @NonNull
  public final LinearLayout bottomPanelWall2;

  @NonNull
  public final MaterialButton checkInternetNow;

  @NonNull
  public final MaterialButton exitApp;

  @NonNull
  public final ImageView favIcon;

  @NonNull
  public final ProgressBar loadingInImage;

  /**
   * Filled by casting the root, not by an ID lookup, so it is identical to getRoot() and never
   * appears in a missing-view error.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout mainPage;

  @NonNull
  public final RelativeLayout mainimageContainer;

  @NonNull
  public final ImageView mainshowimage;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final LinearLayout notifyContainer;

  @NonNull
  public final ImageView rewardadIcon;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final MaterialButton set;

  @NonNull
  public final MaterialButton setbothb;

  @NonNull
  public final MaterialButton setlockscreenb;

  @NonNull
  public final MaterialButton setwallpaperb;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout showAd;

  @NonNull
  public final MaterialButton showAdButton;

  @NonNull
  public final RelativeLayout superRelativeLayout;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final MaterialButton useimageb;

  /**
   * Reachable only through bind, which calls it once all lookups have returned views; the
   * constructor only assigns and performs no checks.
   */
  private ActivityImageShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout InnerRelativeLayout, @NonNull MaterialButton adjustb,
      @NonNull LinearLayout bottomPanelWall1, @NonNull LinearLayout bottomPanelWall2,
      @NonNull MaterialButton checkInternetNow, @NonNull MaterialButton exitApp,
      @NonNull ImageView favIcon, @NonNull ProgressBar loadingInImage, @NonNull ConstraintLayout main,
      @NonNull LinearLayout mainPage, @NonNull RelativeLayout mainimageContainer,
      @NonNull ImageView mainshowimage, @NonNull LinearLayout noInternetLayout,
      @NonNull LinearLayout notifyContainer, @NonNull ImageView rewardadIcon,
      @NonNull LinearLayout second, @NonNull MaterialButton set, @NonNull MaterialButton setbothb,
      @NonNull MaterialButton setlockscreenb, @NonNull MaterialButton setwallpaperb,
      @NonNull ImageView shareIcon, @NonNull LinearLayout showAd,
      @NonNull MaterialButton showAdButton, @NonNull RelativeLayout superRelativeLayout,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull LinearLayout topPanel,
      @NonNull MaterialButton useimageb) {
    this.rootView = rootView;
    this.InnerRelativeLayout = InnerRelativeLayout;
    this.adjustb = adjustb;
    this.bottomPanelWall1 = bottomPanelWall1;
    this.bottomPanelWall2 = bottomPanelWall2;
    this.checkInternetNow = checkInternetNow;
    this.exitApp = exitApp;
    this.favIcon = favIcon;
    this.loadingInImage = loadingInImage;
    this.main = main;
    this.mainPage = mainPage;
    this.mainimageContainer = mainimageContainer;
    this.mainshowimage = mainshowimage;
    this.noInternetLayout = noInternetLayout;
    this.notifyContainer = notifyContainer;
    this.rewardadIcon = rewardadIcon;
    this.second = second;
    this.set = set;
    this.setbothb = setbothb;
    this.setlockscreenb = setlockscreenb;
    this.setwallpaperb = setwallpaperb;
    this.shareIcon = shareIcon;
    this.showAd = showAd;
    this.showAdButton = showAdButton;
    this.superRelativeLayout = superRelativeLayout;
    this.title1 = title1;
    this.title2 = title2;
    this.topPanel = topPanel;
    this.useimageb = useimageb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout given to bind; every other field is a descendant of this
    // view.
    return rootView;
  }

  @NonNull
  public static ActivityImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the returned tree is not attached anywhere until the caller adds
    // it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the layout parameters match the parent,
    // while the return value stays the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_image_show, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required descendant of rootView by ID, in the order written below, and returns a
   * binding holding them all. rootView itself is not searched, only the views beneath it.
   */
  @NonNull
  public static ActivityImageShowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // Each lookup sets id first and breaks on null. After the block, id therefore names the failed
    // view, and later lookups are never attempted.
    missingId: {
      id = R.id.InnerRelativeLayout;
      // The lookup's return type comes from this variable's declared class. A view with the right
      // ID but another class therefore raises a ClassCastException here rather than the
      // missing-view error.
      RelativeLayout InnerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (InnerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.adjustb;
      MaterialButton adjustb = ViewBindings.findChildViewById(rootView, id);
      if (adjustb == null) {
        break missingId;
      }

      id = R.id.bottom_panel_wall1;
      LinearLayout bottomPanelWall1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelWall1 == null) {
        break missingId;
      }

      id = R.id.bottom_panel_wall2;
      LinearLayout bottomPanelWall2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelWall2 == null) {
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

      id = R.id.fav_icon;
      ImageView favIcon = ViewBindings.findChildViewById(rootView, id);
      if (favIcon == null) {
        break missingId;
      }

      id = R.id.loading_in_image;
      ProgressBar loadingInImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingInImage == null) {
        break missingId;
      }

      // No ID is read here, so id keeps the value of loading_in_image. A root that is not a
      // ConstraintLayout fails at this cast with a ClassCastException, not with the missing-view
      // error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.main_page;
      LinearLayout mainPage = ViewBindings.findChildViewById(rootView, id);
      if (mainPage == null) {
        break missingId;
      }

      id = R.id.mainimage_container;
      RelativeLayout mainimageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainimageContainer == null) {
        break missingId;
      }

      id = R.id.mainshowimage;
      ImageView mainshowimage = ViewBindings.findChildViewById(rootView, id);
      if (mainshowimage == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      LinearLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.notify_container;
      LinearLayout notifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyContainer == null) {
        break missingId;
      }

      id = R.id.rewardad_icon;
      ImageView rewardadIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardadIcon == null) {
        break missingId;
      }

      id = R.id.second;
      LinearLayout second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.set;
      MaterialButton set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.setbothb;
      MaterialButton setbothb = ViewBindings.findChildViewById(rootView, id);
      if (setbothb == null) {
        break missingId;
      }

      id = R.id.setlockscreenb;
      MaterialButton setlockscreenb = ViewBindings.findChildViewById(rootView, id);
      if (setlockscreenb == null) {
        break missingId;
      }

      id = R.id.setwallpaperb;
      MaterialButton setwallpaperb = ViewBindings.findChildViewById(rootView, id);
      if (setwallpaperb == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.show_ad;
      LinearLayout showAd = ViewBindings.findChildViewById(rootView, id);
      if (showAd == null) {
        break missingId;
      }

      id = R.id.show_ad_button;
      MaterialButton showAdButton = ViewBindings.findChildViewById(rootView, id);
      if (showAdButton == null) {
        break missingId;
      }

      id = R.id.super_relative_layout;
      RelativeLayout superRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (superRelativeLayout == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.top_panel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.useimageb;
      MaterialButton useimageb = ViewBindings.findChildViewById(rootView, id);
      if (useimageb == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. Argument order must match the constructor, so a
      // new or removed view needs matching edits to the field, the constructor and this call.
      return new ActivityImageShowBinding((ConstraintLayout) rootView, InnerRelativeLayout, adjustb,
          bottomPanelWall1, bottomPanelWall2, checkInternetNow, exitApp, favIcon, loadingInImage,
          main, mainPage, mainimageContainer, mainshowimage, noInternetLayout, notifyContainer,
          rewardadIcon, second, set, setbothb, setlockscreenb, setwallpaperb, shareIcon, showAd,
          showAdButton, superRelativeLayout, title1, title2, topPanel, useimageb);
    }
    // getResourceName maps the numeric ID to package:type/entry. If setlockscreenb were absent,
    // for example, the text would end with com.alnonix.spicysexybikini41:id/setlockscreenb.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning means no binding ever carries a null in its @NonNull
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
