/*
 * Builds an animator set that grows or shrinks a circular reveal from the view's current radius to
 * a target radius, animating the stored reveal info alongside the platform clip.
 */
package drameFen;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class CircularRevealAnimator {
    public static AnimatorSet createRevealAnimator(CircularRevealWidget view, float centerX, float centerY, float radius) {
        ObjectAnimator revealInfoAnimator = ObjectAnimator.ofObject(view, CircularRevealWidget.Property.REVEAL_INFO, CircularRevealWidget.Evaluator.EVALUATOR, new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(centerX, centerY, radius)});
        CircularRevealWidget.RevealInfo revealInfo = view.getRevealInfo();
        // The current radius is the clip's starting radius, so reveal info must already be set.
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        float startRadius = revealInfo.radius;
        // Center coordinates are truncated to int, so 10.7 becomes 10.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal((View) view, (int) centerX, (int) centerY, startRadius, radius);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(revealInfoAnimator, circularReveal);
        return animatorSet;
    }
}
