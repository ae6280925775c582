/*
 * Realm's proxy for ImMessage binds each of fourteen fields to a column of the "class_ImMessage"
 * table, so every accessor reads or writes the row held in proxyState after checking that its
 * Realm is still valid. Static helpers manage the class as a whole: initTable creates the table
 * and validateTable checks an existing one and returns the column positions. Other helpers build
 * rows from JSON, copy or upsert plain objects into a Realm, bulk-insert through native table
 * calls, and make detached copies. The primary key column "unique" drives every lookup. Column
 * info has to come from validation before a proxy is built, because the constructor casts it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bratelio.leyaoxiu2.sqlite.entity.ImMessage;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one ImMessage row: it overrides the entity's accessors so values live in the
 * Realm table rather than in Java fields, and it implements RealmObjectProxy so the Realm can
 * reach its ProxyState.
 */
public class ImMessageRealmProxy extends ImMessage
        implements ImMessageRealmProxyInterface, RealmObjectProxy {

    /**
     * Caches the table position of every field, looked up once by name, so that accessors index
     * columns by number instead of searching names on each call.
     */
    static final class ImMessageColumnInfo extends ColumnInfo {
        /**
         * Each of these fourteen fields is the column position in the bound table for the field of
         * the same name, fixed once the constructor finishes.
         */
        public final long uniqueIndex;
        public final long userIdIndex;
        public final long peerIdIndex;
        public final long unReadIndex;
        public final long msgTypeIndex;
        public final long contentIndex;
        public final long localVoiceIndex;
        public final long localImgIndex;
        public final long msgTimeIndex;
        public final long msgFromIndex;
        public final long sendStateIndex;
        public final long isShowTimeIndex;
        public final long ext1Index;
        public final long userLevelIndex;

        /**
         * Resolves each field name against the given table through the base class, storing the
         * position both in its final field and in a name-to-position map; path is the Realm file
         * path, passed through for error reporting.
         */
        ImMessageColumnInfo(String path, Table table) {
            // Sized for the fourteen entries put below, so the map does not need to grow while it
            // is filled.
            Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            this.uniqueIndex = getValidColumnIndex(path, table, "ImMessage", "unique");
            indicesMap.put("unique", this.uniqueIndex);
            this.userIdIndex = getValidColumnIndex(path, table, "ImMessage", "userId");
            indicesMap.put("userId", this.userIdIndex);
            this.peerIdIndex = getValidColumnIndex(path, table, "ImMessage", "peerId");
            indicesMap.put("peerId", this.peerIdIndex);
            this.unReadIndex = getValidColumnIndex(path, table, "ImMessage", "unRead");
            indicesMap.put("unRead", this.unReadIndex);
            this.msgTypeIndex = getValidColumnIndex(path, table, "ImMessage", "msgType");
            indicesMap.put("msgType", this.msgTypeIndex);
            this.contentIndex = getValidColumnIndex(path, table, "ImMessage", "content");
            indicesMap.put("content", this.contentIndex);
            this.localVoiceIndex = getValidColumnIndex(path, table, "ImMessage", "localVoice");
            indicesMap.put("localVoice", this.localVoiceIndex);
            this.localImgIndex = getValidColumnIndex(path, table, "ImMessage", "localImg");
            indicesMap.put("localImg", this.localImgIndex);
            this.msgTimeIndex = getValidColumnIndex(path, table, "ImMessage", "msgTime");
            indicesMap.put("msgTime", this.msgTimeIndex);
            this.msgFromIndex = getValidColumnIndex(path, table, "ImMessage", "msgFrom");
            indicesMap.put("msgFrom", this.msgFromIndex);
            this.sendStateIndex = getValidColumnIndex(path, table, "ImMessage", "sendState");
            indicesMap.put("sendState", this.sendStateIndex);
            this.isShowTimeIndex = getValidColumnIndex(path, table, "ImMessage", "isShowTime");
            indicesMap.put("isShowTime", this.isShowTimeIndex);
            this.ext1Index = getValidColumnIndex(path, table, "ImMessage", "ext1");
            indicesMap.put("ext1", this.ext1Index);
            this.userLevelIndex = getValidColumnIndex(path, table, "ImMessage", "userLevel");
            indicesMap.put("userLevel", this.userLevelIndex);

            // Hands the name-to-position map to the base ColumnInfo, which lets name-based code
            // find the same positions that the typed fields hold.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column positions shared with every other proxy built from the same schema info; the getters
     * and setters use it to address cells.
     */
    private final ImMessageColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy reads and writes; both start unset and are filled
     * through realmGet$proxyState() before any accessor may run.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order as the columns are added in initTable; it is exposed through
     * getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("unique");
        fieldNames.add("userId");
        fieldNames.add("peerId");
        fieldNames.add("unRead");
        fieldNames.add("msgType");
        fieldNames.add("content");
        fieldNames.add("localVoice");
        fieldNames.add("localImg");
        fieldNames.add("msgTime");
        fieldNames.add("msgFrom");
        fieldNames.add("sendState");
        fieldNames.add("isShowTime");
        fieldNames.add("ext1");
        fieldNames.add("userLevel");
        // Wrapped as unmodifiable so callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Accepts the general ColumnInfo type but casts it to ImMessageColumnInfo, so passing column
     * info of another class fails with a ClassCastException. The new proxy has no Realm or row
     * yet, and callers such as createOrUpdateUsingJsonObject set both right after construction.
     */
    ImMessageRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ImMessageColumnInfo) columnInfo;
        this.proxyState = new ProxyState<ImMessage>(ImMessage.class, this);
    }

    /**
     * Each accessor first calls checkIfValid on the owning Realm, so a read after that Realm is
     * closed fails there instead of touching the row. The value is then read from the column
     * position cached in columnInfo.
     */
    @SuppressWarnings("cast")
    public String realmGet$unique() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uniqueIndex);
    }

    /**
     * Null goes through setNull and returns early, because setString is handed only non-null text;
     * the column is created nullable in initTable, so storing null is allowed.
     */
    public void realmSet$unique(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uniqueIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uniqueIndex, value);
    }

    /**
     * Reads the userId cell of the bound row at the cached position, after the same validity check
     * as every accessor.
     */
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdIndex);
    }

    /**
     * Same null split as the other string setters: null clears the cell, any other value is
     * written as a string.
     */
    public void realmSet$userId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$peerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.peerIdIndex);
    }

    public void realmSet$peerId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.peerIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.peerIdIndex, value);
    }

    /**
     * The cell is stored as a 64-bit integer and narrowed to int here; for example a stored
     * 4294967301 reads back as 5, because only the low 32 bits survive the cast.
     */
    @SuppressWarnings("cast")
    public int realmGet$unRead() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.unReadIndex);
    }

    /**
     * Widening int to long is lossless, so any int written here reads back unchanged through the
     * getter.
     */
    public void realmSet$unRead(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.unReadIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$msgType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.msgTypeIndex);
    }

    public void realmSet$msgType(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.msgTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.msgTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentIndex);
    }

    public void realmSet$content(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contentIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$localVoice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localVoiceIndex);
    }

    public void realmSet$localVoice(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localVoiceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.localVoiceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$localImg() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localImgIndex);
    }

    public void realmSet$localImg(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localImgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.localImgIndex, value);
    }

    /**
     * msgTime is a boxed Long over a nullable column, so the null flag is tested first and a null
     * cell yields null rather than being read as a number.
     */
    @SuppressWarnings("cast")
    public Long realmGet$msgTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.msgTimeIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.msgTimeIndex);
    }

    /**
     * Null clears the cell; otherwise the Long is unboxed and stored, so a later read returns the
     * same value.
     */
    public void realmSet$msgTime(Long value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.msgTimeIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.msgTimeIndex, (long) value);
    }

    /**
     * msgFrom, sendState and isShowTime follow the unRead pattern: a non-nullable integer column
     * read as long and narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$msgFrom() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.msgFromIndex);
    }

    /**
     * Stores the int widened to long; these columns are non-nullable, so there is no null branch.
     */
    public void realmSet$msgFrom(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.msgFromIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int realmGet$sendState() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sendStateIndex);
    }

    public void realmSet$sendState(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sendStateIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int realmGet$isShowTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isShowTimeIndex);
    }

    public void realmSet$isShowTime(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isShowTimeIndex, (long) value);
    }

    /**
     * ext1 and userLevel are plain nullable string columns handled like userId.
     */
    @SuppressWarnings("cast")
    public String realmGet$ext1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ext1Index);
    }

    public void realmSet$ext1(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ext1Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ext1Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$userLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userLevelIndex);
    }

    public void realmSet$userLevel(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userLevelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userLevelIndex, value);
    }

    /**
     * Creates the table with all fourteen columns only when it is absent. Column order, types and
     * nullable flags here must match what validateTable demands, or a file made here would fail
     * validation later.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ImMessage")) {
            // getTable on a name not yet present yields the table that the columns are then added
            // to.
            Table table = transaction.getTable("class_ImMessage");
            // The third argument marks the column nullable: true for every string column and for
            // msgTime, false for the four int columns.
            table.addColumn(RealmFieldType.STRING, "unique", true);
            table.addColumn(RealmFieldType.STRING, "userId", true);
            table.addColumn(RealmFieldType.STRING, "peerId", true);
            table.addColumn(RealmFieldType.INTEGER, "unRead", false);
            table.addColumn(RealmFieldType.STRING, "msgType", true);
            table.addColumn(RealmFieldType.STRING, "content", true);
            table.addColumn(RealmFieldType.STRING, "localVoice", true);
            table.addColumn(RealmFieldType.STRING, "localImg", true);
            table.addColumn(RealmFieldType.INTEGER, "msgTime", true);
            table.addColumn(RealmFieldType.INTEGER, "msgFrom", false);
            table.addColumn(RealmFieldType.INTEGER, "sendState", false);
            table.addColumn(RealmFieldType.INTEGER, "isShowTime", false);
            table.addColumn(RealmFieldType.STRING, "ext1", true);
            table.addColumn(RealmFieldType.STRING, "userLevel", true);
            // The search index on "unique" is added before it becomes the primary key, and
            // validateTable later requires both to be present.
            table.addSearchIndex(table.getColumnIndex("unique"));
            table.setPrimaryKey("unique");
            return table;
        }
        // An existing table is returned as it is; its shape is checked by validateTable, not here.
        return transaction.getTable("class_ImMessage");
    }

    /**
     * Checks an existing table against the shape this proxy expects and returns its column
     * positions. Any mismatch throws RealmMigrationNeededException carrying the file path, so the
     * caller learns a migration is needed before any proxy touches the data.
     */
    public static ImMessageColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ImMessage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'ImMessage' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ImMessage");
        // The column count is checked before any names, so a table with, say, 15 columns is
        // rejected at once with "expected 14 but was 15".
        final long columnCount = table.getColumnCount();
        if (columnCount != 14) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 14 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map of the columns actually present, which the per-field checks
        // below query by name.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column positions are resolved before the per-field checks, because the nullability tests
        // below address columns through these positions.
        final ImMessageColumnInfo columnInfo = new ImMessageColumnInfo(transaction.getPath(), table);

        // Each field is checked in the same order: the column must exist, must have the expected
        // type, and must have the expected nullability.
        if (!columnTypes.containsKey("unique")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'unique' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unique") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'unique' in existing Realm file.");
        }
        // The primary key column must be nullable in the file, to match the nullable column that
        // initTable creates.
        if (!table.isColumnNullable(columnInfo.uniqueIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "@PrimaryKey field 'unique' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The table's primary key must be exactly the "unique" column; a key on any other column,
        // or none at all, is rejected.
        if (table.getPrimaryKey() != table.getColumnIndex("unique")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'unique' in existing Realm file. Add @PrimaryKey.");
        }
        // "unique" also needs a search index, matching the index that initTable adds before it
        // sets the primary key.
        if (!table.hasSearchIndex(table.getColumnIndex("unique"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'unique' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'userId' in existing Realm file.");
        }
        // For string fields the column must be nullable, because the setters write null through
        // setNull.
        if (!table.isColumnNullable(columnInfo.userIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'userId' is required. Either set @Required to field 'userId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("peerId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'peerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("peerId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'peerId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.peerIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'peerId' is required. Either set @Required to field 'peerId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("unRead")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'unRead' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unRead") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'unRead' in existing Realm file.");
        }
        // For int fields the check is reversed: the column must not be nullable, since the
        // primitive getters have no way to report null.
        if (table.isColumnNullable(columnInfo.unReadIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'unRead' does support null values in the existing Realm file. Use corresponding boxed type for field 'unRead' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("msgType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'msgType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("msgType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'msgType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.msgTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'msgType' is required. Either set @Required to field 'msgType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("content")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'content' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("content") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'content' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contentIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'content' is required. Either set @Required to field 'content' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("localVoice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localVoice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("localVoice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localVoice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.localVoiceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'localVoice' is required. Either set @Required to field 'localVoice' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("localImg")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localImg' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("localImg") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localImg' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.localImgIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'localImg' is required. Either set @Required to field 'localImg' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("msgTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'msgTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("msgTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'msgTime' in existing Realm file.");
        }
        // msgTime is boxed, so its column must be nullable, just as initTable creates it.
        if (!table.isColumnNullable(columnInfo.msgTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'msgTime' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'msgTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("msgFrom")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'msgFrom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("msgFrom") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'msgFrom' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.msgFromIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'msgFrom' does support null values in the existing Realm file. Use corresponding boxed type for field 'msgFrom' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sendState")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sendState' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sendState") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sendState' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sendStateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sendState' does support null values in the existing Realm file. Use corresponding boxed type for field 'sendState' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isShowTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isShowTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isShowTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'isShowTime' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isShowTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isShowTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'isShowTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ext1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ext1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ext1") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ext1' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ext1Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ext1' is required. Either set @Required to field 'ext1' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("userLevel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userLevel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userLevel") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'userLevel' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.userLevelIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'userLevel' is required. Either set @Required to field 'userLevel' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every one of the fourteen fields passed, so the returned positions can
        // be used for every accessor.
        return columnInfo;
    }

    /**
     * Fixed internal name of the backing table, the same string that initTable and validateTable
     * use.
     */
    public static String getTableName() {
        return "class_ImMessage";
    }

    /**
     * Returns the shared unmodifiable list in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed ImMessage from a JSONObject. With update true it first looks for
     * an existing row by the "unique" key. Otherwise, or when none is found, it creates a row,
     * then applies every field key present in the JSON, leaving absent keys untouched.
     */
    @SuppressWarnings("cast")
    public static ImMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ImMessage obj = null;
        // The lookup runs only in update mode: a JSON null key searches for a null key cell, while
        // a missing key reaches getString, which throws JSONException.
        if (update) {
            Table table = realm.getTable(ImMessage.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex;
            if (json.isNull("unique")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("unique"));
            }
            // -1 means no row matched the key, so obj stays null and creation below takes over.
            if (rowIndex != -1L) {
                // An existing row is wrapped in a fresh proxy that is bound by hand: the Realm is
                // set first, then the row, both through proxyState.
                obj = new io.realm.ImMessageRealmProxy(realm.schema.getColumnInfo(ImMessage.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Creation passes the key value, or null, when the JSON has "unique"; without that key the
        // object is created through the overload that takes no key value.
        if (obj == null) {
            if (json.has("unique")) {
                if (json.isNull("unique")) {
                    obj = (io.realm.ImMessageRealmProxy) realm.createObject(ImMessage.class, null);
                } else {
                    obj = (io.realm.ImMessageRealmProxy) realm.createObject(ImMessage.class, json.getString("unique"));
                }
            } else {
                obj = (io.realm.ImMessageRealmProxy) realm.createObject(ImMessage.class);
            }
        }
        // Fields are applied only when their key is present, so an update with {"content":"x"}
        // changes content alone and keeps every other stored value.
        if (json.has("unique")) {
            if (json.isNull("unique")) {
                ((ImMessageRealmProxyInterface) obj).realmSet$unique(null);
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$unique((String) json.getString("unique"));
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((ImMessageRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("peerId")) {
            if (json.isNull("peerId")) {
                ((ImMessageRealmProxyInterface) obj).realmSet$peerId(null);
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$peerId((String) json.getString("peerId"));
            }
        }
        // A JSON null for a non-nullable int field throws IllegalArgumentException; fields already
        // applied above stay written on obj.
        if (json.has("unRead")) {
            if (json.isNull("unRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unRead' to null.");
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$unRead((int) json.getInt("unRead"));
            }
        }
        if (json.has("msgType")) {
            if (json.isNull("msgType")) {
                ((ImMessageRealmProxyInterface) obj).realmSet$msgType(null);
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$msgType((String) json.getString("msgType"));
            }
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                ((ImMessageRealmProxyInterface) obj).realmSet$content(null);
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("localVoice")) {
            if (json.isNull("localVoice")) {
                ((ImMessageRealmProxyInterface) obj).realmSet$localVoice(null);
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$localVoice((String) json.getString("localVoice"));
            }
        }
        if (json.has("localImg")) {
            if (json.isNull("localImg")) {
                ((ImMessageRealmProxyInterface) obj).realmSet$localImg(null);
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$localImg((String) json.getString("localImg"));
            }
        }
        // msgTime accepts JSON null, which clears the cell, because its column is nullable.
        if (json.has("msgTime")) {
            if (json.isNull("msgTime")) {
                ((ImMessageRealmProxyInterface) obj).realmSet$msgTime(null);
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$msgTime((long) json.getLong("msgTime"));
            }
        }
        if (json.has("msgFrom")) {
            if (json.isNull("msgFrom")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'msgFrom' to null.");
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$msgFrom((int) json.getInt("msgFrom"));
            }
        }
        if (json.has("sendState")) {
            if (json.isNull("sendState")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sendState' to null.");
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$sendState((int) json.getInt("sendState"));
            }
        }
        if (json.has("isShowTime")) {
            if (json.isNull("isShowTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isShowTime' to null.");
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$isShowTime((int) json.getInt("isShowTime"));
            }
        }
        if (json.has("ext1")) {
            if (json.isNull("ext1")) {
                ((ImMessageRealmProxyInterface) obj).realmSet$ext1(null);
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$ext1((String) json.getString("ext1"));
            }
        }
        if (json.has("userLevel")) {
            if (json.isNull("userLevel")) {
                ((ImMessageRealmProxyInterface) obj).realmSet$userLevel(null);
            } else {
                ((ImMessageRealmProxyInterface) obj).realmSet$userLevel((String) json.getString("userLevel"));
            }
        }
        // Returns either the updated existing object or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object token by token and fills a managed ImMessage. The row is created
     * before any field is read, so the key and other fields are all set afterwards through the
     * setters. Keys may come in any order; a key that repeats is applied again, so its later value
     * wins.
     */
    @SuppressWarnings("cast")
    public static ImMessage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ImMessage obj = realm.createObject(ImMessage.class);
        // The reader must be positioned at the start of an object, and endObject below must see
        // its end, so the reader is left just after the object.
        reader.beginObject();
        while (reader.hasNext()) {
            // The field name is read first, and each branch then has to consume exactly one value
            // so that the next nextName lines up.
            String name = reader.nextName();
            if (name.equals("unique")) {
                // A null token is consumed with skipValue before the setter runs, keeping the
                // reader in step for the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ImMessageRealmProxyInterface) obj).realmSet$unique(null);
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$unique((String) reader.nextString());
                }
            } else if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ImMessageRealmProxyInterface) obj).realmSet$userId(null);
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                }
            } else if (name.equals("peerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ImMessageRealmProxyInterface) obj).realmSet$peerId(null);
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$peerId((String) reader.nextString());
                }
            } else if (name.equals("unRead")) {
                // Non-nullable int fields consume the null token and then throw
                // IllegalArgumentException, leaving the row created with the fields read so far.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unRead' to null.");
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$unRead((int) reader.nextInt());
                }
            } else if (name.equals("msgType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ImMessageRealmProxyInterface) obj).realmSet$msgType(null);
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$msgType((String) reader.nextString());
                }
            } else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ImMessageRealmProxyInterface) obj).realmSet$content(null);
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$content((String) reader.nextString());
                }
            } else if (name.equals("localVoice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ImMessageRealmProxyInterface) obj).realmSet$localVoice(null);
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$localVoice((String) reader.nextString());
                }
            } else if (name.equals("localImg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ImMessageRealmProxyInterface) obj).realmSet$localImg(null);
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$localImg((String) reader.nextString());
                }
            } else if (name.equals("msgTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ImMessageRealmProxyInterface) obj).realmSet$msgTime(null);
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$msgTime((long) reader.nextLong());
                }
            } else if (name.equals("msgFrom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'msgFrom' to null.");
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$msgFrom((int) reader.nextInt());
                }
            } else if (name.equals("sendState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sendState' to null.");
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$sendState((int) reader.nextInt());
                }
            } else if (name.equals("isShowTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isShowTime' to null.");
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$isShowTime((int) reader.nextInt());
                }
            } else if (name.equals("ext1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ImMessageRealmProxyInterface) obj).realmSet$ext1(null);
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$ext1((String) reader.nextString());
                }
            } else if (name.equals("userLevel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ImMessageRealmProxyInterface) obj).realmSet$userLevel(null);
                } else {
                    ((ImMessageRealmProxyInterface) obj).realmSet$userLevel((String) reader.nextString());
                }
            } else {
                // Names that match no field are skipped along with their value, so extra JSON keys
                // are ignored rather than causing an error.
                reader.skipValue();
            }
        }
        // Consumes the closing brace once hasNext reports no more names in this object.
        reader.endObject();
        return obj;
    }

    /**
     * Puts a plain or foreign ImMessage into realm. Objects from another thread's Realm are
     * refused, objects already in this Realm file are returned unchanged, and objects seen earlier
     * in the same operation come from the cache. With update true a row matching the key is
     * overwritten; otherwise, or when no row matches, a new one is copied in.
     */
    public static ImMessage copyOrUpdate(Realm realm, ImMessage object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Managed objects are bound to the thread of their Realm, so an object whose Realm
        // threadId differs from this Realm's is rejected.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching Realm paths mean the object is already stored in this file, so it is returned
        // without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to the managed objects already made for them, so an object
        // reached twice is not inserted twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ImMessage) cachedRealmObject;
        }
        ImMessage realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has the key, which
        // sends the object to copy instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ImMessage.class);
            long pkColumnIndex = table.getPrimaryKey();
            String value = ((ImMessageRealmProxyInterface) object).realmGet$unique();
            long rowIndex;
            // A null key is looked up as a null cell, so at most the first row with a null key can
            // be matched.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                realmObject = new io.realm.ImMessageRealmProxy(realm.schema.getColumnInfo(ImMessage.class));
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // The match is cached before update runs, so later references to the same source
                // object resolve to this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source object's "unique" value and copies every field into it
     * through the setters. The update argument is not read here.
     */
    public static ImMessage copy(Realm realm, ImMessage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A cached result means this source object was already copied in this operation, so that
        // copy is returned.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ImMessage) cachedRealmObject;
        }

        // The key is passed at creation, so the row exists with its primary key before any other
        // field is written.
        ImMessage realmObject = realm.createObject(ImMessage.class, ((ImMessageRealmProxyInterface) newObject).realmGet$unique());
        // The cache entry is added before the fields are copied, so any later lookup of the same
        // source object finds this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ImMessageRealmProxyInterface) realmObject).realmSet$unique(((ImMessageRealmProxyInterface) newObject).realmGet$unique());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$userId(((ImMessageRealmProxyInterface) newObject).realmGet$userId());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$peerId(((ImMessageRealmProxyInterface) newObject).realmGet$peerId());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$unRead(((ImMessageRealmProxyInterface) newObject).realmGet$unRead());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$msgType(((ImMessageRealmProxyInterface) newObject).realmGet$msgType());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$content(((ImMessageRealmProxyInterface) newObject).realmGet$content());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$localVoice(((ImMessageRealmProxyInterface) newObject).realmGet$localVoice());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$localImg(((ImMessageRealmProxyInterface) newObject).realmGet$localImg());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$msgTime(((ImMessageRealmProxyInterface) newObject).realmGet$msgTime());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$msgFrom(((ImMessageRealmProxyInterface) newObject).realmGet$msgFrom());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$sendState(((ImMessageRealmProxyInterface) newObject).realmGet$sendState());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$isShowTime(((ImMessageRealmProxyInterface) newObject).realmGet$isShowTime());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$ext1(((ImMessageRealmProxyInterface) newObject).realmGet$ext1());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$userLevel(((ImMessageRealmProxyInterface) newObject).realmGet$userLevel());
        // Returns the managed object; the source object is left as it was.
        return realmObject;
    }

    /**
     * Writes one object straight through native table calls and returns its row index, without
     * building a managed proxy. A row with the same key already present makes it throw through
     * throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, ImMessage object, Map<RealmModel, Long> cache) {
        // An object already stored in this Realm file is not written again; its current row index
        // is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ImMessage.class);
        // The native pointer and column info are taken once, so each field below is a single
        // native call.
        long tableNativePtr = table.getNativeTablePointer();
        ImMessageColumnInfo columnInfo = (ImMessageColumnInfo) realm.schema.getColumnInfo(ImMessage.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex;
        // The key is read through the interface, so plain entities and proxies from other Realms
        // are handled the same way.
        String primaryKeyValue = ((ImMessageRealmProxyInterface) object).realmGet$unique();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means the key is free: one empty row is added, and the key is written only when
        // non-null, so a null key leaves the new cell null.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        } else {
            // A found key is treated as a duplicate; throwDuplicatePrimaryKeyException raises the
            // error with the offending value.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records which row this object went to, so callers sharing the cache can resolve the
        // object to its row index.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written, leaving the fresh row's cell at its
        // initial value.
        String realmGet$userId = ((ImMessageRealmProxyInterface)object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId);
        }
        String realmGet$peerId = ((ImMessageRealmProxyInterface)object).realmGet$peerId();
        if (realmGet$peerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.peerIdIndex, rowIndex, realmGet$peerId);
        }
        // Primitive int fields are always written, widened to long by the native call.
        Table.nativeSetLong(tableNativePtr, columnInfo.unReadIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$unRead());
        String realmGet$msgType = ((ImMessageRealmProxyInterface)object).realmGet$msgType();
        if (realmGet$msgType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgTypeIndex, rowIndex, realmGet$msgType);
        }
        String realmGet$content = ((ImMessageRealmProxyInterface)object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content);
        }
        String realmGet$localVoice = ((ImMessageRealmProxyInterface)object).realmGet$localVoice();
        if (realmGet$localVoice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localVoiceIndex, rowIndex, realmGet$localVoice);
        }
        String realmGet$localImg = ((ImMessageRealmProxyInterface)object).realmGet$localImg();
        if (realmGet$localImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localImgIndex, rowIndex, realmGet$localImg);
        }
        // The boxed msgTime is held as a Number and written through longValue only when it is not
        // null.
        Number realmGet$msgTime = ((ImMessageRealmProxyInterface)object).realmGet$msgTime();
        if (realmGet$msgTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.msgTimeIndex, rowIndex, realmGet$msgTime.longValue());
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.msgFromIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$msgFrom());
        Table.nativeSetLong(tableNativePtr, columnInfo.sendStateIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$sendState());
        Table.nativeSetLong(tableNativePtr, columnInfo.isShowTimeIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$isShowTime());
        String realmGet$ext1 = ((ImMessageRealmProxyInterface)object).realmGet$ext1();
        if (realmGet$ext1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ext1Index, rowIndex, realmGet$ext1);
        }
        String realmGet$userLevel = ((ImMessageRealmProxyInterface)object).realmGet$userLevel();
        if (realmGet$userLevel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userLevelIndex, rowIndex, realmGet$userLevel);
        }
        // Returns the index of the row that was added for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table pointer, column info and key column are looked up once, then
     * each object from the iterator is written the same way as in the single-object version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ImMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ImMessageColumnInfo columnInfo = (ImMessageColumnInfo) realm.schema.getColumnInfo(ImMessage.class);
        long pkColumnIndex = table.getPrimaryKey();
        ImMessage object = null;
        while (objects.hasNext()) {
            object = (ImMessage) objects.next();
            // Objects already present in the cache are skipped, so an object appearing twice in
            // the iterator, or inserted earlier with the same cache, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already in this Realm file is only recorded with its current row
                    // index and then skipped via continue.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex;
                String primaryKeyValue = ((ImMessageRealmProxyInterface) object).realmGet$unique();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Same rule as the single insert: a new row for a free key, and an exception when
                // the key is already taken.
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
                    }
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The cache is updated before the fields are written, as in the single-object
                // insert.
                cache.put(object, rowIndex);
                String realmGet$userId = ((ImMessageRealmProxyInterface)object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId);
                }
                String realmGet$peerId = ((ImMessageRealmProxyInterface)object).realmGet$peerId();
                if (realmGet$peerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.peerIdIndex, rowIndex, realmGet$peerId);
                }
                // Each int field is written for every object, while string and msgTime values are
                // written only when non-null.
                Table.nativeSetLong(tableNativePtr, columnInfo.unReadIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$unRead());
                String realmGet$msgType = ((ImMessageRealmProxyInterface)object).realmGet$msgType();
                if (realmGet$msgType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.msgTypeIndex, rowIndex, realmGet$msgType);
                }
                String realmGet$content = ((ImMessageRealmProxyInterface)object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content);
                }
                String realmGet$localVoice = ((ImMessageRealmProxyInterface)object).realmGet$localVoice();
                if (realmGet$localVoice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localVoiceIndex, rowIndex, realmGet$localVoice);
                }
                String realmGet$localImg = ((ImMessageRealmProxyInterface)object).realmGet$localImg();
                if (realmGet$localImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localImgIndex, rowIndex, realmGet$localImg);
                }
                Number realmGet$msgTime = ((ImMessageRealmProxyInterface)object).realmGet$msgTime();
                if (realmGet$msgTime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.msgTimeIndex, rowIndex, realmGet$msgTime.longValue());
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.msgFromIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$msgFrom());
                Table.nativeSetLong(tableNativePtr, columnInfo.sendStateIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$sendState());
                Table.nativeSetLong(tableNativePtr, columnInfo.isShowTimeIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$isShowTime());
                String realmGet$ext1 = ((ImMessageRealmProxyInterface)object).realmGet$ext1();
                if (realmGet$ext1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ext1Index, rowIndex, realmGet$ext1);
                }
                String realmGet$userLevel = ((ImMessageRealmProxyInterface)object).realmGet$userLevel();
                if (realmGet$userLevel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userLevelIndex, rowIndex, realmGet$userLevel);
                }
            }
        }
    }

    /**
     * Like insert, but a row already holding the key is reused and overwritten instead of raising
     * an error, and the row index used is returned.
     */
    public static long insertOrUpdate(Realm realm, ImMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ImMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ImMessageColumnInfo columnInfo = (ImMessageColumnInfo) realm.schema.getColumnInfo(ImMessage.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex;
        String primaryKeyValue = ((ImMessageRealmProxyInterface) object).realmGet$unique();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // When the key is missing, a row is added and keyed just as in insert; a found row is kept
        // as it is, with no duplicate check.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        }
        // The row index is cached whether the row is new or reused.
        cache.put(object, rowIndex);
        String realmGet$userId = ((ImMessageRealmProxyInterface)object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId);
        } else {
            // Null values are written as nulls here, unlike insert, so a reused row does not keep
            // old data: a row that held content "hi" gets a null content if the object's content
            // is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex);
        }
        String realmGet$peerId = ((ImMessageRealmProxyInterface)object).realmGet$peerId();
        if (realmGet$peerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.peerIdIndex, rowIndex, realmGet$peerId);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.peerIdIndex, rowIndex);
        }
        // Int fields are overwritten directly on both new and reused rows.
        Table.nativeSetLong(tableNativePtr, columnInfo.unReadIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$unRead());
        String realmGet$msgType = ((ImMessageRealmProxyInterface)object).realmGet$msgType();
        if (realmGet$msgType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgTypeIndex, rowIndex, realmGet$msgType);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msgTypeIndex, rowIndex);
        }
        String realmGet$content = ((ImMessageRealmProxyInterface)object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex);
        }
        String realmGet$localVoice = ((ImMessageRealmProxyInterface)object).realmGet$localVoice();
        if (realmGet$localVoice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localVoiceIndex, rowIndex, realmGet$localVoice);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localVoiceIndex, rowIndex);
        }
        String realmGet$localImg = ((ImMessageRealmProxyInterface)object).realmGet$localImg();
        if (realmGet$localImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localImgIndex, rowIndex, realmGet$localImg);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localImgIndex, rowIndex);
        }
        Number realmGet$msgTime = ((ImMessageRealmProxyInterface)object).realmGet$msgTime();
        if (realmGet$msgTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.msgTimeIndex, rowIndex, realmGet$msgTime.longValue());
        } else {
            // msgTime is cleared the same way when the object's value is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.msgTimeIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.msgFromIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$msgFrom());
        Table.nativeSetLong(tableNativePtr, columnInfo.sendStateIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$sendState());
        Table.nativeSetLong(tableNativePtr, columnInfo.isShowTimeIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$isShowTime());
        String realmGet$ext1 = ((ImMessageRealmProxyInterface)object).realmGet$ext1();
        if (realmGet$ext1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ext1Index, rowIndex, realmGet$ext1);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ext1Index, rowIndex);
        }
        String realmGet$userLevel = ((ImMessageRealmProxyInterface)object).realmGet$userLevel();
        if (realmGet$userLevel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userLevelIndex, rowIndex, realmGet$userLevel);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userLevelIndex, rowIndex);
        }
        // Returns the reused or newly added row index.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: shared lookups are done once and each object is upserted as in
     * the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ImMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ImMessageColumnInfo columnInfo = (ImMessageColumnInfo) realm.schema.getColumnInfo(ImMessage.class);
        long pkColumnIndex = table.getPrimaryKey();
        ImMessage object = null;
        while (objects.hasNext()) {
            object = (ImMessage) objects.next();
            // Objects already in the cache are skipped, so repeated entries in the iterator are
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex;
                String primaryKeyValue = ((ImMessageRealmProxyInterface) object).realmGet$unique();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A missing key adds a row and a found key reuses its row; no duplicate error is
                // raised in this path.
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
                    }
                }
                cache.put(object, rowIndex);
                String realmGet$userId = ((ImMessageRealmProxyInterface)object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId);
                } else {
                    // Nulls are written explicitly, so every field of a reused row ends up
                    // matching the object.
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex);
                }
                String realmGet$peerId = ((ImMessageRealmProxyInterface)object).realmGet$peerId();
                if (realmGet$peerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.peerIdIndex, rowIndex, realmGet$peerId);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.peerIdIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.unReadIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$unRead());
                String realmGet$msgType = ((ImMessageRealmProxyInterface)object).realmGet$msgType();
                if (realmGet$msgType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.msgTypeIndex, rowIndex, realmGet$msgType);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.msgTypeIndex, rowIndex);
                }
                String realmGet$content = ((ImMessageRealmProxyInterface)object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex);
                }
                String realmGet$localVoice = ((ImMessageRealmProxyInterface)object).realmGet$localVoice();
                if (realmGet$localVoice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localVoiceIndex, rowIndex, realmGet$localVoice);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.localVoiceIndex, rowIndex);
                }
                String realmGet$localImg = ((ImMessageRealmProxyInterface)object).realmGet$localImg();
                if (realmGet$localImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localImgIndex, rowIndex, realmGet$localImg);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.localImgIndex, rowIndex);
                }
                Number realmGet$msgTime = ((ImMessageRealmProxyInterface)object).realmGet$msgTime();
                if (realmGet$msgTime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.msgTimeIndex, rowIndex, realmGet$msgTime.longValue());
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.msgTimeIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.msgFromIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$msgFrom());
                Table.nativeSetLong(tableNativePtr, columnInfo.sendStateIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$sendState());
                Table.nativeSetLong(tableNativePtr, columnInfo.isShowTimeIndex, rowIndex, ((ImMessageRealmProxyInterface)object).realmGet$isShowTime());
                String realmGet$ext1 = ((ImMessageRealmProxyInterface)object).realmGet$ext1();
                if (realmGet$ext1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ext1Index, rowIndex, realmGet$ext1);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ext1Index, rowIndex);
                }
                String realmGet$userLevel = ((ImMessageRealmProxyInterface)object).realmGet$userLevel();
                if (realmGet$userLevel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userLevelIndex, rowIndex, realmGet$userLevel);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userLevelIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Makes a plain ImMessage holding the same field values as realmObject, up to maxDepth levels
     * deep. The cache holds each copy with the smallest depth at which it was made, so the same
     * source object maps to one copy.
     */
    public static ImMessage createDetachedCopy(ImMessage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past the limit, or a null source, gives null: for example currentDepth 3 with
        // maxDepth 2 returns null at once.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ImMessage unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The cached copy was made at this depth or a shallower one, so it is returned as
                // it is.
                return (ImMessage)cachedObject.object;
            } else {
                // Met at a shallower depth than before, for example depth 1 against a cached
                // minDepth of 2, the same copy object is kept, its minDepth drops to 1 and its
                // fields are filled again below.
                unmanagedObject = (ImMessage)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A fresh plain entity is cached with the current depth before its fields are filled.
            unmanagedObject = new ImMessage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$unique(((ImMessageRealmProxyInterface) realmObject).realmGet$unique());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$userId(((ImMessageRealmProxyInterface) realmObject).realmGet$userId());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$peerId(((ImMessageRealmProxyInterface) realmObject).realmGet$peerId());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$unRead(((ImMessageRealmProxyInterface) realmObject).realmGet$unRead());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$msgType(((ImMessageRealmProxyInterface) realmObject).realmGet$msgType());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$content(((ImMessageRealmProxyInterface) realmObject).realmGet$content());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$localVoice(((ImMessageRealmProxyInterface) realmObject).realmGet$localVoice());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$localImg(((ImMessageRealmProxyInterface) realmObject).realmGet$localImg());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$msgTime(((ImMessageRealmProxyInterface) realmObject).realmGet$msgTime());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$msgFrom(((ImMessageRealmProxyInterface) realmObject).realmGet$msgFrom());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$sendState(((ImMessageRealmProxyInterface) realmObject).realmGet$sendState());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$isShowTime(((ImMessageRealmProxyInterface) realmObject).realmGet$isShowTime());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$ext1(((ImMessageRealmProxyInterface) realmObject).realmGet$ext1());
        ((ImMessageRealmProxyInterface) unmanagedObject).realmSet$userLevel(((ImMessageRealmProxyInterface) realmObject).realmGet$userLevel());
        // Returns a plain object whose fields were read through the source's getters, each of
        // which checks that its Realm is valid.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject with newObject's values, except "unique",
     * which stays the primary key that matched the row. Strings and msgTime that are null in
     * newObject become null in the row.
     */
    static ImMessage update(Realm realm, ImMessage realmObject, ImMessage newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ImMessageRealmProxyInterface) realmObject).realmSet$userId(((ImMessageRealmProxyInterface) newObject).realmGet$userId());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$peerId(((ImMessageRealmProxyInterface) newObject).realmGet$peerId());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$unRead(((ImMessageRealmProxyInterface) newObject).realmGet$unRead());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$msgType(((ImMessageRealmProxyInterface) newObject).realmGet$msgType());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$content(((ImMessageRealmProxyInterface) newObject).realmGet$content());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$localVoice(((ImMessageRealmProxyInterface) newObject).realmGet$localVoice());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$localImg(((ImMessageRealmProxyInterface) newObject).realmGet$localImg());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$msgTime(((ImMessageRealmProxyInterface) newObject).realmGet$msgTime());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$msgFrom(((ImMessageRealmProxyInterface) newObject).realmGet$msgFrom());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$sendState(((ImMessageRealmProxyInterface) newObject).realmGet$sendState());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$isShowTime(((ImMessageRealmProxyInterface) newObject).realmGet$isShowTime());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$ext1(((ImMessageRealmProxyInterface) newObject).realmGet$ext1());
        ((ImMessageRealmProxyInterface) realmObject).realmSet$userLevel(((ImMessageRealmProxyInterface) newObject).realmGet$userLevel());
        // Returns the same managed object that was passed in, now holding the new values.
        return realmObject;
    }

    /**
     * Exposes the Realm and row binding that the static helpers read and set when they wire up
     * proxies.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity rather than its field values: Realm path, table name and row
     * index. Two proxies on the same row therefore share a hash, consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination of the three parts, each null name counting as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: rowIndex 5 gives 5, and rowIndex 4294967296 gives 1,
        // because the upper word 1 is XORed in.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row in the same table of the same Realm
     * file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain ImMessage is never equal to a proxy, even when
        // its values are the same.
        if (o == null || getClass() != o.getClass()) return false;

        ImMessageRealmProxy aImMessage = (ImMessageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aImMessage.proxyState.getRealm$realm().getPath();
        // Paths are compared null-aware; a different Realm file means a different object.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aImMessage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, once file and table are known to match.
        if (proxyState.getRow$realm().getIndex() != aImMessage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
