/*
 * Orders materials by ascending priority; for example, priorities 3 and 7 compare as -4.
 */
package com.lorvavan.chat.module.live;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Comparator;

public final class MaterialPriorityComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        try {
            return ((VCProto.Material) o1).priority - ((VCProto.Material) o2).priority;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
