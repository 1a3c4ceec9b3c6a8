package com.gardero.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 竖直滚轮选择器：在 TosGallery 的条目带上，用两条横线框出正中的选中格。
 */
public class WheelView extends TosGallery {
	private final Paint mLinePaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLinePaint.setColor(0xFFC8C8C8);
		mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				getResources().getDisplayMetrics()));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getItemHeight() == 0) {
			return;
		}
		// 画布已按滚动量平移，所以中线位置要加上 getScrollY()。
		float top = getScrollY() + getCenterTop();
		float bottom = top + getItemHeight();
		canvas.drawLine(0, top, getWidth(), top, mLinePaint);
		canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
	}
}
