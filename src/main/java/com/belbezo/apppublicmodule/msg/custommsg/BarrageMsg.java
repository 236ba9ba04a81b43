/*
 * Custom message of type "DANMU_GIFT" that carries a BarrageInfo, which stays null until the
 * caller sets it.
 */
package com.belbezo.apppublicmodule.msg.custommsg;

import com.dalretec.modellib.data.model.BarrageInfo;

/** A barrage (bullet comment) bought as a gift. */
public class BarrageMsg extends BaseCustomMsg {

    public static final String TYPE = "DANMU_GIFT";

    public BarrageInfo barrageInfo;

    public BarrageMsg() {
        super(TYPE);
    }
}
