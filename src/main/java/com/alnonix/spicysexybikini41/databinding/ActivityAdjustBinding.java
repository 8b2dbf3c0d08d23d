/*
 * Gives typed, final references to the views of the activity_adjust layout, so callers never look
 * views up by ID themselves. Either inflate overload builds the view tree and hands its root to
 * bind; bind can also be called on a tree that already exists. bind searches the tree for each
 * required ID in a fixed order and passes every result to the private constructor. If any view is
 * absent, it throws a NullPointerException naming the first missing ID, so a binding exists only
 * when every reference is non-null. All fields are final and set once, so there is no state to
 * keep in sync afterwards.
 */
package com.alnonix.spicysexybikini41.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityAdjustBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the public main field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout InnerRelativeLayout;

  @NonNull
  public final LinearLayout adjustBg;

  @NonNull
  public final LinearLayout adjustBottomPanel1;

  @NonNull
  public final LinearLayout adjustTopPanel1;

  @NonNull
  public final ImageView backFromDoneIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final MaterialButton checkInternetNow;

  @NonNull
  public final Button closeSetOnDone;

  @NonNull
  public final TextView discard;

  @NonNull
  public final MaterialButton doneAdjustB;

  @NonNull
  public final TextView doneSetBoth;

  @NonNull
  public final TextView doneSetHome;

  @NonNull
  public final TextView doneSetLock;

  @NonNull
  public final LinearLayout effectBottmPanel;

  @NonNull
  public final LinearLayout effectContainer;

  @NonNull
  public final ImageView effectIcon;

  @NonNull
  public final LinearLayout effectOutPanel;

  @NonNull
  public final MaterialButton exitApp;

  @NonNull
  public final LinearLayout imageDoneScreen;

  @NonNull
  public final LinearLayout imageDoneScreen2;

  @NonNull
  public final ProgressBar loadingInImage;

  /**
   * Not found by ID: bind casts the root itself into this field, so it is always the same view as
   * getRoot() and can never be the one reported missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final LinearLayout notifyContainer;

  @NonNull
  public final MaterialButton setDoneWallpaper;

  @NonNull
  public final MaterialButton shareDoneWallpaper;

  @NonNull
  public final TextView simpleTextView;

  @NonNull
  public final MaterialButton useWallpaper;

  @NonNull
  public final ImageView viewIcon;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores each
   * argument as given and checks nothing itself.
   */
  private ActivityAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout InnerRelativeLayout, @NonNull LinearLayout adjustBg,
      @NonNull LinearLayout adjustBottomPanel1, @NonNull LinearLayout adjustTopPanel1,
      @NonNull ImageView backFromDoneIcon, @NonNull ImageView backIcon,
      @NonNull MaterialButton checkInternetNow, @NonNull Button closeSetOnDone,
      @NonNull TextView discard, @NonNull MaterialButton doneAdjustB, @NonNull TextView doneSetBoth,
      @NonNull TextView doneSetHome, @NonNull TextView doneSetLock,
      @NonNull LinearLayout effectBottmPanel, @NonNull LinearLayout effectContainer,
      @NonNull ImageView effectIcon, @NonNull LinearLayout effectOutPanel,
      @NonNull MaterialButton exitApp, @NonNull LinearLayout imageDoneScreen,
      @NonNull LinearLayout imageDoneScreen2, @NonNull ProgressBar loadingInImage,
      @NonNull ConstraintLayout main, @NonNull LinearLayout noInternetLayout,
      @NonNull LinearLayout notifyContainer, @NonNull MaterialButton setDoneWallpaper,
      @NonNull MaterialButton shareDoneWallpaper, @NonNull TextView simpleTextView,
      @NonNull MaterialButton useWallpaper, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.InnerRelativeLayout = InnerRelativeLayout;
    this.adjustBg = adjustBg;
    this.adjustBottomPanel1 = adjustBottomPanel1;
    this.adjustTopPanel1 = adjustTopPanel1;
    this.backFromDoneIcon = backFromDoneIcon;
    this.backIcon = backIcon;
    this.checkInternetNow = checkInternetNow;
    this.closeSetOnDone = closeSetOnDone;
    this.discard = discard;
    this.doneAdjustB = doneAdjustB;
    this.doneSetBoth = doneSetBoth;
    this.doneSetHome = doneSetHome;
    this.doneSetLock = doneSetLock;
    this.effectBottmPanel = effectBottmPanel;
    this.effectContainer = effectContainer;
    this.effectIcon = effectIcon;
    this.effectOutPanel = effectOutPanel;
    this.exitApp = exitApp;
    this.imageDoneScreen = imageDoneScreen;
    this.imageDoneScreen2 = imageDoneScreen2;
    this.loadingInImage = loadingInImage;
    this.main = main;
    this.noInternetLayout = noInternetLayout;
    this.notifyContainer = notifyContainer;
    this.setDoneWallpaper = setDoneWallpaper;
    this.shareDoneWallpaper = shareDoneWallpaper;
    this.simpleTextView = simpleTextView;
    this.useWallpaper = useWallpaper;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which holds every other referenced view;
    // this is the view to pass to setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree stays detached and the caller decides where it goes,
    // for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that suit it, but
    // attachToRoot is false. If the inflater attached the view, it would return the parent instead
    // of the layout's own root, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_adjust, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in the order of the blocks below and returns a binding that holds
   * them all. findChildViewById searches every descendant of rootView but not rootView itself, so
   * the views may sit at any depth inside the root.
   */
  @NonNull
  public static ActivityAdjustBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned just before each lookup, so after a break it holds exactly the ID that
    // failed, and every lookup after the first failure is skipped.
    missingId: {
      id = R.id.InnerRelativeLayout;
      // The generic result type is inferred from the local variable. A view that has this ID but a
      // different class therefore fails here with a ClassCastException, not with the missing-view
      // error.
      RelativeLayout InnerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (InnerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.adjust_bg;
      LinearLayout adjustBg = ViewBindings.findChildViewById(rootView, id);
      if (adjustBg == null) {
        break missingId;
      }

      id = R.id.adjust_bottom_panel1;
      LinearLayout adjustBottomPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (adjustBottomPanel1 == null) {
        break missingId;
      }

      id = R.id.adjust_top_panel1;
      LinearLayout adjustTopPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (adjustTopPanel1 == null) {
        break missingId;
      }

      id = R.id.back_from_done_icon;
      ImageView backFromDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (backFromDoneIcon == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.check_internet_now;
      MaterialButton checkInternetNow = ViewBindings.findChildViewById(rootView, id);
      if (checkInternetNow == null) {
        break missingId;
      }

      id = R.id.close_set_on_done;
      Button closeSetOnDone = ViewBindings.findChildViewById(rootView, id);
      if (closeSetOnDone == null) {
        break missingId;
      }

      id = R.id.discard;
      TextView discard = ViewBindings.findChildViewById(rootView, id);
      if (discard == null) {
        break missingId;
      }

      id = R.id.done_adjust_b;
      MaterialButton doneAdjustB = ViewBindings.findChildViewById(rootView, id);
      if (doneAdjustB == null) {
        break missingId;
      }

      id = R.id.done_set_both;
      TextView doneSetBoth = ViewBindings.findChildViewById(rootView, id);
      if (doneSetBoth == null) {
        break missingId;
      }

      id = R.id.done_set_home;
      TextView doneSetHome = ViewBindings.findChildViewById(rootView, id);
      if (doneSetHome == null) {
        break missingId;
      }

      id = R.id.done_set_lock;
      TextView doneSetLock = ViewBindings.findChildViewById(rootView, id);
      if (doneSetLock == null) {
        break missingId;
      }

      id = R.id.effect_bottm_panel;
      LinearLayout effectBottmPanel = ViewBindings.findChildViewById(rootView, id);
      if (effectBottmPanel == null) {
        break missingId;
      }

      id = R.id.effect_container;
      LinearLayout effectContainer = ViewBindings.findChildViewById(rootView, id);
      if (effectContainer == null) {
        break missingId;
      }

      id = R.id.effect_icon;
      ImageView effectIcon = ViewBindings.findChildViewById(rootView, id);
      if (effectIcon == null) {
        break missingId;
      }

      id = R.id.effect_out_panel;
      LinearLayout effectOutPanel = ViewBindings.findChildViewById(rootView, id);
      if (effectOutPanel == null) {
        break missingId;
      }

      id = R.id.exit_app;
      MaterialButton exitApp = ViewBindings.findChildViewById(rootView, id);
      if (exitApp == null) {
        break missingId;
      }

      id = R.id.image_done_screen;
      LinearLayout imageDoneScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageDoneScreen == null) {
        break missingId;
      }

      id = R.id.image_done_screen2;
      LinearLayout imageDoneScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (imageDoneScreen2 == null) {
        break missingId;
      }

      id = R.id.loading_in_image;
      ProgressBar loadingInImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingInImage == null) {
        break missingId;
      }

      // This step reads no ID, so id still holds loading_in_image. If every earlier lookup
      // succeeded and the root is not a ConstraintLayout, this cast throws a ClassCastException
      // instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.set_done_wallpaper;
      MaterialButton setDoneWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (setDoneWallpaper == null) {
        break missingId;
      }

      id = R.id.share_done_wallpaper;
      MaterialButton shareDoneWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (shareDoneWallpaper == null) {
        break missingId;
      }

      id = R.id.simpleTextView;
      TextView simpleTextView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextView == null) {
        break missingId;
      }

      id = R.id.use_wallpaper;
      MaterialButton useWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (useWallpaper == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments follow the constructor's
      // parameter order, so adding or removing a view means changing the field, the constructor
      // and this call together.
      return new ActivityAdjustBinding((ConstraintLayout) rootView, InnerRelativeLayout, adjustBg,
          adjustBottomPanel1, adjustTopPanel1, backFromDoneIcon, backIcon, checkInternetNow,
          closeSetOnDone, discard, doneAdjustB, doneSetBoth, doneSetHome, doneSetLock,
          effectBottmPanel, effectContainer, effectIcon, effectOutPanel, exitApp, imageDoneScreen,
          imageDoneScreen2, loadingInImage, main, noInternetLayout, notifyContainer,
          setDoneWallpaper, shareDoneWallpaper, simpleTextView, useWallpaper, viewIcon);
    }
    // getResourceName turns the numeric ID into package:type/entry form. For example, if
    // done_set_home were absent, the message would end with
    // com.alnonix.spicysexybikini41:id/done_set_home.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that no binding is ever returned with a null reference behind
    // its @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
