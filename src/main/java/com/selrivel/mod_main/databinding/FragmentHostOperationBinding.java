package com.selrivel.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mod_main.R;

/**
 * Binds R.layout.fragment_host_operation: the ConstraintLayout root (constraint), the base
 * image, the widget and effect layers and the step list.
 */
public final class FragmentHostOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout rlConfigWidgets;

  @NonNull
  public final RelativeLayout rlIvbg;

  @NonNull
  public final RecyclerView rv;

  private FragmentHostOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageView ivBg,
      @NonNull RelativeLayout rlConfigWidgets, @NonNull RelativeLayout rlIvbg,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.ivBg = ivBg;
    this.rlConfigWidgets = rlConfigWidgets;
    this.rlIvbg = rlIvbg;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching happens below,
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_host_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostOperationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root itself carries this id, so it is taken by a cast, not searched for.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rl_config_widgets;
      RelativeLayout rlConfigWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rlConfigWidgets == null) {
        break missingId;
      }

      id = R.id.rl_ivbg;
      RelativeLayout rlIvbg = ViewBindings.findChildViewById(rootView, id);
      if (rlIvbg == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentHostOperationBinding((ConstraintLayout) rootView, constraint, ivBg,
          rlConfigWidgets, rlIvbg, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
