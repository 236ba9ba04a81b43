/*
 * Pairs each stored field with a get and a set accessor, so code holding any object that
 * implements this contract can read or change the row's values without knowing the concrete proxy
 * class.
 */
package io.realm;

import com.dalretec.modellib.data.model.BannerItem;

/**
 * The field accessors of BannerInfo that its proxy
 * com_dalretec_modellib_data_model_BannerInfoRealmProxy implements over a stored row: container,
 * url, gallery and pos.
 */
public interface com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface {
    String realmGet$container();

    void realmSet$container(String value);

    String realmGet$url();

    void realmSet$url(String value);

    RealmList<BannerItem> realmGet$gallery();

    void realmSet$gallery(RealmList<BannerItem> value);

    int realmGet$pos();

    void realmSet$pos(int value);
}
