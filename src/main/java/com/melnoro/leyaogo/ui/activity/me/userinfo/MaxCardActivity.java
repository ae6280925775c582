/*
 * Shows a fixed set of contact details both as plain text and as a 400x400 QR code that encodes a
 * vCard built from them. onCreate fills the field list in a fixed order, buildVCard maps each list
 * position to a vCard property, createQrBitmap renders the string as blue-on-white pixels, and
 * qrcode puts the result into the image view. The list order is the only thing that ties each
 * value to its property.
 */
package com.melnoro.leyaogo.ui.activity.me.userinfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melnoro.leyaogo.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class MaxCardActivity extends Activity {
    private ImageView cardImage;
    /**
     * Positional list read by buildVCard: 0 name, 1 phone, 2 organisation, 3 title, 4 role, 5
     * email, 6 address. With fewer than seven entries, buildVCard throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<String> contactFields = new ArrayList<String>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_activity);

        cardImage = (ImageView) findViewById(R.id.iv_card);
        // Clearing first guarantees the list holds exactly these seven entries in this order.
        contactFields.clear();
        contactFields.add("张三");
        contactFields.add("13000000000");
        contactFields.add("公司_不知道");
        contactFields.add("职位_不知道");
        contactFields.add("职称_不知道");
        contactFields.add("邮箱_不知道");
        contactFields.add("地址_不知道");

        TextView tv_card = (TextView) findViewById(R.id.tv_card);
        // Shows the list in ArrayList.toString form: values in brackets, separated by commas.
        tv_card.setText(contactFields.toString());

        // qrcode always draws into cardImage, so cardImage must be assigned before this call.
        qrcode(cardImage);
    }

    public void qrcode(View v) {
        // When encoding fails, createQrBitmap returns null and setImageBitmap(null) leaves the
        // view with no image.
        cardImage.setImageBitmap(createQrBitmap(buildVCard(contactFields)));
    }

    public Bitmap createQrBitmap(String content) {
        Bitmap bitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // Null or empty content shows a toast and returns null without attempting to encode.
            if (content == null || "".equals(content) || content.length() < 1) {
                Toast.makeText(this, "数据为空", Toast.LENGTH_SHORT).show();
            } else {
                Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
                // The UTF-8 hint lets the Chinese field values be encoded as multi-byte characters
                // instead of in ZXing's default Latin-1 charset.
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

                // The matrix is requested at 400x400 to match the pixel loops below; content too
                // long for a QR code makes encode throw, and the catch handles it.
                BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 400, 400, hst);
                int[] mPoints = new int[400 * 400];
                for (int y = 0; y < 400; y++) {
                    for (int x = 0; x < 400; x++) {
                        if (matrix.get(x, y)) {
                            // Row-major index: pixel (x, y) lands at y * 400 + x, so (3, 2) goes
                            // to 803. Set modules become opaque blue and unset ones opaque white.
                            mPoints[y * 400 + x] = 0xff0000FF;
                        } else {
                            mPoints[y * 400 + x] = 0xffffffff;
                        }
                    }
                }
                bitmap = Bitmap
                        .createBitmap(400, 400, Bitmap.Config.ARGB_8888);
                // A stride of 400 equals the row width, so the array fills the whole bitmap row by
                // row.
                bitmap.setPixels(mPoints, 0, 400, 0, 0, 400, 400);
            }
        } catch (Exception e) {
            // Any exception, including an encode failure on oversized data, is logged, shown as a
            // toast and turned into a null result.
            Log.e("All_Exception", e.toString());
            Toast.makeText(this, "数据太大，请重新选择", Toast.LENGTH_SHORT).show();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Joins the properties with newlines, opening with BEGIN:VCARD and VERSION:3.0 and closing
     * with END:VCARD; each value is appended exactly as stored in the list.
     */
    public String buildVCard(ArrayList<String> contactFields) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("BEGIN:VCARD\nVERSION:3.0\nN:%s",
                contactFields.get(0)))
                .append(String.format("\nTEL;iPhone;VOICE:%s",
                        contactFields.get(1)))
                .append("\nORG:" + contactFields.get(2))
                .append("\nTITLE:" + contactFields.get(3))
                .append("\nROLE:" + contactFields.get(4))
                .append("\nEMAIL:" + contactFields.get(5))
                .append("\nADR:" + contactFields.get(6))
                .append("\nEND:VCARD");
        return builder.toString();
    }
}
