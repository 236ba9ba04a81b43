/*
 * Keeps two fixed sets of response model classes and answers whether a given class belongs to
 * either set. Both lists are filled once in the static initializer when the class is first used,
 * and only read after that. `isLiveModel` checks one list and `isModel` checks the other. Each
 * check is a linear `contains` scan over that list.
 */
package com.dalretec.modellib.net.result;

import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.data.model.CommonInfo;
import com.dalretec.modellib.data.model.PageData;
import com.dalretec.modellib.data.model.ShareInfo;
import com.dalretec.modellib.data.model.IncomeInfo;
import com.dalretec.modellib.data.model.StatusResult;
import com.dalretec.modellib.data.model.ItemList;
import com.dalretec.modellib.data.model.info.InfoList;
import com.dalretec.modellib.data.model.info.InfoData;
import com.dalretec.modellib.data.model.info.InfoItem;
import com.dalretec.modellib.data.model.info.InfoDetail;
import com.dalretec.modellib.data.model.info.InfoEntry;
import com.dalretec.modellib.data.model.info.InfoPage;
import com.dalretec.modellib.data.model.info.InfoRecord;
import com.dalretec.modellib.data.model.info.InfoSummary;
import com.dalretec.modellib.data.model.Wallet;
import com.dalretec.modellib.data.model.ListResult;
import com.dalretec.modellib.data.model.RedPacketDetail;
import com.dalretec.modellib.data.model.VideoListResponse;
import com.dalretec.modellib.data.model.DndSettings;
import com.dalretec.modellib.data.model.PageResult;
import com.dalretec.modellib.data.model.Account;
import com.dalretec.modellib.data.model.RoomInfo;
import com.dalretec.modellib.data.model.GiftConfig;
import com.dalretec.modellib.data.model.live.LiveInitResult;
import com.dalretec.modellib.data.model.live.LiveRoomResult;
import com.dalretec.modellib.data.model.live.StartLiveResult;
import com.dalretec.modellib.data.model.live.LiveData;
import com.dalretec.modellib.data.model.live.LiveDetail;
import com.dalretec.modellib.data.model.msg.RandomBoxCheckInfo;
import com.dalretec.modellib.data.model.VideoInvite;
import com.dalretec.modellib.data.model.ConfigResult;
import com.dalretec.modellib.data.model.live.LiveInfo;
import com.dalretec.modellib.data.model.live.LiveItem;
import com.dalretec.modellib.data.model.live.LiveEntry;
import com.dalretec.modellib.data.model.ItemResult;
import com.dalretec.modellib.data.model.msg.MsgResult;
import com.dalretec.modellib.data.model.gift.GiftPage;
import com.dalretec.modellib.data.model.msg.MsgData;
import com.dalretec.modellib.data.model.misc.MiscData;
import com.dalretec.modellib.data.model.misc.MiscResult;
import com.dalretec.modellib.data.model.dynamic.DynamicResult;
import com.dalretec.modellib.data.model.misc.MiscInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Membership is by exact `Class` equality. A subclass of a listed model is not matched, and
 * neither is a generic wrapper whose type argument is a listed class. A class could be added to
 * both lists; each query looks at only its own list.
 */
public class ModelRegistry {

    /**
     * Holds the live-related classes tested by `isLiveModel`. It is a private mutable static list,
     * so the static block below is the only place it is filled.
     */
    private static List<Class> liveModels = new ArrayList<>();
    /**
     * Holds the classes tested by `isModel`. A class missing from this list, such as any model not
     * added below, makes `isModel` return false.
     */
    private static List<Class> models = new ArrayList<>();


    static {
        // Order does not matter, because the lists are used only for `contains`. To register a new
        // live model, add one line here.
        liveModels.add(VideoListResponse.class);
        liveModels.add(ListResult.class);
        liveModels.add(LiveInfo.class);
        liveModels.add(LiveInitResult.class);
        liveModels.add(StartLiveResult.class);
        liveModels.add(LiveRoomResult.class);
        liveModels.add(LiveItem.class);
        liveModels.add(LiveData.class);
        liveModels.add(LiveDetail.class);
        liveModels.add(LiveEntry.class);
        liveModels.add(ItemResult.class);
        liveModels.add(ItemList.class);
        liveModels.add(MsgResult.class);
        liveModels.add(ErrorDialogInfo.class);
        liveModels.add(ShareInfo.class);
        liveModels.add(PageResult.class);
        liveModels.add(GiftPage.class);
        liveModels.add(MsgData.class);
        liveModels.add(Wallet.class);
        liveModels.add(VideoInvite.class);
        liveModels.add(PageData.class);


        // Each registration here makes `isModel` return true for exactly that class.
        models.add(RoomInfo.class);
        models.add(Account.class);
        models.add(MiscData.class);
        models.add(MiscResult.class);
        models.add(InfoData.class);
        models.add(InfoList.class);
        models.add(InfoItem.class);
        models.add(InfoDetail.class);
        models.add(InfoEntry.class);
        models.add(InfoPage.class);
        models.add(InfoRecord.class);
        models.add(InfoSummary.class);
        models.add(RandomBoxCheckInfo.class);
        models.add(ConfigResult.class);
        models.add(IncomeInfo.class);
        models.add(RedPacketDetail.class);
        models.add(CommonInfo.class);
        models.add(StatusResult.class);
        models.add(DndSettings.class);
        models.add(DynamicResult.class);
        models.add(MiscInfo.class);
        models.add(RandomBoxPrizeResult.class);
        models.add(GiftConfig.class);


    }

    /**
     * Returns false for null or for any class not listed above.
     */
    public static boolean isLiveModel(Class model) {
        return liveModels.contains(model);
    }
    /**
     * Works the same as `isLiveModel` but checks the second list, so the two answers are
     * independent of each other.
     */
    public static boolean isModel(Class model){
        return models.contains(model);
    }


}
