// Part of the PictureSelector stand-in (see PictureConfig): a window-less activity that asks the
// system gallery or camera for pictures, stores a compressed JPEG copy of each and calls the
// callback; in preview mode it pages through the given pictures.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MODE = "mode";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_MEDIAS = "medias";
    static final int MODE_ALBUM = 0;
    static final int MODE_CAMERA = 1;
    static final int MODE_PREVIEW = 2;
    private static final int REQUEST_PICK = 1;
    private static final int JPEG_QUALITY = 80;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra(EXTRA_MODE, MODE_ALBUM);
        if (mode == MODE_PREVIEW) {
            showPreview((List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_MEDIAS), getIntent().getIntExtra(EXTRA_POSITION, 0));
        } else if (savedInstanceState == null) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (mode == MODE_CAMERA) {
                startActivityForResult(camera, REQUEST_PICK);
            } else {
                FunctionConfig config = PictureConfig.config;
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectMode == FunctionConfig.SELECT_MODE_MULTIPLE);
                Intent chooser = Intent.createChooser(pick, null);
                if (config.showCamera) {
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
                }
                startActivityForResult(chooser, REQUEST_PICK);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && PictureConfig.resultCallback != null) {
            PictureConfig.resultCallback.onSelectSuccess(collect(data));
        }
        finish();
    }

    /**
     * A multiple pick keeps the earlier selection and adds the new pictures up to maxSelectNum; a
     * single pick is only the new picture.
     */
    private List<LocalMedia> collect(Intent data) {
        FunctionConfig config = PictureConfig.config;
        boolean multiple = config.selectMode == FunctionConfig.SELECT_MODE_MULTIPLE;
        List<LocalMedia> result = new ArrayList<>();
        if (multiple && config.selectMedia != null) {
            result.addAll(config.selectMedia);
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = new File(getCacheDir(), config.outputCameraPath);
        dir.mkdirs();
        int max = multiple ? config.maxSelectNum : 1;
        try {
            // ACTION_IMAGE_CAPTURE is started without EXTRA_OUTPUT, so Android returns only a
            // small thumbnail bitmap here; the PictureSelector library instead has the camera
            // write the full photo to a file.
            if (uris.isEmpty() && result.size() < max && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // camera without an output file: the photo comes back as a bitmap
                File file = save((Bitmap) data.getExtras().get("data"), dir, 0);
                result.add(media(file.getAbsolutePath(), file));
            }
            for (int i = 0; i < uris.size() && result.size() < max; i++) {
                Bitmap bitmap;
                try (InputStream is = getContentResolver().openInputStream(uris.get(i))) {
                    bitmap = BitmapFactory.decodeStream(is);
                }
                if (bitmap != null) {
                    // For a picked picture, the path kept is the content URI as text, where the
                    // PictureSelector library stores a file path; the JPEG copy is the only file.
                    result.add(media(uris.get(i).toString(), save(bitmap, dir, i)));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private File save(Bitmap bitmap, File dir, int index) throws IOException {
        File file = new File(dir, PictureConfig.config.fileNamePrefix + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
        }
        return file;
    }

    private static LocalMedia media(String path, File compressed) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setCompressPath(compressed.getAbsolutePath());
        // Every picture comes back as a compressed JPEG at quality 80, while the PictureSelector
        // library compresses only when asked to.
        media.setCompressed(true);
        media.setType(1);
        return media;
    }

    private void showPreview(final List<LocalMedia> medias, int position) {
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LocalMedia media = medias.get(position);
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(PictureSelectorActivity.this).load(media.isCompressed() ? media.getCompressPath() : media.getPath()).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        setContentView(pager);
    }
}
