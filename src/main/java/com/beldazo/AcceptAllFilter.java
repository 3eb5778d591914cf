/*
 * Accepts every file passed to it, so filtering with it keeps everything.
 */
package com.beldazo;

import java.io.File;
import java.io.FileFilter;

public final class AcceptAllFilter
    implements FileFilter
{

    @Override
    public final boolean accept(File file)
    {
        return true;
    }
}
