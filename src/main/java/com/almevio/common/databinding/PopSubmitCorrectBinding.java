/*
 * Builds a typed holder for the pop_submit_correct layout: a RelativeLayout root containing three
 * TextViews, two ImageViews and one LinearLayout. inflate creates the views and delegates to bind.
 * bind resolves btAgain, btNext, ivBg, ivZq, llBt and tvCon in that order and passes them to the
 * private constructor. Any absent id aborts binding with a NullPointerException naming it, so a
 * partly filled holder is never returned.
 */
package com.almevio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevio.common.R;

public final class PopSubmitCorrectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btAgain;

  @NonNull
  public final TextView btNext;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivZq;

  @NonNull
  public final LinearLayout llBt;

  @NonNull
  public final TextView tvCon;

  /**
   * Argument order must match the order in which bind passes the views. Two TextViews and two
   * ImageViews sit side by side, so swapped arguments of the same type would still compile.
   */
  private PopSubmitCorrectBinding(@NonNull RelativeLayout rootView, @NonNull TextView btAgain,
      @NonNull TextView btNext, @NonNull ImageView ivBg, @NonNull ImageView ivZq,
      @NonNull LinearLayout llBt, @NonNull TextView tvCon) {
    this.rootView = rootView;
    this.btAgain = btAgain;
    this.btNext = btNext;
    this.ivBg = ivBg;
    this.ivZq = ivZq;
    this.llBt = llBt;
    this.tvCon = tvCon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSubmitCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSubmitCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_submit_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSubmitCorrectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each step stores the id first, then searches; this ordering is what lets the code after the
    // block know which view failed.
    missingId: {
      id = R.id.bt_again;
      TextView btAgain = ViewBindings.findChildViewById(rootView, id);
      if (btAgain == null) {
        break missingId;
      }

      id = R.id.bt_next;
      TextView btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_zq;
      ImageView ivZq = ViewBindings.findChildViewById(rootView, id);
      if (ivZq == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      LinearLayout llBt = ViewBindings.findChildViewById(rootView, id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.tv_con;
      TextView tvCon = ViewBindings.findChildViewById(rootView, id);
      if (tvCon == null) {
        break missingId;
      }

      return new PopSubmitCorrectBinding((RelativeLayout) rootView, btAgain, btNext, ivBg, ivZq,
          llBt, tvCon);
    }
    // With btAgain and btNext found but ivBg missing, id is R.id.iv_bg, and the exception text
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
