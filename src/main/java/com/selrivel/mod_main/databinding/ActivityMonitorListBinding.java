/*
 * Holds the inflated root of the list screen with its radio group, two recycler views, toolbar and
 * clear text view, each of them required. inflate builds the tree and passes it to bind. bind
 * looks the children up by id in a fixed order, and either returns a binding holding all five or
 * throws, naming the first id it could not find.
 */
package com.selrivel.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevio.common.view.ToolbarView;
import com.selrivel.mod_main.R;

/**
 * Binds R.layout.activity_monitor_list: toolbar, filter group, category and question lists and
 * the clear-records button.
 */
public final class ActivityMonitorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final TextView tvClear;

  /**
   * Private, so instances come only from bind, after every field has been found; none is null.
   */
  private ActivityMonitorListBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rg,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvCategory, @NonNull ToolbarView toolbarView,
      @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.rg = rg;
    this.rv = rv;
    this.rvCategory = rvCategory;
    this.toolbarView = toolbarView;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching happens below,
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_monitor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The lookup order is rg, rv, rv_category, toolbar_view, tv_clear. If both rv and tv_clear are
    // missing, only rv is reported, because the break leaves at the first gap.
    missingId: {
      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      // toolbar_view here must be a ToolbarView; a view of another class under this id fails the
      // assignment with a ClassCastException rather than the missing-view error.
      id = R.id.toolbar_view;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so the layout's top element must stay
      // one.
      return new ActivityMonitorListBinding((LinearLayout) rootView, rg, rv, rvCategory,
          toolbarView, tvClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
