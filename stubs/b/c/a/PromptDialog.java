/*
 * Each show builds a new plain Dialog. Both buttons only dismiss it, so no click reaches the
 * caller, and themeColor is never read.
 */
package b.c.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the prompt dialog library: a header image, an icon, a message and two buttons,
 * each of which closes it.
 */
public class PromptDialog {
    public final Context context;
    public int header;
    public int icon;
    public int positiveTextColor;
    public int negativeTextColor;
    public int themeColor = 0xFF1565C0;
    public String positiveText;
    public String negativeText;
    public String message;
    public boolean cancelable = true;

    public PromptDialog(Context context) {
        this.context = context;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        ImageView headerView = new ImageView(context);
        headerView.setImageResource(header);
        layout.addView(headerView);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        layout.addView(iconView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.BLACK);
        layout.addView(messageView);
        layout.addView(button(positiveText, positiveTextColor, dialog));
        layout.addView(button(negativeText, negativeTextColor, dialog));
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    private Button button(String text, int colour, final Dialog dialog) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(colour);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return button;
    }
}
