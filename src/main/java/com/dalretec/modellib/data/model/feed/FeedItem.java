/*
 * Implements MultiItemEntity so the adapter library can pick each row's layout from getItemType,
 * which returns type unchanged. Because video, friend and user are separate fields, a card whose
 * builder fills only one of them leaves the other two null for screens that read those.
 */
package com.dalretec.modellib.data.model.feed;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FriendRealm;

import java.util.List;

/**
 * A row of a feed: a banner row (type 0, banners) or a user card (type 1 or 2) shown in a list
 * style. The card's user goes by three names in the screens (video, friend, user): whoever builds
 * a card sets the one user in all three.
 */
public class FeedItem implements MultiItemEntity {
    public int type;
    public int style;
    public FriendRealm video;
    public FriendRealm friend;
    public FriendRealm user;
    public List<BannerInfo> banners;

    @Override
    public int getItemType() {
        return type;
    }
}
