/*
 * Binds a layout whose root is a LinearLayoutCompat holding a step list beside a ConstraintLayout
 * scene. Because the root is not that ConstraintLayout, bind searches for constraint by id like
 * any other child. bind throws a NullPointerException naming the first of the four ids it fails to
 * find.
 */
package com.selrivel.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mod_main.R;

/**
 * Binds R.layout.fragment_host_operation_5000h: the step list beside the scene (a
 * ConstraintLayout holding the effect layer and the tips text), both in a LinearLayoutCompat.
 */
public final class FragmentHostOperation5000hBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type is fixed by the LinearLayoutCompat cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by search under the root, not equal to it; this matters to code that measures or adds
   * views into the scene.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final RelativeLayout rlIvbg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTips;

  private FragmentHostOperation5000hBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout constraint, @NonNull RelativeLayout rlIvbg,
      @NonNull RecyclerView rv, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.rlIvbg = rlIvbg;
    this.rv = rv;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostOperation5000hBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostOperation5000hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching happens below,
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_host_operation_5000h, parent, false);
    // A null parent with attachToParent true throws here, before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostOperation5000hBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // constraint is looked up first, so if the whole scene is absent the message names
      // constraint rather than its inner views.
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast happens last; a root of another type throws ClassCastException only after all
      // four lookups succeed.
      return new FragmentHostOperation5000hBinding((LinearLayoutCompat) rootView, constraint,
          rlIvbg, rv, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
