/*
 * Callbacks for the red packet detail: the loaded detail, or a text message.
 */
package com.belbezo.zumaz.mvp.view;

import com.dalretec.modellib.data.model.RedPacketDetail;

/**
 * The red packet detail screen as DetailPresenter reports to it.
 */
public interface DetailView {
    void onDetailLoaded(RedPacketDetail detail);

    void onTipMsg(String msg);
}
