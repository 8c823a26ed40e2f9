package com.seltarix.artist.goodsManager.event;

/**
 * 添加后通知刷新
 */

public class AddEvent {
}
