/*
 * Holds typed references into a question screen with a LinearLayout root: the stem text, the
 * option row, a prompt group with its icon and text, and the previous and next controls. Every
 * inflate path ends in bind, which resolves seven ids in a fixed order and throws a
 * NullPointerException naming the first one not found. All fields are final and set once, so a
 * binding reflects the view tree as it stood when bind ran.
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

import com.selrivel.mod_main.R;

/**
 * Binds R.layout.fragmeng_identify: stem, the option row (rlIvbg, a LinearLayout), the result
 * prompt and the previous/next buttons.
 */
public final class FragmengIdentifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPrompt;

  /**
   * Typed as LinearLayout. The assignment from the generic lookup in bind casts, so a layout that
   * gives rl_ivbg another container type fails with ClassCastException, not the missing-view
   * message.
   */
  @NonNull
  public final LinearLayout rlIvbg;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvStem;

  @NonNull
  public final LinearLayout viewPrompt;

  private FragmengIdentifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPrompt,
      @NonNull LinearLayout rlIvbg, @NonNull TextView tvNext, @NonNull TextView tvPrevious,
      @NonNull TextView tvPrompt, @NonNull TextView tvStem, @NonNull LinearLayout viewPrompt) {
    this.rootView = rootView;
    this.ivPrompt = ivPrompt;
    this.rlIvbg = rlIvbg;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvPrompt = tvPrompt;
    this.tvStem = tvStem;
    this.viewPrompt = viewPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root keeps no container layout
   * params.
   */
  @NonNull
  public static FragmengIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmengIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching happens below,
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragmeng_identify, parent, false);
    // Attaching needs a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmengIdentifyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The lookups run in field order, and a break leaves id at the first failure. For example, if
    // tv_prompt is absent, the four views already found are dropped, and the thrown message names
    // tv_prompt even if tv_stem is missing too.
    missingId: {
      id = R.id.iv_prompt;
      ImageView ivPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ivPrompt == null) {
        break missingId;
      }

      id = R.id.rl_ivbg;
      LinearLayout rlIvbg = ViewBindings.findChildViewById(rootView, id);
      if (rlIvbg == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_stem;
      TextView tvStem = ViewBindings.findChildViewById(rootView, id);
      if (tvStem == null) {
        break missingId;
      }

      id = R.id.view_prompt;
      LinearLayout viewPrompt = ViewBindings.findChildViewById(rootView, id);
      if (viewPrompt == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a wrong root type is reported
      // after missing ids.
      return new FragmengIdentifyBinding((LinearLayout) rootView, ivPrompt, rlIvbg, tvNext,
          tvPrevious, tvPrompt, tvStem, viewPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
