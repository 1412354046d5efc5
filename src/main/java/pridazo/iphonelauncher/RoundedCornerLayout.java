package pridazo.iphonelauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * Clips its content to rounded corners. Content is drawn offscreen, then the pixels outside the
 * rounded rectangle are cleared.
 */
public class RoundedCornerLayout extends LinearLayout {

    /**
     * In dp; init converts it to pixels, so 15dp at density 2.0 gives 30px.
     */
    private static final float CORNER_RADIUS = 15.0f;
    private float cornerRadius;
    private Paint paint;
    private Paint maskPaint;
    private Bitmap maskBitmap;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Convert corner radius from dp to px
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS,
                context.getResources().getDisplayMetrics());

        // Initialize main paint for drawing
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Initialize paint for masking with transparency
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // CLEAR wipes content wherever the mask bitmap is opaque.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Make sure draw() is called for this layout
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // A full-size ARGB bitmap is allocated on every draw.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(bitmap);
        super.draw(offscreenCanvas);

        // Create the mask bitmap once for each canvas size
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth()
                || maskBitmap.getHeight() != canvas.getHeight()) {
            // The mask is reused while the canvas keeps its size and rebuilt when it changes.
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }

        // Apply mask to the offscreen canvas
        offscreenCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);

        // Draw the masked content onto the original canvas
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    private Bitmap createMask(int width, int height) {
        // Create a new bitmap for the mask
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);

        // Paint for drawing the mask
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.WHITE);

        // Fill the whole view bounds
        float right = width;
        float bottom = height;
        canvas.drawRect(0, 0, right, bottom, maskPaint);

        // Draw the rounded rect with CLEAR mode
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rect = new RectF(0, 0, right, bottom);
        // Filling opaque and then clearing the rounded rectangle leaves only the four corner
        // regions opaque. Those are the pixels removed from the content.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, maskPaint);

        return mask;
    }
}
