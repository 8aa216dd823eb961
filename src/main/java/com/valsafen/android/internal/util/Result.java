package com.valsafen.android.internal.util;

/**
 * Result that carries either a value or an error message.
 */
public interface Result<T> {

    /**
     * @return Value of the result
     */
    public T getValue();

    /**
     * @return Error message
     */
    public String getError();

}
