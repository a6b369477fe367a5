/*
 * Keeps two scroll views in static fields and forwards one disallow-intercept flag to both through
 * the shared parent object.
 */
package unnamed;

import com.ralnetro.commonres.ui.MyScrollview;

/**
 * 历史数据页/大数据页的滚动视图，地图拖动时禁止其拦截触摸事件
 */
public class HisScrollHolder {

    public static MyScrollview myScrollview;//大数据页
    public static MyScrollview scrollView;//历史数据页

    public static final Parent parent = new Parent();

    public static class Parent {
        /**
         * Either view may be null; only those that are set receive the flag.
         */
        public void requestDisallowInterceptTouchEvent(boolean disallow) {
            if (myScrollview != null) myScrollview.requestDisallowInterceptTouchEvent(disallow);
            if (scrollView != null) scrollView.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
