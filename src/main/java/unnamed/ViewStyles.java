package unnamed;

import com.ss.yutubox.R;

/**
 * 自定义View属性
 */
public class ViewStyles {

    public static class Group {
        public static final int[] View_App = R.styleable.View_App;
    }
}
