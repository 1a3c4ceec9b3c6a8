package com.solrenor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把当前图片（setImageBitmap/Drawable/Resource 或 ImageLoader 设进来的）按中心裁成正方形，
 * 画在视图内容区的内切圆里，圆外不画。
 */
public class CircleImageViewUtils extends ImageView {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix mShaderMatrix = new Matrix();
	/** 当前着色器取自的图片，换图后重新取位图 */
	private Drawable mShaderDrawable;
	private Bitmap mBitmap;

	public CircleImageViewUtils(Context context) {
		super(context);
	}

	public CircleImageViewUtils(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (drawable == null || w <= 0 || h <= 0) {
			return;
		}
		float diameter = Math.min(w, h);
		if (drawable != mShaderDrawable) {
			mShaderDrawable = drawable;
			mBitmap = toBitmap(drawable, (int) diameter);
			mPaint.setShader(mBitmap == null ? null
					: new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
		if (mBitmap == null) {
			super.onDraw(canvas);
			return;
		}
		// 等比缩放到刚好盖住直径大小的正方形，再把图片中心对到圆心。
		float scale = Math.max(diameter / mBitmap.getWidth(), diameter / mBitmap.getHeight());
		float cx = getPaddingLeft() + w / 2f;
		float cy = getPaddingTop() + h / 2f;
		mShaderMatrix.setScale(scale, scale);
		mShaderMatrix.postTranslate(cx - mBitmap.getWidth() * scale / 2f,
				cy - mBitmap.getHeight() * scale / 2f);
		mPaint.getShader().setLocalMatrix(mShaderMatrix);
		canvas.drawCircle(cx, cy, diameter / 2f, mPaint);
	}

	/**
	 * BitmapDrawable 直接取位图；其它图片画到一张新位图上（没有固有大小的按 size 见方）。
	 */
	private static Bitmap toBitmap(Drawable drawable, int size) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int bw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
		int bh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
		if (bw <= 0 || bh <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
		Rect oldBounds = drawable.copyBounds();
		drawable.setBounds(0, 0, bw, bh);
		drawable.draw(new Canvas(bitmap));
		drawable.setBounds(oldBounds);
		return bitmap;
	}
}
