package com.fenrovio.assistcloudesaa.base;

/**
 * <p>
 * Name:   OnItemClickListener
 *
 * </p>
 */
public interface OnItemClickListener<T> {
    /**
     * Receives the clicked item's data together with its row holder and position.
     */
    void onItemClick(T data, ViewHolder viewHolder, int position);


}
