/*
 * A small working replacement for android-wheel's WheelView (kankan.wheel.widget), which no
 * registry serves. It shows the current item through the adapter's item layout; a vertical drag
 * moves the selection one item per item height, telling the scrolling and changing listeners.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends FrameLayout {

	private ArrayWheelAdapter<?> adapter;
	private int currentItem = 0;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final float itemHeight;
	private float dragStartY;
	private boolean scrolling = false;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				context.getResources().getDisplayMetrics());
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		showCurrentItem();
	}

	/** Kept for the callers; this replacement shows the current item only. */
	public void setVisibleItems(int count) {
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to index, clamped to the items, and tells the changing listeners of a change. */
	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, count - 1));
		if (index == currentItem && getChildCount() > 0) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		showCurrentItem();
		if (old != index) {
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void showCurrentItem() {
		removeAllViews();
		if (adapter != null && currentItem < adapter.getItemsCount()) {
			addView(adapter.getItem(currentItem, null, this));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragStartY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// The selection moves by whole items with no fling or animation, unlike
			// android-wheel's scroller.
			int steps = (int) ((dragStartY - event.getY()) / itemHeight);
			if (steps != 0) {
				if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				dragStartY -= steps * itemHeight;
				setCurrentItem(currentItem + steps);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
