package com.qualeria.culturalTJDL.view.pulltozoomscrollview;

import android.content.res.TypedArray;
import android.view.View;

/**
 * ClassName:IPullToZoom<br/>
 * PullToZoom interface
 */
public interface IPullToZoom<T extends View> {
    /**
     * Handle Styled Attrs
     *
     * @param handArray TypedArray
     */
    public void handleStyledAttributes(final TypedArray handArray);
    
    /**
     * Set zoom image resize
     *
     * @return true for using , false for not used. <br>
     */
    public boolean isParallax();

    /**
     * Set can't use zoom
     *
     * @return true for using , false for not used. <br>
     * <p>
     * &nbsp;&nbsp;&nbsp;&nbsp;default is false
     * </p>
     */
    public boolean isPullToZoomEnabled();
    
    /**
     * Set display / hide header title
     *
     * @return the title will being displayed (set to true if you want to hide). Default value is <code>false</code>.
     */
    public boolean isHideHeader();
    
    /**
     * Get Header View
     *
     * @return View
     */
    public View getHeaderView();
    
    /**
     * Get Root View for refresh/zoom/loadmore... (Or not).
     *
     * @return View (Or not View, your must definite genericity.)
     */
    public T getPullRootView();
    
    /**
     * Get is zooming
     *
     * @return the result of whether you are zooming
     */
    public boolean isZooming();
    
    /**
     * Get Zoom View
     *
     * @return (Or Null)
     */
    public View getZoomView();
}
