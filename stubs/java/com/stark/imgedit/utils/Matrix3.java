// Stand-in for the imgedit library's 3x3 matrix: values and inverse.
package com.stark.imgedit.utils;

public class Matrix3 {

    private final float[] m;

    public Matrix3(float[] values) {
        m = values;
    }

    public Matrix3 inverse() {
        float c0 = m[4] * m[8] - m[5] * m[7];
        float c1 = m[5] * m[6] - m[3] * m[8];
        float c2 = m[3] * m[7] - m[4] * m[6];
        float d = m[0] * c0 + m[1] * c1 + m[2] * c2;
        return new Matrix3(new float[]{
                c0 / d, (m[2] * m[7] - m[1] * m[8]) / d, (m[1] * m[5] - m[2] * m[4]) / d,
                c1 / d, (m[0] * m[8] - m[2] * m[6]) / d, (m[2] * m[3] - m[0] * m[5]) / d,
                c2 / d, (m[1] * m[6] - m[0] * m[7]) / d, (m[0] * m[4] - m[1] * m[3]) / d});
    }

    public float[] getValues() {
        return m;
    }
}
