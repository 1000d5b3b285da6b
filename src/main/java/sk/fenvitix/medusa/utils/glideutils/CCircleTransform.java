package sk.fenvitix.medusa.utils.glideutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation cropping the image to a circle: the centred square of the image's shorter
 * side is kept and everything outside the inscribed circle is transparent.
 */
public class CCircleTransform extends BitmapTransformation {

	/** Cache key of the transformation; the result depends on nothing else. */
	private static final String ID = "sk.fenvitix.medusa.utils.glideutils.CCircleTransform";

	public CCircleTransform(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		if (toTransform == null) {
			return null;
		}

		// For a 400 x 300 image, size is 300, x is 50 and y is 0, so 50 px are cut from each side.
		final int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
		final int x = (toTransform.getWidth() - size) / 2;
		final int y = (toTransform.getHeight() - size) / 2;

		// reuse a pooled bitmap when one of that size is free
		Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}
		// A pooled bitmap may hold old pixels; clearing it keeps the corners outside the circle
		// transparent.
		result.eraseColor(android.graphics.Color.TRANSPARENT);

		final BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// move the centred square of the source to the origin of the result
		final Matrix matrix = new Matrix();
		matrix.setTranslate(-x, -y);
		shader.setLocalMatrix(matrix);

		// Anti-aliasing smooths the circle's edge; filtering smooths the shader's sampling of the
		// bitmap.
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setShader(shader);

		// For size 300 the radius is 150 and the circle is centred at (150, 150), touching all
		// four edges.
		final float radius = size / 2f;
		new Canvas(result).drawCircle(radius, radius, radius, paint);

		return result;
	}

	@Override
	public String getId() {
		return ID;
	}
}
