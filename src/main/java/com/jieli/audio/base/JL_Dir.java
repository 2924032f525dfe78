/*
 * Lists the entry names in a directory, creating the directory first when it is missing.
 */
package com.jieli.audio.base;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JL_Dir {

    /**
     * Returns bare names of every entry, files included, not full paths. The list is empty when
     * the path can't be created, is a plain file, or holds nothing.
     */
    public static @NonNull List<String> getDirList(String path){
        List<String> tDirs = new ArrayList<>();
        File tPath = new File(path);
        if( !tPath.exists() ){
            if( !tPath.mkdirs() ){
                return tDirs;
            };
        }
        if( !tPath.isDirectory()){
            return tDirs;
        }
        File[] tList = tPath.listFiles();
        // listFiles can return null on an I/O error.
        if( tList == null || tList.length == 0){
            return tDirs;
        }
        for( File tDirTItem : tList ){
            tDirs.add( tDirTItem.getName() );
        }
        return tDirs;
    }
}
