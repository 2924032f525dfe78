/*
 * Static helpers that read a whole file into memory, write a byte array over a file, and check,
 * size or delete files by path.
 */
package com.jieli.audio.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class JL_File {

    /**
     * Returns an empty array for a missing or zero-length file. If opening or reading throws, the
     * exception is printed and the buffer as it stands is returned.
     */
    public static byte[] getFileContent(String path){
        byte[] tBuf = new byte[0];
        File tRfile = new File(path);
        if( !tRfile.exists() ){
            return tBuf;
        }
        if( 0 == tRfile.length() ){
            return tBuf;
        }

        FileInputStream tFileIs = null;
        try{
            tFileIs = new FileInputStream( tRfile );
            tBuf = new byte[(int) tRfile.length()];
            tFileIs.read(tBuf);
        } catch(Exception e){
            e.printStackTrace();
        }
        if(tFileIs != null ){
            try{
                tFileIs.close();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        return tBuf;
    }

    /**
     * File.length returns 0 when the path doesn't exist.
     */
    public static long filesize(String path){
        File tRfile = new File(path);
        return tRfile.length();
    }

    public static boolean remove(File fromFile ){
        return fromFile.delete();
    }

    public static boolean remove(String path ){
        return new File(path).delete();
    }

    public static boolean exists(String path){
        return new File(path).exists();
    }

    /**
     * Returns false only when an exception is thrown. The results of mkdir, delete and
     * createNewFile are not checked, and mkdir makes just one directory level.
     */
    public static boolean writeFile(String path, byte[] data ){
        boolean tWriteFileOK = true;
        FileOutputStream tFileOS = null;
        try{
            File tDir = new File(path).getParentFile();
            if( !tDir.exists() ){
                tDir.mkdir();
            }

            File tWfile = new File(path);
            tWfile.delete();
            if( !tWfile.exists() ){
                tWfile.createNewFile();
            }
            // Append mode is used, but the file was just deleted and recreated, so data replaces
            // any old content.
            tFileOS = new FileOutputStream(path,true);
            tFileOS.write(data);
        } catch(Exception e){
            tWriteFileOK = false;
            e.printStackTrace();
        }
        if(tFileOS != null ){
            try{
                tFileOS.close();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        return tWriteFileOK;
    }
}
