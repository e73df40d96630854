/*
 * Holds the inflated home-screen root and its three required text views, so callers reach them
 * without their own id lookups. inflate builds the view tree and hands it to bind, which finds
 * each child by id and throws if one is missing. bind can also wrap a root that was inflated
 * elsewhere.
 */
package com.selrivel.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mod_main.R;

/**
 * Binds R.layout.activity_main: the three entries of the home screen.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvJianKongXx;

  @NonNull
  public final TextView tvKsxz;

  @NonNull
  public final TextView tvWeiBao;

  /**
   * Private, so instances come only from bind, after all three views have been found.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvJianKongXx,
      @NonNull TextView tvKsxz, @NonNull TextView tvWeiBao) {
    this.rootView = rootView;
    this.tvJianKongXx = tvJianKongXx;
    this.tvKsxz = tvKsxz;
    this.tvWeiBao = tvWeiBao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching happens below,
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break jumps past the return to the throw below, with id still holding the id that failed;
    // for example, if tv_ksxz is absent, tv_jian_kong_xx was found first and the message names
    // tv_ksxz.
    missingId: {
      id = R.id.tv_jian_kong_xx;
      TextView tvJianKongXx = ViewBindings.findChildViewById(rootView, id);
      if (tvJianKongXx == null) {
        break missingId;
      }

      id = R.id.tv_ksxz;
      TextView tvKsxz = ViewBindings.findChildViewById(rootView, id);
      if (tvKsxz == null) {
        break missingId;
      }

      id = R.id.tv_wei_bao;
      TextView tvWeiBao = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiBao == null) {
        break missingId;
      }

      // The root is cast without a check, so a different top-level element type throws
      // ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, tvJianKongXx, tvKsxz, tvWeiBao);
    }
    // getResourceName yields the full package:type/entry name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
