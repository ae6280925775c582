/*
 * Reads images from the MediaStore external image table and groups them by folder (bucket).
 * queryDataForFolder returns one PhotoFolder per bucket, with its image count, a micro thumbnail
 * and one image path, and it stores the folder names for getSpinnerData. queryDataForGride takes
 * that folder list, queries each bucket's photos, and stores both the list of lists and the first
 * folder's list. The getters only return this stored state. They give null until the matching
 * query has run, so queryDataForFolder has to run first and its result is fed to
 * queryDataForGride.
 */
package com.bratelio.lxlibrary.biz;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import com.bratelio.lxlibrary.bean.lepai.PhotoFolder;
import com.bratelio.lxlibrary.bean.lepai.PhotoInfo;
import com.bratelio.lxlibrary.biz.connector.IPictrueVideoBiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PictrueVideoBiz implements IPictrueVideoBiz {

    /**
     * The first folder's photos, set by queryDataForGride; null when the folder list was empty.
     */
    private ArrayList<PhotoInfo> mGrideList;
    /**
     * Folder names, in the same order as the list last returned by queryDataForFolder.
     */
    private String items[];
    /**
     * One inner list per folder, in the same order as the folder list passed to queryDataForGride.
     */
    private ArrayList<ArrayList<PhotoInfo>> mFolderPhotosList;


    @Override
    public ArrayList<PhotoFolder> queryDataForFolder(Context context) {

        Map<String, PhotoFolder> map = new HashMap<>();
        ArrayList<PhotoFolder> list = new ArrayList<>();

        // The sixth column is an aggregate with no column constant, so it is read by position,
        // index 5, further down.
        String[] PROJECTION = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA,
                "count(" + MediaStore.Images.ImageColumns._ID + ")"
        };

        ContentResolver resolver = context.getContentResolver();
        // the selection closes the WHERE clause early to group rows by folder
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                " 0==0) group by " + MediaStore.Images.ImageColumns.BUCKET_ID + " --(",
                null,
                ""
        );

        // Each row stands for one bucket. _ID and DATA come from a single image in that bucket,
        // and that image supplies the thumbnail and the path.
        while (cursor.moveToNext()) {
            String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
            String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            String DISPLAY_NAME = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
            String DATA = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            int count = cursor.getInt(5);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Loads a micro thumbnail synchronously for each folder, on the calling thread.
            Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver, id
                    , MediaStore.Images.Thumbnails.MICRO_KIND, options);

            PhotoFolder folder = new PhotoFolder(bucketId, bucketName, count, bitmap, DATA);
            // Keyed by bucket id, so a repeated bucket would replace the earlier entry. The list
            // below follows HashMap order, not query order.
            map.put(bucketId, folder);

        }

        for (PhotoFolder folder : map.values()) {
            list.add(folder);
        }

        // Rebuilt on every call and index-aligned with the returned list. With 3 folders,
        // items[0..2] hold their getFolder() values.
        items = new String[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.get(i).getFolder();
        }

        Log.d("cxb", "queryDataForFolder():");
        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }

        return list;

    }

    @Override
    public String[] getSpinnerData() {
        return items;
    }

    @Override
    public ArrayList<ArrayList<PhotoInfo>> queryDataForGride(Context context,ArrayList<PhotoFolder> folderlist) {

        // Replaced on every call, so earlier results are dropped.
        mFolderPhotosList = new ArrayList<>();

        for (PhotoFolder photoFolder : folderlist) {
            ArrayList<PhotoInfo> list = new ArrayList<>();

            String[] PROJECTIOIN = new String[]{
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA,
            };

            // The bucket id is bound as an argument, so only that folder's images match.
            String selections = MediaStore.Images.ImageColumns.BUCKET_ID + " = ?";
            String[] selectionArgs = {photoFolder.getFolderId()};


            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTIOIN,
                    selections,
                    selectionArgs,
                    ""
            );
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                String display_name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

                PhotoInfo photo = new PhotoInfo(data, display_name, id);
                list.add(photo);
            }

            // Added even when empty, which keeps the outer list index-aligned with folderlist.
            mFolderPhotosList.add(list);
            Log.d("cxb", "queryDAtaForGride():");

            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // An empty folderlist leaves no first folder, so mGrideList becomes null.
        if (null != mFolderPhotosList && mFolderPhotosList.size() > 0) {
            mGrideList = mFolderPhotosList.get(0);
        } else {
            mGrideList = null;
        }

        return mFolderPhotosList;

    }

    @Override
    public ArrayList<PhotoInfo> getGrideData() {
        // Null before queryDataForGride has run, or when it ran with no folders.
        return mGrideList;
    }

    @Override
    public ArrayList<ArrayList<PhotoInfo>> getAllData() {
        return mFolderPhotosList;
    }

}
