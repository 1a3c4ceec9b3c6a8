package com.solrenor.viewflow;

/**
 * A simple interface for indicator implementations, which can be attached to a ViewFlow. A
 * FlowIndicator is notified about view switches as a ViewSwitchListener and about scrolling
 * through onScrolled().
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
    /**
     * Set the current ViewFlow.
     * 
     * @param view The ViewFlow this FlowIndicator was attached to.
     */
    public void setViewFlow(ViewFlow view);

    /**
     * Callback for being notified about scroll position changes.
     * 
     * @param h The amount of position change in horizontal direction.
     * @param v The amount of position change in vertical direction.
     * @param x Current scroll position in horizontal direction.
     * @param y Current scroll position in vertical direction
     * 
     */
    public void onScrolled(int h, int v, int x, int y);
}
