/*
 * A TextureView whose measured size shrinks to fit a requested width:height ratio. setAspectRatio
 * stores the ratio and requests a new layout, and onMeasure applies it within the parent's bounds.
 */
package com.telritia.eventx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

    /**
     * A zero in either field means no ratio is set, and the view takes the full measured size.
     */
    private int  mRatioWidth = 0;
    private int  mRatioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAspectRatio(int width, int height) {
        // Zero is allowed and switches the ratio off; only negative values are rejected.
        if (width < 0 || height < 0)
            throw new IllegalArgumentException("Size cannot be negative.");

        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Fit the view inside the measured bounds while keeping the specified aspect ratio.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        if (mRatioWidth == 0 || mRatioHeight == 0)
            setMeasuredDimension(w, h);
        else {
            // Width-limited example: bounds 1080x1920 with ratio 3:4 gives 1920*3/4=1440, which
            // exceeds 1080, so the size is 1080x1440. Height-limited example: bounds 1920x1080
            // with ratio 4:3 gives 1080*4/3=1440, which is below 1920, so the size is 1440x1080.
            // Integer division truncates.
            if (w < h * mRatioWidth / mRatioHeight)
                setMeasuredDimension(w, w * mRatioHeight / mRatioWidth);
            else
                setMeasuredDimension(h * mRatioWidth / mRatioHeight, h);
        }
    }

}
