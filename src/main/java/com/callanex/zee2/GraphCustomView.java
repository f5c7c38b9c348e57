package com.callanex.zee2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Draws a day's 24 hours as a bar of SLOTS slots, each marked where TempoPassatoOnline says the
 * number was online in that slot's minutes.
 */
public class GraphCustomView extends View {

    static final int SLOTS = 288;

    final boolean[] online = new boolean[SLOTS];
    private final Paint onPaint = new Paint();
    private final Paint offPaint = new Paint();
    private final Paint hourPaint = new Paint();

    public GraphCustomView(Context context) {
        this(context, null);
    }

    public GraphCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(ContextCompat.getColor(context, R.color.colorOnline));
        offPaint.setColor(ContextCompat.getColor(context, R.color.colorOffline));
        hourPaint.setColor(ContextCompat.getColor(context, R.color.colorDivider));
    }

    public void setTimes(TempoPassatoOnline tempo) {
        float spread = 100.0F * SLOTS / (24 * 60);
        for (int slot = 0; slot < SLOTS; slot++)
            online[slot] = tempo != null && tempo.wasOnline(slot, spread);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float slotWidth = w / SLOTS;
        canvas.drawRect(0, 0, w, h, offPaint);
        for (int slot = 0; slot < SLOTS; slot++)
            if (online[slot])
                canvas.drawRect(slot * slotWidth, 0, (slot + 1) * slotWidth, h, onPaint);
        for (int hour = 1; hour < 24; hour++)
            canvas.drawLine(w * hour / 24, h * 3 / 4, w * hour / 24, h, hourPaint);
    }
}
