/*
 * Shows a cancellable progress dialog in the app's progress style, with a layout that holds one
 * message view. A title given to the constructor is kept until onCreate inflates that layout, and
 * is then written into the view.
 */
package com.ixtabex.yjware.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtabex.yjware.R;

/**
 * 全局的进度条框
 */
public class LoadingFullProgressDialog extends ProgressDialog {

    /**
     * Looked up in onCreate, so it stays null until the dialog is first created; setTextMsg must
     * not run before then.
     */
    TextView tvMessage;

    String title;

    public LoadingFullProgressDialog(Context context) {
        super(context, R.style.Progress_Dialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);

    }


    public LoadingFullProgressDialog(Context context, String title) {
        super(context, R.style.Progress_Dialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.title = title;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_progress_full_dialog);
        tvMessage = findViewById(R.id.tv_message);
        if (title != null) {
            setTextMsg(title);
        }

    }


    private void setTextMsg(String title) {
        tvMessage.setText(title);
    }
}
