package qg;

import android.view.View;

import rg.c_2;
import tg.i_2;

/**
 * 刷新组件
 */
@SuppressWarnings({"unused"})
public interface a_2 extends i_2 {

    /**
     * 获取真实视图
     * @return 真实的视图
     */
    View getView();

    /**
     * 获取变换方式
     * @return 变换方式
     */
    c_2 getSpinnerStyle();
    /**
     * 设置主题颜色
     *
     * @param colors 颜色
     */
    void setPrimaryColors(int... colors);
    /**
     * 初始化完成
     * @param kernel  核心接口
     * @param height  高度
     * @param maxDragHeight 最大拖动高度
     */
    void onInitialized(e_2 kernel, int height, int maxDragHeight);
    /**
     * 拖动中
     *
     * @param isDragging  是否处于拖动过程
     * @param percent     拖动百分比
     * @param offset      偏移量
     * @param height      高度
     * @param maxDragHeight 最大拖动高度
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
    /**
     * 释放
     *
     * @param kernel  刷新布局
     * @param height  高度
     * @param maxDragHeight 最大拖动高度
     */
    void onReleased(f_2 kernel, int height, int maxDragHeight);

    /**
     * 开始动画
     *
     * @param kernel  刷新布局
     * @param height  高度
     * @param maxDragHeight 最大拖动高度
     */
    void onStartAnimator(f_2 kernel, int height, int maxDragHeight);

    /**
     * 完成
     *
     * @param layout    刷新布局
     * @param success   是否成功
     */
    int onFinish(f_2 layout, boolean success);


    /**
     * 是否支持水平方向的拖动
     */
    boolean isSupportHorizontalDrag();

    /**
     * 水平方向拖动
     */
    void onHorizontalDrag(float offset, int offsetX, int offsetY);

    /**
     * 自动打开
     */
    boolean autoOpen(int duration, float dragRate, boolean fromReboundAnimator);


}
