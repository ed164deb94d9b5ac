package qg;

import android.view.ViewGroup;

/**
 * 刷新布局接口
 *
 */
@SuppressWarnings({"unused"})
public interface  f_2 {
    /**
     * 获取主体
     */
    ViewGroup getLayout();

    /**
     * 设置是否启用嵌套滚动
     */
    f_2 setEnableNestedScroll(boolean enabled);

}
