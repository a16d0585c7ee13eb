package b.e.b.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import b.e.b.a.f.a.jx1;
import b.e.b.a.f.a.wv1;

/**
 * Stand-in for the ad service's interstitial: a request loads nothing and completes on the main
 * looper; e() shows a full-screen placeholder with the word "Ad" that a tap or back closes.
 */
public class h {
    public final jx1 a = new jx1();
    public final Context context;
    public String unitId;
    public b_2 listener;

    public h(Context context) {
        this.context = context;
    }

    public void c(String unitId) {
        this.unitId = unitId;
    }

    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                a.e = new wv1();
                if (listener != null) {
                    listener.e();
                }
            }
        });
    }

    public void b(b_2 listener) {
        this.listener = listener;
    }

    public void e() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF1565C0);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(ad);
        dialog.show();
    }
}
