/*
 * Writes a string to a private file in the app's internal storage and reads a file back as one
 * string. The writer takes a bare file name, which Context.openFileOutput resolves in the app's
 * files directory. The reader takes a File, so to read back what was written the caller must point
 * it at that same directory, for example with getFileStreamPath(name).
 */
package com.belnorio.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SavaAndGetDataUtils {

    private SavaAndGetDataUtils() {

    }

    /**
     * 保存信息到内存中
     */
    public static void savaDataToLocal(Context mContext, String filePath, String data) {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any earlier contents of the file rather than appending to
            // them.
            fos = mContext.openFileOutput(filePath, Context.MODE_PRIVATE);
            // getBytes uses the platform default charset, and the reader decodes with the same
            // default.
            fos.write(data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取内存中的信息
     */
    public static String getDataFromLocal(File localDataFile) {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader bufr = null;
        StringBuffer sb = new StringBuffer();
        try {
            if (localDataFile.exists()) {
                fis = new FileInputStream(localDataFile);
                isr = new InputStreamReader(fis);
                bufr = new BufferedReader(isr);

                String tempStr;
                // readLine drops line terminators, so a file holding "a\nb" comes back as "ab".
                while ((tempStr = bufr.readLine()) != null) {
                    sb.append(tempStr);
                }
                // The result is returned only when the file exists; a missing file or a read error
                // falls through to the null at the end.
                return sb.toString();
            }
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            // The finally block closes each stream that was opened, whether reading finished or
            // threw.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufr != null) {
                try {
                    bufr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}
