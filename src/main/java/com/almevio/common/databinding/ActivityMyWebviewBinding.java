/*
 * Binds the views of the activity_my_webview layout. Either inflate overload builds the hierarchy
 * and hands its root to bind. bind finds the back ImageView and the BaseWebView among the root's
 * children and wraps them, with the LinearLayout root, in a holder whose fields cannot be
 * reassigned. Callers either inflate fresh views or call bind on a hierarchy they already hold,
 * and both routes end in the same lookups.
 */
package com.almevio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevio.common.R;
import com.almevio.framework.base.BaseWebView;

public final class ActivityMyWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BaseWebView webview;

  private ActivityMyWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull BaseWebView webview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attaching is
    // always false here and is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_my_webview, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call,
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.webview;
      BaseWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityMyWebviewBinding((LinearLayout) rootView, ivBack, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
