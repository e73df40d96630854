/*
 * Wraps the login form inflated under a LinearLayout root: mobile and code inputs, the agreement
 * check box, send-code and login controls, and two policy texts. inflate delegates to bind, which
 * finds each of the seven views once, in a fixed order, and throws a NullPointerException naming
 * the first absent id. The binding holds only view references and no form state, so input values
 * are read from the views when needed.
 */
package com.selrivel.mod_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mod_mine.R;

/**
 * Binds R.layout.activity_login: phone and code inputs, agreement box, the send-code and login
 * buttons and the two policy links.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; its type follows the LinearLayout cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both action controls are typed as TextView, so the layout may use a Button, which extends
   * TextView, without breaking bind.
   */
  @NonNull
  public final TextView btLogin;

  @NonNull
  public final TextView btSendCode;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvUserPolicy;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btLogin,
      @NonNull TextView btSendCode, @NonNull CheckBox cbAgreement, @NonNull EditText etCode,
      @NonNull EditText etMobile, @NonNull TextView tvPolicy, @NonNull TextView tvUserPolicy) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.btSendCode = btSendCode;
    this.cbAgreement = cbAgreement;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.tvPolicy = tvPolicy;
    this.tvUserPolicy = tvUserPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching happens below,
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching requires a non-null parent; a null one makes addView throw before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every break leaves id at the failed lookup. For instance, with et_code missing the message
    // names et_code, and et_mobile and the policy ids are never searched.
    missingId: {
      id = R.id.bt_login;
      TextView btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.bt_send_code;
      TextView btSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btSendCode == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      // These ids are used exactly as the layout declares them; renaming one there without
      // changing it here makes bind throw for that id.
      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvUserPolicy;
      TextView tvUserPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPolicy == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a missing view is reported
      // before a wrong root type.
      return new ActivityLoginBinding((LinearLayout) rootView, btLogin, btSendCode, cbAgreement,
          etCode, etMobile, tvPolicy, tvUserPolicy);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
