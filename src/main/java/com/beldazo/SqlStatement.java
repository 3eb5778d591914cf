package com.beldazo;

/**
 * A statement's argument binder as SqlProgramBinder implements it (1-based indexes; strings and
 * longs take the value first).
 */
public interface SqlStatement {
    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    void bindString(String value, int index);

    void bindDouble(int index, double value);

    void bindLong(long value, int index);

    void close();
}
