/*
 * Binds the activity_les layout to typed fields. inflate inflates it without attaching and passes
 * the root to bind, which finds an ad view, six image buttons, a nested ConstraintLayout, an
 * ImageSwitcher and a TextView by id. bind checks them in a fixed order and throws on the first
 * one absent, so a successfully built binding has every field set. bind can also wrap a view
 * inflated elsewhere, as long as its root is a ConstraintLayout containing all ten ids.
 */
package com.lorrivan.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.lorrivan.fish.R;

public final class ActivityLesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton btBack;

  @NonNull
  public final ImageButton btFinisStar;

  @NonNull
  public final ImageButton btLesLeft;

  @NonNull
  public final ImageButton btLesReload;

  @NonNull
  public final ImageButton btLesRight;

  @NonNull
  public final ImageButton btShare;

  /**
   * A ConstraintLayout found by id beneath the root. It is a separate view from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageSwitcher imageSwitcher;

  @NonNull
  public final TextView textCount;

  /**
   * Reached only from bind, after all ten lookups have returned non-null views.
   */
  private ActivityLesBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ImageButton btBack, @NonNull ImageButton btFinisStar,
      @NonNull ImageButton btLesLeft, @NonNull ImageButton btLesReload,
      @NonNull ImageButton btLesRight, @NonNull ImageButton btShare,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageSwitcher imageSwitcher,
      @NonNull TextView textCount) {
    this.rootView = rootView;
    this.adView = adView;
    this.btBack = btBack;
    this.btFinisStar = btFinisStar;
    this.btLesLeft = btLesLeft;
    this.btLesReload = btLesReload;
    this.btLesRight = btLesRight;
    this.btShare = btShare;
    this.constraintLayout = constraintLayout;
    this.imageSwitcher = imageSwitcher;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root itself; with true it would
    // return parent. A non-null parent is required when attachToParent is true, because the root
    // is then added to it directly.
    View root = inflater.inflate(R.layout.activity_les, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that a break leaves it naming the missing view. For
    // example, if both btFinisStar and textCount are absent, the block breaks at btFinisStar with
    // id set to that view, and textCount is never searched.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btBack;
      ImageButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btFinisStar;
      ImageButton btFinisStar = ViewBindings.findChildViewById(rootView, id);
      if (btFinisStar == null) {
        break missingId;
      }

      id = R.id.btLesLeft;
      ImageButton btLesLeft = ViewBindings.findChildViewById(rootView, id);
      if (btLesLeft == null) {
        break missingId;
      }

      id = R.id.btLesReload;
      ImageButton btLesReload = ViewBindings.findChildViewById(rootView, id);
      if (btLesReload == null) {
        break missingId;
      }

      id = R.id.btLesRight;
      ImageButton btLesRight = ViewBindings.findChildViewById(rootView, id);
      if (btLesRight == null) {
        break missingId;
      }

      id = R.id.btShare;
      ImageButton btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageSwitcher;
      ImageSwitcher imageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcher == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // The cast fails unless the layout's root element is a ConstraintLayout.
      return new ActivityLesBinding((ConstraintLayout) rootView, adView, btBack, btFinisStar,
          btLesLeft, btLesReload, btLesRight, btShare, constraintLayout, imageSwitcher, textCount);
    }
    // The resource name of the failing id goes into the message, so the error names which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
