package calvenix.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutSquared extends FrameLayout {
    public FrameLayoutSquared(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing the width spec twice makes height follow width, so 300px wide measures 300px tall.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Use the width for both dimensions to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
