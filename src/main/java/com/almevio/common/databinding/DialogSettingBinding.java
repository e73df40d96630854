/*
 * Maps the dialog_setting layout to a holder of one ImageView and five TextViews under a
 * RelativeLayout root. Creation runs inflate, then bind. bind walks the ids in a fixed sequence
 * and stops at the first one not found, throwing a NullPointerException that names it; otherwise
 * it hands all six views to the private constructor. The fields are public and final, so callers
 * read them directly and cannot reassign them.
 */
package com.almevio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevio.common.R;

public final class DialogSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvUserPolicy;

  @NonNull
  public final TextView tvWithdraw;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private DialogSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvExit, @NonNull TextView tvPolicy, @NonNull TextView tvSwitch,
      @NonNull TextView tvUserPolicy, @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvExit = tvExit;
    this.tvPolicy = tvPolicy;
    this.tvSwitch = tvSwitch;
    this.tvUserPolicy = tvUserPolicy;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; otherwise addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // Some ids here are camel case (tvPolicy, tvUserPolicy, tvWithdraw) and others snake case.
      // Each constant must match the layout's id exactly, because lookup is by the generated R.id
      // value.
      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvUserPolicy;
      TextView tvUserPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPolicy == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      return new DialogSettingBinding((RelativeLayout) rootView, ivBack, tvExit, tvPolicy, tvSwitch,
          tvUserPolicy, tvWithdraw);
    }
    // For example, with tvPolicy and tvSwitch both absent, id was last set to R.id.tvPolicy, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
