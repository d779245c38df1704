/*
 * Binds the activity_apps layout to typed fields. inflate inflates the layout and hands its root
 * to bind, which looks up an ad view, a web view and three image buttons by id and builds the
 * binding from them. If a required view is absent, bind stops at the first one and throws, so a
 * returned binding never holds a null field.
 */
package com.lorrivan.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.lorrivan.fish.R;

public final class ActivityAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final WebView appsWebView;

  @NonNull
  public final ImageButton btBack;

  @NonNull
  public final ImageButton btShare;

  @NonNull
  public final ImageButton btStar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityAppsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull WebView appsWebView, @NonNull ImageButton btBack, @NonNull ImageButton btShare,
      @NonNull ImageButton btStar) {
    this.rootView = rootView;
    this.adView = adView;
    this.appsWebView = appsWebView;
    this.btBack = btBack;
    this.btShare = btShare;
    this.btStar = btStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind needs. Parent still supplies layout params, and it must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. Breaking out of this block therefore leaves id naming
    // the view that was not found, and lookups stop at the first miss.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.appsWebView;
      WebView appsWebView = ViewBindings.findChildViewById(rootView, id);
      if (appsWebView == null) {
        break missingId;
      }

      id = R.id.btBack;
      ImageButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btShare;
      ImageButton btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.btStar;
      ImageButton btStar = ViewBindings.findChildViewById(rootView, id);
      if (btStar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityAppsBinding((ConstraintLayout) rootView, adView, appsWebView, btBack,
          btShare, btStar);
    }
    // Converts the numeric id into its resource name, for example the btShare id into its
    // qualified name, so the exception message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
