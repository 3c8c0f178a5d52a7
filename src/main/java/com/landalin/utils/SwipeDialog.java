/*
 * One-time hint dialog about swiping, shown with its own layout. Tapping the OK button records
 * "show_swipe_dialog" as true in the app's preferences and closes the dialog.
 */
package com.landalin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.landalin.quotes.R;

public class SwipeDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public Dialog dialog;
    public Button okButton;


    public SwipeDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    public void onClick(View v) {

        // Only the OK button writes the flag. Any other view that routes its clicks here just
        // closes the dialog.
        if (v.getId() == R.id.butOk) {
            activity.getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE).edit().putBoolean("show_swipe_dialog", true).commit();
            dismiss();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.swipe_dialog_layout);
        okButton = findViewById(R.id.butOk);
        okButton.setOnClickListener(this);


    }


}
