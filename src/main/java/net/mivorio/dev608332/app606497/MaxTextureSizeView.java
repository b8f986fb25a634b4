package net.mivorio.dev608332.app606497;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MaxTextureSizeView extends View {
    public MaxTextureSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MaxTextureSizeView(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       // Allows onDraw call to occur once then set willNotDraw to true
       // which will prevent onDraw from ever being called again (for efficiency)
       // But it will still layout this view!
       setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
       super.onDraw(canvas);
       // Only available in API 14 and above
       if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
            // Records the limits from the first hardware-accelerated draw; on a software canvas
            // they stay unchanged.
            TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
            TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
        }
        // Do not draw ever again and set it up so it willNotDraw since we already measured it.
        ((ViewGroup) this.getParent()).removeView(this);
        setWillNotDraw(true);
    }
}
