package unnamed;

import com.ss.yutubox.R;

/**
 * 自定义View属性
 */
public class AppStyles {

    public static class ViewStyle {
        public static final int[] View_App = R.styleable.View_App;
    }
}
