/*
 * Preference that opens a dialog with a SeekBar to pick an int, 0 to 255 by default, and persists
 * it only when the dialog is confirmed. Range and default come from XML attributes. The bar's
 * 0-based progress maps to the value by adding mMinValue, and the summary string is formatted with
 * the stored value.
 */
package com.landalin.utils;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.landalin.quotes.R;

public class TransparencyBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private SeekBar mSeekBar;

    /**
     * Constant values
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * minValue and maxValue are read from this custom namespace. defaultValue is read from the
     * android namespace.
     */
    private static final String PREFERENCE_NS = "http://schemas.android.com/apk/res/com.landalin.utils"; // Custom namespace

    private static final String ATTR_MAX_VALUE = "maxValue";
    private static final String ATTR_MIN_VALUE = "minValue";
    private static final String ATTR_DEFAULT_VALUE = "defaultValue";

    /**
     * SeekBar minValue
     */
    private final int mMinValue;

    /**
     * SeekBar maxValue
     */
    private final int mMaxValue;

    /** SeekBar defaultValue */
    private final int mDefaultValue;

    /** Current alpha value */
    private int mCurrentValue;

    /** Default values for defaults */
    private static final int DEFAULT_MIN_VALUE = 0;
    private static final int DEFAULT_MAX_VALUE = 255;
    private static final int DEFAULT_CURRENT_VALUE = 180;

    /**
     * Class constructor
     */
    public TransparencyBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With min 10 and max 100, the bar gets max 90. Missing attributes fall back to 0, 255 and
        // 180.
        mMinValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MIN_VALUE, DEFAULT_MIN_VALUE);
        mMaxValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MAX_VALUE, DEFAULT_MAX_VALUE);
        mDefaultValue = attrs.getAttributeIntValue(ANDROID_NS, ATTR_DEFAULT_VALUE, DEFAULT_CURRENT_VALUE);
    }

    /**
     * Set proper summary text
     */
    @Override
    public CharSequence getSummary() {
        // The summary resource is used as a format string with the persisted int, so it needs
        // exactly one integer placeholder such as %d.
        String summary = super.getSummary().toString();
        int value = getPersistedInt(mDefaultValue);
        return String.format(summary, value);
    }

    /**
     * Create a view for this DialogPreference
     */
    @Override
    protected View onCreateDialogView() {
        // Reloaded from storage each time the dialog opens, so a value dragged but then cancelled
        // is dropped on the next open.
        mCurrentValue = getPersistedInt(mDefaultValue);

        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.transparency_layout, null);

        mSeekBar = view.findViewById(R.id.transbar);
        mSeekBar.setMax(mMaxValue - mMinValue);
        // With min 10 and a stored 50, progress starts at 40.
        mSeekBar.setProgress(mCurrentValue - mMinValue);
        mSeekBar.setOnSeekBarChangeListener(this);

        return view;
    }

    /**
     * Persist transparency value if positive click
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (!positiveResult) {
            return;
        }

        // Writes only if the preference has a key and persistence is enabled. notifyChanged then
        // refreshes the summary with the new value.
        if (shouldPersist()) {
            persistInt(mCurrentValue);
        }

        notifyChanged();
    }

    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
        // Turns bar progress back into the value: progress 40 with min 10 gives 50. It runs for
        // programmatic changes as well as touches.
        mCurrentValue = value + mMinValue;
    }

    public void onStartTrackingTouch(SeekBar seek) {
    }

    public void onStopTrackingTouch(SeekBar seek) {
    }
}
