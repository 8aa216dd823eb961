/*
 * Describes the SQLite schema for five tables (message, message_action, member, membership,
 * channel) and checks an existing database against it. It also lists the auto-migrations and
 * lazily builds one DAO per table. createOpenHelper wraps the table-creation SQL, the schema check
 * and the lifecycle hooks in one open callback, then hands it to the helper factory taken from the
 * configuration. onOpen stores the opened database in mDatabase before anything reads through a
 * DAO. Each DAO is cached in a volatile field and built at most once per database instance, under
 * a lock on this database object.
 */
package com.pubnub.components;

import androidx.annotation.NonNull;
import androidx.room.g_2;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.o_2;
import androidx.room.s0_2;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pubnub.components.data.channel.ChannelDao;
import com.pubnub.components.data.channel.DefaultChannelDao;
import com.pubnub.components.data.channel.DefaultChannelDao_Impl;
import com.pubnub.components.data.member.DefaultMemberDao;
import com.pubnub.components.data.member.DefaultMemberDao_Impl;
import com.pubnub.components.data.member.MemberDao;
import com.pubnub.components.data.membership.DefaultMembershipDao;
import com.pubnub.components.data.membership.DefaultMembershipDao_Impl;
import com.pubnub.components.data.membership.MembershipDao;
import com.pubnub.components.data.message.DefaultMessageDao;
import com.pubnub.components.data.message.DefaultMessageDao_Impl;
import com.pubnub.components.data.message.MessageDao;
import com.pubnub.components.data.message.action.DefaultMessageActionDao;
import com.pubnub.components.data.message.action.DefaultMessageActionDao_Impl;
import com.pubnub.components.data.message.action.MessageActionDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DefaultDatabase_Impl extends DefaultDatabase {
  // Holds null until messageDao_2 first runs. It is volatile so that a thread taking the unlocked
  // fast path sees the fully constructed DAO set by another thread.
  private volatile DefaultMessageDao _defaultMessageDao;

  // Cached by actionDao_2 in the same way as the message DAO.
  private volatile DefaultMessageActionDao _defaultMessageActionDao;

  // Cached by memberDao_2.
  private volatile DefaultMemberDao _defaultMemberDao;

  // Cached by membershipDao_2.
  private volatile DefaultMembershipDao _defaultMembershipDao;

  // Cached by channelDao_2.
  private volatile DefaultChannelDao _defaultChannelDao;

  // Builds one callback that holds all schema SQL, validation and lifecycle handling, plus two
  // fixed hash strings. It builds a helper config from configuration.a, configuration.b and that
  // callback, and returns whatever helper configuration.c creates from it.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(g_2 configuration) {
    final s0_2 _openCallback = new s0_2(configuration, new s0_2.b_2(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run again without error on an existing file. createdAt is NOT
        // NULL with an empty-string default, so an insert that omits it still succeeds. The
        // primary key is id alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `contentType` TEXT, `content` TEXT, `createdAt` TEXT NOT NULL DEFAULT '', `custom` TEXT, `publisher` TEXT NOT NULL, `channel` TEXT NOT NULL, `timetoken` INTEGER NOT NULL, `isSent` INTEGER NOT NULL, `exception` TEXT, PRIMARY KEY(`id`))");
        // This is a non-unique index on publisher. It must match the single entry in
        // _indicesMessage, or onValidateSchema reports a mismatch.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_publisher` ON `message` (`publisher`)");
        // message_action has no secondary index, which matches the empty index set built for it
        // during validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_action` (`channel` TEXT NOT NULL, `user` TEXT NOT NULL, `messageTimestamp` INTEGER NOT NULL, `published` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // type is NOT NULL but defaults to 'default'. The validator compares that default as the
        // literal text 'default' with its quotes, so both places must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `member` (`memberId` TEXT NOT NULL, `name` TEXT, `email` TEXT, `externalId` TEXT, `profileUrl` TEXT, `type` TEXT NOT NULL DEFAULT 'default', `status` TEXT, `custom` TEXT, `eTag` TEXT, `updated` TEXT, PRIMARY KEY(`memberId`))");
        // The primary key spans three columns in the order channelId, memberId, id. That order is
        // what the key positions 1, 2 and 3 in onValidateSchema encode.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `membership` (`channelId` TEXT NOT NULL, `memberId` TEXT NOT NULL, `status` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`channelId`, `memberId`, `id`))");
        // Each key column of membership gets its own index, so a lookup by channelId alone or by
        // memberId alone can use one.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_membership_channelId` ON `membership` (`channelId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_membership_memberId` ON `membership` (`memberId`)");
        // channel follows the same pattern as member: one key column, and a type column that
        // defaults to 'default'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`channelId` TEXT NOT NULL, `name` TEXT, `description` TEXT, `type` TEXT NOT NULL DEFAULT 'default', `status` TEXT, `custom` TEXT, `profileUrl` TEXT, `eTag` TEXT, `updated` TEXT, PRIMARY KEY(`channelId`))");
        // room_master_table is created here, but dropAllTables never drops it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one row. Its value is the
        // same string passed as the first hash argument to the s0_2 constructor below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '684419a10817537f0ebc0f632b647571')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `message`");
        _db.execSQL("DROP TABLE IF EXISTS `message_action`");
        _db.execSQL("DROP TABLE IF EXISTS `member`");
        _db.execSQL("DROP TABLE IF EXISTS `membership`");
        _db.execSQL("DROP TABLE IF EXISTS `channel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker setup and the callbacks run, so both already
        // see the newly opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        q5.b_2.b(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public s0_2.c_2 onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 11 equals the message column count. The arguments mirror the CREATE
        // statement. The boolean is true exactly for the NOT NULL columns, the int is the column's
        // position in the primary key (0 if it is not in the key), and the string is the SQL
        // default or null.
        final HashMap<String, TableInfo.a_2> _columnsMessage = new HashMap<String, TableInfo.a_2>(11);
        // id is the only key column, so its key position is 1. Every other message column passes
        // 0.
        _columnsMessage.put("id", new TableInfo.a_2("id", "TEXT", true, 1, null, 1));
        _columnsMessage.put("text", new TableInfo.a_2("text", "TEXT", true, 0, null, 1));
        _columnsMessage.put("contentType", new TableInfo.a_2("contentType", "TEXT", false, 0, null, 1));
        _columnsMessage.put("content", new TableInfo.a_2("content", "TEXT", false, 0, null, 1));
        // The default is given in SQL literal form, two quote characters, to match DEFAULT '' in
        // the CREATE statement.
        _columnsMessage.put("createdAt", new TableInfo.a_2("createdAt", "TEXT", true, 0, "''", 1));
        _columnsMessage.put("custom", new TableInfo.a_2("custom", "TEXT", false, 0, null, 1));
        _columnsMessage.put("publisher", new TableInfo.a_2("publisher", "TEXT", true, 0, null, 1));
        _columnsMessage.put("channel", new TableInfo.a_2("channel", "TEXT", true, 0, null, 1));
        _columnsMessage.put("timetoken", new TableInfo.a_2("timetoken", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("isSent", new TableInfo.a_2("isSent", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("exception", new TableInfo.a_2("exception", "TEXT", false, 0, null, 1));
        // The schema declares no foreign keys, so an empty set is what the database is expected to
        // report.
        final HashSet<TableInfo.c_2> _foreignKeysMessage = new HashSet<TableInfo.c_2>(0);
        final HashSet<TableInfo.e_2> _indicesMessage = new HashSet<TableInfo.e_2>(1);
        // false matches an index created without UNIQUE. The column list and the ASC order list
        // run in parallel, one entry per indexed column.
        _indicesMessage.add(new TableInfo.e_2("index_message_publisher", false, Arrays.asList("publisher"), Arrays.asList("ASC")));
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.e.a(_db, "message");
        // Any difference in columns, types, nullability, defaults, key positions or indices fails
        // validation here.
        if (!_infoMessage.equals(_existingMessage)) {
          // The message names the table and its entity class, followed by the expected and found
          // descriptions for comparison.
          return new s0_2.c_2(false, "message(com.pubnub.components.data.message.DBMessage).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, TableInfo.a_2> _columnsMessageAction = new HashMap<String, TableInfo.a_2>(7);
        _columnsMessageAction.put("channel", new TableInfo.a_2("channel", "TEXT", true, 0, null, 1));
        _columnsMessageAction.put("user", new TableInfo.a_2("user", "TEXT", true, 0, null, 1));
        _columnsMessageAction.put("messageTimestamp", new TableInfo.a_2("messageTimestamp", "INTEGER", true, 0, null, 1));
        _columnsMessageAction.put("published", new TableInfo.a_2("published", "INTEGER", true, 0, null, 1));
        _columnsMessageAction.put("type", new TableInfo.a_2("type", "TEXT", true, 0, null, 1));
        _columnsMessageAction.put("value", new TableInfo.a_2("value", "TEXT", true, 0, null, 1));
        // Although declared last in the table, id is the only primary-key column, so its position
        // is 1.
        _columnsMessageAction.put("id", new TableInfo.a_2("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.c_2> _foreignKeysMessageAction = new HashSet<TableInfo.c_2>(0);
        final HashSet<TableInfo.e_2> _indicesMessageAction = new HashSet<TableInfo.e_2>(0);
        final TableInfo _infoMessageAction = new TableInfo("message_action", _columnsMessageAction, _foreignKeysMessageAction, _indicesMessageAction);
        final TableInfo _existingMessageAction = TableInfo.e.a(_db, "message_action");
        if (!_infoMessageAction.equals(_existingMessageAction)) {
          return new s0_2.c_2(false, "message_action(com.pubnub.components.data.message.action.DBMessageAction).\n"
                  + " Expected:\n" + _infoMessageAction + "\n"
                  + " Found:\n" + _existingMessageAction);
        }
        final HashMap<String, TableInfo.a_2> _columnsMember = new HashMap<String, TableInfo.a_2>(10);
        _columnsMember.put("memberId", new TableInfo.a_2("memberId", "TEXT", true, 1, null, 1));
        _columnsMember.put("name", new TableInfo.a_2("name", "TEXT", false, 0, null, 1));
        _columnsMember.put("email", new TableInfo.a_2("email", "TEXT", false, 0, null, 1));
        _columnsMember.put("externalId", new TableInfo.a_2("externalId", "TEXT", false, 0, null, 1));
        _columnsMember.put("profileUrl", new TableInfo.a_2("profileUrl", "TEXT", false, 0, null, 1));
        // The default string keeps its quotes so that it equals the value read back from the
        // DEFAULT 'default' clause.
        _columnsMember.put("type", new TableInfo.a_2("type", "TEXT", true, 0, "'default'", 1));
        _columnsMember.put("status", new TableInfo.a_2("status", "TEXT", false, 0, null, 1));
        _columnsMember.put("custom", new TableInfo.a_2("custom", "TEXT", false, 0, null, 1));
        _columnsMember.put("eTag", new TableInfo.a_2("eTag", "TEXT", false, 0, null, 1));
        _columnsMember.put("updated", new TableInfo.a_2("updated", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.c_2> _foreignKeysMember = new HashSet<TableInfo.c_2>(0);
        final HashSet<TableInfo.e_2> _indicesMember = new HashSet<TableInfo.e_2>(0);
        final TableInfo _infoMember = new TableInfo("member", _columnsMember, _foreignKeysMember, _indicesMember);
        final TableInfo _existingMember = TableInfo.e.a(_db, "member");
        if (!_infoMember.equals(_existingMember)) {
          return new s0_2.c_2(false, "member(com.pubnub.components.data.member.DBMember).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        final HashMap<String, TableInfo.a_2> _columnsMembership = new HashMap<String, TableInfo.a_2>(4);
        _columnsMembership.put("channelId", new TableInfo.a_2("channelId", "TEXT", true, 1, null, 1));
        // Tracing PRIMARY KEY(`channelId`, `memberId`, `id`): channelId gets 1, memberId gets 2
        // and id gets 3. status is outside the key, so it gets 0.
        _columnsMembership.put("memberId", new TableInfo.a_2("memberId", "TEXT", true, 2, null, 1));
        _columnsMembership.put("status", new TableInfo.a_2("status", "TEXT", false, 0, null, 1));
        _columnsMembership.put("id", new TableInfo.a_2("id", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.c_2> _foreignKeysMembership = new HashSet<TableInfo.c_2>(0);
        // Two indices are expected, one per key column, with the same names as in createAllTables.
        final HashSet<TableInfo.e_2> _indicesMembership = new HashSet<TableInfo.e_2>(2);
        _indicesMembership.add(new TableInfo.e_2("index_membership_channelId", false, Arrays.asList("channelId"), Arrays.asList("ASC")));
        _indicesMembership.add(new TableInfo.e_2("index_membership_memberId", false, Arrays.asList("memberId"), Arrays.asList("ASC")));
        final TableInfo _infoMembership = new TableInfo("membership", _columnsMembership, _foreignKeysMembership, _indicesMembership);
        final TableInfo _existingMembership = TableInfo.e.a(_db, "membership");
        if (!_infoMembership.equals(_existingMembership)) {
          return new s0_2.c_2(false, "membership(com.pubnub.components.data.membership.DBMembership).\n"
                  + " Expected:\n" + _infoMembership + "\n"
                  + " Found:\n" + _existingMembership);
        }
        final HashMap<String, TableInfo.a_2> _columnsChannel = new HashMap<String, TableInfo.a_2>(9);
        _columnsChannel.put("channelId", new TableInfo.a_2("channelId", "TEXT", true, 1, null, 1));
        _columnsChannel.put("name", new TableInfo.a_2("name", "TEXT", false, 0, null, 1));
        _columnsChannel.put("description", new TableInfo.a_2("description", "TEXT", false, 0, null, 1));
        // The same quoted-default rule applies as for member.type.
        _columnsChannel.put("type", new TableInfo.a_2("type", "TEXT", true, 0, "'default'", 1));
        _columnsChannel.put("status", new TableInfo.a_2("status", "TEXT", false, 0, null, 1));
        _columnsChannel.put("custom", new TableInfo.a_2("custom", "TEXT", false, 0, null, 1));
        _columnsChannel.put("profileUrl", new TableInfo.a_2("profileUrl", "TEXT", false, 0, null, 1));
        _columnsChannel.put("eTag", new TableInfo.a_2("eTag", "TEXT", false, 0, null, 1));
        _columnsChannel.put("updated", new TableInfo.a_2("updated", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.c_2> _foreignKeysChannel = new HashSet<TableInfo.c_2>(0);
        final HashSet<TableInfo.e_2> _indicesChannel = new HashSet<TableInfo.e_2>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.e.a(_db, "channel");
        if (!_infoChannel.equals(_existingChannel)) {
          return new s0_2.c_2(false, "channel(com.pubnub.components.data.channel.DBChannel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // All five tables matched, so validation succeeds and the message is null.
        return new s0_2.c_2(true, null);
      }
    }, "684419a10817537f0ebc0f632b647571", "edb6f0d6b2440a06fa9ebc39cf30a85f");
    // The builder takes its inputs from the configuration and from _openCallback. b() produces the
    // finished config.
    final SupportSQLiteOpenHelper.b_2 _sqliteConfig = SupportSQLiteOpenHelper.b_2.a(configuration.a)
        .d(configuration.b)
        .c(_openCallback)
        .b();
    final SupportSQLiteOpenHelper _helper = configuration.c.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<p5.a_2> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The list runs 1→2, 2→3, 3→4. None of these migrations needs a spec from
    // autoMigrationSpecsMap, which is consistent with the empty set from
    // getRequiredAutoMigrationSpecs.
    return Arrays.asList(new DefaultDatabase_AutoMigration_1_2_Impl(),
        new DefaultDatabase_AutoMigration_2_3_Impl(),
        new DefaultDatabase_AutoMigration_3_4_Impl());
  }

  @Override
  public o_2 createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables and no views. The table names
    // passed after them must stay in step with those created in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTables, "message","message_action","member","membership","channel");
  }

  @Override
  public void clearAllTables() {
    // This blocks calls from the main thread, because the deletes and VACUUM below can take a long
    // time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs run in one transaction, so a failure partway through leaves every table
      // as it was. Tables are emptied, not dropped.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `message_action`");
      _db.execSQL("DELETE FROM `member`");
      _db.execSQL("DELETE FROM `membership`");
      _db.execSQL("DELETE FROM `channel`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise it rolls
      // back. The checkpoint and VACUUM after it run in either case.
      super.endTransaction();
      // The cursor is closed at once, because only the side effect of the FULL checkpoint is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this method is called within an outer
      // transaction that is still open, the file is left unvacuumed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because none of the auto-migrations needs a spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DefaultMessageDao.class, DefaultMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefaultMessageActionDao.class, DefaultMessageActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefaultChannelDao.class, DefaultChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefaultMemberDao.class, DefaultMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefaultMembershipDao.class, DefaultMembershipDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MessageDao messageDao() {
    // Delegates to messageDao_2, so the interface-typed and concrete-typed getters share one
    // cached instance.
    return messageDao_2();
  }

  @Override
  public MessageActionDao actionDao() {
    // Shares actionDao_2's cached instance.
    return actionDao_2();
  }

  @Override
  public ChannelDao channelDao() {
    // Shares channelDao_2's cached instance.
    return channelDao_2();
  }

  @Override
  public MemberDao memberDao() {
    // Shares memberDao_2's cached instance.
    return memberDao_2();
  }

  @Override
  public MembershipDao membershipDao() {
    // Shares membershipDao_2's cached instance.
    return membershipDao_2();
  }

  @Override
  public DefaultMessageDao messageDao_2() {
    if (_defaultMessageDao != null) {
      return _defaultMessageDao;
    } else {
      synchronized(this) {
        if(_defaultMessageDao == null) {
          // The DAO is built with this database object, so it works through this same instance.
          _defaultMessageDao = new DefaultMessageDao_Impl(this);
        }
        return _defaultMessageDao;
      }
    }
  }

  @Override
  public DefaultMessageActionDao actionDao_2() {
    if (_defaultMessageActionDao != null) {
      return _defaultMessageActionDao;
    } else {
      synchronized(this) {
        // Same double check as in messageDao_2, for the message action DAO.
        if(_defaultMessageActionDao == null) {
          _defaultMessageActionDao = new DefaultMessageActionDao_Impl(this);
        }
        return _defaultMessageActionDao;
      }
    }
  }

  @Override
  public DefaultMemberDao memberDao_2() {
    if (_defaultMemberDao != null) {
      return _defaultMemberDao;
    } else {
      synchronized(this) {
        // Same double check, for the member DAO.
        if(_defaultMemberDao == null) {
          _defaultMemberDao = new DefaultMemberDao_Impl(this);
        }
        return _defaultMemberDao;
      }
    }
  }

  @Override
  public DefaultMembershipDao membershipDao_2() {
    if (_defaultMembershipDao != null) {
      return _defaultMembershipDao;
    } else {
      synchronized(this) {
        // Same double check, for the membership DAO.
        if(_defaultMembershipDao == null) {
          _defaultMembershipDao = new DefaultMembershipDao_Impl(this);
        }
        return _defaultMembershipDao;
      }
    }
  }

  @Override
  public DefaultChannelDao channelDao_2() {
    if (_defaultChannelDao != null) {
      return _defaultChannelDao;
    } else {
      synchronized(this) {
        // Same double check, for the channel DAO.
        if(_defaultChannelDao == null) {
          _defaultChannelDao = new DefaultChannelDao_Impl(this);
        }
        return _defaultChannelDao;
      }
    }
  }
}
