package drameFen;

import android.graphics.RectF;

/** The size of a shape's corner, given the shape's bounds. */
public interface CornerSize {
    float getCornerSize(RectF bounds);
}
