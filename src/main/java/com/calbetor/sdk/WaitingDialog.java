/*
 * Builds a titleless dialog in code from a spinner and a message view, then reuses that one
 * dialog: show sets the text and the cancel flag before each display.
 */
package com.calbetor.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The modal waiting dialog: a spinner beside a message.
 */
public class WaitingDialog extends Dialog {
    private final TextView mMessage;

    public WaitingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        // Converts 16 dp to pixels; at density 2.0 this gives 32 pixels of padding on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        // Left padding only, to separate the text from the spinner.
        mMessage.setPadding(padding, 0, 0, 0);
        layout.addView(mMessage);
        setContentView(layout);
    }

    public void show(String msg, boolean cancelable) {
        mMessage.setText(msg);
        setCancelable(cancelable);
        show();
    }

    /** Dismisses the dialog for good. */
    public void destory() {
        dismiss();
    }
}
