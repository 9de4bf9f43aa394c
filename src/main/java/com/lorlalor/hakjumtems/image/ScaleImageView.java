/*
 * Image view that takes the full width it is offered and sets its height from the drawable's
 * aspect ratio. It uses the normal measuring when there is no drawable or when this calculation
 * throws.
 */
package com.lorlalor.hakjumtems.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Drawable d = getDrawable();

            if (d != null) {
                // 가로 폭에 맞추고 높이는 이미지 비율대로 올림 계산
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // Rounded up so the image is never cut short; for example, width 1080 with a
                // 400x300 drawable gives 1080*300/400 = 810.
                int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

        } catch (Exception e) {
            // Any exception here falls back to the standard measuring.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
