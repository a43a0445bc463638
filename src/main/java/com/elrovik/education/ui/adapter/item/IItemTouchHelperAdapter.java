/*
 * Callbacks through which drag reordering and swipe removal reach an adapter's data.
 */
package com.elrovik.education.ui.adapter.item;

public interface IItemTouchHelperAdapter {
    /**
     * 交换位置
     */
    void onItemMove(int fromPosition, int toPosition);
 
    /**
     * 数据移除
     */
    void onItemDismiss(int position);
}
