package com.velritia.collage.util.math;

import java.math.BigInteger;

/**
 * Simple Combinatorics 组合计数
 */
public interface SimpleCombinatorics {

    /**
     * 组合的类别数。代表组合函数中 n 的大小
     *
     * @return 组合的类别数
     */
    int getSize();

    /**
     * 返回第 idx 个组合中所选择的元素的组合数。<br>
     *
     * @return 第 idx 个组合中所选择的元素的组合数。
     */
    BigInteger indexedItem(int idx);

    /**
     * 为获取指定序号的组合做准备，将组合的各个元素填充到数组中
     *
     * @param data 用于保存组合中各个可组合的数据
     * @param idx  数据组合的序号
     */
    void applyIndex(Object[] data, BigInteger idx);
}
