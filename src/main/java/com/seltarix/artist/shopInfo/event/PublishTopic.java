/*
 * Has no fields or methods, so an instance carries only its type.
 */
package com.seltarix.artist.shopInfo.event;

public class PublishTopic {//发布话题
}
