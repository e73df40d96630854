package com.almevio.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.almevio.framework.toast.TipsToast;

/**
 * Fragment base class: inflates the ViewBinding named by the DB type argument in onCreateView,
 * then runs initView and initData in onViewCreated.
 * mBinding is null before onCreateView and after onDestroyView; it is a public field and also has
 * getMBinding(), since callers use both forms.
 */
public abstract class BaseDataBindFragment<DB extends ViewBinding> extends Fragment {

    public DB mBinding;

    public DB getMBinding() {
        return mBinding;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            mBinding = (DB) BaseDataBindActivity.findBindingClass(getClass())
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    public abstract void initView(View view, Bundle savedInstanceState);

    public void initData() {
    }

    public void showToast(String msg) {
        TipsToast.INSTANCE.showTips(msg);
    }
}
