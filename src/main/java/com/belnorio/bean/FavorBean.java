package com.belnorio.bean;

/**
 * 收藏的活动 /v1/activity_favorlist，结构与全部精选活动相同
 */
public class FavorBean extends HotListBean {
}
