/*
 * Removes a view from the layout with a two-stage animation: a 300 ms fade to transparent, then a
 * 300 ms collapse of its height to zero. The collapse is started only from the fade's end
 * listener, so the stages run one after the other. When the collapse ends, the view is set GONE
 * and its alpha and WRAP_CONTENT height are restored, so it returns at full size if made visible
 * again. A view with no height yet is retried once through a posted runnable.
 */
package dev.android.moddingtools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class animations {

	public static void deleteWithAnimation(final View targetView) {
		// Height is read once, before any change, as the collapse's starting value.
		final int startHeight = targetView.getHeight();

		if (startHeight == 0) {
			// Not laid out yet: retry once the view has a height
			targetView.post(new DeleteRetryRunnable(targetView));
		} else {
			// For a 120 px view this animates 120 down to 0, so the whole removal takes 300 ms of
			// fade plus 300 ms of collapse.
			ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight, 0);
			heightAnimator.setDuration(300);

			heightAnimator.addUpdateListener(new HeightUpdateListener(targetView));

			// setListener replaces any listener already set on this view's property animator.
			targetView.animate().alpha(0f).setDuration(300).setListener(
				new FadeEndListener(heightAnimator)
			);

			// Adding this before the height animator starts is enough, because it starts only
			// after the fade ends.
			heightAnimator.addListener(new HideAfterCollapseListener(targetView));
		}
	}

  /**
   * Runs from the view's message queue, which gives a pending layout pass time to assign a height.
   */
  static class DeleteRetryRunnable implements Runnable
  {

    private final View targetView;

    @Override
    public void run() {
			if (targetView.getHeight() == 0) {
				// Still no height once laid out: nothing to collapse, so hide it at once
				targetView.setVisibility(View.GONE);
			} else {
				// Height is now nonzero, so this call takes the animation branch and cannot post
				// another retry.
				deleteWithAnimation(targetView);
			}
		}

    DeleteRetryRunnable(View view)
    {
      targetView = view;
    }
  }

  static class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener
  {

    private final View targetView;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      // Needs the view attached to a parent that gave it LayoutParams; setLayoutParams then
      // requests a relayout so the parent shrinks each frame.
      ViewGroup.LayoutParams params = targetView.getLayoutParams();
      // ofInt yields boxed Integer values, which this cast unboxes.
      params.height = (int)animation.getAnimatedValue();
      targetView.setLayoutParams(params);
    }

    HeightUpdateListener(View view)
    {
      targetView = view;
    }
  }

  static class FadeEndListener extends AnimatorListenerAdapter
  {

    private final ValueAnimator heightAnimator;

    @Override
    public void onAnimationEnd(Animator animation) {
      heightAnimator.start();
    }

    FadeEndListener(ValueAnimator animator)
    {
      heightAnimator = animator;
    }

    /**
     * Changes the given params object in place, so the WRAP_CONTENT height applies when the view
     * is next laid out.
     */
    class HideOnEndListener extends AnimatorListenerAdapter
    {

      private final ViewGroup.LayoutParams params;
      private final View targetView;

      @Override
      public void onAnimationEnd(Animator animation) {
        targetView.setVisibility(View.GONE);
        targetView.setAlpha(1f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      }

      HideOnEndListener(View view, ViewGroup.LayoutParams layoutParams)
      {
        targetView = view;
        params = layoutParams;
      }
    }

    class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {

      private final ViewGroup.LayoutParams params;
      private final View targetView;

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        params.height = (int) animation.getAnimatedValue();
        targetView.setLayoutParams(params);
      }

      HeightAnimatorUpdateListener(ViewGroup.LayoutParams layoutParams, View view)
      {
        params = layoutParams;
        targetView = view;
      }
    }
  }

  static class HideAfterCollapseListener extends AnimatorListenerAdapter
  {

    private final View targetView;

    @Override
    public void onAnimationEnd(Animator animation) {
      // GONE is set before alpha and height are restored, so resetting them does not show the view
      // again.
      targetView.setVisibility(View.GONE);
      targetView.setAlpha(1f);

      ViewGroup.LayoutParams params = targetView.getLayoutParams();
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      targetView.setLayoutParams(params);
    }

    HideAfterCollapseListener(View view)
    {
      targetView = view;
    }
  }
}
