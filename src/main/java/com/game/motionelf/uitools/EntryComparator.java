/*
 * Orders ItemEntry objects by ascending position; for positions 3 and 5 it returns -2, so 3 sorts
 * first.
 */
package com.game.motionelf.uitools;

import java.util.Comparator;

class EntryComparator implements Comparator
{

    public int compare(Object obj, Object obj1)
    {
        return compareEntries((ItemEntry)obj, (ItemEntry)obj1);
    }

    public int compareEntries(ItemEntry itementry, ItemEntry itementry1)
    {
        return itementry.position - itementry1.position;
    }
}
