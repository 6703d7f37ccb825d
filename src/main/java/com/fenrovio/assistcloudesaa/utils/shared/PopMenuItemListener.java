/*
 * Callback through which a share menu reports the entry that was tapped.
 */
package com.fenrovio.assistcloudesaa.utils.shared;

/**
 * 分享菜单点击回调，position 为添加顺序
 */
public interface PopMenuItemListener {
    void onItemClick(PopMenu popMenu, int position);
}
