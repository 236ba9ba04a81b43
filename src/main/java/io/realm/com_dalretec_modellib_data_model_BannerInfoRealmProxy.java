/*
 * Maps BannerInfo objects onto rows of a Realm table keyed by the int column pos, with the columns
 * container, url and a link list of BannerItem. The static schema and BannerInfoColumnInfo fix the
 * column indices that every accessor and writer uses. Objects enter the table by three paths:
 * JSON, as an object or a stream; copyOrUpdate, copy and updateExisting, which share a map of
 * objects already copied; and the insert family, which works on raw row keys. Gallery elements are
 * always passed to the BannerItem proxy with the same map. A proxy is built only while BaseRealm's
 * per-thread object context is set.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.BannerItem;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy for BannerInfo with four columns: container, url, gallery and pos. pos is the primary key
 * named in the error messages below.
 */
public class com_dalretec_modellib_data_model_BannerInfoRealmProxy extends BannerInfo implements RealmObjectProxy, com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface {
    /**
     * The expected schema for this class. It is built once in the static block and the same
     * instance goes to every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo;
    /**
     * Column indices taken from the thread context at injection. Every getter and setter reaches
     * its column through it, so it must be set before any accessor runs.
     */
    private BannerInfoColumnInfo columnInfo;
    /**
     * Lazily built wrapper around the row's gallery link list. It stays null until
     * realmGet$gallery first runs and is then reused for the lifetime of this proxy.
     */
    private RealmList<BannerItem> galleryList;
    /**
     * Null until realm$injectObjectContext runs. After that it holds the realm, the row, the
     * default-value flag and the excluded field names that the accessors consult, along with the
     * construction flag.
     */
    private ProxyState<BannerInfo> proxyState;

    /**
     * Ending construction here switches every setter to direct row writes and makes realmSet$pos
     * throw. This line dereferences proxyState, so realm$injectObjectContext must have set it
     * before this point.
     */
    com_dalretec_modellib_data_model_BannerInfoRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once: a second call finds proxyState set and keeps the first state.
        if (this.proxyState != null) {
            return;
        }
        // The values read here are the ones set by the context's set(...) call that callers make
        // just before constructing this proxy and undo with clear() just after. It must run
        // between those two calls.
        BaseRealm.RealmObjectContext realmThreadContext = BaseRealm.objectContext.get();
        this.columnInfo = (BannerInfoColumnInfo) realmThreadContext.getColumnInfo();
        ProxyState<BannerInfo> proxyState = new ProxyState<>(this);
        this.proxyState = proxyState;
        proxyState.setRealm$realm(realmThreadContext.getRealm());
        this.proxyState.setRow$realm(realmThreadContext.getRow());
        this.proxyState.setAcceptDefaultValue$realm(realmThreadContext.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(realmThreadContext.getExcludeFields());
    }

    /**
     * The static methods here reach another object's realm and row through this method. It returns
     * null before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Holds the four column indices of BannerInfo as resolved in one schema. copy(boolean) makes
     * an independent instance with the same indices.
     */
    static final class BannerInfoColumnInfo extends ColumnInfo {
        long containerIndex;
        long galleryIndex;
        long posIndex;
        long urlIndex;

        BannerInfoColumnInfo(OsSchemaInfo osSchemaInfo) {
            // 4 is the column count and must match the four indices read below.
            super(4);
            // The object schema is fetched by the literal "BannerInfo", the same value as
            // ClassName.CLASS_NAME.
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("BannerInfo");
            this.containerIndex = addColumnDetails("container", "container", objectSchemaInfo);
            this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
            this.galleryIndex = addColumnDetails("gallery", "gallery", objectSchemaInfo);
            this.posIndex = addColumnDetails("pos", "pos", objectSchemaInfo);
        }

        /**
         * Builds a copy of source. The base class receives source and the flag z unchanged, then
         * copy(source, this) fills in the four indices.
         */
        BannerInfoColumnInfo(ColumnInfo source, boolean z) {
            super(source, z);
            copy(source, this);
        }

        /**
         * Returns a new instance built by the copying constructor, so it holds its own index
         * fields.
         */
        @Override
        protected final ColumnInfo copy(boolean z) {
            return new BannerInfoColumnInfo(this, z);
        }

        /**
         * Both arguments are cast to BannerInfoColumnInfo, so column info of any other class
         * throws ClassCastException. A new column also needs a line here, or copies keep a zero
         * index for it.
         */
        @Override
        protected final void copy(ColumnInfo source, ColumnInfo target) {
            BannerInfoColumnInfo columnInfo = (BannerInfoColumnInfo) source;
            BannerInfoColumnInfo columnInfo2 = (BannerInfoColumnInfo) target;
            columnInfo2.containerIndex = columnInfo.containerIndex;
            columnInfo2.urlIndex = columnInfo.urlIndex;
            columnInfo2.galleryIndex = columnInfo.galleryIndex;
            columnInfo2.posIndex = columnInfo.posIndex;
        }
    }

    static {
        // Column names here must match the names looked up in BannerInfoColumnInfo. The gallery
        // list links to "BannerInfo_Gallery", the same name toString prints.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", ClassName.CLASS_NAME, false, 4, 0);
        // container and url carry no key, index or required flag, so both may be null.
        builder.addPersistedProperty("", "container", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "gallery", RealmFieldType.LIST, "BannerInfo_Gallery");
        // pos is the only column flagged as primary key and required. The import paths below rely
        // on this to find rows by pos.
        builder.addPersistedProperty("", "pos", RealmFieldType.INTEGER, true, false, true);
        schemaInfo = builder.build();
    }

    /**
     * Always returns the single instance built in the static block.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Resolves fresh indices against the given schema on every call.
     */
    public static BannerInfoColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new BannerInfoColumnInfo(osSchemaInfo);
    }

    /**
     * Update mode first looks for an existing row by pos. If none matches, a new object is created
     * with pos as its key, and that path needs a "pos" key in the JSON. An explicit null pos
     * creates the object with a null key. Columns missing from the JSON are left as they are, and
     * an explicit null clears them.
     */
    public static BannerInfo createOrUpdateUsingJsonObject(Realm baseRealm, JSONObject jsonObject, boolean update) throws JSONException {
        com_dalretec_modellib_data_model_BannerInfoRealmProxy bannerInfoRealmProxy;
        // It can only ever hold "gallery", and it is used only when a new object is created below.
        List<String> excludeFields = new ArrayList<>(1);
        if (update) {
            Table table = baseRealm.getTable(BannerInfo.class);
            // The index comes from the realm's cached column info, not from a new
            // BannerInfoColumnInfo.
            long posColumnIndex = ((BannerInfoColumnInfo) baseRealm.getSchema().getColumnInfo(BannerInfo.class)).posIndex;
            // A null pos is never looked up, so it always leads to creation.
            long rowIndex = jsonObject.isNull("pos") ? -1L : table.findFirstLong(posColumnIndex, jsonObject.getLong("pos"));
            // A match means the row exists, so a proxy is bound to it and its columns are
            // overwritten below instead of a new object being created.
            if (rowIndex != -1) {
                BaseRealm.RealmObjectContext realmThreadContext = BaseRealm.objectContext.get();
                // clear() runs in finally so the context is released even if the constructor throws.
                try {
                    // The proxy is bound with default values off and no excluded fields, since the
                    // JSON values are applied after this.
                    realmThreadContext.set(baseRealm, table.getUncheckedRow(rowIndex), baseRealm.getSchema().getColumnInfo(BannerInfo.class), false, Collections.emptyList());
                    bannerInfoRealmProxy = new com_dalretec_modellib_data_model_BannerInfoRealmProxy();
                } finally {
                    realmThreadContext.clear();
                }
            } else {
                bannerInfoRealmProxy = null;
            }
        } else {
            bannerInfoRealmProxy = null;
        }
        // A null proxy here means either that update was off or that no row had this pos. Both
        // cases create a new object.
        if (bannerInfoRealmProxy == null) {
            if (jsonObject.has("gallery")) {
                // gallery is left out of the initial create because it is cleared and refilled
                // below.
                excludeFields.add("gallery");
            }
            // has is checked before isNull because org.json's isNull is also true for a missing
            // key. Without this check a missing pos would create an object with a null key.
            if (!jsonObject.has("pos")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'pos'.");
            }
            if (jsonObject.isNull("pos")) {
                // excludeFields reaches the new proxy's context, so its gallery setter skips the
                // field during construction and the list is filled after creation.
                bannerInfoRealmProxy = (com_dalretec_modellib_data_model_BannerInfoRealmProxy) baseRealm.createObjectInternal(BannerInfo.class, null, true, excludeFields);
            } else {
                // Example: {"pos": 7, "url": "x"} creates a row keyed 7 and then sets url. pos is
                // never written again afterwards.
                bannerInfoRealmProxy = (com_dalretec_modellib_data_model_BannerInfoRealmProxy) baseRealm.createObjectInternal(BannerInfo.class, Integer.valueOf(jsonObject.getInt("pos")), true, excludeFields);
            }
        }
        com_dalretec_modellib_data_model_BannerInfoRealmProxy bannerInfoRealmProxy2 = bannerInfoRealmProxy;
        if (jsonObject.has("container")) {
            if (jsonObject.isNull("container")) {
                bannerInfoRealmProxy2.realmSet$container(null);
            } else {
                bannerInfoRealmProxy2.realmSet$container(jsonObject.getString("container"));
            }
        }
        if (jsonObject.has("url")) {
            if (jsonObject.isNull("url")) {
                bannerInfoRealmProxy2.realmSet$url(null);
            } else {
                bannerInfoRealmProxy2.realmSet$url(jsonObject.getString("url"));
            }
        }
        // gallery is replaced, not merged: the list is cleared and every element goes through
        // com_dalretec_modellib_data_model_BannerItemRealmProxy with the same update flag.
        if (jsonObject.has("gallery")) {
            if (jsonObject.isNull("gallery")) {
                // On a managed proxy a null gallery clears the stored links, because
                // realmSet$gallery removes all rows when it is given null.
                bannerInfoRealmProxy2.realmSet$gallery(null);
            } else {
                // Because the list is cleared first, an empty JSON array leaves no links at all.
                bannerInfoRealmProxy2.realmGet$gallery().clear();
                JSONArray jsonArray = jsonObject.getJSONArray("gallery");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is created or updated by the BannerItem proxy before it is
                    // linked, in array order.
                    BannerItem createOrUpdateUsingJsonObject = com_dalretec_modellib_data_model_BannerItemRealmProxy.createOrUpdateUsingJsonObject(baseRealm, jsonArray.getJSONObject(i), update);
                    bannerInfoRealmProxy2.realmGet$gallery().add(createOrUpdateUsingJsonObject);
                }
            }
        }
        // Returns the managed proxy, either the one bound to the existing row or the newly created
        // one.
        return bannerInfoRealmProxy;
    }

    /**
     * Fills an unmanaged BannerInfo from the stream and hands it to the realm only after pos has
     * been read. Unknown keys are skipped. A null pos throws after its token is consumed. A
     * missing pos throws once the whole object has been read.
     */
    public static BannerInfo createUsingJsonStream(Realm baseRealm, JsonReader jsonReader) throws IOException {
        // All fields are set on this unmanaged object first. The cast requires the model class to
        // implement the proxy interface.
        BannerInfo bannerInfo = new BannerInfo();
        com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface bannerInfoRealmInterface = (com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface) bannerInfo;
        jsonReader.beginObject();
        boolean hasPrimaryKey = false;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("container")) {
                // peek guards each read. nextString on a JSON null would throw, so the null token
                // is consumed with skipValue and the field is set to null explicitly.
                if (jsonReader.peek() != JsonToken.NULL) {
                    bannerInfoRealmInterface.realmSet$container(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    bannerInfoRealmInterface.realmSet$container(null);
                }
            } else if (nextName.equals("url")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    bannerInfoRealmInterface.realmSet$url(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    bannerInfoRealmInterface.realmSet$url(null);
                }
            } else if (nextName.equals("gallery")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    bannerInfoRealmInterface.realmSet$gallery(null);
                } else {
                    // A JSON array always gives a new list, so an empty array yields an empty list
                    // while a JSON null yields null.
                    bannerInfoRealmInterface.realmSet$gallery(new RealmList<>());
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        // Each element is read from the same reader by the BannerItem proxy, which
                        // consumes exactly that element.
                        BannerItem createUsingJsonStream = com_dalretec_modellib_data_model_BannerItemRealmProxy.createUsingJsonStream(baseRealm, jsonReader);
                        bannerInfoRealmInterface.realmGet$gallery().add(createUsingJsonStream);
                    }
                    jsonReader.endArray();
                }
            } else if (nextName.equals("pos")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pos' to null.");
                }
                // nextInt throws for a number that is not an int, such as 1.5 or a value beyond
                // the int range.
                bannerInfoRealmInterface.realmSet$pos(jsonReader.nextInt());
                hasPrimaryKey = true;
            } else {
                // skipValue consumes nested objects and arrays whole, so unknown keys of any shape
                // are ignored.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        if (hasPrimaryKey) {
            // The whole unmanaged graph, gallery included, is copied in one call. A row that
            // already holds this pos is updated rather than duplicated.
            return baseRealm.copyToRealmOrUpdate(bannerInfo, new ImportFlag[0]);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'pos'.");
    }

    /**
     * Binds a new proxy to an existing row using the realm's cached column info, with default
     * values off. The order set, construct, clear must stay, because the constructor reads the
     * context.
     */
    static com_dalretec_modellib_data_model_BannerInfoRealmProxy newProxyInstance(BaseRealm baseRealm, Row row) {
        BaseRealm.RealmObjectContext realmThreadContext = BaseRealm.objectContext.get();
        realmThreadContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(BannerInfo.class), false, Collections.emptyList());
        com_dalretec_modellib_data_model_BannerInfoRealmProxy bannerInfoRealmProxy = new com_dalretec_modellib_data_model_BannerInfoRealmProxy();
        realmThreadContext.clear();
        return bannerInfoRealmProxy;
    }

    /**
     * Returns the argument itself when it is already bound to a realm with the same path. One
     * bound to a realm whose threadId differs is rejected. Frozen objects always go through the
     * copy path. The map holds objects already copied in this call, so shared or cyclic references
     * resolve to one proxy.
     */
    public static BannerInfo copyOrUpdate(Realm baseRealm, BannerInfoColumnInfo columnInfo, BannerInfo bannerInfo, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // z2 decides the final step: true updates the found row, and false copies the object as a
        // new row.
        boolean z2;
        if (bannerInfo instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) bannerInfo;
            // Only live objects bound to some realm are checked here. Unmanaged and frozen objects
            // go straight to the copy path.
            if (!RealmObject.isFrozen(bannerInfo) && proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm realm = proxy.realmGet$proxyState().getRealm$realm();
                if (realm.threadId != baseRealm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm.getPath().equals(baseRealm.getPath())) {
                    return bannerInfo;
                }
            }
        }
        BaseRealm.RealmObjectContext realmThreadContext = BaseRealm.objectContext.get();
        // A hit means this object was already copied earlier in the same call, so its proxy is
        // reused.
        RealmObjectProxy cachedProxy = map.get(bannerInfo);
        if (cachedProxy != null) {
            return (BannerInfo) cachedProxy;
        }
        com_dalretec_modellib_data_model_BannerInfoRealmProxy bannerInfoRealmProxy = null;
        if (update) {
            Table table = baseRealm.getTable(BannerInfo.class);
            // The row is located by the source object's pos.
            long rowIndex = table.findFirstLong(columnInfo.posIndex, ((com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface) bannerInfo).realmGet$pos());
            if (rowIndex != -1) {
                try {
                    realmThreadContext.set(baseRealm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    com_dalretec_modellib_data_model_BannerInfoRealmProxy bannerInfoRealmProxy2 = new com_dalretec_modellib_data_model_BannerInfoRealmProxy();
                    // The proxy is cached before updateExisting runs, so a gallery item that links
                    // back to this object resolves to it instead of recursing.
                    map.put(bannerInfo, bannerInfoRealmProxy2);
                    realmThreadContext.clear();
                    bannerInfoRealmProxy = bannerInfoRealmProxy2;
                    // update is true on this path, so updateExisting will overwrite the found row.
                    z2 = update;
                } catch (Throwable throwable) {
                    realmThreadContext.clear();
                    throw throwable;
                }
            } else {
                // No row has this pos, so the object is copied as new. The original update flag is
                // still passed to copy, so gallery items are still updated by their own keys.
                z2 = false;
            }
        } else {
            z2 = update;
        }
        // updateExisting runs only when update is set and a row with this pos was found.
        return z2 ? updateExisting(baseRealm, columnInfo, bannerInfoRealmProxy, bannerInfo, map, set) : copy(baseRealm, columnInfo, bannerInfo, update, map, set);
    }

    /**
     * Creates a new row from the scalar columns, including pos. The new proxy is put in the map
     * before gallery items are copied, so a cycle back to this object ends at the proxy rather
     * than looping.
     */
    public static BannerInfo copy(Realm baseRealm, BannerInfoColumnInfo columnInfo, BannerInfo bannerInfo, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // The same object reached twice in one call yields one row and one proxy.
        RealmObjectProxy cachedProxy = map.get(bannerInfo);
        if (cachedProxy != null) {
            return (BannerInfo) cachedProxy;
        }
        com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface bannerInfoRealmInterface = (com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface) bannerInfo;
        // The builder collects column values and writes them when the row is created. The import
        // flags in set travel with it.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(baseRealm.getTable(BannerInfo.class), set);
        osObjectBuilder.addString(columnInfo.containerIndex, bannerInfoRealmInterface.realmGet$container());
        osObjectBuilder.addString(columnInfo.urlIndex, bannerInfoRealmInterface.realmGet$url());
        // pos must go in at creation because the managed setter refuses any later change.
        osObjectBuilder.addInteger(columnInfo.posIndex, Integer.valueOf(bannerInfoRealmInterface.realmGet$pos()));
        // The row is created here and a proxy is bound to it at once.
        com_dalretec_modellib_data_model_BannerInfoRealmProxy newProxyInstance = newProxyInstance(baseRealm, osObjectBuilder.createNewObject());
        map.put(bannerInfo, newProxyInstance);
        // Links can only be added once this row exists, so gallery is handled after creation.
        RealmList<BannerItem> realmGet$gallery = bannerInfoRealmInterface.realmGet$gallery();
        if (realmGet$gallery != null) {
            RealmList<BannerItem> realmGet$gallery2 = newProxyInstance.realmGet$gallery();
            realmGet$gallery2.clear();
            for (int i = 0; i < realmGet$gallery.size(); i++) {
                BannerItem bannerItem = realmGet$gallery.get(i);
                // Items already copied in this call are linked directly. The others go through the
                // BannerItem proxy's copyOrUpdate with the same update flag and map.
                BannerItem bannerItem2 = (BannerItem) map.get(bannerItem);
                if (bannerItem2 != null) {
                    realmGet$gallery2.add(bannerItem2);
                } else {
                    com_dalretec_modellib_data_model_BannerItemRealmProxy.BannerItemColumnInfo columnInfo2 = (com_dalretec_modellib_data_model_BannerItemRealmProxy.BannerItemColumnInfo) baseRealm.getSchema().getColumnInfo(BannerItem.class);
                    realmGet$gallery2.add(com_dalretec_modellib_data_model_BannerItemRealmProxy.copyOrUpdate(baseRealm, columnInfo2, bannerItem, update, map, set));
                }
            }
        }
        return newProxyInstance;
    }

    /**
     * An object already bound to a realm with this path only returns its row index. Otherwise the
     * row is found or created by pos. Null strings are skipped rather than written. Gallery items
     * are appended to the row's list, and items already in the map reuse their row index instead
     * of being inserted again.
     */
    public static long insert(Realm baseRealm, BannerInfo bannerInfo, Map<RealmModel, Long> map) {
        // A live object already in this realm file writes nothing and only reports its row key.
        if ((bannerInfo instanceof RealmObjectProxy) && !RealmObject.isFrozen(bannerInfo)) {
            RealmObjectProxy proxy = (RealmObjectProxy) bannerInfo;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(baseRealm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = baseRealm.getTable(BannerInfo.class);
        long nativePtr = table.getNativePtr();
        BannerInfoColumnInfo columnInfo = (BannerInfoColumnInfo) baseRealm.getSchema().getColumnInfo(BannerInfo.class);
        long posColumnIndex = columnInfo.posIndex;
        com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface bannerInfoRealmInterface = (com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface) bannerInfo;
        // Looks up an existing row with this pos, where -1 means none.
        long nativeFindFirstInt = Integer.valueOf(bannerInfoRealmInterface.realmGet$pos()) != null ? Table.nativeFindFirstInt(nativePtr, posColumnIndex, bannerInfoRealmInterface.realmGet$pos()) : -1L;
        if (nativeFindFirstInt == -1) {
            nativeFindFirstInt = OsObject.createRowWithPrimaryKey(table, posColumnIndex, Integer.valueOf(bannerInfoRealmInterface.realmGet$pos()));
        } else {
            // Unlike insertOrUpdate, an existing pos is an error. Example: inserting pos 2 while a
            // row with pos 2 exists throws and leaves that row unchanged.
            Table.throwDuplicatePrimaryKeyException(Integer.valueOf(bannerInfoRealmInterface.realmGet$pos()));
        }
        long rowIndex = nativeFindFirstInt;
        // The row is recorded before the gallery items are inserted, so items that link back to
        // this object reuse the row instead of inserting it again.
        map.put(bannerInfo, Long.valueOf(rowIndex));
        String realmGet$container = bannerInfoRealmInterface.realmGet$container();
        if (realmGet$container != null) {
            Table.nativeSetString(nativePtr, columnInfo.containerIndex, nativeFindFirstInt, realmGet$container, false);
        }
        String realmGet$url = bannerInfoRealmInterface.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(nativePtr, columnInfo.urlIndex, nativeFindFirstInt, realmGet$url, false);
        }
        RealmList<BannerItem> realmGet$gallery = bannerInfoRealmInterface.realmGet$gallery();
        if (realmGet$gallery != null) {
            // The row is new on this path, so its list starts empty and the items are added in the
            // object's order.
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.galleryIndex);
            Iterator<BannerItem> it2 = realmGet$gallery.iterator();
            while (it2.hasNext()) {
                BannerItem next = it2.next();
                // Items already written in this call reuse their row key. Others are inserted by
                // the BannerItem proxy, which records them in the same map.
                Long cachedIndex = map.get(next);
                if (cachedIndex == null) {
                    cachedIndex = Long.valueOf(com_dalretec_modellib_data_model_BannerItemRealmProxy.insert(baseRealm, next, map));
                }
                osList.addRow(cachedIndex.longValue());
            }
        }
        return rowIndex;
    }

    /**
     * Same steps as insert for each element. Elements already in the map are skipped, so an object
     * that appears twice is written once. Elements bound to this realm only record their row
     * index.
     */
    public static void insertIterator(Realm baseRealm, Iterator<? extends RealmModel> it2, Map<RealmModel, Long> map) {
        // Carries posColumnIndex across the branches below and is assigned back to it after each
        // element, so the value never changes.
        long savedPosColumnIndex;
        Table table = baseRealm.getTable(BannerInfo.class);
        long nativePtr = table.getNativePtr();
        BannerInfoColumnInfo columnInfo = (BannerInfoColumnInfo) baseRealm.getSchema().getColumnInfo(BannerInfo.class);
        long posColumnIndex = columnInfo.posIndex;
        while (it2.hasNext()) {
            BannerInfo bannerInfo = (BannerInfo) it2.next();
            // Elements already in the map were written earlier in this batch and are skipped.
            if (!map.containsKey(bannerInfo)) {
                // Unmanaged, frozen, unbound and foreign-realm objects are written. Live objects
                // of this realm fall through to the else branch.
                if (!(bannerInfo instanceof RealmObjectProxy) || RealmObject.isFrozen(bannerInfo) || ((RealmObjectProxy) bannerInfo).realmGet$proxyState().getRealm$realm() == null || !((RealmObjectProxy) bannerInfo).realmGet$proxyState().getRealm$realm().getPath().equals(baseRealm.getPath())) {
                    com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface bannerInfoRealmInterface = (com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface) bannerInfo;
                    long nativeFindFirstInt = Integer.valueOf(bannerInfoRealmInterface.realmGet$pos()) != null ? Table.nativeFindFirstInt(nativePtr, posColumnIndex, bannerInfoRealmInterface.realmGet$pos()) : -1L;
                    if (nativeFindFirstInt == -1) {
                        nativeFindFirstInt = OsObject.createRowWithPrimaryKey(table, posColumnIndex, Integer.valueOf(bannerInfoRealmInterface.realmGet$pos()));
                        savedPosColumnIndex = posColumnIndex;
                    } else {
                        savedPosColumnIndex = posColumnIndex;
                        Table.throwDuplicatePrimaryKeyException(Integer.valueOf(bannerInfoRealmInterface.realmGet$pos()));
                    }
                    long rowIndex = nativeFindFirstInt;
                    map.put(bannerInfo, Long.valueOf(rowIndex));
                    String realmGet$container = bannerInfoRealmInterface.realmGet$container();
                    if (realmGet$container != null) {
                        Table.nativeSetString(nativePtr, columnInfo.containerIndex, nativeFindFirstInt, realmGet$container, false);
                    }
                    String realmGet$url = bannerInfoRealmInterface.realmGet$url();
                    if (realmGet$url != null) {
                        Table.nativeSetString(nativePtr, columnInfo.urlIndex, nativeFindFirstInt, realmGet$url, false);
                    }
                    RealmList<BannerItem> realmGet$gallery = bannerInfoRealmInterface.realmGet$gallery();
                    if (realmGet$gallery != null) {
                        OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.galleryIndex);
                        Iterator<BannerItem> it3 = realmGet$gallery.iterator();
                        while (it3.hasNext()) {
                            BannerItem next = it3.next();
                            Long cachedIndex = map.get(next);
                            if (cachedIndex == null) {
                                cachedIndex = Long.valueOf(com_dalretec_modellib_data_model_BannerItemRealmProxy.insert(baseRealm, next, map));
                            }
                            osList.addRow(cachedIndex.longValue());
                        }
                    }
                    posColumnIndex = savedPosColumnIndex;
                } else {
                    // A live object of this realm only records its existing row key.
                    map.put(bannerInfo, Long.valueOf(((RealmObjectProxy) bannerInfo).realmGet$proxyState().getRow$realm().getObjectKey()));
                }
            }
        }
    }

    /**
     * Unlike insert, null strings are written as null, so the stored row ends up matching the
     * object.
     */
    public static long insertOrUpdate(Realm baseRealm, BannerInfo bannerInfo, Map<RealmModel, Long> map) {
        if ((bannerInfo instanceof RealmObjectProxy) && !RealmObject.isFrozen(bannerInfo)) {
            RealmObjectProxy proxy = (RealmObjectProxy) bannerInfo;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(baseRealm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = baseRealm.getTable(BannerInfo.class);
        long nativePtr = table.getNativePtr();
        BannerInfoColumnInfo columnInfo = (BannerInfoColumnInfo) baseRealm.getSchema().getColumnInfo(BannerInfo.class);
        long posColumnIndex = columnInfo.posIndex;
        com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface bannerInfoRealmInterface = (com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface) bannerInfo;
        long nativeFindFirstInt = Integer.valueOf(bannerInfoRealmInterface.realmGet$pos()) != null ? Table.nativeFindFirstInt(nativePtr, posColumnIndex, bannerInfoRealmInterface.realmGet$pos()) : -1L;
        if (nativeFindFirstInt == -1) {
            // No throw here: a row with this pos is reused. Inserting pos 2 twice leaves one row
            // holding the second object's values.
            nativeFindFirstInt = OsObject.createRowWithPrimaryKey(table, posColumnIndex, Integer.valueOf(bannerInfoRealmInterface.realmGet$pos()));
        }
        long rowIndex = nativeFindFirstInt;
        // The row is recorded before the gallery is written, so a cycle stops at this row.
        map.put(bannerInfo, Long.valueOf(rowIndex));
        String realmGet$container = bannerInfoRealmInterface.realmGet$container();
        if (realmGet$container != null) {
            Table.nativeSetString(nativePtr, columnInfo.containerIndex, rowIndex, realmGet$container, false);
        } else {
            // Writing null clears any value left by an earlier write.
            Table.nativeSetNull(nativePtr, columnInfo.containerIndex, rowIndex, false);
        }
        String realmGet$url = bannerInfoRealmInterface.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(nativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        // Whether the row is new or reused, its list matches the object's gallery after this
        // method.
        OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.galleryIndex);
        RealmList<BannerItem> realmGet$gallery = bannerInfoRealmInterface.realmGet$gallery();
        // Same length: each slot is overwritten in place. Example: stored links [a,b,c] and items
        // [x,y,z] give [x,y,z] with no removals. Any other length, or a null gallery, clears the
        // list first and appends what is present.
        if (realmGet$gallery != null && realmGet$gallery.size() == osList.size()) {
            int size = realmGet$gallery.size();
            for (int i = 0; i < size; i++) {
                BannerItem bannerItem = realmGet$gallery.get(i);
                Long cachedIndex = map.get(bannerItem);
                if (cachedIndex == null) {
                    // Items are written with insertOrUpdate, so an item whose key already exists
                    // is overwritten, not rejected.
                    cachedIndex = Long.valueOf(com_dalretec_modellib_data_model_BannerItemRealmProxy.insertOrUpdate(baseRealm, bannerItem, map));
                }
                osList.setRow(i, cachedIndex.longValue());
            }
        } else {
            osList.removeAll();
            if (realmGet$gallery != null) {
                Iterator<BannerItem> it2 = realmGet$gallery.iterator();
                while (it2.hasNext()) {
                    BannerItem next = it2.next();
                    Long cachedIndex2 = map.get(next);
                    if (cachedIndex2 == null) {
                        cachedIndex2 = Long.valueOf(com_dalretec_modellib_data_model_BannerItemRealmProxy.insertOrUpdate(baseRealm, next, map));
                    }
                    osList.addRow(cachedIndex2.longValue());
                }
            }
        }
        return rowIndex;
    }

    /**
     * Same per-element logic as insertOrUpdate, with the skip rules of insertIterator.
     */
    public static void insertOrUpdateIterator(Realm baseRealm, Iterator<? extends RealmModel> it2, Map<RealmModel, Long> map) {
        Table table = baseRealm.getTable(BannerInfo.class);
        long nativePtr = table.getNativePtr();
        BannerInfoColumnInfo columnInfo = (BannerInfoColumnInfo) baseRealm.getSchema().getColumnInfo(BannerInfo.class);
        long posColumnIndex = columnInfo.posIndex;
        while (it2.hasNext()) {
            BannerInfo bannerInfo = (BannerInfo) it2.next();
            if (!map.containsKey(bannerInfo)) {
                // Same skip rule as insertIterator.
                if (!(bannerInfo instanceof RealmObjectProxy) || RealmObject.isFrozen(bannerInfo) || ((RealmObjectProxy) bannerInfo).realmGet$proxyState().getRealm$realm() == null || !((RealmObjectProxy) bannerInfo).realmGet$proxyState().getRealm$realm().getPath().equals(baseRealm.getPath())) {
                    com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface bannerInfoRealmInterface = (com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface) bannerInfo;
                    long nativeFindFirstInt = Integer.valueOf(bannerInfoRealmInterface.realmGet$pos()) != null ? Table.nativeFindFirstInt(nativePtr, posColumnIndex, bannerInfoRealmInterface.realmGet$pos()) : -1L;
                    if (nativeFindFirstInt == -1) {
                        nativeFindFirstInt = OsObject.createRowWithPrimaryKey(table, posColumnIndex, Integer.valueOf(bannerInfoRealmInterface.realmGet$pos()));
                    }
                    long rowIndex = nativeFindFirstInt;
                    map.put(bannerInfo, Long.valueOf(rowIndex));
                    String realmGet$container = bannerInfoRealmInterface.realmGet$container();
                    if (realmGet$container != null) {
                        Table.nativeSetString(nativePtr, columnInfo.containerIndex, rowIndex, realmGet$container, false);
                    } else {
                        Table.nativeSetNull(nativePtr, columnInfo.containerIndex, rowIndex, false);
                    }
                    String realmGet$url = bannerInfoRealmInterface.realmGet$url();
                    if (realmGet$url != null) {
                        Table.nativeSetString(nativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                    } else {
                        Table.nativeSetNull(nativePtr, columnInfo.urlIndex, rowIndex, false);
                    }
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.galleryIndex);
                    RealmList<BannerItem> realmGet$gallery = bannerInfoRealmInterface.realmGet$gallery();
                    // The test is written the other way round from insertOrUpdate, but the cases
                    // are the same. A mismatch or null clears the list and appends, and equal
                    // sizes overwrite by position.
                    if (realmGet$gallery == null || realmGet$gallery.size() != osList.size()) {
                        osList.removeAll();
                        if (realmGet$gallery != null) {
                            Iterator<BannerItem> it3 = realmGet$gallery.iterator();
                            while (it3.hasNext()) {
                                BannerItem next = it3.next();
                                Long cachedIndex = map.get(next);
                                if (cachedIndex == null) {
                                    cachedIndex = Long.valueOf(com_dalretec_modellib_data_model_BannerItemRealmProxy.insertOrUpdate(baseRealm, next, map));
                                }
                                osList.addRow(cachedIndex.longValue());
                            }
                        }
                    } else {
                        int size = realmGet$gallery.size();
                        for (int i = 0; i < size; i++) {
                            BannerItem bannerItem = realmGet$gallery.get(i);
                            Long cachedIndex2 = map.get(bannerItem);
                            if (cachedIndex2 == null) {
                                cachedIndex2 = Long.valueOf(com_dalretec_modellib_data_model_BannerItemRealmProxy.insertOrUpdate(baseRealm, bannerItem, map));
                            }
                            osList.setRow(i, cachedIndex2.longValue());
                        }
                    }
                } else {
                    map.put(bannerInfo, Long.valueOf(((RealmObjectProxy) bannerInfo).realmGet$proxyState().getRow$realm().getObjectKey()));
                }
            }
        }
    }

    /**
     * Detached copy limited by depth: at or beyond maxDepth it returns null, and a null input also
     * gives null. The map is shared across the whole graph. If the same object was already copied
     * at this depth or shallower, that copy is reused. If it was copied deeper, the copy is
     * refilled here at the shallower depth so more of its graph is kept. Example: with maxDepth 1
     * the root at depth 0 gets a gallery of items copied at depth 1, and those items' own links
     * are cut.
     */
    public static BannerInfo createDetachedCopy(BannerInfo bannerInfo, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        BannerInfo bannerInfo2;
        // Example: maxDepth 0 copies only the root, with gallery set to null, and any call at
        // currentDepth 1 returns null at once.
        if (currentDepth > maxDepth || bannerInfo == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(bannerInfo);
        if (cacheData == null) {
            bannerInfo2 = new BannerInfo();
            // The copy is registered with its depth before its fields are filled, so a cycle back
            // to this object returns the partial copy instead of recursing.
            map.put(bannerInfo, new RealmObjectProxy.CacheData<>(currentDepth, bannerInfo2));
        } else {
            // The depth stored for a cached copy is the one recorded at creation or lowered below,
            // so reuse only happens when it cannot add links.
            if (currentDepth >= cacheData.minDepth) {
                return (BannerInfo) cacheData.object;
            }
            BannerInfo bannerInfo3 = (BannerInfo) cacheData.object;
            // Lowering minDepth lets later visits at this depth reuse the copy. Its fields below
            // are then rewritten from the source.
            cacheData.minDepth = currentDepth;
            bannerInfo2 = bannerInfo3;
        }
        com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface bannerInfoRealmInterface = (com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface) bannerInfo2;
        com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface bannerInfoRealmInterface2 = (com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface) bannerInfo;
        Realm objectRealm = (Realm) ((RealmObjectProxy) bannerInfo).realmGet$proxyState().getRealm$realm();
        bannerInfoRealmInterface.realmSet$container(bannerInfoRealmInterface2.realmGet$container());
        bannerInfoRealmInterface.realmSet$url(bannerInfoRealmInterface2.realmGet$url());
        // At the depth limit gallery becomes null, not an empty list, so callers can tell a
        // cut-off link from an empty one.
        if (currentDepth == maxDepth) {
            bannerInfoRealmInterface.realmSet$gallery(null);
        } else {
            RealmList<BannerItem> realmGet$gallery = bannerInfoRealmInterface2.realmGet$gallery();
            RealmList<BannerItem> realmList = new RealmList<>();
            bannerInfoRealmInterface.realmSet$gallery(realmList);
            // Items are copied one level deeper. Example: a root at depth 0 with maxDepth 2 gives
            // items at depth 1, whose own links reach depth 2.
            int nextDepth = currentDepth + 1;
            int size = realmGet$gallery.size();
            for (int index = 0; index < size; index++) {
                // Items share the map, so an item reachable by several paths is copied once and
                // keeps the shallowest depth.
                realmList.add(com_dalretec_modellib_data_model_BannerItemRealmProxy.createDetachedCopy(realmGet$gallery.get(index), nextDepth, maxDepth, map));
            }
        }
        // pos is copied as it is, so the detached copy keeps the row's key.
        bannerInfoRealmInterface.realmSet$pos(bannerInfoRealmInterface2.realmGet$pos());
        return bannerInfo2;
    }

    /**
     * Overwrites every column of the row behind bannerInfo with the values of bannerInfo2. A null
     * gallery is written as an empty list, so the stored links are removed. Gallery items are
     * always copied with update set to true.
     */
    static BannerInfo updateExisting(Realm baseRealm, BannerInfoColumnInfo columnInfo, BannerInfo bannerInfo, BannerInfo bannerInfo2, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // bannerInfo is the managed proxy for the found row, and bannerInfo2 is the source whose
        // values are written into it.
        com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface bannerInfoRealmInterface = (com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface) bannerInfo;
        com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface bannerInfoRealmInterface2 = (com_dalretec_modellib_data_model_BannerInfoRealmProxyInterface) bannerInfo2;
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(baseRealm.getTable(BannerInfo.class), set);
        osObjectBuilder.addString(columnInfo.containerIndex, bannerInfoRealmInterface2.realmGet$container());
        osObjectBuilder.addString(columnInfo.urlIndex, bannerInfoRealmInterface2.realmGet$url());
        RealmList<BannerItem> realmGet$gallery = bannerInfoRealmInterface2.realmGet$gallery();
        if (realmGet$gallery != null) {
            RealmList realmList = new RealmList();
            for (int i = 0; i < realmGet$gallery.size(); i++) {
                BannerItem bannerItem = realmGet$gallery.get(i);
                // Items already copied in this call are reused from the map.
                BannerItem bannerItem2 = (BannerItem) map.get(bannerItem);
                if (bannerItem2 != null) {
                    realmList.add(bannerItem2);
                } else {
                    realmList.add(com_dalretec_modellib_data_model_BannerItemRealmProxy.copyOrUpdate(baseRealm, (com_dalretec_modellib_data_model_BannerItemRealmProxy.BannerItemColumnInfo) baseRealm.getSchema().getColumnInfo(BannerItem.class), bannerItem, true, map, set));
                }
            }
            // The builder replaces the stored link list with exactly these items, in this order.
            osObjectBuilder.addObjectList(columnInfo.galleryIndex, realmList);
        } else {
            osObjectBuilder.addObjectList(columnInfo.galleryIndex, new RealmList());
        }
        // pos is written with the value the row was found by, so the key does not change.
        osObjectBuilder.addInteger(columnInfo.posIndex, Integer.valueOf(bannerInfoRealmInterface2.realmGet$pos()));
        // Writes all collected columns onto the existing row with this pos, applying the flags in
        // set.
        osObjectBuilder.updateExistingTopLevelObject();
        // Returns the managed proxy, not the source object.
        return bannerInfo;
    }

    @Override
    public String realmGet$container() {
        // checkIfValid guards every read, so a closed realm or the wrong thread fails before the
        // row is touched.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.containerIndex);
    }

    @Override
    public void realmSet$container(String value) {
        // Outside construction the write goes straight through the row. Otherwise it happens only
        // when default values are accepted, through the row's table by row index.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // A null string is stored as null, which the nullable column allows.
                this.proxyState.getRow$realm().setNull(this.columnInfo.containerIndex);
                return;
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.containerIndex, value);
                return;
            }
        }
        // During construction a value is written only when default values are accepted. Otherwise
        // it is dropped.
        if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.containerIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.containerIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public String realmGet$url() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.urlIndex);
    }

    /**
     * Same rules as realmSet$container, applied to the url column.
     */
    @Override
    public void realmSet$url(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.urlIndex);
                return;
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.urlIndex, value);
                return;
            }
        }
        if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.urlIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.urlIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public RealmList<BannerItem> realmGet$gallery() {
        this.proxyState.getRealm$realm().checkIfValid();
        RealmList<BannerItem> realmList = this.galleryList;
        if (realmList != null) {
            return realmList;
        }
        // The list is built once and cached, so later calls return the same RealmList backed by
        // the row's link list.
        RealmList<BannerItem> realmList2 = new RealmList<>(BannerItem.class, this.proxyState.getRow$realm().getModelList(this.columnInfo.galleryIndex), this.proxyState.getRealm$realm());
        this.galleryList = realmList2;
        return realmList2;
    }

    /**
     * This setter never appends to existing links. With equal sizes the slots are overwritten by
     * position. Otherwise the list is cleared and refilled, and a null argument leaves it empty.
     * Each element is passed to proxyState.checkValidObject before its row index is read.
     */
    @Override
    public void realmSet$gallery(RealmList<BannerItem> realmList) {
        // i is shared by both loops below, and only one of them runs per call.
        int i = 0;
        if (this.proxyState.isUnderConstruction()) {
            // In this branch nothing is written unless default values are accepted and "gallery"
            // is not in the excluded fields.
            if (!this.proxyState.getAcceptDefaultValue$realm() || this.proxyState.getExcludeFields$realm().contains("gallery")) {
                return;
            }
            // Unmanaged items must be copied into the Realm before they can be linked.
            if (realmList != null && !realmList.isManaged()) {
                // The cast to Realm makes copyToRealm available for the unmanaged items.
                Realm realm = (Realm) this.proxyState.getRealm$realm();
                RealmList<BannerItem> unmanagedList = realmList;
                realmList = new RealmList<>();
                for (BannerItem bannerItem : unmanagedList) {
                    if (bannerItem != null && !RealmObject.isManaged(bannerItem)) {
                        // Unmanaged items become new rows. Null and already managed items are
                        // passed on unchanged.
                        realmList.add(realm.copyToRealm(bannerItem, new ImportFlag[0]));
                    } else {
                        realmList.add(bannerItem);
                    }
                }
            }
        }
        this.proxyState.getRealm$realm().checkIfValid();
        // The list is read from the row each time rather than from the cached galleryList.
        OsList list = this.proxyState.getRow$realm().getModelList(this.columnInfo.galleryIndex);
        // Example: with 3 stored links and a new list of 2 items the sizes differ, so all 3 links
        // are removed and the 2 items are added.
        if (realmList == null || realmList.size() != list.size()) {
            list.removeAll();
            if (realmList == null) {
                return;
            }
            int size = realmList.size();
            while (i < size) {
                RealmModel realmModel = (BannerItem) realmList.get(i);
                // Every element goes through checkValidObject before its row key is read and
                // linked.
                this.proxyState.checkValidObject(realmModel);
                list.addRow(((RealmObjectProxy) realmModel).realmGet$proxyState().getRow$realm().getObjectKey());
                i++;
            }
            return;
        }
        int size2 = realmList.size();
        while (i < size2) {
            RealmModel realmModel2 = (BannerItem) realmList.get(i);
            this.proxyState.checkValidObject(realmModel2);
            // With equal sizes slot i is overwritten in place, so no links are removed or added.
            list.setRow(i, ((RealmObjectProxy) realmModel2).realmGet$proxyState().getRow$realm().getObjectKey());
            i++;
        }
    }

    @Override
    public int realmGet$pos() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long and narrowed to int.
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.posIndex);
    }

    /**
     * This setter never stores a value. Outside construction it throws. Under construction the
     * call is ignored, because pos is set only when the row is created.
     */
    @Override
    public void realmSet$pos(int value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'pos' cannot be changed after object was created.");
        }
    }

    public String toString() {
        // An invalid object prints fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // gallery shows only its size, so printing never touches the linked items.
        return "BannerInfo = proxy[{container:" + realmGet$container() + "}" + "," + "{url:" + realmGet$url() + "}" + "," + "{gallery:RealmList<BannerInfo_Gallery>[" + realmGet$gallery().size() + "]}" + "," + "{pos:" + realmGet$pos() + "}]";
    }

    @Override
    public int hashCode() {
        // Only the realm path, the table name and the row key are read. Column values are ignored,
        // so the hash stays the same when container or url change.
        String path = this.proxyState.getRealm$realm().getPath();
        String name = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getObjectKey();
        // 527 is 17 * 31. Path, table name and row index are combined. The row index is folded
        // into an int the same way Long.hashCode does it, so two proxies for one row in one file
        // hash alike.
        return ((((527 + (path != null ? path.hashCode() : 0)) * 31) + (name != null ? name.hashCode() : 0)) * 31) + ((int) (rowIndex ^ (rowIndex >>> 32)));
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal without further checks.
        if (this == obj) {
            return true;
        }
        // Only proxies of exactly this class compare, so a plain BannerInfo never equals a proxy.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        com_dalretec_modellib_data_model_BannerInfoRealmProxy bannerInfoRealmProxy = (com_dalretec_modellib_data_model_BannerInfoRealmProxy) obj;
        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm realm2 = bannerInfoRealmProxy.proxyState.getRealm$realm();
        String path = realm.getPath();
        String path2 = realm2.getPath();
        // The paths are compared null-safely before anything else.
        if (path == null ? path2 != null : !path.equals(path2)) {
            return false;
        }
        // Besides path, the two realms must agree on isFrozen() and on their version ID. The same row
        // seen at different versions is therefore not equal, though it hashes the same.
        if (realm.isFrozen() != realm2.isFrozen() || !realm.sharedRealm.getVersionID().equals(realm2.sharedRealm.getVersionID())) {
            return false;
        }
        String name = this.proxyState.getRow$realm().getTable().getName();
        String name2 = bannerInfoRealmProxy.proxyState.getRow$realm().getTable().getName();
        // Table names are compared null-safely, and only then the row indices.
        if (name == null ? name2 == null : name.equals(name2)) {
            // Rows match only when their object keys match. Column values are never compared.
            return this.proxyState.getRow$realm().getObjectKey() == bannerInfoRealmProxy.proxyState.getRow$realm().getObjectKey();
        }
        return false;
    }

    /**
     * Holds the class name used by the static schema and returned by getClassName.
     */
    public static final class ClassName {
        public static final String CLASS_NAME = "BannerInfo";
    }

    /**
     * Returns the same string as ClassName.CLASS_NAME.
     */
    public static String getClassName() {
        return ClassName.CLASS_NAME;
    }
}
