/*
 * Wraps an inflated dialog layout with a LinearLayout root and keeps direct references to its back
 * icon, linked wheel picker and submit text. Both inflate overloads end in bind, which looks up
 * each child once and throws a NullPointerException naming the first absent id. A caller therefore
 * never gets a partly filled binding, and getRoot returns the very view bind was given.
 */
package com.selrivel.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.selrivel.mod_main.R;

/**
 * Binds R.layout.dialog_district_model: close icon, district/model wheels and submit.
 */
public final class DialogDistrictModelBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its type is fixed by the LinearLayout cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinkageWheelLayout linkageWheelLayout;

  @NonNull
  public final TextView tvSubmit;

  private DialogDistrictModelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinkageWheelLayout linkageWheelLayout, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.linkageWheelLayout = linkageWheelLayout;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container, and nothing is attached.
   */
  @NonNull
  public static DialogDistrictModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDistrictModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching happens below,
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_district_model, parent, false);
    // If attachToParent is true and parent is null, addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDistrictModelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break skips the constructor with id still set to the failed lookup; e.g. if iv_back
    // exists but linkageWheelLayout does not, the message is built from R.id.linkageWheelLayout.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linkageWheelLayout;
      LinkageWheelLayout linkageWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkageWheelLayout == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a LinearLayout, even if all three
      // children were found.
      return new DialogDistrictModelBinding((LinearLayout) rootView, ivBack, linkageWheelLayout,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
