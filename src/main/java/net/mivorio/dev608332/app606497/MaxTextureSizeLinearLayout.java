package net.mivorio.dev608332.app606497;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so without this call the texture limits would never
        // be read.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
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
            // Stored in the static TextureLimits fields, so other code can read them once any one
            // of these layouts has drawn.
            TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
            TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
        }
        // Do not draw ever again and set it up so it willNotDraw since we already measured it.
        setWillNotDraw(true);
    }
}
