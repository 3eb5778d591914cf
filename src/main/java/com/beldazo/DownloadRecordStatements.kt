package com.beldazo

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.beldazo.core.db.AppDatabase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

/** A pooled Room query (RoomSQLiteQuery); release hands it back to the pool. */
class RoomSqlQuery(@JvmField val query: RoomSQLiteQuery) : SupportSQLiteQuery by query {
    fun release() = query.release()

    companion object {
        @JvmStatic
        fun acquire(sql: String, argumentCount: Int) = RoomSqlQuery(RoomSQLiteQuery.acquire(sql, argumentCount))
    }
}

/** A compiled statement that an EntityAdapter hands out. */
class SqlWriter(@JvmField val statement: SupportSQLiteStatement) : SupportSQLiteStatement by statement

/** A statement of the DAO that Room keeps compiled (SharedSQLiteStatement); bind fills it from a record. */
abstract class EntityAdapter(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun acquire(): SqlWriter = SqlWriter(super.acquire())

    fun release(statement: SqlWriter) = super.release(statement.statement)

    abstract fun bind(statement: SqlWriter, entity: Any?)

    /** Binds the twelve columns of a record, from index 1, in the table's order. */
    protected fun bindColumns(statement: SqlWriter, record: DownloadRecord) {
        statement.bindString(1, record.id)
        val texts = arrayOf(record.name, record.categoryId, record.categoryName, record.gameVersion, record.url, record.md5)
        texts.forEachIndexed { i, text -> if (text == null) statement.bindNull(i + 2) else statement.bindString(i + 2, text) }
        statement.bindLong(8, if (record.isUncompressed) 1 else 0)
        statement.bindLong(9, PlanStateConverters.toStoredValue(record.planState).toLong())
        statement.bindLong(10, record.totalUncompressedSize)
        statement.bindLong(11, record.remoteCreateTime)
        statement.bindLong(12, record.downloadCompletedTime)
    }
}

/** The upsert statement: a record replaces the one with its id. */
class DownloadInsertAdapter(dao: ModDownloadDao, database: AppDatabase, kind: Int) : EntityAdapter(database) {
    override fun createQuery() = "INSERT OR REPLACE INTO `PlayerModDownloadEntity` (`id`,`name`,`categoryId`," +
        "`categoryName`,`gameVersion`,`url`,`md5`,`isUncompressed`,`planState`,`totalUncompressedSize`," +
        "`remoteCreateTime`,`downloadCompletedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SqlWriter, entity: Any?) = bindColumns(statement, entity as DownloadRecord)
}

/** Tag 0 deletes the record with the id, tag 1 writes all the columns of the record with the id. */
class DownloadWriteAdapter(dao: ModDownloadDao, database: AppDatabase, private val tag: Int) : EntityAdapter(database) {
    override fun createQuery() = if (tag == 0) "DELETE FROM `PlayerModDownloadEntity` WHERE `id` = ?" else
        "UPDATE OR ABORT `PlayerModDownloadEntity` SET `id` = ?,`name` = ?,`categoryId` = ?,`categoryName` = ?," +
            "`gameVersion` = ?,`url` = ?,`md5` = ?,`isUncompressed` = ?,`planState` = ?," +
            "`totalUncompressedSize` = ?,`remoteCreateTime` = ?,`downloadCompletedTime` = ? WHERE `id` = ?"

    override fun bind(statement: SqlWriter, entity: Any?) {
        val record = entity as DownloadRecord
        if (tag == 0) {
            statement.bindString(1, record.id)
        } else {
            bindColumns(statement, record)
            statement.bindString(13, record.id)
        }
    }
}

/** A statement of the DAO constructor that no DAO method runs. */
class GenericAdapter(dao: ModDownloadDao, database: AppDatabase, kind: Int)

/** The plan state is kept in the table as the same number. */
class PlanStateConverters {
    companion object {
        @JvmStatic
        fun fromStoredValue(value: Int) = value

        @JvmStatic
        fun toStoredValue(planState: Int) = planState
    }
}

/** Reads every record for observeAll, through getAll, whose query is the same SQL. */
class QueryCallable(private val dao: ModDownloadDao, query: RoomSqlQuery) : Callable<List<DownloadRecord>> {
    init {
        query.release()
    }

    override fun call(): List<DownloadRecord> = dao.getAll() as List<DownloadRecord>
}

/** The block of a Room flow: the callable's result now and again after each change of the tables. */
class RoomFlow(
    private val inTransaction: Boolean,
    private val database: RoomDatabase,
    private val tables: Array<String>,
    private val callable: Callable<*>,
    continuation: Continuation<Any?>?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        collector.emitAll(CoroutinesRoom.createFlow(database, inTransaction, tables, callable))
}
