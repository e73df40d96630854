/*
 * Gives typed references to the views of the view_toolbar2 layout, whose root is a LinearLayout:
 * three ImageViews, a RadioGroup, two RadioButtons and four TextViews. The inflate overloads
 * inflate the layout, optionally add it to the parent, and pass the root to bind. bind looks up
 * all ten children before calling the private constructor. Because the lookups run in a fixed
 * order and stop at the first miss, only one missing id is reported per failure, even when several
 * are absent.
 */
package com.almevio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevio.common.R;

/**
 * Binds R.layout.view_toolbar2, the exercise toolbar. ToolbarView2 inflates it attached to itself.
 */
public final class ViewToolbar2Binding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so a root of another class fails with
   * ClassCastException before a binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnswerSheets;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private; the only caller is bind, after all ten views were found non-null.
   */
  private ViewToolbar2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivAnswerSheets,
      @NonNull ImageView ivBack, @NonNull ImageView ivPlayState, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RadioGroup rg, @NonNull TextView tvId,
      @NonNull TextView tvSub, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivAnswerSheets = ivAnswerSheets;
    this.ivBack = ivBack;
    this.ivPlayState = ivPlayState;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rg = rg;
    this.tvId = tvId;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching happens below,
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toolbar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so an attached root is resolved the same way as a detached one.
    return bind(root);
  }

  @NonNull
  public static ViewToolbar2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_answer_sheets;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
      // the root's own id never satisfies a lookup.
      ImageView ivAnswerSheets = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerSheets == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      // The resource id keeps the underscore (rb_1) while the field drops it (rb1); renaming the
      // id in the layout means updating it here.
      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ViewToolbar2Binding((LinearLayout) rootView, ivAnswerSheets, ivBack, ivPlayState,
          rb1, rb2, rg, tvId, tvSub, tvTitle, tvType);
    }
    // Only reached after a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
