/*
 * Fits an ordinary least-squares line in two passes: first the means, then the centred sums of
 * squares and cross products, whose ratio is the slope.
 */
package com.lorvavan.chat.ui.widgets.swipecardview;

/**
 * Least-squares line y = slope * x + intercept through the given points.
 */
public final class LinearRegression {
    public final double slope;
    public final double intercept;

    public LinearRegression(float[] x, float[] y) {
        int n = x.length;
        double sumX = 0;
        double sumY = 0;
        for (int i = 0; i < n; i++) {
            sumX += x[i];
            sumY += y[i];
        }
        double meanX = sumX / n;
        double meanY = sumY / n;
        double xx = 0;
        double xy = 0;
        for (int i = 0; i < n; i++) {
            xx += (x[i] - meanX) * (x[i] - meanX);
            xy += (x[i] - meanX) * (y[i] - meanY);
        }
        // When every x is equal, xx is 0 and the line is flat at meanY. For example, x 1,2,3 and y
        // 2,4,6 give xx 2, xy 4, slope 2 and intercept 0.
        slope = xx == 0 ? 0 : xy / xx;
        intercept = meanY - slope * meanX;
    }
}
