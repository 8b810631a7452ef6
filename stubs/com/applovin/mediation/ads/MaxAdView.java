// Stand-in for the ad SDK's ad view (an ad service that can't be had here): loadAd reports a load
// to its listener on the main thread, destroy drops the listener, and it draws a plain placeholder,
// one colour with the word "Ad".
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {
    private MaxAdViewAdListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(255, 213, 79));
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20 * getResources().getDisplayMetrics().density);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This always reports a load; the SDK's real loads can fail through
                // onAdLoadFailed.
                if (listener != null) listener.onAdLoaded(new MaxAd() {
                });
            }
        });
    }

    /** Drops the listener, so a pending load reports to no one. */
    public void destroy() {
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText("Ad", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
