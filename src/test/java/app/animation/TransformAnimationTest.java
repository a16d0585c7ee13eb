/*
 * Checks TransformAnimation on a 100x50 View: wrap reuses the installed animation, computeBounds
 * follows translation, scale and pivot, a change invalidates the old and new areas, and
 * applyTransformation scales about the pivot before translating.
 */
package app.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransformAnimationTest {
    /**
     * Filled by the parent's invalidate override. It is cleared at the end of setup, so each test
     * sees only the redraws that its own changes cause.
     */
    final List<Rect> invalidated = new ArrayList<>();
    View view;
    TransformAnimation animation;

    /** A 100x50 view at (10, 20) in a parent that records what it is asked to redraw. */
    @Before
    public void layOut() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate(int l, int t, int r, int b) {
                invalidated.add(new Rect(l, t, r, b));
            }
        };
        view = new View(parent.getContext());
        parent.addView(view);
        view.layout(10, 20, 110, 70);
        animation = TransformAnimation.wrap(view);
        invalidated.clear();
    }

    RectF bounds() {
        RectF bounds = new RectF();
        animation.computeBounds(bounds, view);
        return bounds;
    }

    @Test
    public void wrapReusesItsAnimationUntilReplaced() {
        assertSame(animation, TransformAnimation.wrap(view));
        view.setAnimation(new AlphaAnimation(0, 1));
        TransformAnimation installed = TransformAnimation.wrap(view);
        assertNotSame(animation, installed);
        assertSame(installed, view.getAnimation());
    }

    @Test
    public void aTranslationMovesTheBoundsAndRedrawsOldAndNew() {
        animation.setTranslationX(30);
        // Both edges move by 30 (10+30=40, 110+30=140). The single invalidated rect spans from the
        // old left of 10 to the new right of 140.
        assertEquals(new RectF(40, 20, 140, 70), bounds());
        assertEquals(Collections.singletonList(new Rect(10, 20, 140, 70)), invalidated);
    }

    @Test
    public void aNegativeScaleKeepsTheEdgesInOrder() {
        animation.scaleX = -1;
        animation.scaleY = -2;
        // The default pivot is the centre, at (60, 45) in the parent. With scale -2, y=20 maps to
        // 95 and y=70 maps to -5, and x flips onto 10..110. The bounds still come out ordered,
        // with left<right and top<bottom.
        assertEquals(new RectF(10, -5, 110, 95), bounds());
    }

    @Test
    public void theFirstPivotSetLeavesTheOtherCoordinateAtZero() {
        animation.scaleX = 2;
        animation.scaleY = 2;
        animation.setPivotX(0);
        // After setPivotX(0) the pivot is (0,0) at the view's top-left rather than (0, centre), so
        // doubling grows the view right and down: 10+200=210 and 20+100=120.
        assertEquals(new RectF(10, 20, 210, 120), bounds());
    }

    @Test
    public void applyTransformationAppliesAlphaScaleThenTranslation() {
        animation.setAlpha(0.5f);
        animation.scaleX = 2;
        animation.scaleY = 2;
        animation.setTranslationY(5);
        Transformation transformation = new Transformation();
        animation.applyTransformation(0, transformation);
        assertEquals(0.5f, transformation.getAlpha(), 0);
        float[] points = {50, 25, 0, 0};
        transformation.getMatrix().mapPoints(points);
        // The points are in view coordinates with the pivot at (50,25). The pivot keeps its place
        // and gains only the 5 of translation. (0,0) scales to (-50,-25) and then shifts to
        // (-50,-20), which shows that scaling comes first.
        assertArrayEquals(new float[]{50, 30, -50, -20}, points, 0.01f);
    }
}
