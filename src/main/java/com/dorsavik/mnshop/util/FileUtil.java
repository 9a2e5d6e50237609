/*
 * Static helpers for local files and the device media store. They move and delete files, save
 * bitmaps and drawables as images, and add image or video files to the shared gallery. They also
 * turn a content Uri into a file path through the _data column. The main save path is
 * saveBitmap(Activity, …): it asks for storage permission, then getOutputPath picks the folder,
 * the bitmap is compressed into a file named by the current time, and updatePhotoAlbum publishes
 * it. Several methods read resources and the content resolver through App.mContext, so that
 * context must be set before they run.
 */
package com.dorsavik.mnshop.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.mnshop.base.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.List;

public class FileUtil {
    /**
     * Column keys that insertImageRecord writes into the media store images table.
     */
    public static final String TITLE = "title";
    public static final String ORIENTATION = "orientation";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String DATE_TAKEN = "datetaken";
    public static final String DATA = "_data";
    public static final String DISPLAY_NAME = "_display_name";
    public static final String SIZE = "_size";
    public static final String MIME_TYPE = "mime_type";

    private static final Uri imagesUri = Uri.parse("content://media/external/images/media");

    private static Uri insertImageRecord(ContentResolver cr, String name, long dateTaken, Location location,
                                         String directory, String filename, int[] degree) {
        ContentValues values;

        // File.length() gives 0 for a file that does not exist, so the row is still built and gets
        // a size of 0.
        File file = new File(directory, filename);
        long fileLength = file.length();
        // Sized for the nine columns below; when location is null only seven are put.
        values = new ContentValues(9);
        values.put(TITLE, name);
        values.put(DISPLAY_NAME, filename);
        values.put(DATE_TAKEN, dateTaken);
        // The MIME type is always image/jpeg, whatever the file's extension.
        values.put(MIME_TYPE, "image/jpeg");
        // Only degree[0] is read; addImage passes a fresh int[1], so the orientation it records is
        // 0.
        values.put(ORIENTATION, degree[0]);
        values.put(DATA, file.getAbsolutePath());
        values.put(SIZE, fileLength);
        // Without a location the latitude and longitude columns are left out, not stored as zero.
        if (location != null) {
            values.put(LATITUDE, location.getLatitude());
            values.put(LONGITUDE, location.getLongitude());
        }
        return cr.insert(imagesUri, values);
    }

    public static Uri addImage(ContentResolver cr, String filepath) {
        File f = new File(filepath);
        // The file name must contain a dot: with none, lastIndexOf gives -1 and substring(0, -1)
        // throws. For "a.b.jpg" the split is at the last dot, giving name "a.b" and suffix ".jpg".
        // Joined again, they make the same file name.
        String absolutePath = f.getName();
        int endIndex = absolutePath.lastIndexOf(".");
        String name = absolutePath.substring(0, endIndex);
        String suffix = absolutePath.substring(endIndex);

        String resultFileName = name + suffix;
        int[] degree = new int[1];
        // The current time is stored as the date taken, and no location is passed.
        return insertImageRecord(cr, name, System.currentTimeMillis(), null,
                f.getParent(), resultFileName, degree);
    }


    /**
     * 复制单个文件
     *
     * @param oldPath 原文件路径
     * @param newPath 复制后路径
     * @return void
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            int byteSum = 0;
            int byteRead = 0;
            File file = new File(oldPath);
            // A missing source file does nothing and raises no error.
            if (file.exists()) { //文件存在时
                // Both streams are closed when this block ends, also on error.
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    // The file is copied in 1444-byte chunks; byteSum is the running total and is
                    // printed after each chunk.
                    byte[] buffer = new byte[1444];
                    while ((byteRead = inStream.read(buffer)) != -1) {
                        byteSum += byteRead; //字节数 文件大小
                        System.out.println(byteSum);
                        fs.write(buffer, 0, byteRead);
                    }
                }
                // The source is deleted after a full copy, so this call moves the file. If reading
                // or writing throws, control jumps to the catch and the source is kept.
                deleteOldFile(oldPath);
            }
        } catch (Exception e) {
            // Every failure, including a missing target folder, is only logged here and is not
            // reported to the caller.
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    public static boolean deleteFile(String path) {
        boolean deleteSuccess = false;
        File file = new File(path);
        // Directories and missing paths give false without any attempt to delete.
        if (file.isFile() && file.exists()) {
            deleteSuccess = file.delete();
        }
        return deleteSuccess;
    }

    /**
     * Same checks as deleteFile, but the result of delete() is not returned.
     */
    public static void deleteOldFile(String path) {
        File file = new File(path);
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // Only BitmapDrawable is supported; any other Drawable type throws ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap();
    }

    public static String getFilePathByUri(Uri uri) {
        Cursor cursor = App.mContext.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                null, null, null);
        String path = null;
        // The result is null when the query returns no cursor or no rows; otherwise it is the
        // first row's _data value.
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path = cursor.getString(columnIndex);
            cursor.close();
        }
        return path;
    }

    public static String getMimeType(File file) {
        // The type is guessed from the file name's extension alone. It is null when the extension
        // has no mapping, and callers then store a null MIME type.
        String mimeType = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
        return mimeType;
    }

    public static File getOutputPath(Context mContext, String DIRECTORY) {
        File file = Environment.getExternalStoragePublicDirectory(DIRECTORY);

        // The result is the "images" folder inside the public directory for DIRECTORY. It is
        // created, with any missing parents, the first time it is needed.
        file = new File(file, "images");
        if (!file.isDirectory()) file.mkdirs();
        return file;
    }

    public static Drawable idToDrawable(int id) {
        return App.mContext.getResources().getDrawable(id);
    }

    @Deprecated
    public static void saveBitmap(Bitmap bmp, String imgname, Bitmap.CompressFormat format) {
        // The image is written under App.SAVE_PIC_PATH with quality 100; PNG is lossless and
        // ignores that value.
        File imgfile = new File(App.SAVE_PIC_PATH, imgname);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imgfile);
            bmp.compress(format, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveDrawableById(int id, String imgname, Bitmap.CompressFormat format) {
        // The resource must be a bitmap drawable, because drawableToBitmap casts it.
        Drawable drawable = idToDrawable(id);
        Bitmap bmp = drawableToBitmap(drawable);
        saveBitmap(bmp, imgname, format);
    }

    public static void updateMovieAlbum(final Context mContext, File file) {
        // From Android Q on, a new row is added to the shared Movies collection and the file's
        // bytes are copied into it, so the original file stays where it is. On older versions the
        // media scanner indexes the existing path as video/mp4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(file));
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            final ContentResolver contentResolver = mContext.getContentResolver();

            Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the row cannot be created; then no copy is made.
            if (uri == null) return;
            try {
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                FileInputStream inputStream = new FileInputStream(file);
                FileUtils.copy(inputStream, outputStream);
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MediaScannerConnection.scanFile(mContext.getApplicationContext(),
                    new String[]{file.getPath()}, new String[]{"video/mp4"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            LogUtil.d("视频保存" + path + "------" + getMimeType(file));
                        }
                    });
        }
    }

    public static void updatePhotoAlbum(final Context mContext, File file) {
        // This is the image version of updateMovieAlbum. From Q on, the file's bytes are copied
        // into a new Pictures entry. Below Q, the scanner indexes the absolute path as image/jpeg,
        // and its callback does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(file));
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            final ContentResolver contentResolver = mContext.getContentResolver();
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return;
            try {

                OutputStream outputStream = contentResolver.openOutputStream(uri);
                FileInputStream inputStream = new FileInputStream(file);
                FileUtils.copy(inputStream, outputStream);
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MediaScannerConnection.scanFile(mContext.getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }
    }


    public static String saveBitmap(final Activity mContext, Bitmap bmp, Bitmap.CompressFormat format, final String tost) {
        // A one-element array is used so the anonymous callback can set the path; a captured local
        // variable must be effectively final.
        final String[] bitmapPath = {""};
        XXPermissions
                .with(mContext)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean allGranted) {
                        // allGranted must be true; a partial grant writes nothing and shows no
                        // message.
                        if (allGranted) {
                            File photoFile = getOutputPath(mContext, Environment.DIRECTORY_PICTURES);
                            String img = ".jpg";
                            // Every format except PNG gets the .jpg extension, so WEBP output is
                            // named ".jpg" too.
                            if (format == Bitmap.CompressFormat.PNG) {
                                img = ".png";
                            }
                            // The file name is the current time in milliseconds, for example
                            // 1700000000000.png.
                            File file = new File(photoFile, System.currentTimeMillis() + img);
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(file);
                                bmp.compress(format, 100, fos);
                                bitmapPath[0] = file.getAbsolutePath();
                                updatePhotoAlbum(mContext, file);
                                if (!TextUtils.isEmpty(bitmapPath[0])) {
                                    // The caller's message is shown only after the file has been
                                    // written and handed to updatePhotoAlbum.
                                    ToastUtil.show(tost);
                                }
                            } catch (Exception e) {
                                // On any failure the path is reset to empty, so a non-empty value
                                // means the compress and album steps did not throw.
                                bitmapPath[0] = "";
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (fos != null)
                                        fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean doNotAskAgain) {
                        // On refusal the user is shown a message pointing to the app settings.
                        ToastUtil.show("您已拒绝存储权限，无法使用该功能，请去设置->应用里允许存储权限！");
                    }
                });
        return bitmapPath[0];
    }
}
