/*
 * Binds SQL parameters either by recording them in a list or by passing them straight to an
 * SQLiteProgram, chosen by mode. Every bind method and close switch on mode: 0 uses the list, and
 * any other value uses the program. The constructor shown sets mode 1, so instances built with it
 * forward every call to the program.
 */
package com.beldazo;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

public class SqlProgramBinder
    implements SqlStatement
{

    // 0 collects bound values into a list, otherwise binds straight to the SQLiteProgram.
    public final int mode;
    /**
     * Holds a List in mode 0 and an SQLiteProgram otherwise; each method casts it to match.
     */
    public final Object delegate;

    /**
     * index is 1-based, as in SQLite, and maps to list slot index - 1. The list is padded with nulls,
     * so an empty list bound at 3 grows to three nulls before slot 2 is set. An index of 0 or less
     * throws.
     */
    public final void bindObject(int index, Object value)
    {
        int slot = index - 1;
        Object values = delegate;
        // The loop appends one null per pass until the list is slot + 1 long; for example, size 1
        // and slot 2 append twice, leaving size 3.
        if (slot >= ((List) values).size())
        {
            int size = ((List) values).size();
            if (size <= slot)
            {
                do
                {
                    ((List) values).add(null);
                } while (size++ != slot);
            }
        }
        ((List) values).set(slot, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value)
    {
        switch (mode)
        {
        case 0:
            bindObject(index, value);
            return;
        default:
            ((SQLiteProgram)delegate).bindBlob(index, value);
            return;
        }
    }

    @Override
    public final void bindNull(int index)
    {
        switch (mode)
        {
        case 0:
            bindObject(index, null);
            return;
        default:
            ((SQLiteProgram)delegate).bindNull(index);
            return;
        }
    }

    @Override
    public final void bindString(String value, int index)
    {
        // Takes the value before the index, the reverse of SQLiteProgram's order, and swaps them
        // when forwarding.
        switch (mode)
        {
        case 0:
            // The non-null check applies in both modes, so a null string fails even when it is
            // only being recorded.
            BridgeUtilsKt.checkNotNullParameter(value, "value");
            bindObject(index, value);
            return;
        default:
            BridgeUtilsKt.checkNotNullParameter(value, "value");
            ((SQLiteProgram)delegate).bindString(index, value);
            return;
        }
    }

    @Override
    public final void bindDouble(int index, double value)
    {
        switch (mode)
        {
        case 0:
            // The double is autoboxed when it is recorded in the list.
            bindObject(index, value);
            return;
        default:
            ((SQLiteProgram)delegate).bindDouble(index, value);
            return;
        }
    }

    @Override
    public final void bindLong(long value, int index)
    {
        switch (mode)
        {
        case 0:
            // The long is autoboxed in list mode; like bindString, the value comes before the
            // index.
            bindObject(index, value);
            return;
        default:
            ((SQLiteProgram)delegate).bindLong(index, value);
            return;
        }
    }

    @Override
    public final void close()
    {
        switch (mode)
        {
        // In list mode close does nothing; in program mode it closes the SQLiteProgram.
        case 0:
            return;
        default:
            ((SQLiteProgram)delegate).close();
            return;
        }
    }

    public SqlProgramBinder(SQLiteProgram program)
    {
        mode = 1;
        BridgeUtilsKt.checkNotNullParameter(program, "delegate");
        delegate = program;
    }
}
