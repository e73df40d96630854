package com.almevio.framework.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.almevio.framework.R;
import com.almevio.framework.toast.TipsToast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity base class: inflates the ViewBinding named by the DB type argument and sets its root
 * as the content view, then runs initView and initData.
 * mBinding is a public field and also has getMBinding(), since callers use both forms.
 */
public abstract class BaseDataBindActivity<DB extends ViewBinding> extends AppCompatActivity {

    public DB mBinding;

    private Dialog mLoadingDialog;

    public DB getMBinding() {
        return mBinding;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mBinding = (DB) findBindingClass(getClass())
                    .getMethod("inflate", LayoutInflater.class)
                    .invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        setContentView(mBinding.getRoot());
        initView(savedInstanceState);
        initData();
    }

    public abstract void initView(Bundle savedInstanceState);

    public void initData() {
    }

    public void showToast(String msg) {
        TipsToast.INSTANCE.showTips(msg);
    }

    /**
     * 显示加载框（layout dialog_loading，style loading_dialog）
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.loading_dialog);
            mLoadingDialog.setContentView(R.layout.dialog_loading);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Walks up from clazz to the first superclass declaration whose first type argument is a
     * ViewBinding class.
     */
    static Class<?> findBindingClass(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type first = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (first instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) first)) {
                    return (Class<?>) first;
                }
            }
        }
        throw new IllegalStateException("No ViewBinding type argument on " + clazz.getName());
    }
}
