/*
 * Copies one file from the root of the app's assets into a directory on disk and returns 0 on
 * success or a nonzero code otherwise. The bytes go first to a .tmp file, which is renamed to the
 * final name only after the copy loop ends.
 */
package com.jieli.audio.base;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class JL_Assets {
    public AssetManager assets;
    public Context context;

    public JL_Assets(Context context){
        this.context = context;
    }

    /**
     * Returns 102 with no context. It returns 110 when fileName is not a top-level asset entry or
     * listing throws, and 111 when the directory, stale temp file or rename fails. Example:
     * ("a.bin", "/data/x") writes /data/x/a.bin.tmp, then renames it to /data/x/a.bin.
     */
    public int copyFileToDest(String fileName, String destDirName) {
        boolean tStatus = false;
        int tResult = 0;
        if(context == null){
            return 102;
        }
        try{
            assets = context.getAssets();
            // Only names at the asset root are listed, so a fileName containing a subfolder never
            // matches.
            String[] tNames = assets.list("");
            if(tNames == null){
                return 110;
            }
            for(String tName : tNames){
                if(tName.equals(fileName)){
                    tStatus = true;
                    break;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        if(!tStatus ){
            return 110;
        }

        File tDest = new File(destDirName);
        if(!tDest.exists()){
            // mkdir creates only the last path level, so the parent of destDirName must already
            // exist.
            if( !tDest.mkdir() ){
                return 111;
            }
        }

        File tDestFile = new File(destDirName+"/"+fileName+".tmp");
        // The stream below opens in append mode, so a leftover temp file is deleted first to keep
        // its old bytes out of the copy.
        if( tDestFile.exists() ){
            if( !tDestFile.delete() ){
                return 111;
            }
        }

        InputStream tInputStream = null;
        FileOutputStream tFileOS = null;
        byte[] tRbuf = new byte[1*1024];
        try{
            tInputStream = assets.open(fileName);
            tFileOS = new FileOutputStream(tDestFile,true);

            int len = 0;
            do {
                len = tInputStream.read(tRbuf);
                if(len>0){
                    tFileOS.write(tRbuf,0, len);
                }
            }while(len>0);

        } catch (Exception e){
            e.printStackTrace();
            tStatus = false;
        }

        // A failed copy skips the rename; only a failed rename reports an error
        if( tStatus ){
            try{
                if( !tDestFile.renameTo(new File(destDirName+"/"+fileName)) ){
                    tResult = 111;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        if(tInputStream != null){
            try{
                tInputStream.close();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        if(tFileOS != null){
            try{
                tFileOS.close();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return tResult;
    }
}
