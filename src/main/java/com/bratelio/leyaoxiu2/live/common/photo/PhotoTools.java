/*
 * Queries external images newest first in a single pass and groups them into an all-images folder
 * plus one folder per bucket name.
 */
package com.bratelio.leyaoxiu2.live.common.photo;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫描手机中的图片
 */
public class PhotoTools {

    /**
     * The first folder holds every image, newest first; the others are the images' own folders.
     * selected is the caller's current list and is left as it is.
     */
    public static List<PhotoFolderInfo> getAllPhotoFolder(Context context, List<PhotoInfo> selected) {
        List<PhotoFolderInfo> folders = new ArrayList<>();
        PhotoFolderInfo all = new PhotoFolderInfo("所有图片");
        folders.add(all);
        // LinkedHashMap keeps buckets in the order they are first met, so each bucket folder's
        // position follows its newest image.
        Map<String, PhotoFolderInfo> byBucket = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields only the empty all-images folder.
        if (cursor == null) {
            return folders;
        }
        try {
            while (cursor.moveToNext()) {
                PhotoInfo info = new PhotoInfo();
                // Column indexes follow the columns array: 0 is the id, 1 the path, 2 the bucket
                // name.
                info.setPhotoId(cursor.getInt(0));
                info.setPhotoPath(cursor.getString(1));
                String bucket = cursor.getString(2);
                // The same PhotoInfo object is added to both the all-images folder and its bucket
                // folder.
                all.getPhotoList().add(info);
                // A null bucket name is a legal map key, so images without one share a single
                // folder whose name is null.
                PhotoFolderInfo folder = byBucket.get(bucket);
                if (folder == null) {
                    folder = new PhotoFolderInfo(bucket);
                    byBucket.put(bucket, folder);
                }
                folder.getPhotoList().add(info);
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        // Bucket folders come after the all-images folder; for example, images in buckets A, B, A,
        // newest first, give all(3), A(2), B(1).
        folders.addAll(byBucket.values());
        return folders;
    }
}
