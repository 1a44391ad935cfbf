/*
 * Replacement for the AwesomeDialog library's success dialog, which is not served here: a plain
 * dialog with an icon in a coloured circle, a title, a message and two coloured buttons.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AwesomeSuccessDialog {

    /** What a button does when clicked; the dialog closes after it. */
    public interface ButtonClick {
        void exec();
    }

    private final Context context;
    private final Dialog dialog;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    public AwesomeSuccessDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        iconView.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        messageView = new TextView(context);
        messageView.setPadding(0, padding, 0, padding);
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        for (Button button : new Button[]{positiveButton, negativeButton}) {
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(Color.DKGRAY);
        }
        LinearLayout buttons = new LinearLayout(context);
        for (Button button : new Button[]{negativeButton, positiveButton}) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(padding / 4, 0, padding / 4, 0);
            buttons.addView(button, params);
        }
        layout.addView(iconView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(titleView);
        layout.addView(messageView);
        layout.addView(buttons);
        dialog.setContentView(layout);
    }

    public AwesomeSuccessDialog setTitle(int titleRes) {
        titleView.setText(titleRes);
        return this;
    }

    public AwesomeSuccessDialog setMessage(int messageRes) {
        messageView.setText(messageRes);
        return this;
    }

    public AwesomeSuccessDialog setColoredCircle(int colorRes) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(context.getColor(colorRes));
        iconView.setBackground(circle);
        return this;
    }

    public AwesomeSuccessDialog setDialogIconAndColor(int iconRes, int colorRes) {
        iconView.setImageResource(iconRes);
        iconView.setColorFilter(context.getColor(colorRes));
        return this;
    }

    public AwesomeSuccessDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AwesomeSuccessDialog setPositiveButtonText(String text) {
        positiveButton.setText(text);
        return this;
    }

    public AwesomeSuccessDialog setPositiveButtonbackgroundColor(int colorRes) {
        positiveButton.setBackgroundColor(context.getColor(colorRes));
        return this;
    }

    public AwesomeSuccessDialog setPositiveButtonClick(ButtonClick click) {
        return setClick(positiveButton, click);
    }

    public AwesomeSuccessDialog setNegativeButtonText(String text) {
        negativeButton.setText(text);
        return this;
    }

    public AwesomeSuccessDialog setNegativeButtonbackgroundColor(int colorRes) {
        negativeButton.setBackgroundColor(context.getColor(colorRes));
        return this;
    }

    public AwesomeSuccessDialog setNegativeButtonClick(ButtonClick click) {
        return setClick(negativeButton, click);
    }

    private AwesomeSuccessDialog setClick(Button button, ButtonClick click) {
        button.setOnClickListener(v -> {
            click.exec();
            dialog.dismiss();
        });
        return this;
    }

    public Dialog show() {
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
