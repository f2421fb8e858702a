/*
 * Two-argument callback with no result that may throw checked exceptions.
 */
package com.dorralin.util;

public interface Action<T1, T2>
{
    void invoke(T1 first, T2 second) throws Exception;
}
