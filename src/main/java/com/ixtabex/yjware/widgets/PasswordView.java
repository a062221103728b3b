/*
 * Builds a vertical pay-password panel in code: a tip line, a row of six boxes, a label, a hidden
 * fee line, a forget link, and a 3-column, 4-row keypad. Digit keys call input, which appends to
 * the password buffer and puts a dot in the box at the new last index. The delete key calls
 * delete, which removes the last digit and clears that box, so the filled boxes always match the
 * buffer's length. When the sixth digit arrives, the listener set through setOnFinishInput runs if
 * one is set.
 */
package com.ixtabex.yjware.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit pay password input with its own number keyboard. Each key press fills the next box;
 * when the sixth digit is in, the OnPasswordInputFinish callback runs. The delete key removes the
 * last digit.
 */
public class PasswordView extends LinearLayout {
    private static final int LENGTH = 6;

    public TextView tv_tip;
    public TextView tv_label;
    public TextView tv_fee;
    public TextView tvForget;
    /**
     * Box i shows a dot exactly when the password has a character at index i.
     */
    private TextView[] boxes = new TextView[LENGTH];
    private ImageView ivCancel;
    private StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onPasswordInputFinish;

    public interface OnPasswordInputFinish {
        void inputFinish();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tv_tip = text(context, "请输入6位数字支付密码", 14, Color.GRAY);
        addView(tv_tip, wrapRow());

        LinearLayout boxRow = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = text(context, "", 20, Color.BLACK);
            boxes[i].setBackgroundColor(Color.parseColor("#eeeeee"));
            // Width 0 with weight 1 splits the row's width evenly among the six boxes.
            LayoutParams lp = new LayoutParams(0, dp(44), 1);
            lp.setMargins(dp(3), 0, dp(3), 0);
            boxRow.addView(boxes[i], lp);
        }
        LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowLp.setMargins(dp(16), dp(8), dp(16), dp(8));
        addView(boxRow, rowLp);

        tv_label = text(context, "", 13, Color.RED);
        addView(tv_label, wrapRow());
        tv_fee = text(context, "", 14, Color.BLACK);
        tv_fee.setVisibility(GONE);
        addView(tv_fee, wrapRow());
        tvForget = text(context, "忘记密码?", 14, Color.parseColor("#22afff"));
        tvForget.setGravity(Gravity.END);
        addView(tvForget, wrapRow());

        GridLayout keyboard = new GridLayout(context);
        keyboard.setColumnCount(3);
        keyboard.setBackgroundColor(Color.parseColor("#dddddd"));
        // The twelve labels fill the grid row by row; index 9 gets the image view instead of text,
        // and "<" becomes the delete key.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<"};
        for (int i = 0; i < keys.length; i++) {
            View key;
            // Index 9 is row 3, column 0, the bottom left; it gets no click listener here, and
            // callers reach it through getCancelImageView.
            if (i == 9) {
                ivCancel = new ImageView(context);
                ivCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                ivCancel.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                key = ivCancel;
            } else {
                final String k = keys[i];
                TextView tv = text(context, k.equals("<") ? "删除" : k, 22, Color.BLACK);
                tv.setBackgroundColor(Color.WHITE);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (k.equals("<")) {
                            delete();
                        } else {
                            input(k);
                        }
                    }
                });
                key = tv;
            }
            GridLayout.LayoutParams glp = new GridLayout.LayoutParams(
                    GridLayout.spec(i / 3), GridLayout.spec(i % 3, 1f));
            glp.width = 0;
            glp.height = dp(52);
            // The 1 px margins let the keyboard's gray background show as lines between the white
            // keys.
            glp.setMargins(1, 1, 1, 1);
            keyboard.addView(key, glp);
        }
        LayoutParams kbLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        kbLp.topMargin = dp(8);
        addView(keyboard, kbLp);
    }

    private void input(String digit) {
        // Once six digits are in, further presses do nothing, which keeps the box index below
        // LENGTH.
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        // After the append, length - 1 is the new digit's index, so the first digit marks box 0;
        // the digit itself is never shown.
        boxes[password.length() - 1].setText("●");
        if (password.length() == LENGTH && onPasswordInputFinish != null) {
            onPasswordInputFinish.inputFinish();
        }
    }

    private void delete() {
        if (password.length() > 0) {
            // After removal, the length equals the index of the box that held that digit; for
            // example, going from 3 digits to 2 clears box 2. With no digits, nothing happens.
            password.deleteCharAt(password.length() - 1);
            boxes[password.length()].setText("");
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callback.
     */
    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    /**
     * Returns fewer than six digits if it is read before input is finished.
     */
    public String getStrPassword() {
        return password.toString();
    }

    /**
     * The blank key at the keyboard's bottom left.
     */
    public ImageView getCancelImageView() {
        return ivCancel;
    }

    private TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private LayoutParams wrapRow() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(16), dp(4), dp(16), dp(4));
        return lp;
    }

    private int dp(int v) {
        // Converts dp to pixels, rounded to the nearest pixel; for example, 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5 px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
