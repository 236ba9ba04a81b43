/*
 * Looks up a badge by key in the list held by the stored ResponseExtra. The extra is read afresh
 * on every call, so lookups follow the latest stored reply.
 */
package com.dalretec.modellib.util;

import com.dalretec.modellib.data.model.Badge;
import com.dalretec.modellib.data.model.ResponseExtra;
import com.dalretec.modellib.data.store.UserDataStore;

import java.util.List;

/**
 * Badges by key (e.g. "wealth_3", "vip_1"), as the init extra lists them.
 */
public class BadgeManager {

    private static final BadgeManager INSTANCE = new BadgeManager();

    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    public Badge getBadge(String key) {
        ResponseExtra extra = UserDataStore.getInstance().getResponseExtra();
        List<Badge> badges = extra != null ? extra.getBadges() : null;
        // A missing extra, a missing list or a null key gives null, as does no match. If keys
        // repeat, the first badge with an equal key wins.
        if (badges == null || key == null) {
            return null;
        }
        for (Badge badge : badges) {
            if (badge != null && key.equals(badge.getKey())) {
                return badge;
            }
        }
        return null;
    }
}
