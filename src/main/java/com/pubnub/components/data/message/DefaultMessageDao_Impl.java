/*
 * Stores chat messages in the message table and reads them back, each joined with the
 * message_action rows whose messageTimestamp equals the message's timetoken. Writes go through two
 * entity adapters and one shared delete statement, and each write runs in its own transaction
 * through CoroutinesRoom.execute. Every read follows the same steps: collect the distinct
 * timetokens of the result rows, fill one action list per timetoken with batched IN queries, then
 * rewind the cursor and build the DBMessageWithActions wrappers. Room reruns the Flow reads when
 * either table changes, and the paging read applies the same conversion to each page.
 */
package com.pubnub.components.data.message;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pubnub.components.data.message.action.DBMessageAction;
import com.pubnub.components.data.message.action.DBMessageWithActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import q5.e_2;

/**
 * Every DAO method opens and closes its own transaction around its statements. All fields are
 * final and are set once, when the instance is built, so calls share only the adapters, the
 * converter and the pooled statements that Room manages.
 */
public final class DefaultMessageDao_Impl implements DefaultMessageDao {
  /**
   * Database that every adapter, shared statement and query runs against. The same instance also
   * supplies transactions, invalidation tracking for the Flow reads and the table names for the
   * paging source.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole DBMessage rows with INSERT OR REPLACE. A row that collides with an existing one
   * on a uniqueness constraint replaces that row instead of failing the batch.
   */
  private final EntityInsertionAdapter<DBMessage> __insertionAdapterOfDBMessage;

  /**
   * Deletes one row per DBMessage, matched by id only. The other fields of the object passed in
   * play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<DBMessage> __deletionAdapterOfDBMessage;

  /**
   * Reusable compiled DELETE used by deleteAll. Each acquire must be matched by a release so that
   * later calls can get the statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns content and custom into strings for storage and back into objects on every read. The
   * write adapter and every row mapper below use this one instance.
   */
  private final CustomContentConverter __customContentConverter = new CustomContentConverter();

  /**
   * Builds both adapters and the shared statement up front. None of them touches the database
   * until a DAO method runs it.
   */
  public DefaultMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions follow the column list in the SQL: position 1 is id and position 11 is
    // exception. Adding a column means changing the list and every bind index after it.
    this.__insertionAdapterOfDBMessage = new EntityInsertionAdapter<DBMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message` (`id`,`text`,`contentType`,`content`,`createdAt`,`custom`,`publisher`,`channel`,`timetoken`,`isSent`,`exception`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMessage value) {
        // Each nullable string column is bound as SQL NULL when absent, not as an empty string, so
        // the readers map it back to null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentType());
        }
        // content is stored in the converter's string form. A null from the converter is stored as
        // NULL, and reads pass that NULL back through customAnyFromString.
        final String _tmp = __customContentConverter.customAnyToString(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedAt());
        }
        // custom goes through the same converter and null handling as content, at position 6.
        final String _tmp_1 = __customContentConverter.customAnyToString(value.getCustom());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getPublisher() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPublisher());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChannel());
        }
        // timetoken is bound as a plain long with no null branch. It is also the key later used to
        // join message_action rows through messageTimestamp.
        stmt.bindLong(9, value.getTimetoken());
        // Booleans are stored as 1 or 0. Readers turn any nonzero integer back into true, and
        // getUnsent filters on the stored 0.
        final int _tmp_2 = value.isSent() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getException() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getException());
        }
      }
    };
    // Room runs this DELETE once for each entity given to handle, binding only the id.
    this.__deletionAdapterOfDBMessage = new EntityDeletionOrUpdateAdapter<DBMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMessage value) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such an entity deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Room hands this compiled statement to one caller at a time through acquire and takes it back
    // through release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // channel is compared with LIKE, so the bound text is a pattern: % and _ act as wildcards,
        // and SQLite's default LIKE matches ASCII letters regardless of case.
        final String _query = "DELETE FROM message WHERE channel LIKE ?";
        return _query;
      }
    };
  }

  /**
   * Suspends through CoroutinesRoom.execute and writes every element of the array in one
   * transaction. Either all rows are committed or, if an insert throws, none are.
   */
  @Override
  public Object insertOrUpdate(final DBMessage[] message, final Continuation<? super Unit> continuation) {
    // The true argument is Room's inTransaction flag, so the callable runs on Room's transaction
    // executor. The explicit begin and end calls below still wrap the insert itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert binds and runs the INSERT OR REPLACE once per array element, in array order. A
          // later element with the same key as an earlier one replaces it.
          __insertionAdapterOfDBMessage.insert(message);
          // This line is reached only if insert returns normally. If insert throws, endTransaction
          // in finally rolls back the whole batch.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction must run on every path, or the connection would be left inside an open
          // transaction.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every message whose channel matches the given LIKE pattern. The statement touches only
   * the message table; message_action rows stay as they are.
   */
  @Override
  public Object deleteAll(final String channel, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before binding. The release in finally returns the statement for reuse even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        // A null channel binds NULL, and channel LIKE NULL is never true in SQLite, so nothing is
        // deleted.
        if (channel == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, channel);
        }
        // Binding happens before the transaction opens; only the execute step runs inside it.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is discarded here;
          // callers receive Unit whether zero or many rows went.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is handed back only after the transaction has ended, on both the success
          // and the failure path.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the single row whose id equals the id of messageData, inside its own transaction.
   */
  @Override
  public Object delete(final DBMessage messageData, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity through the deletion adapter and runs its DELETE. An id that
          // matches no row affects zero rows and raises no error.
          __deletionAdapterOfDBMessage.handle(messageData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Looks up one message by id together with its actions. The result is null when no row matches.
   */
  @Override
  public Object get(final String id,
      final Continuation<? super DBMessageWithActions> continuation) {
    // id is matched with LIKE, so wildcards in the argument widen the match. LIMIT 1 with no ORDER
    // BY leaves the choice among several matches to SQLite.
    final String _sql = "SELECT * FROM message WHERE id LIKE ? LIMIT 1";
    // The statement comes from Room's pool and is sized for one argument. It is released in the
    // inner finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled while the
    // query runs.
    final CancellationSignal _cancellationSignal = t5.c_2.a_2.b();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<DBMessageWithActions>() {
      @Override
      public DBMessageWithActions call() throws Exception {
        // The message query and the action query run inside one transaction, so both read the same
        // database state and no action write can land between them.
        __db.beginTransaction();
        try {
          // The cursor must be closed; the inner finally does this on every path.
          final Cursor _cursor = q5.b_2.f(__db, _statement, true, null);
          try {
            // Each column index is looked up by name once per cursor, and the row mapping below
            // reads every column through these indexes.
            final int _cursorIndexOfId = q5.a_2.e(_cursor, "id");
            final int _cursorIndexOfText = q5.a_2.e(_cursor, "text");
            final int _cursorIndexOfContentType = q5.a_2.e(_cursor, "contentType");
            final int _cursorIndexOfContent = q5.a_2.e(_cursor, "content");
            final int _cursorIndexOfCreatedAt = q5.a_2.e(_cursor, "createdAt");
            final int _cursorIndexOfCustom = q5.a_2.e(_cursor, "custom");
            final int _cursorIndexOfPublisher = q5.a_2.e(_cursor, "publisher");
            final int _cursorIndexOfChannel = q5.a_2.e(_cursor, "channel");
            final int _cursorIndexOfTimetoken = q5.a_2.e(_cursor, "timetoken");
            final int _cursorIndexOfIsSent = q5.a_2.e(_cursor, "isSent");
            final int _cursorIndexOfException = q5.a_2.e(_cursor, "exception");
            // Maps each timetoken to the action list of the messages with that timetoken. The keys
            // filled in here tell the relationship query which timestamps to fetch.
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActions = new LongSparseArray<ArrayList<DBMessageAction>>();
            // The first pass goes over at most one row and records its timetoken as a key with an
            // empty list.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              if (_collectionActions.get(_tmpKey) == null) {
                _collectionActions.put(_tmpKey, new ArrayList<DBMessageAction>());
              }
            }
            // Rewinds to before the first row so the mapping step starts again at row 0; without
            // it the cursor would already be past the end.
            _cursor.moveToPosition(-1);
            // Fills the lists in place: each action row whose messageTimestamp equals a key is
            // appended to that key's list.
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActions);
            final DBMessageWithActions _result;
            // moveToFirst fails on an empty result, and the method then returns null instead of a
            // wrapper.
            if (_cursor.moveToFirst()) {
              final DBMessage _tmpMessage;
              // The DBMessage stays null only if every column of the row is NULL; a single
              // non-null column is enough to build it.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                // The converter receives null when content is NULL, so what it returns for null
                // decides the restored content.
                final Object customAnyStringToString = __customContentConverter.customAnyFromString(_tmp);
                _tmpContent = customAnyStringToString;
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                final Object customAnyStringToString_1 = __customContentConverter.customAnyFromString(_tmp_1);
                _tmpCustom = customAnyStringToString_1;
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                // timetoken and isSent have no null branch and are read directly as a primitive
                // long and int.
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final boolean _tmpIsSent;
                final int _tmp_2;
                // A stored 1 becomes true and 0 becomes false; any other nonzero value also reads
                // as true.
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _tmpMessage = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpIsSent,_tmpException);
              } else {
                _tmpMessage = null;
              }
              // The action list is looked up again by this row's timetoken. If no entry exists an
              // empty list is used, so a wrapper never carries a null action list.
              ArrayList<DBMessageAction> _tmpActionsCollection = _collectionActions.get(_cursor.getLong(_cursorIndexOfTimetoken));
              if (_tmpActionsCollection == null) {
                _tmpActionsCollection = new ArrayList<DBMessageAction>();
              }
              _result = new DBMessageWithActions(_tmpMessage,_tmpActionsCollection);
            } else {
              // With no row the result is null, and the pooled statement is still released in
              // finally.
              _result = null;
            }
            // Marking success commits the read transaction. If mapping throws first,
            // endTransaction rolls back and the exception reaches the caller's coroutine.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes before the statement is released, and both happen before
            // endTransaction in the outer finally.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns up to size messages on channel that are older than timeToken, newest first, each with
   * its actions. Returns an empty list when none match.
   */
  @Override
  public Object getBefore(final String channel, final int size, final long timeToken,
      final Continuation<? super List<? extends DBMessageWithActions>> continuation) {
    // The strict < leaves out the message at timeToken itself. Example: stored timetokens 10, 20,
    // 30 and 40 with timeToken 35 and size 2 give 30, then 20.
    final String _sql = "SELECT * FROM message WHERE channel LIKE ? AND timetoken < ? ORDER BY timetoken DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    _argIndex = 2;
    // timeToken goes to the second placeholder and size to the third; both are bound as longs.
    _statement.bindLong(_argIndex, timeToken);
    _argIndex = 3;
    // size feeds LIMIT. In SQLite a negative LIMIT means no limit, and 0 returns no rows.
    _statement.bindLong(_argIndex, size);
    final CancellationSignal _cancellationSignal = t5.c_2.a_2.b();
    // Runs once as a suspend call, so the pooled statement is released after this single run
    // instead of being kept for reruns.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<? extends DBMessageWithActions>>() {
      @Override
      public List<? extends DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = q5.b_2.f(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = q5.a_2.e(_cursor, "id");
            final int _cursorIndexOfText = q5.a_2.e(_cursor, "text");
            final int _cursorIndexOfContentType = q5.a_2.e(_cursor, "contentType");
            final int _cursorIndexOfContent = q5.a_2.e(_cursor, "content");
            final int _cursorIndexOfCreatedAt = q5.a_2.e(_cursor, "createdAt");
            final int _cursorIndexOfCustom = q5.a_2.e(_cursor, "custom");
            final int _cursorIndexOfPublisher = q5.a_2.e(_cursor, "publisher");
            final int _cursorIndexOfChannel = q5.a_2.e(_cursor, "channel");
            final int _cursorIndexOfTimetoken = q5.a_2.e(_cursor, "timetoken");
            final int _cursorIndexOfIsSent = q5.a_2.e(_cursor, "isSent");
            final int _cursorIndexOfException = q5.a_2.e(_cursor, "exception");
            // Keys are the distinct timetokens of the result rows. Messages that share a timetoken
            // reuse one entry and so share one list object.
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActions = new LongSparseArray<ArrayList<DBMessageAction>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              if (_collectionActions.get(_tmpKey) == null) {
                _collectionActions.put(_tmpKey, new ArrayList<DBMessageAction>());
              }
            }
            _cursor.moveToPosition(-1);
            // One relationship call covers the whole result however many messages matched, so
            // actions load through batched IN queries, not one query per message.
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActions);
            // Presized to the row count, since exactly one wrapper is added for each cursor row.
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBMessageWithActions _item;
              final DBMessage _tmpMessage;
              // Uses the same all-columns-NULL rule as the single-row readers, so a wrapper can
              // hold a null message beside an empty or filled action list.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                final Object customAnyStringToString = __customContentConverter.customAnyFromString(_tmp);
                _tmpContent = customAnyStringToString;
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                final Object customAnyStringToString_1 = __customContentConverter.customAnyFromString(_tmp_1);
                _tmpCustom = customAnyStringToString_1;
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _tmpMessage = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpIsSent,_tmpException);
              } else {
                _tmpMessage = null;
              }
              // A message whose timetoken has no action rows still finds the empty list that the
              // first pass put in for it.
              ArrayList<DBMessageAction> _tmpActionsCollection = _collectionActions.get(_cursor.getLong(_cursorIndexOfTimetoken));
              if (_tmpActionsCollection == null) {
                _tmpActionsCollection = new ArrayList<DBMessageAction>();
              }
              _item = new DBMessageWithActions(_tmpMessage,_tmpActionsCollection);
              // Items are added in cursor order, so the list keeps the query's descending
              // timetoken order.
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns up to size messages on channel that are newer than timeToken. Because the order is
   * descending, the cap keeps the newest rows, not the ones closest to timeToken.
   */
  @Override
  public Object getAfter(final String channel, final int size, final long timeToken,
      final Continuation<? super List<? extends DBMessageWithActions>> continuation) {
    // Example: stored timetokens 10, 20, 30 and 40 with timeToken 15 and size 2 give 40, then 30;
    // LIMIT leaves out 20.
    final String _sql = "SELECT * FROM message WHERE channel LIKE ? AND timetoken > ? ORDER BY timetoken DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeToken);
    _argIndex = 3;
    _statement.bindLong(_argIndex, size);
    final CancellationSignal _cancellationSignal = t5.c_2.a_2.b();
    // Like getBefore, runs once in a transaction, with the cancellation signal tied to the calling
    // coroutine.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<? extends DBMessageWithActions>>() {
      @Override
      public List<? extends DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = q5.b_2.f(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = q5.a_2.e(_cursor, "id");
            final int _cursorIndexOfText = q5.a_2.e(_cursor, "text");
            final int _cursorIndexOfContentType = q5.a_2.e(_cursor, "contentType");
            final int _cursorIndexOfContent = q5.a_2.e(_cursor, "content");
            final int _cursorIndexOfCreatedAt = q5.a_2.e(_cursor, "createdAt");
            final int _cursorIndexOfCustom = q5.a_2.e(_cursor, "custom");
            final int _cursorIndexOfPublisher = q5.a_2.e(_cursor, "publisher");
            final int _cursorIndexOfChannel = q5.a_2.e(_cursor, "channel");
            final int _cursorIndexOfTimetoken = q5.a_2.e(_cursor, "timetoken");
            final int _cursorIndexOfIsSent = q5.a_2.e(_cursor, "isSent");
            final int _cursorIndexOfException = q5.a_2.e(_cursor, "exception");
            // Gathers the distinct timetokens of the newer rows before any mapping, so the action
            // query covers exactly the rows returned.
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActions = new LongSparseArray<ArrayList<DBMessageAction>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              if (_collectionActions.get(_tmpKey) == null) {
                _collectionActions.put(_tmpKey, new ArrayList<DBMessageAction>());
              }
            }
            _cursor.moveToPosition(-1);
            // Actions are attached only for timetokens inside this result, not for every message
            // on the channel.
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActions);
            // The output keeps the cursor's descending timetoken order, newest first.
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBMessageWithActions _item;
              final DBMessage _tmpMessage;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                final Object customAnyStringToString = __customContentConverter.customAnyFromString(_tmp);
                _tmpContent = customAnyStringToString;
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                final Object customAnyStringToString_1 = __customContentConverter.customAnyFromString(_tmp_1);
                _tmpCustom = customAnyStringToString_1;
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _tmpMessage = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpIsSent,_tmpException);
              } else {
                _tmpMessage = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection = _collectionActions.get(_cursor.getLong(_cursorIndexOfTimetoken));
              if (_tmpActionsCollection == null) {
                _tmpActionsCollection = new ArrayList<DBMessageAction>();
              }
              _item = new DBMessageWithActions(_tmpMessage,_tmpActionsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Emits all messages on channel, newest first, and emits again whenever Room sees a write to
   * message or message_action.
   */
  @Override
  public Flow<List<DBMessageWithActions>> getByChannel(final String channel) {
    // There is no LIMIT, so every matching row and all its actions are loaded on each emission.
    final String _sql = "SELECT * FROM message WHERE channel LIKE ? ORDER BY timetoken DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    // Both tables are listed so a change to actions alone also triggers a rerun. The callable runs
    // once per emission, each time with a fresh cursor over the same bound statement.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<List<DBMessageWithActions>>() {
      @Override
      public List<DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = q5.b_2.f(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = q5.a_2.e(_cursor, "id");
            final int _cursorIndexOfText = q5.a_2.e(_cursor, "text");
            final int _cursorIndexOfContentType = q5.a_2.e(_cursor, "contentType");
            final int _cursorIndexOfContent = q5.a_2.e(_cursor, "content");
            final int _cursorIndexOfCreatedAt = q5.a_2.e(_cursor, "createdAt");
            final int _cursorIndexOfCustom = q5.a_2.e(_cursor, "custom");
            final int _cursorIndexOfPublisher = q5.a_2.e(_cursor, "publisher");
            final int _cursorIndexOfChannel = q5.a_2.e(_cursor, "channel");
            final int _cursorIndexOfTimetoken = q5.a_2.e(_cursor, "timetoken");
            final int _cursorIndexOfIsSent = q5.a_2.e(_cursor, "isSent");
            final int _cursorIndexOfException = q5.a_2.e(_cursor, "exception");
            // The map is rebuilt on every rerun, so action lists from an earlier emission are
            // never reused.
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActions = new LongSparseArray<ArrayList<DBMessageAction>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              if (_collectionActions.get(_tmpKey) == null) {
                _collectionActions.put(_tmpKey, new ArrayList<DBMessageAction>());
              }
            }
            _cursor.moveToPosition(-1);
            // Action rows are fetched again on each emission, so a newly added reaction shows up
            // in the next list.
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActions);
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBMessageWithActions _item;
              final DBMessage _tmpMessage;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                final Object customAnyStringToString = __customContentConverter.customAnyFromString(_tmp);
                _tmpContent = customAnyStringToString;
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                final Object customAnyStringToString_1 = __customContentConverter.customAnyFromString(_tmp_1);
                _tmpCustom = customAnyStringToString_1;
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _tmpMessage = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpIsSent,_tmpException);
              } else {
                _tmpMessage = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection = _collectionActions.get(_cursor.getLong(_cursorIndexOfTimetoken));
              if (_tmpActionsCollection == null) {
                _tmpActionsCollection = new ArrayList<DBMessageAction>();
              }
              _item = new DBMessageWithActions(_tmpMessage,_tmpActionsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The statement stays bound because the callable runs
            // again on the next emission.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled statement when the callable object is finalized, since no single run
      // marks the end of its use.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the oldest message on channel with its actions, or null when the channel has none, and
   * emits again after writes to either table.
   */
  @Override
  public Flow<DBMessageWithActions> getFirst(final String channel) {
    // ASC with LIMIT 1 picks the lowest timetoken; getLast uses DESC to pick the highest.
    final String _sql = "SELECT * FROM message WHERE channel LIKE ? ORDER BY timetoken ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<DBMessageWithActions>() {
      @Override
      public DBMessageWithActions call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = q5.b_2.f(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = q5.a_2.e(_cursor, "id");
            final int _cursorIndexOfText = q5.a_2.e(_cursor, "text");
            final int _cursorIndexOfContentType = q5.a_2.e(_cursor, "contentType");
            final int _cursorIndexOfContent = q5.a_2.e(_cursor, "content");
            final int _cursorIndexOfCreatedAt = q5.a_2.e(_cursor, "createdAt");
            final int _cursorIndexOfCustom = q5.a_2.e(_cursor, "custom");
            final int _cursorIndexOfPublisher = q5.a_2.e(_cursor, "publisher");
            final int _cursorIndexOfChannel = q5.a_2.e(_cursor, "channel");
            final int _cursorIndexOfTimetoken = q5.a_2.e(_cursor, "timetoken");
            final int _cursorIndexOfIsSent = q5.a_2.e(_cursor, "isSent");
            final int _cursorIndexOfException = q5.a_2.e(_cursor, "exception");
            // With at most one row, the map holds at most one key, so the action query binds a
            // single timestamp.
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActions = new LongSparseArray<ArrayList<DBMessageAction>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              if (_collectionActions.get(_tmpKey) == null) {
                _collectionActions.put(_tmpKey, new ArrayList<DBMessageAction>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActions);
            final DBMessageWithActions _result;
            // Only the first row is mapped, and the query returns at most one.
            if (_cursor.moveToFirst()) {
              final DBMessage _tmpMessage;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                final Object customAnyStringToString = __customContentConverter.customAnyFromString(_tmp);
                _tmpContent = customAnyStringToString;
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                final Object customAnyStringToString_1 = __customContentConverter.customAnyFromString(_tmp_1);
                _tmpCustom = customAnyStringToString_1;
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _tmpMessage = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpIsSent,_tmpException);
              } else {
                _tmpMessage = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection = _collectionActions.get(_cursor.getLong(_cursorIndexOfTimetoken));
              if (_tmpActionsCollection == null) {
                _tmpActionsCollection = new ArrayList<DBMessageAction>();
              }
              _result = new DBMessageWithActions(_tmpMessage,_tmpActionsCollection);
            } else {
              // A channel with no messages produces a null emission, not the absence of one.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // As in the other Flow readers, the statement lives until the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the newest message on channel with its actions, or null if there is none.
   */
  @Override
  public Flow<DBMessageWithActions> getLast(final String channel) {
    // Example: timetokens 10, 20 and 30 on the channel emit the message at 30; after a message at
    // 50 is inserted the flow reruns and emits that one.
    final String _sql = "SELECT * FROM message WHERE channel LIKE ? ORDER BY timetoken DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<DBMessageWithActions>() {
      @Override
      public DBMessageWithActions call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = q5.b_2.f(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = q5.a_2.e(_cursor, "id");
            final int _cursorIndexOfText = q5.a_2.e(_cursor, "text");
            final int _cursorIndexOfContentType = q5.a_2.e(_cursor, "contentType");
            final int _cursorIndexOfContent = q5.a_2.e(_cursor, "content");
            final int _cursorIndexOfCreatedAt = q5.a_2.e(_cursor, "createdAt");
            final int _cursorIndexOfCustom = q5.a_2.e(_cursor, "custom");
            final int _cursorIndexOfPublisher = q5.a_2.e(_cursor, "publisher");
            final int _cursorIndexOfChannel = q5.a_2.e(_cursor, "channel");
            final int _cursorIndexOfTimetoken = q5.a_2.e(_cursor, "timetoken");
            final int _cursorIndexOfIsSent = q5.a_2.e(_cursor, "isSent");
            final int _cursorIndexOfException = q5.a_2.e(_cursor, "exception");
            // Holds at most one key, the newest timetoken on the channel.
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActions = new LongSparseArray<ArrayList<DBMessageAction>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              if (_collectionActions.get(_tmpKey) == null) {
                _collectionActions.put(_tmpKey, new ArrayList<DBMessageAction>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActions);
            final DBMessageWithActions _result;
            // An empty result skips the mapping and emits null.
            if (_cursor.moveToFirst()) {
              final DBMessage _tmpMessage;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                final Object customAnyStringToString = __customContentConverter.customAnyFromString(_tmp);
                _tmpContent = customAnyStringToString;
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                final Object customAnyStringToString_1 = __customContentConverter.customAnyFromString(_tmp_1);
                _tmpCustom = customAnyStringToString_1;
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _tmpMessage = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpIsSent,_tmpException);
              } else {
                _tmpMessage = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection = _collectionActions.get(_cursor.getLong(_cursorIndexOfTimetoken));
              if (_tmpActionsCollection == null) {
                _tmpActionsCollection = new ArrayList<DBMessageAction>();
              }
              _result = new DBMessageWithActions(_tmpMessage,_tmpActionsCollection);
            } else {
              // The null result still commits the read transaction below before it is returned.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every message whose publisher matches the pattern, across all channels, newest first,
   * and again after writes to either table.
   */
  @Override
  public Flow<List<DBMessageWithActions>> getAll(final String publisher) {
    // Filters on publisher instead of channel; the row mapping below is otherwise the same as in
    // the channel readers.
    final String _sql = "SELECT * FROM message WHERE publisher LIKE ? ORDER BY timetoken DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (publisher == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null publisher binds NULL, so no rows match and the flow emits an empty list.
      _statement.bindString(_argIndex, publisher);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<List<DBMessageWithActions>>() {
      @Override
      public List<DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = q5.b_2.f(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = q5.a_2.e(_cursor, "id");
            final int _cursorIndexOfText = q5.a_2.e(_cursor, "text");
            final int _cursorIndexOfContentType = q5.a_2.e(_cursor, "contentType");
            final int _cursorIndexOfContent = q5.a_2.e(_cursor, "content");
            final int _cursorIndexOfCreatedAt = q5.a_2.e(_cursor, "createdAt");
            final int _cursorIndexOfCustom = q5.a_2.e(_cursor, "custom");
            final int _cursorIndexOfPublisher = q5.a_2.e(_cursor, "publisher");
            final int _cursorIndexOfChannel = q5.a_2.e(_cursor, "channel");
            final int _cursorIndexOfTimetoken = q5.a_2.e(_cursor, "timetoken");
            final int _cursorIndexOfIsSent = q5.a_2.e(_cursor, "isSent");
            final int _cursorIndexOfException = q5.a_2.e(_cursor, "exception");
            // Messages from one publisher can span channels; actions are still matched only by
            // timestamp.
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActions = new LongSparseArray<ArrayList<DBMessageAction>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              if (_collectionActions.get(_tmpKey) == null) {
                _collectionActions.put(_tmpKey, new ArrayList<DBMessageAction>());
              }
            }
            _cursor.moveToPosition(-1);
            // Action lists are filled before any wrapper is built, so each wrapper gets a complete
            // list.
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActions);
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBMessageWithActions _item;
              final DBMessage _tmpMessage;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                final Object customAnyStringToString = __customContentConverter.customAnyFromString(_tmp);
                _tmpContent = customAnyStringToString;
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                final Object customAnyStringToString_1 = __customContentConverter.customAnyFromString(_tmp_1);
                _tmpCustom = customAnyStringToString_1;
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _tmpMessage = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpIsSent,_tmpException);
              } else {
                _tmpMessage = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection = _collectionActions.get(_cursor.getLong(_cursorIndexOfTimetoken));
              if (_tmpActionsCollection == null) {
                _tmpActionsCollection = new ArrayList<DBMessageAction>();
              }
              _item = new DBMessageWithActions(_tmpMessage,_tmpActionsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the newest size messages on channel with their actions, and emits again after writes to
   * either table.
   */
  @Override
  public Flow<List<DBMessageWithActions>> getLastByChannel(final String channel, final long size) {
    // Example: timetokens 10, 20, 30 and 40 with size 3 emit 40, 30, 20.
    final String _sql = "SELECT * FROM message WHERE channel LIKE ? ORDER BY timetoken DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    _argIndex = 2;
    // size is bound once, when the flow is built, and every rerun uses that same limit.
    _statement.bindLong(_argIndex, size);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<List<DBMessageWithActions>>() {
      @Override
      public List<DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = q5.b_2.f(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = q5.a_2.e(_cursor, "id");
            final int _cursorIndexOfText = q5.a_2.e(_cursor, "text");
            final int _cursorIndexOfContentType = q5.a_2.e(_cursor, "contentType");
            final int _cursorIndexOfContent = q5.a_2.e(_cursor, "content");
            final int _cursorIndexOfCreatedAt = q5.a_2.e(_cursor, "createdAt");
            final int _cursorIndexOfCustom = q5.a_2.e(_cursor, "custom");
            final int _cursorIndexOfPublisher = q5.a_2.e(_cursor, "publisher");
            final int _cursorIndexOfChannel = q5.a_2.e(_cursor, "channel");
            final int _cursorIndexOfTimetoken = q5.a_2.e(_cursor, "timetoken");
            final int _cursorIndexOfIsSent = q5.a_2.e(_cursor, "isSent");
            final int _cursorIndexOfException = q5.a_2.e(_cursor, "exception");
            // The map holds at most size keys, since LIMIT caps the rows that feed it.
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActions = new LongSparseArray<ArrayList<DBMessageAction>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              if (_collectionActions.get(_tmpKey) == null) {
                _collectionActions.put(_tmpKey, new ArrayList<DBMessageAction>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActions);
            // Presized to the returned rows, which number at most size.
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBMessageWithActions _item;
              final DBMessage _tmpMessage;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                final Object customAnyStringToString = __customContentConverter.customAnyFromString(_tmp);
                _tmpContent = customAnyStringToString;
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                final Object customAnyStringToString_1 = __customContentConverter.customAnyFromString(_tmp_1);
                _tmpCustom = customAnyStringToString_1;
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _tmpMessage = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpIsSent,_tmpException);
              } else {
                _tmpMessage = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection = _collectionActions.get(_cursor.getLong(_cursorIndexOfTimetoken));
              if (_tmpActionsCollection == null) {
                _tmpActionsCollection = new ArrayList<DBMessageAction>();
              }
              _item = new DBMessageWithActions(_tmpMessage,_tmpActionsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every stored message from all channels, newest first, and emits again after writes to
   * either table.
   */
  @Override
  public Flow<List<DBMessageWithActions>> getAll() {
    // The explicit column list fixes positions: id is 0 and exception is 10, with timetoken at 8
    // and isSent at 9. The mapper reads by these fixed indexes, so any change to the list must
    // move them too.
    final String _sql = "SELECT `message`.`id` AS `id`, `message`.`text` AS `text`, `message`.`contentType` AS `contentType`, `message`.`content` AS `content`, `message`.`createdAt` AS `createdAt`, `message`.`custom` AS `custom`, `message`.`publisher` AS `publisher`, `message`.`channel` AS `channel`, `message`.`timetoken` AS `timetoken`, `message`.`isSent` AS `isSent`, `message`.`exception` AS `exception` FROM message ORDER BY timetoken DESC";
    // Room's pool is asked for a statement with no arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<List<DBMessageWithActions>>() {
      @Override
      public List<DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = q5.b_2.f(__db, _statement, true, null);
          try {
            // No name lookups are made here; every read below uses the fixed positions from the
            // SELECT list.
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActions = new LongSparseArray<ArrayList<DBMessageAction>>();
            while (_cursor.moveToNext()) {
              // Index 8 is timetoken, following the order of the SELECT list.
              final long _tmpKey = _cursor.getLong(8);
              if (_collectionActions.get(_tmpKey) == null) {
                _collectionActions.put(_tmpKey, new ArrayList<DBMessageAction>());
              }
            }
            _cursor.moveToPosition(-1);
            // One relationship call covers the whole table, so large tables go through the batch
            // split below.
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActions);
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBMessageWithActions _item;
              final DBMessage _tmpMessage;
              // Indexes 0 to 10 cover all eleven columns, and the message stays null only if all
              // of them are NULL.
              if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10))) {
                final String _tmpId;
                if (_cursor.isNull(0)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(0);
                }
                final String _tmpText;
                if (_cursor.isNull(1)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(1);
                }
                final String _tmpContentType;
                if (_cursor.isNull(2)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(2);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(3)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(3);
                }
                final Object customAnyStringToString = __customContentConverter.customAnyFromString(_tmp);
                _tmpContent = customAnyStringToString;
                final String _tmpCreatedAt;
                if (_cursor.isNull(4)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(4);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(5)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(5);
                }
                final Object customAnyStringToString_1 = __customContentConverter.customAnyFromString(_tmp_1);
                _tmpCustom = customAnyStringToString_1;
                final String _tmpPublisher;
                if (_cursor.isNull(6)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(6);
                }
                final String _tmpChannel;
                if (_cursor.isNull(7)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(7);
                }
                final long _tmpTimetoken;
                // Index 8 gives timetoken, the same value used as the action key.
                _tmpTimetoken = _cursor.getLong(8);
                final boolean _tmpIsSent;
                final int _tmp_2;
                // Index 9 is isSent, stored as 0 or 1 by the insertion adapter.
                _tmp_2 = _cursor.getInt(9);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(10)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(10);
                }
                _tmpMessage = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpIsSent,_tmpException);
              } else {
                _tmpMessage = null;
              }
              // The lookup uses index 8 again, matching the key written in the first pass.
              ArrayList<DBMessageAction> _tmpActionsCollection = _collectionActions.get(_cursor.getLong(8));
              if (_tmpActionsCollection == null) {
                _tmpActionsCollection = new ArrayList<DBMessageAction>();
              }
              _item = new DBMessageWithActions(_tmpMessage,_tmpActionsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the messages whose isSent is stored as 0, newest first. A message that is marked sent
   * drops out of the next emission.
   */
  @Override
  public Flow<List<DBMessageWithActions>> getUnsent() {
    // isSent LIKE 0 compares text forms, so it matches the rows where the insertion adapter stored
    // false as 0.
    final String _sql = "SELECT `message`.`id` AS `id`, `message`.`text` AS `text`, `message`.`contentType` AS `contentType`, `message`.`content` AS `content`, `message`.`createdAt` AS `createdAt`, `message`.`custom` AS `custom`, `message`.`publisher` AS `publisher`, `message`.`channel` AS `channel`, `message`.`timetoken` AS `timetoken`, `message`.`isSent` AS `isSent`, `message`.`exception` AS `exception` FROM message WHERE isSent LIKE 0 ORDER BY timetoken DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<List<DBMessageWithActions>>() {
      @Override
      public List<DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = q5.b_2.f(__db, _statement, true, null);
          try {
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActions = new LongSparseArray<ArrayList<DBMessageAction>>();
            while (_cursor.moveToNext()) {
              // The column order is the same as in the unfiltered list query, so timetoken is
              // again at index 8.
              final long _tmpKey = _cursor.getLong(8);
              if (_collectionActions.get(_tmpKey) == null) {
                _collectionActions.put(_tmpKey, new ArrayList<DBMessageAction>());
              }
            }
            _cursor.moveToPosition(-1);
            // Actions are loaded only for the unsent rows in this result.
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActions);
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBMessageWithActions _item;
              final DBMessage _tmpMessage;
              if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10))) {
                final String _tmpId;
                if (_cursor.isNull(0)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(0);
                }
                final String _tmpText;
                if (_cursor.isNull(1)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(1);
                }
                final String _tmpContentType;
                if (_cursor.isNull(2)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(2);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(3)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(3);
                }
                final Object customAnyStringToString = __customContentConverter.customAnyFromString(_tmp);
                _tmpContent = customAnyStringToString;
                final String _tmpCreatedAt;
                if (_cursor.isNull(4)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(4);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(5)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(5);
                }
                final Object customAnyStringToString_1 = __customContentConverter.customAnyFromString(_tmp_1);
                _tmpCustom = customAnyStringToString_1;
                final String _tmpPublisher;
                if (_cursor.isNull(6)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(6);
                }
                final String _tmpChannel;
                if (_cursor.isNull(7)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(7);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(8);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(9);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(10)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(10);
                }
                _tmpMessage = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpIsSent,_tmpException);
              } else {
                _tmpMessage = null;
              }
              // A row with no actions gets the empty list that the first pass put in for it.
              ArrayList<DBMessageAction> _tmpActionsCollection = _collectionActions.get(_cursor.getLong(8));
              if (_tmpActionsCollection == null) {
                _tmpActionsCollection = new ArrayList<DBMessageAction>();
              }
              _item = new DBMessageWithActions(_tmpMessage,_tmpActionsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when this callable is finalized, not after any single
        // emission.
        _statement.release();
      }
    });
  }

  /**
   * Paging source over a query supplied by the caller. LimitOffsetPagingSource runs it one page at
   * a time with a limit and offset, and invalidates when message or message_action change.
   */
  @Override
  public PagingSource<Integer, DBMessageWithActions> getAll(final SupportSQLiteQuery query) {
    // The caller's query may select any subset of columns, so convertRows must cope with columns
    // that are absent.
    return new LimitOffsetPagingSource<DBMessageWithActions>(query,__db,"message_action","message") {
      @Override
      public List<DBMessageWithActions> convertRows(Cursor cursor) {
        // An index of -1 marks a column that the caller's query did not return, and each read
        // below checks for it.
        final int _cursorIndexOfId = q5.a_2.d(cursor, "id");
        final int _cursorIndexOfText = q5.a_2.d(cursor, "text");
        final int _cursorIndexOfContentType = q5.a_2.d(cursor, "contentType");
        final int _cursorIndexOfContent = q5.a_2.d(cursor, "content");
        final int _cursorIndexOfCreatedAt = q5.a_2.d(cursor, "createdAt");
        final int _cursorIndexOfCustom = q5.a_2.d(cursor, "custom");
        final int _cursorIndexOfPublisher = q5.a_2.d(cursor, "publisher");
        final int _cursorIndexOfChannel = q5.a_2.d(cursor, "channel");
        final int _cursorIndexOfTimetoken = q5.a_2.d(cursor, "timetoken");
        final int _cursorIndexOfIsSent = q5.a_2.d(cursor, "isSent");
        final int _cursorIndexOfException = q5.a_2.d(cursor, "exception");
        final LongSparseArray<ArrayList<DBMessageAction>> _collectionActions = new LongSparseArray<ArrayList<DBMessageAction>>();
        // Uses the same two-pass scheme as the Flow readers, once per loaded page, so actions are
        // fetched only for that page's rows.
        while (cursor.moveToNext()) {
          final long _tmpKey = cursor.getLong(_cursorIndexOfTimetoken);
          if (_collectionActions.get(_tmpKey) == null) {
            _collectionActions.put(_tmpKey, new ArrayList<DBMessageAction>());
          }
        }
        // Rewinds so the mapping pass starts at the page's first row.
        cursor.moveToPosition(-1);
        __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActions);
        final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(cursor.getCount());
        while (cursor.moveToNext()) {
          final DBMessageWithActions _item;
          final DBMessage _tmpMessage;
          // A column counts as empty if it is absent or NULL, and the message is null only when
          // all eleven are empty.
          if (!((_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfText == -1 || cursor.isNull(_cursorIndexOfText)) && (_cursorIndexOfContentType == -1 || cursor.isNull(_cursorIndexOfContentType)) && (_cursorIndexOfContent == -1 || cursor.isNull(_cursorIndexOfContent)) && (_cursorIndexOfCreatedAt == -1 || cursor.isNull(_cursorIndexOfCreatedAt)) && (_cursorIndexOfCustom == -1 || cursor.isNull(_cursorIndexOfCustom)) && (_cursorIndexOfPublisher == -1 || cursor.isNull(_cursorIndexOfPublisher)) && (_cursorIndexOfChannel == -1 || cursor.isNull(_cursorIndexOfChannel)) && (_cursorIndexOfTimetoken == -1 || cursor.isNull(_cursorIndexOfTimetoken)) && (_cursorIndexOfIsSent == -1 || cursor.isNull(_cursorIndexOfIsSent)) && (_cursorIndexOfException == -1 || cursor.isNull(_cursorIndexOfException)))) {
            final String _tmpId;
            if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final String _tmpText;
            if (_cursorIndexOfText == -1 || cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = cursor.getString(_cursorIndexOfText);
            }
            final String _tmpContentType;
            if (_cursorIndexOfContentType == -1 || cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = cursor.getString(_cursorIndexOfContentType);
            }
            final Object _tmpContent;
            // Absent content becomes null without calling the converter, while present-but-NULL
            // content still goes through customAnyFromString with null.
            if (_cursorIndexOfContent == -1) {
              _tmpContent = null;
            } else {
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfContent)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfContent);
              }
              final Object customAnyStringToString = __customContentConverter.customAnyFromString(_tmp);
              _tmpContent = customAnyStringToString;
            }
            final String _tmpCreatedAt;
            if (_cursorIndexOfCreatedAt == -1 || cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Object _tmpCustom;
            // custom follows the same rule as content: absent means null, and present means the
            // converter runs.
            if (_cursorIndexOfCustom == -1) {
              _tmpCustom = null;
            } else {
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfCustom)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfCustom);
              }
              final Object customAnyStringToString_1 = __customContentConverter.customAnyFromString(_tmp_1);
              _tmpCustom = customAnyStringToString_1;
            }
            final String _tmpPublisher;
            if (_cursorIndexOfPublisher == -1 || cursor.isNull(_cursorIndexOfPublisher)) {
              _tmpPublisher = null;
            } else {
              _tmpPublisher = cursor.getString(_cursorIndexOfPublisher);
            }
            final String _tmpChannel;
            if (_cursorIndexOfChannel == -1 || cursor.isNull(_cursorIndexOfChannel)) {
              _tmpChannel = null;
            } else {
              _tmpChannel = cursor.getString(_cursorIndexOfChannel);
            }
            final long _tmpTimetoken;
            // An absent timetoken falls back to 0 because the field is a primitive long.
            if (_cursorIndexOfTimetoken == -1) {
              _tmpTimetoken = 0;
            } else {
              _tmpTimetoken = cursor.getLong(_cursorIndexOfTimetoken);
            }
            final boolean _tmpIsSent;
            final int _tmp_2;
            // An absent isSent is read as 0, so the message comes back as not sent.
            if (_cursorIndexOfIsSent == -1) {
              _tmp_2 = 0;
            } else {
              _tmp_2 = cursor.getInt(_cursorIndexOfIsSent);
            }
            _tmpIsSent = _tmp_2 != 0;
            final String _tmpException;
            if (_cursorIndexOfException == -1 || cursor.isNull(_cursorIndexOfException)) {
              _tmpException = null;
            } else {
              _tmpException = cursor.getString(_cursorIndexOfException);
            }
            _tmpMessage = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpIsSent,_tmpException);
          } else {
            _tmpMessage = null;
          }
          ArrayList<DBMessageAction> _tmpActionsCollection = _collectionActions.get(cursor.getLong(_cursorIndexOfTimetoken));
          if (_tmpActionsCollection == null) {
            _tmpActionsCollection = new ArrayList<DBMessageAction>();
          }
          // Each page row yields one wrapper, with an empty list when no actions were found.
          _item = new DBMessageWithActions(_tmpMessage,_tmpActionsCollection);
          _result.add(_item);
        }
        // The list becomes the page's data; the cursor is not closed here.
        return _result;
      }
    };
  }

  /**
   * Fills each list in _map with the message_action rows whose messageTimestamp equals its key. It
   * changes the lists in place and returns nothing.
   */
  private void __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(
      final LongSparseArray<ArrayList<DBMessageAction>> _map) {
    // With no keys no query is sent, so an empty IN list is never built.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets so each query stays within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Worked split with a limit of 999: 2,500 keys go out as batches of 999, 999 and 502. Each
      // batch is a recursive call that takes the single-query path below.
      LongSparseArray<ArrayList<DBMessageAction>> _tmpInnerMap = new LongSparseArray<ArrayList<DBMessageAction>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the same ArrayList objects as _map, so rows added during a batch
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is sent at once and a fresh map is started, so no recursive call gets more
        // keys than the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DBMessageAction>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the remainder; this is skipped when the key count is an exact multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_tmpInnerMap);
      }
      // Returns here so the oversized map itself is never bound as one query.
      return;
    }
    final StringBuilder _stringBuilder = e_2.d();
    // The column order here fixes the positions 0 to 6 used below.
    _stringBuilder.append("SELECT `channel`,`user`,`messageTimestamp`,`published`,`type`,`value`,`id` FROM `message_action` WHERE `messageTimestamp` IN (");
    final int _inputSize = _map.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, and the statement has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key order, starting at argument 1; LongSparseArray keeps its
    // keys sorted in ascending order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here; the non-paging callers above already run inside one.
    final Cursor _cursor = q5.b_2.f(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = q5.a_2.d(_cursor, "messageTimestamp");
      // If the index is -1 no lists are filled, and every message keeps its empty action list.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the SELECT list above: channel 0, user 1, messageTimestamp 2,
      // published 3, type 4, value 5, id 6.
      final int _cursorIndexOfChannel = 0;
      final int _cursorIndexOfUser = 1;
      final int _cursorIndexOfMessageTimestamp = 2;
      final int _cursorIndexOfPublished = 3;
      final int _cursorIndexOfType = 4;
      final int _cursorIndexOfValue = 5;
      final int _cursorIndexOfId = 6;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A null lookup skips the row; no new list is ever created here, only the lists passed in
        // are filled.
        final ArrayList<DBMessageAction> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DBMessageAction _item_1;
          final String _tmpChannel;
          if (_cursor.isNull(_cursorIndexOfChannel)) {
            _tmpChannel = null;
          } else {
            _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
          }
          final String _tmpUser;
          if (_cursor.isNull(_cursorIndexOfUser)) {
            _tmpUser = null;
          } else {
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
          }
          final long _tmpMessageTimestamp;
          // messageTimestamp and published are read as primitive longs with no null branch.
          _tmpMessageTimestamp = _cursor.getLong(_cursorIndexOfMessageTimestamp);
          final long _tmpPublished;
          _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _item_1 = new DBMessageAction(_tmpChannel,_tmpUser,_tmpMessageTimestamp,_tmpPublished,_tmpType,_tmpValue,_tmpId);
          // Rows are appended in cursor order. The query has no ORDER BY, so the SQL does not fix
          // the order of actions within a list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that no type converters have to be supplied from outside; the content converter is
   * created directly as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
