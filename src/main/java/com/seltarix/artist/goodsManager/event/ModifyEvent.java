package com.seltarix.artist.goodsManager.event;

/**
 * 修改后通知刷新
 */

public class ModifyEvent {
}
