/*
 * Maps BannerItem objects to rows of a table with two string columns and back again. Rows come
 * from a parsed JSON object, from a JSON stream, from copying an item into a realm, or from the
 * native insert path in write. Detached copies go the other way, from a row to a plain object. A
 * proxy is built in newProxyInstance, which puts the realm, row and column info into the thread's
 * object context; realm$injectObjectContext then reads that context. Every getter and setter uses
 * columnInfo and proxyState.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalretec.modellib.data.model.BannerItem;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy for BannerItem, a picture of a banner's gallery, with two columns: image and link. It has
 * no primary key, so every copy or insert makes a new row.
 * com_dalretec_modellib_data_model_BannerInfoRealmProxy calls it for the gallery list.
 */
public class com_dalretec_modellib_data_model_BannerItemRealmProxy extends BannerItem implements RealmObjectProxy {
    /**
     * Column keys for image and link, taken from the object context; every getter and setter
     * indexes the row with them.
     */
    private BannerItemColumnInfo columnInfo;
    /**
     * Realm and row this proxy is bound to; it stays null until realm$injectObjectContext runs.
     */
    private ProxyState<BannerItem> proxyState;

    com_dalretec_modellib_data_model_BannerItemRealmProxy() {
        // Dereferences proxyState, so realm$injectObjectContext must already have filled it from
        // the context before this constructor body runs.
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns here and keeps the realm and row already bound.
        if (this.proxyState != null) {
            return;
        }
        // The context holds whatever newProxyInstance last set on this thread.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BannerItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        this.proxyState.setRealm$realm(context.getRealm());
        this.proxyState.setRow$realm(context.getRow());
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    static final class BannerItemColumnInfo extends ColumnInfo {
        long imageIndex;
        long linkIndex;

        /**
         * After the base class is set up, the two column keys are copied from the source.
         */
        BannerItemColumnInfo(ColumnInfo source, boolean mutable) {
            super(source, mutable);
            copy(source, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BannerItemColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo source, ColumnInfo target) {
            BannerItemColumnInfo from = (BannerItemColumnInfo) source;
            BannerItemColumnInfo to = (BannerItemColumnInfo) target;
            to.imageIndex = from.imageIndex;
            to.linkIndex = from.linkIndex;
        }
    }

    /**
     * Used by write, whose callers pass no column info.
     */
    private static BannerItemColumnInfo columnInfo(BaseRealm realm) {
        return (BannerItemColumnInfo) realm.getSchema().getColumnInfo(BannerItem.class);
    }

    /** Without a primary key, update has nothing to match: a new row is always made. */
    public static BannerItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The row exists before any field is read, so a key that is absent from json leaves that
        // column as it was created.
        BannerItem item = realm.createObjectInternal(BannerItem.class, null, true, Collections.<String>emptyList());
        if (json.has("image")) {
            // {"image":null} stores null, {"image":"a.png"} stores "a.png", and {} does not touch
            // the column.
            item.setImage(json.isNull("image") ? null : json.getString("image"));
        }
        if (json.has("link")) {
            item.setLink(json.isNull("link") ? null : json.getString("link"));
        }
        return item;
    }

    public static BannerItem createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Fields are gathered into an unmanaged object and copied into the realm in one step once
        // the closing brace is read.
        BannerItem item = new BannerItem();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null token is consumed before the name is checked, so the reader moves past it
            // even when the name is unknown.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                if (name.equals("image")) {
                    item.setImage(null);
                } else if (name.equals("link")) {
                    item.setLink(null);
                }
            } else if (name.equals("image")) {
                item.setImage(reader.nextString());
            } else if (name.equals("link")) {
                item.setLink(reader.nextString());
            } else {
                // Unknown keys are skipped, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(item, new ImportFlag[0]);
    }

    static com_dalretec_modellib_data_model_BannerItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The flag false and the empty list are passed as the proxy's accept-default-value flag
        // and excluded fields.
        context.set(realm, row, realm.getSchema().getColumnInfo(BannerItem.class), false, Collections.<String>emptyList());
        try {
            return new com_dalretec_modellib_data_model_BannerItemRealmProxy();
        } finally {
            // Runs even if construction throws, so a later object on this thread never reads this
            // row from the context.
            context.clear();
        }
    }

    /** An item already in a realm with this path is returned as it is; others are copied. */
    public static BannerItem copyOrUpdate(Realm realm, BannerItemColumnInfo columnInfo, BannerItem item, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> flags) {
        // An item managed by a realm with another path, or an unmanaged item, falls through and is
        // copied.
        if (item instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) item).realmGet$proxyState();
            if (state.getRealm$realm() != null && state.getRealm$realm().getPath().equals(realm.getPath())) {
                return item;
            }
        }
        // An item already copied during this call returns the same proxy. If the same item appears
        // twice in one gallery, only one row is made.
        RealmObjectProxy cached = map.get(item);
        if (cached != null) {
            return (BannerItem) cached;
        }
        // Both strings are staged first, and the row is created with them in a single step using
        // the caller's flags.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(BannerItem.class), flags);
        builder.addString(columnInfo.imageIndex, item.getImage());
        builder.addString(columnInfo.linkIndex, item.getLink());
        com_dalretec_modellib_data_model_BannerItemRealmProxy proxy = newProxyInstance(realm, builder.createNewObject());
        // Recorded so later references to the same item in this operation reuse the proxy.
        map.put(item, proxy);
        return proxy;
    }

    /** Writes a new row for the item (null strings are skipped) and returns its key. */
    public static long insert(Realm realm, BannerItem item, Map<RealmModel, Long> map) {
        return write(realm, item, map, false);
    }

    /** Writes a new row for the item (null strings are written as null) and returns its key. */
    public static long insertOrUpdate(Realm realm, BannerItem item, Map<RealmModel, Long> map) {
        return write(realm, item, map, true);
    }

    /**
     * writeNulls only matters for null fields. With false, a null column is left as the new row
     * created it; with true, it is set to null explicitly.
     */
    private static long write(Realm realm, BannerItem item, Map<RealmModel, Long> map, boolean writeNulls) {
        if (item instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) item).realmGet$proxyState();
            if (state.getRealm$realm() != null && state.getRealm$realm().getPath().equals(realm.getPath())) {
                // An item already in this realm gets its existing key back and no row is written.
                return state.getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(BannerItem.class);
        long nativePtr = table.getNativePtr();
        BannerItemColumnInfo columnInfo = columnInfo(realm);
        OsObjectBuilder builder = new OsObjectBuilder(table, Collections.<ImportFlag>emptySet());
        long rowKey = builder.createNewObject().getObjectKey();
        // The key is recorded before the columns are set, so the map already holds it while the
        // strings are written.
        map.put(item, rowKey);
        String image = item.getImage();
        if (image != null) {
            Table.nativeSetString(nativePtr, columnInfo.imageIndex, rowKey, image, false);
        } else if (writeNulls) {
            Table.nativeSetNull(nativePtr, columnInfo.imageIndex, rowKey, false);
        }
        String link = item.getLink();
        if (link != null) {
            Table.nativeSetString(nativePtr, columnInfo.linkIndex, rowKey, link, false);
        } else if (writeNulls) {
            Table.nativeSetNull(nativePtr, columnInfo.linkIndex, rowKey, false);
        }
        return rowKey;
    }

    /** Detached copy: null at or beyond maxDepth; a copy already made at this depth is reused. */
    public static BannerItem createDetachedCopy(BannerItem item, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        // With maxDepth 0, an item at depth 0 is copied and one at depth 1 returns null.
        if (currentDepth > maxDepth || item == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(item);
        BannerItem copy;
        if (cacheData == null) {
            copy = new BannerItem();
            map.put(item, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, copy));
        } else {
            // A copy made at depth 2 and met again at depth 3 is returned as is. Met at depth 1,
            // it is refilled and its minDepth is lowered.
            if (currentDepth >= cacheData.minDepth) {
                return (BannerItem) cacheData.object;
            }
            copy = (BannerItem) cacheData.object;
            // Lowered so later visits at this depth or deeper reuse the copy.
            cacheData.minDepth = currentDepth;
        }
        copy.setImage(item.getImage());
        copy.setLink(item.getLink());
        return copy;
    }

    @Override
    public String getImage() {
        // Every read first checks that the realm is still usable.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.imageIndex);
    }

    @Override
    public String getImageUrl() {
        // Reads the same column as getImage.
        return getImage();
    }

    @Override
    public void setImage(String value) {
        // Calls made while the proxy is still being constructed are ignored, so they never write
        // to the row.
        if (this.proxyState.isUnderConstruction()) {
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A null value clears the column with setNull rather than storing a string.
            this.proxyState.getRow$realm().setNull(this.columnInfo.imageIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.imageIndex, value);
        }
    }

    @Override
    public String getLink() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.linkIndex);
    }

    @Override
    public void setLink(String value) {
        // As in setImage, calls are ignored until construction has finished.
        if (this.proxyState.isUnderConstruction()) {
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.linkIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.linkIndex, value);
        }
    }
}
