/*
 * Emulates view property transforms (pivot, rotation, scale, translation and alpha) by attaching a
 * zero-length, fill-after Animation to a view, whose applyTransformation writes the current matrix
 * and alpha on every draw. wrap keeps one instance per view in a weak map and replaces it once the
 * view's active animation is something else. Each geometry setter first stores the view's current
 * transformed bounds with updateBounds, then changes its field, then calls invalidateParent.
 * invalidateParent makes the parent redraw the union of the old and new areas. applyMatrix
 * composes rotation about the pivot, then scale with pivot compensation, then translation.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class TransformAnimation extends Animation {
    /**
     * Parses the string-valued legacy SDK field and compares it with API 11.
     */
    public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;
    /**
     * Weak keys let an entry disappear once its view is garbage-collected.
     */
    public static final WeakHashMap<View, TransformAnimation> instances = new WeakHashMap<>();
    public final Camera camera = new Camera();
    public boolean hasPivot;
    public float pivotX;
    public float pivotY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float translationX;
    public float translationY;
    public float alpha = 1.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public final RectF bounds = new RectF();
    public final RectF tempBounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final WeakReference<View> viewRef;

    /**
     * A cached instance is reused only while it is still the view's current animation; otherwise
     * the constructor installs a fresh one on the view.
     */
    public static TransformAnimation wrap(View view) {
        TransformAnimation anim = instances.get(view);
        if (anim == null || anim != view.getAnimation()) {
            anim = new TransformAnimation(view);
            instances.put(view, anim);
        }
        return anim;
    }

    public TransformAnimation(View view) {
        // Zero duration with fill-after keeps the last transformation applied after the animation
        // ends.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        this.viewRef = new WeakReference<>(view);
    }

    public final void updateBounds() {
        View view = this.viewRef.get();
        if (view != null) {
            computeBounds(this.bounds, view);
        }
    }

    /**
     * Maps the view's local rectangle through the current transform and then offsets it into
     * parent coordinates; the swaps guarantee left <= right and top <= bottom before union and
     * rounding.
     */
    public final void computeBounds(RectF bounds, View view) {
        bounds.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
        Matrix m = this.matrix;
        // Reset is required because applyMatrix only concatenates onto the matrix when there is no
        // rotation.
        m.reset();
        applyMatrix(m, view);
        m.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());
        if (bounds.right < bounds.left) {
            float f = bounds.right;
            bounds.right = bounds.left;
            bounds.left = f;
        }
        if (bounds.bottom < bounds.top) {
            float f = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = f;
        }
    }

    public final void invalidateParent() {
        View view = this.viewRef.get();
        if (view != null && view.getParent() != null) {
            RectF bounds = this.tempBounds;
            computeBounds(bounds, view);
            // this.bounds still holds the area from before the change, so the union covers both
            // where the view was and where it is now.
            bounds.union(this.bounds);
            ((View) view.getParent()).invalidate((int) Math.floor(bounds.left), (int) Math.floor(bounds.top), (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
        }
    }

    public final void applyMatrix(Matrix matrix, View view) {
        float cX;
        float cY;
        float width = view.getWidth();
        float height = view.getHeight();
        // Without an explicit pivot, the view's center is used.
        if (this.hasPivot) {
            cX = this.pivotX;
        } else {
            cX = width / 2.0f;
        }
        if (this.hasPivot) {
            cY = this.pivotY;
        } else {
            cY = height / 2.0f;
        }
        float rX = this.rotationX;
        float rY = this.rotationY;
        float rZ = this.rotationZ;
        if (!(rX == 0.0f && rY == 0.0f && rZ == 0.0f)) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rX);
            camera.rotateY(rY);
            // Z rotation is negated for the Camera; the pre- and post-translations move the pivot
            // to the origin and back so the rotation happens around it.
            camera.rotateZ(-rZ);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-cX, -cY);
            matrix.postTranslate(cX, cY);
        }
        float sX = this.scaleX;
        float sY = this.scaleY;
        if (!(sX == 1.0f && sY == 1.0f)) {
            matrix.postScale(sX, sY);
            // Scaling is about the origin, so this shift keeps the pivot fixed: width 100, pivot
            // 50, sX 2 gives -(50/100)*(200-100) = -50, and point 50 maps to 100 - 50 = 50.
            matrix.postTranslate((-(cX / width)) * ((sX * width) - width), (-(cY / height)) * ((sY * height) - height));
        }
        // Translation comes last, so it is in unscaled parent pixels.
        matrix.postTranslate(this.translationX, this.translationY);
    }

    /**
     * interpolatedTime is not read; the stored fields alone decide the frame.
     */
    public void applyTransformation(float interpolatedTime, Transformation t) {
        View view = this.viewRef.get();
        if (view != null) {
            t.setAlpha(this.alpha);
            applyMatrix(t.getMatrix(), view);
        }
    }

    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            View view = this.viewRef.get();
            if (view != null) {
                // Alpha does not change the bounds, so only the view itself is invalidated.
                view.invalidate();
            }
        }
    }

    public void setPivotX(float pivotX) {
        if (!this.hasPivot || this.pivotX != pivotX) {
            updateBounds();
            // Either pivot setter turns on hasPivot, so the other coordinate then uses its stored
            // value (0 unless set) instead of the center.
            this.hasPivot = true;
            this.pivotX = pivotX;
            invalidateParent();
        }
    }

    public void setPivotY(float pivotY) {
        if (!this.hasPivot || this.pivotY != pivotY) {
            updateBounds();
            this.hasPivot = true;
            this.pivotY = pivotY;
            invalidateParent();
        }
    }

    public void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            updateBounds();
            this.translationX = translationX;
            invalidateParent();
        }
    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            updateBounds();
            this.translationY = translationY;
            invalidateParent();
        }
    }
}
