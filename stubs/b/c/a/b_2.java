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
 * Stand-in for the prompt dialog library: a header image (t), an icon (u), a message (q) and two
 * buttons (o, p, in text colours x and y), each of which closes it; m tells whether it can be
 * cancelled.
 */
public class b_2 {
    public final Context context;
    public int t;
    public int u;
    public int x;
    public int y;
    public int z = 0xFF1565C0;
    public String o;
    public String p;
    public String q;
    public boolean m = true;

    public b_2(Context context) {
        this.context = context;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        ImageView header = new ImageView(context);
        header.setImageResource(t);
        layout.addView(header);
        ImageView icon = new ImageView(context);
        icon.setImageResource(u);
        layout.addView(icon);
        TextView message = new TextView(context);
        message.setText(q);
        message.setTextColor(Color.BLACK);
        layout.addView(message);
        layout.addView(button(o, x, dialog));
        layout.addView(button(p, y, dialog));
        dialog.setContentView(layout);
        dialog.setCancelable(m);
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
