/*
 * Holds an item with its position and selection flag; EntryComparator orders entries by position.
 */
package com.game.motionelf.uitools;

class ItemEntry
{
    Object item; //原始内容
    int position;   //当前位置
    boolean selected;

    ItemEntry()
    {
    }
}
