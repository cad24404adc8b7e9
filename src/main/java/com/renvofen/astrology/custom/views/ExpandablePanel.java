/*
 * Shows a content child either at a fixed collapsed height or at its full measured height, toggled
 * by taps on a handle child or on the content itself. The constructor reads the handle and content
 * ids, the collapsed height and the animation duration from XML attributes. onFinishInflate then
 * finds both children, sets the content to the collapsed height and installs the click togglers.
 * onMeasure records the full height and hides the handle when the content fits. Each click
 * animates the content's layout height and swaps a text view and an image view inside the content,
 * while collapse() snaps back without animation.
 */
package com.renvofen.astrology.custom.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvofen.astrology.R;

public class ExpandablePanel extends LinearLayout {
	public static final String MORE = "More";
	public static final String LESS = "Less";
	public static interface OnExpandListener {
		void onExpand(View handle, View content);

		void onCollapse(View handle, View content);
	}

	private final int mHandleId;
	private final int mContentId;

	private View mHandle;
	private ViewGroup mContent;
	/**
	 * PanelToggler reads this to pick the direction of the next animation and flips it on every
	 * click; because the field is public, an outside write changes which way the next tap goes.
	 */
	public boolean mExpanded = false;

	private int mCollapsedHeight = 0;
	private int mContentHeight = 0;
	private int mAnimationDuration = 0;
	/**
	 * BUTTON_HEIGHT (20 dp) in pixels, added to the measured content height; at a display density
	 * of 2.0 this is 40 px, so a 200 px content expands to 240 px.
	 */
	private float extra;

	private OnExpandListener mListener = new DefaultOnExpandListener();

	public ExpandablePanel(Context context) {
		this(context, null);
	}

	public ExpandablePanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		extra = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				BUTTON_HEIGHT, context.getResources().getDisplayMetrics());

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ExpandablePanel, 0, 0);

		// Defaults to 0 when the attribute is absent; a zero height is the case that PanelToggler
		// raises to 1 px before it animates.
		mCollapsedHeight = (int) a.getDimension(R.styleable.ExpandablePanel_collapsedHeight, 0.0f);

		mAnimationDuration = a.getInteger(R.styleable.ExpandablePanel_animationDuration, 150);

		// A resource id of 0 means the attribute is missing, so inflation fails here, before any
		// child is looked up.
		int handleId = a.getResourceId(R.styleable.ExpandablePanel_handle, 0);
		if (handleId == 0) {
			throw new IllegalArgumentException(
					"The handle attribute is required and must refer "
							+ "to a valid child.");
		}

		int contentId = a.getResourceId(R.styleable.ExpandablePanel_content, 0);
		if (contentId == 0) {
			throw new IllegalArgumentException(
					"The content attribute is required and must refer "
							+ "to a valid child.");
		}

		mHandleId = handleId;
		mContentId = contentId;

		a.recycle();
	}

	public void setOnExpandListener(OnExpandListener listener) {
		mListener = listener;
	}

	public void collapse() {
		// Needs onFinishInflate to have run and the handle to be a Button; the content must
		// contain both authorTextView and imageView1, or the calls below fail.
		Button btn = (Button) mHandle;
		btn.setText(MORE);
		mExpanded = false;
		ViewGroup.LayoutParams lp = mContent.getLayoutParams();
		TextView txt = (TextView) mContent.findViewById(R.id.authorTextView);
		ImageView imageView = (ImageView) mContent.findViewById(R.id.imageView1);

		txt.setVisibility(View.INVISIBLE);
		imageView.setVisibility(View.VISIBLE);
		// Sets the height at once, with no animation and no call to mListener.
		lp.height = mCollapsedHeight;
		mContent.setLayoutParams(lp);
	}

	public void setCollapsedHeight(int collapsedHeight) {
		mCollapsedHeight = collapsedHeight;
		// Needs mContent, so it works only after inflation; it applies the height at once and
		// leaves mExpanded unchanged.
		ViewGroup.LayoutParams lp = mContent.getLayoutParams();
		lp.height = mCollapsedHeight;
		mContent.setLayoutParams(lp);
	}

	public void setAnimationDuration(int animationDuration) {
		mAnimationDuration = animationDuration;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		mHandle = findViewById(mHandleId);
		if (mHandle == null) {
			throw new IllegalArgumentException(
					"The handle attribute is must refer to an"
							+ " existing child.");
		}

		mContent = (ViewGroup) findViewById(mContentId);
		if (mContent == null) {
			throw new IllegalArgumentException(
					"The content attribute must refer to an"
							+ " existing child.");
		}

		ViewGroup.LayoutParams lp = mContent.getLayoutParams();
		lp.height = mCollapsedHeight;
		mContent.setLayoutParams(lp);

		mContent.setOnClickListener(new PanelToggler());
		mHandle.setOnClickListener(new PanelToggler());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Need to measure the height first..
		mContent.measure(widthMeasureSpec, 0);
		// A measure spec of 0 is UNSPECIFIED mode, so the content reports its natural height
		// whatever its current layout height is.
		mContentHeight = mContent.getMeasuredHeight() + (int) (extra);

		// The handle hides only when the full height is strictly below the collapsed height: with
		// a collapsed height of 100 and 60 + 40 extra = 100, the handle stays visible.
		if (mContentHeight < mCollapsedHeight) {
			mHandle.setVisibility(View.GONE);
		} else {
			mHandle.setVisibility(View.VISIBLE);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		collapse();
	}

	private class PanelToggler implements OnClickListener {
		public void onClick(View v) {
			Animation a = null;

			TextView txt = (TextView) mContent.findViewById(R.id.authorTextView);
			ImageView imageView = (ImageView) mContent.findViewById(R.id.imageView1);
			if (mExpanded) {

				// Both heights are the values stored at click time, from the last onMeasure, not
				// the current on-screen height.
				a = new ExpandAnimation(mContentHeight, mCollapsedHeight);
				mListener.onCollapse(mHandle, mContent);
				txt.setVisibility(View.INVISIBLE);
				imageView.setVisibility(View.VISIBLE);
			} else {

				a = new ExpandAnimation(mCollapsedHeight, mContentHeight);
				mListener.onExpand(mHandle, mContent);

				txt.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
			}

			a.setDuration(mAnimationDuration);
			// A content height of 0 is raised to 1 px, with a layout request, before the animation
			// starts.
			if (mContent.getLayoutParams().height == 0) {
				ViewGroup.LayoutParams lp = mContent.getLayoutParams();
				lp.height = 1;
				mContent.setLayoutParams(lp);
				mContent.requestLayout();
			}

			mContent.startAnimation(a);

			// The flag flips as soon as the animation starts, so a second tap during the animation
			// starts the reverse from the stored end height.
			mExpanded = !mExpanded;
		}
	}

	private class ExpandAnimation extends Animation {
		private final int mStartHeight;
		private final int mDeltaHeight;

		public ExpandAnimation(int startHeight, int endHeight) {
			mStartHeight = startHeight;
			mDeltaHeight = endHeight - startHeight;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			ViewGroup.LayoutParams lp = mContent.getLayoutParams();
			// With a start of 100 and an end of 300 (delta 200), interpolatedTime 0.5 gives 200;
			// the int cast truncates any fraction.
			lp.height = (int) (mStartHeight + mDeltaHeight * interpolatedTime);
			mContent.setLayoutParams(lp);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}

	private static final int BUTTON_HEIGHT = 20;

	/**
	 * A no-op default, so PanelToggler can call mListener without a null check until
	 * setOnExpandListener replaces it.
	 */
	private class DefaultOnExpandListener implements OnExpandListener {
		public void onCollapse(View handle, View content) {
		}

		public void onExpand(View handle, View content) {
		}
	}

}
