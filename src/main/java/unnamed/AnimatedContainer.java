package unnamed;

/**
 * Holds one widget within margins and animates it: its show animation runs when it is shown, its hide animation
 * when it is hidden, and a change of the content's size is animated where width or height are animated.
 */
public class AnimatedContainer extends Panel {
    private boolean animateWidth = true;
    private boolean animateHeight = true;
    private Animation showAnimation;
    private Animation hideAnimation;

    protected AnimatedContainer() {
    }

    /** A container of the widget, with the margin on each side. */
    public static AnimatedContainer wrap(Widget content, int margin) {
        AnimatedContainer container = new AnimatedContainer();
        container.setContent(content);
        container.setMargins(margin, margin, margin, margin);
        return container;
    }

    public boolean isAnimateWidth() {
        return animateWidth;
    }

    public void setAnimateWidth(boolean animateWidth) {
        this.animateWidth = animateWidth;
    }

    public boolean isAnimateHeight() {
        return animateHeight;
    }

    public void setAnimateHeight(boolean animateHeight) {
        this.animateHeight = animateHeight;
    }

    public Animation getShowAnimation() {
        return showAnimation;
    }

    public void setShowAnimation(Animation showAnimation) {
        this.showAnimation = showAnimation;
    }

    public Animation getHideAnimation() {
        return hideAnimation;
    }

    public void setHideAnimation(Animation hideAnimation) {
        this.hideAnimation = hideAnimation;
    }

    /** The animation that runs when the container is shown or hidden. */
    public Animation animationFor(boolean visible) {
        return visible ? showAnimation : hideAnimation;
    }
}
