// A small stand-in for AndroidPicker's LinkageWheelLayout (com.github.gzuliyujiang.wheelpicker)
// written for this project: two linked wheels (first and second level) on android.widget.NumberPicker.
// This app's provider hides the third level, so no third wheel is built and third is always null.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.util.List;

public class LinkageWheelLayout extends LinearLayout {

    public interface OnLinkageSelectedListener {
        void onLinkageSelected(Object first, Object second, Object third);
    }

    private final NumberPicker firstWheel;
    private final NumberPicker secondWheel;
    private LinkageProvider provider;
    private OnLinkageSelectedListener listener;

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        firstWheel = new NumberPicker(context);
        secondWheel = new NumberPicker(context);
        addView(firstWheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(secondWheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        firstWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillWheel(secondWheel, provider.linkageSecondData(newVal), 0);
            notifySelected();
        });
        secondWheel.setOnValueChangedListener((picker, oldVal, newVal) -> notifySelected());
    }

    /**
     * Unlike AndroidPicker, where these flags decide which wheels appear, this stub never reads
     * firstLevelVisible or thirdLevelVisible, so the first wheel always shows and there is no
     * third wheel. setDefaultValue also ignores its third argument.
     */
    public void setData(LinkageProvider provider) {
        this.provider = provider;
        fillWheel(firstWheel, provider.provideFirstData(), 0);
        fillWheel(secondWheel, provider.linkageSecondData(0), 0);
    }

    /** Selects the entries matching the values through the provider's find methods. */
    public void setDefaultValue(Object first, Object second, Object third) {
        int firstIndex = provider.findFirstIndex(first);
        fillWheel(firstWheel, provider.provideFirstData(), firstIndex);
        fillWheel(secondWheel, provider.linkageSecondData(firstIndex),
                provider.findSecondIndex(firstIndex, second));
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        this.listener = listener;
    }

    private static void fillWheel(NumberPicker wheel, List<?> data, int index) {
        String[] values = new String[Math.max(data.size(), 1)];
        values[0] = "";
        for (int i = 0; i < data.size(); i++) {
            values[i] = String.valueOf(data.get(i));
        }
        // Displayed values are cleared first: NumberPicker checks their count against the range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(index);
    }

    private void notifySelected() {
        if (listener == null) {
            return;
        }
        List<?> firstData = provider.provideFirstData();
        List<?> secondData = provider.linkageSecondData(firstWheel.getValue());
        Object first = firstData.isEmpty() ? null : firstData.get(firstWheel.getValue());
        Object second = secondData.isEmpty() ? null : secondData.get(secondWheel.getValue());
        listener.onLinkageSelected(first, second, null);
    }
}
