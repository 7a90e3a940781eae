/*
 * Lays out its children in two columns under a header TextView at index 0, whose height is the
 * pull distance. fill creates all the adapter's items at once and runs again on every data change.
 * onMeasure gives each item half the width and lets its height follow its content, and onLayout
 * stacks the items. onTouchEvent either drags the header or scrolls the content, and it turns an
 * unmoved touch into an item click through clickAt.
 */
package com.solrifen.xjnd.ui.widget.multi;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solrifen.xjnd.R;
import com.solrifen.xjnd.ui.widget.multi.internal.PLA_AdapterView;

/**
 * Two-column waterfall: each item goes under the shorter column. It scrolls vertically, and a pull
 * down at the top past the threshold, released, refreshes until onRefreshComplete().
 */
public class WaterfallListView extends PLA_AdapterView<ListAdapter> {
	public interface OnRefreshListener {
		void onRefresh();
	}

	private final TextView header;
	/**
	 * 60 dp in pixels: 60 at density 1, 180 at density 3.
	 */
	private final int threshold;
	/**
	 * A finger that moves farther than this from the down point makes the touch a drag instead of
	 * a tap.
	 */
	private final int touchSlop;
	private ListAdapter adapter;
	private OnRefreshListener refreshListener;
	private boolean refreshing;
	/** The header's height: how far the list is pulled down, or the threshold while refreshing. */
	private int pull;
	private float downY;
	private float lastY;
	private boolean moved;
	/**
	 * The bottom of the taller column, header included, which limits scrolling.
	 */
	private int contentHeight;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}
	};

	public WaterfallListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		addView(header);
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		setPull(0);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistered so that changes in a replaced adapter no longer rebuild this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fill();
	}

	private void fill() {
		// Keeps the header at index 0 and drops every item view, so an item's view sits at index
		// position + 1.
		removeViews(1, getChildCount() - 1);
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}

	private void setPull(int height) {
		pull = height;
		// Refreshing takes precedence. Otherwise the text reads release once the pull reaches the
		// threshold, else pull.
		header.setText(refreshing ? R.string.waterfall_refreshing
				: pull >= threshold ? R.string.waterfall_release : R.string.waterfall_pull);
		// The header's height changes only through layout, and the items move down with it.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// An EXACTLY pull makes the header exactly as tall as the pull, so at 0 it takes no room.
		header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(pull, MeasureSpec.EXACTLY));
		int column = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY);
		for (int i = 1; i < getChildCount(); i++) {
			// An UNSPECIFIED height lets each item take its own height at the column width.
			getChildAt(i).measure(column, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		// The view takes the height it is given. Taller content is reached by scrolling.
		setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// An odd width loses one pixel: 101 gives two 50-pixel columns.
		int width = (r - l) / 2;
		int[] bottoms = { pull, pull };
		header.layout(0, 0, r - l, pull);
		for (int i = 1; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The right column is chosen only when strictly shorter, so ties go left. With heights
			// 300, 100 and 100, the first item goes left (0 vs 0), the second right (300 vs 0) and
			// the third right under the second (300 vs 100).
			int c = bottoms[1] < bottoms[0] ? 1 : 0;
			child.layout(c * width, bottoms[c], (c + 1) * width,
					bottoms[c] + child.getMeasuredHeight());
			bottoms[c] += child.getMeasuredHeight();
		}
		contentHeight = Math.max(bottoms[0], bottoms[1]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Sticky: once past the slop, the touch stays a drag even if the finger comes back.
			moved |= Math.abs(y - downY) > touchSlop;
			// The step since the last event, not since the down.
			int dy = (int) (y - lastY);
			lastY = y;
			// At the top, a downward step opens the header, and while it is open an upward step
			// closes it. The max keeps the pull from going below 0.
			if (!refreshing && getScrollY() == 0 && (dy > 0 || pull > 0)) {
				setPull(Math.max(0, pull + dy));
			} else {
				// Clamped between 0 and the content's overflow. When the content is shorter than
				// the view, the min is negative and the max holds the scroll at 0.
				scrollTo(0, Math.max(0,
						Math.min(getScrollY() - dy, contentHeight - getHeight())));
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				// Adding the scroll offset turns the touch point into content coordinates, which
				// the child layouts use.
				clickAt((int) event.getX(), (int) y + getScrollY());
			} else if (!refreshing && pull >= threshold) {
				refreshing = true;
				setPull(threshold);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (!refreshing) {
				setPull(0);
			}
			break;
		}
		// Consumes every event, so this view receives the whole gesture.
		return true;
	}

	private void clickAt(int x, int y) {
		Rect rect = new Rect();
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).getHitRect(rect);
			if (rect.contains(x, y)) {
				// Child i holds adapter position i - 1 because the header is child 0. The first
				// hit wins.
				performItemClick(getChildAt(i), i - 1, adapter.getItemId(i - 1));
				return;
			}
		}
	}
}
