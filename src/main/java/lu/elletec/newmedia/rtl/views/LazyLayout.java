/*
 * A RelativeLayout that holds exactly one content child and adds a centred ProgressBar over it.
 * setRefreshing swaps which of the two is visible. After inflation and again on every attach to a
 * window, the layout goes back to the refreshing state. Callers therefore must call
 * setRefreshing(false) once the content is ready.
 */
package lu.elletec.newmedia.rtl.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LazyLayout extends RelativeLayout {
    public static final String TAG = "lu.elletec.newmedia.rtl.views.LazyLayout";

    public ProgressBar progressBar = null;

    public LazyLayout(Context context) {
        super(context);
    }

    public LazyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        setRefreshing(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The count is checked before the spinner is added, so the single child must come from the
        // layout XML.
        if(this.getChildCount() != 1) {
            throw new IllegalStateException("LazyLayout must have exactly 1 child!");
        }

        // The guard keeps a repeated call from adding a second spinner.
        if(progressBar == null) {
            progressBar = new ProgressBar(this.getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            progressBar.setLayoutParams(layoutParams);
            this.addView(progressBar);
            setRefreshing(true);
        }
    }

    public void setRefreshing(boolean refreshing) {
        // Index 0 is the content child, because the spinner is added after it.
        View childView = this.getChildAt(0);

        // Until inflation finishes, progressBar is null and this call does nothing.
        if (childView != null && progressBar != null) {
            if(refreshing == true) {
                // INVISIBLE keeps the child's space in the layout, while GONE removes the spinner
                // from the layout entirely.
                childView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                childView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
