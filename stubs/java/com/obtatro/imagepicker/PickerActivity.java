// Stand-in for the maker's image picker library (com.obtatro.imagepicker), written from its callers.
package com.obtatro.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The picker screen. The gallery is the folder named by the system property "imagepicker.gallery"
 * (the device's Pictures folder by default); the camera stands in with a copy of the picture file
 * named by the system property "imagepicker.camera".
 */
public class PickerActivity extends Activity {

    static final String EXTRA_MODE = "mode";
    static final String EXTRA_MAX_COUNT = "maxCount";
    static final String EXTRA_ROW_COUNT = "rowCount";
    static final String EXTRA_SHOW_CAMERA = "showCamera";
    static final String EXTRA_CROP_PATH = "cropFilePath";
    static final String EXTRA_CAMERA_PATH = "cameraPath";

    private static final int MODE_SINGLE_CROP = 2;
    private static final int MODE_CAMERA = 3;

    private final List<File> pictures = new ArrayList<>();
    private final ArrayList<String> selection = new ArrayList<>();
    private int mode;
    private int maxCount;
    private boolean showCamera;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra(EXTRA_MODE, 1);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        if (mode == MODE_CAMERA) {
            takePhoto();
            return;
        }
        String gallery = System.getProperty("imagepicker.gallery",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
        File[] files = new File(gallery).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)")) pictures.add(file);
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        grid.setNumColumns(getIntent().getIntExtra(EXTRA_ROW_COUNT, 4));
        adapter = new PictureAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selection);
            }
        });
        root.addView(done);
        done.setVisibility(mode == MODE_SINGLE_CROP ? View.GONE : View.VISIBLE);
        updateDone();
        setContentView(root);
    }

    private void onPick(int position) {
        if (showCamera && position == 0) {
            takePhoto();
            return;
        }
        String path = pictures.get(showCamera ? position - 1 : position).getAbsolutePath();
        if (mode == MODE_SINGLE_CROP) {
            deliverCropped(path);
        } else if (selection.contains(path)) {
            selection.remove(path);
        } else if (selection.size() < maxCount) {
            selection.add(path);
        } else {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        done.setText("完成(" + selection.size() + "/" + maxCount + ")");
        done.setEnabled(!selection.isEmpty());
    }

    private void takePhoto() {
        String camera = System.getProperty("imagepicker.camera");
        String target = getIntent().getStringExtra(EXTRA_CAMERA_PATH);
        if (camera == null || !new File(camera).isFile() || !copy(camera, target)) {
            Toast.makeText(this, "相机不可用", Toast.LENGTH_SHORT).show();
            if (mode == MODE_CAMERA) {
                setResult(RESULT_CANCELED);
                finish();
            }
            return;
        }
        if (mode == MODE_SINGLE_CROP) {
            deliverCropped(target);
        } else {
            ArrayList<String> taken = new ArrayList<>();
            taken.add(target);
            finishWith(taken);
        }
    }

    /** The crop keeps the whole picture: it is saved as the crop file. */
    private void deliverCropped(String path) {
        String crop = getIntent().getStringExtra(EXTRA_CROP_PATH);
        ArrayList<String> result = new ArrayList<>();
        result.add(crop != null && copy(path, crop) ? crop : path);
        finishWith(result);
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(SImagePicker.EXTRA_RESULT_SELECTION, paths));
        finish();
    }

    private static boolean copy(String from, String to) {
        File target = new File(to);
        if (target.getParentFile() != null) target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pictures.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / ((GridView) parent).getNumColumns() : 200;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(size, size);
            if (showCamera && position == 0) {
                TextView camera = new TextView(PickerActivity.this);
                camera.setText("拍照");
                camera.setGravity(android.view.Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                camera.setLayoutParams(params);
                return camera;
            }
            File file = pictures.get(showCamera ? position - 1 : position);
            ImageView image = new ImageView(PickerActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
            boolean selected = selection.contains(file.getAbsolutePath());
            image.setPadding(selected ? 8 : 0, selected ? 8 : 0, selected ? 8 : 0, selected ? 8 : 0);
            image.setBackgroundColor(selected ? 0xFF2D8CF0 : Color.TRANSPARENT);
            image.setLayoutParams(params);
            return image;
        }
    }
}
