/*
 * Gives typed references to the views of the pop_submit_error layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves seven child views by id and only then calls the private constructor, so a binding never
 * holds a null view. bind also works on a view inflated elsewhere if it has all seven ids; if any
 * is missing, it throws a NullPointerException naming that id instead of returning a partial
 * binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevio.common.R;

/**
 * Binds R.layout.pop_submit_error: background and error images, the step list box, its list and
 * the two buttons under a RelativeLayout root.
 */
public final class PopSubmitErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btAgain;

  @NonNull
  public final TextView btNext;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCw;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llBt;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private PopSubmitErrorBinding(@NonNull RelativeLayout rootView, @NonNull TextView btAgain,
      @NonNull TextView btNext, @NonNull ImageView ivBg, @NonNull ImageView ivCw,
      @NonNull LinearLayout llBg, @NonNull LinearLayout llBt, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btAgain = btAgain;
    this.btNext = btNext;
    this.ivBg = ivBg;
    this.ivCw = ivCw;
    this.llBg = llBg;
    this.llBt = llBt;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSubmitErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root has no parent to build its layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSubmitErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching happens below,
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_submit_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSubmitErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each null lookup leaves this block by break and skips the return, so the code after the
    // block runs only on failure, with id holding the failing id. For example, if bt_again is
    // found but bt_next is not, id is R.id.bt_next when the block is left.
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

      id = R.id.iv_cw;
      ImageView ivCw = ViewBindings.findChildViewById(rootView, id);
      if (ivCw == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      LinearLayout llBt = ViewBindings.findChildViewById(rootView, id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new PopSubmitErrorBinding((RelativeLayout) rootView, btAgain, btNext, ivBg, ivCw, llBg,
          llBt, rv);
    }
    // getResourceName turns the integer id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
