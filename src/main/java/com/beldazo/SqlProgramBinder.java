package com.beldazo;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

/**
 * Mode 0 stores bound values into a List delegate, and any other mode forwards them to an
 * SQLiteProgram. The constructor shown always sets mode 1.
 */
public class SqlProgramBinder
    implements SqlStatement
{

    // 0 collects bound values into a list, otherwise binds straight to the SQLiteProgram.
    public final int mode;
    public final Object delegate;

    /**
     * i is 1-based, as in SQLite, and maps to list slot i - 1. The list is padded with nulls, so
     * an empty list bound at 3 grows to three nulls before slot 2 is set. An index of 0 or less
     * throws.
     */
    public final void bindObject(int i, Object obj)
    {
        int j = i - 1;
        Object values = delegate;
        if (j >= ((List) values).size())
        {
            int k = ((List) values).size();
            if (k <= j)
            {
                do
                {
                    ((List) values).add(null);
                } while (k++ != j);
            }
        }
        ((List) values).set(j, obj);
    }

    @Override
    public final void bindBlob(int i, byte abyte0[])
    {
        switch (mode)
        {
        case 0:
            bindObject(i, abyte0);
            return;
        default:
            ((SQLiteProgram)delegate).bindBlob(i, abyte0);
            return;
        }
    }

    @Override
    public final void bindNull(int i)
    {
        switch (mode)
        {
        case 0:
            bindObject(i, null);
            return;
        default:
            ((SQLiteProgram)delegate).bindNull(i);
            return;
        }
    }

    /**
     * Parameter order is (value, index), the reverse of SQLiteProgram. A null value is rejected,
     * so use bindNull instead.
     */
    @Override
    public final void bindString(String s, int i)
    {
        switch (mode)
        {
        case 0:
            BridgeUtilsKt.checkNotNullParameter(s, "value");
            bindObject(i, s);
            return;
        default:
            BridgeUtilsKt.checkNotNullParameter(s, "value");
            ((SQLiteProgram)delegate).bindString(i, s);
            return;
        }
    }

    @Override
    public final void bindDouble(int i, double d)
    {
        switch (mode)
        {
        case 0:
            bindObject(i, d);
            return;
        default:
            ((SQLiteProgram)delegate).bindDouble(i, d);
            return;
        }
    }

    /**
     * Parameter order is (value, index) here as well.
     */
    @Override
    public final void bindLong(long l, int i)
    {
        switch (mode)
        {
        case 0:
            bindObject(i, l);
            return;
        default:
            ((SQLiteProgram)delegate).bindLong(i, l);
            return;
        }
    }

    @Override
    public final void close()
    {
        // A list has nothing to release.
        switch (mode)
        {
        case 0:
            return;
        default:
            ((SQLiteProgram)delegate).close();
            return;
        }
    }

    public SqlProgramBinder(SQLiteProgram sqliteprogram)
    {
        mode = 1;
        BridgeUtilsKt.checkNotNullParameter(sqliteprogram, "delegate");
        delegate = sqliteprogram;
    }
}
