/*
 * Stores dialog settings in a builder and applies them in one step. The setters only record
 * values; create() makes a BaseDialog, sets the content view and writes size, gravity and
 * animation into its window attributes. show() calls create() only when no dialog exists yet, so
 * settings changed after the first show do not reach the dialog being shown.
 */
package com.almevio.framework.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.almevio.framework.R;

/**
 * Holds the Builder that dialogs extend.
 */
public class BaseDialogFragment {

    /**
     * Collects content view, size, animation and gravity, and builds a BaseDialog (style
     * BaseDialogStyle) from them. Setters return B so subclass chains keep their own type.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {

        private final FragmentActivity mActivity;
        private View mContentView;
        /**
         * Defaults: both sizes are WRAP_CONTENT and gravity is CENTER until a setter changes them.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mAnimStyle;
        private int mGravity = Gravity.CENTER;
        /**
         * Set by create(); show() and dismiss() act on it, and getDialog() exposes it.
         */
        private BaseDialog mDialog;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public CharSequence getText(@StringRes int id) {
            return mActivity.getText(id);
        }

        /**
         * The activity the Builder was made with.
         */
        @NonNull
        public Context getContext() {
            return mActivity;
        }

        /**
         * Null until create() has run.
         */
        public BaseDialog getDialog() {
            return mDialog;
        }

        /**
         * Each call makes a new BaseDialog and replaces mDialog.
         */
        public BaseDialog create() {
            mDialog = new BaseDialog(mActivity, R.style.BaseDialogStyle);
            mDialog.setContentView(mContentView);
            Window window = mDialog.getWindow();
            // The window's params object is changed in place and then passed back to
            // setAttributes, which makes the window apply the new values.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            params.gravity = mGravity;
            params.windowAnimations = mAnimStyle;
            window.setAttributes(params);
            return mDialog;
        }

        /**
         * Creates the dialog on first use, then shows it.
         */
        public void show() {
            if (mDialog == null) {
                create();
            }
            mDialog.show();
        }

        public void dismiss() {
            // Before any create() there is no dialog, so this does nothing.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
