/*
 * Fetches sticker packages listed in bundled JSON assets, unpacks each into the public Downloads
 * folder and renames its files into a fixed layout. onCreate starts a background load that reads
 * sticker_json.json into existingStickers, then parses body_sticker.json into typeList and
 * categoryList, putting in otherStickers each valid entry whose id is not already known. The
 * download button walks otherStickers on a worker thread. Each OkHttp response is saved as a zip,
 * extracted to res_sticker_<id>, and its conf.json is used to rename the icon and source images.
 * Counters shared by the UI, the worker and OkHttp callbacks drive the progress text and the
 * downloading flag.
 */
package com.velritia.collage.stickers.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velritia.artfilter.R;
import com.velritia.collage.stickers.helpr.StickerHelper;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.info.StickerTypeInfo;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.io.FileUtils;
import com.velritia.collage.util.io.JsonUtils;
import com.velritia.collage.util.io.ZipUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 下载素材
 */
public class TestStickerActivity extends AppCompatActivity {
    /**
     * Number of stickers queued for download, set to otherStickers.size() after parsing; the
     * downloading flag clears once downloadedCount reaches it.
     */
    private int totalCount = 0;
    /**
     * Advanced for each rejected URL and each HTTP response, successful or not; a call that ends
     * in onFailure does not advance it.
     */
    private int downloadedCount = 0;
    /**
     * Set on the UI thread by the download button and cleared from an OkHttp callback, it stops a
     * second click from starting another pass while one is running.
     */
    private boolean downloading = false;
    private int downloadIndex = 0;
    /**
     * Starts as a lone comma, and each rejected id is appended after another comma, so one bad id
     * 7 gives ",,7".
     */
    private String failedIds = ",";
    private ArrayList<StickerInfo> stickerList = new ArrayList<>();
    /**
     * Entries from body_sticker.json whose resId is absent from existingStickers; this is the list
     * the download button fetches.
     */
    private ArrayList<StickerInfo> otherStickers = new ArrayList<>();
    private ArrayList<StickerCategoryInfo> categoryList = new ArrayList<>();
    private ArrayList<StickerTypeInfo> typeList = new ArrayList<>();
    /**
     * Every sticker from sticker_json.json, used by containsResId to filter otherStickers.
     */
    private ArrayList<StickerInfo> existingStickers = new ArrayList<>();

    private final String bodyJsonName = "body_sticker.json";
    private final String resFolderPrefix = "res_sticker";
    /**
     * Resolved once when the activity is constructed; all zips, extracted folders and renames live
     * directly under this directory.
     */
    private final String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    private final String stickerJsonName = "sticker_json.json";
    private OkHttpClient client;

    private TextView tvDownloading,tvResName,tvNumLeft;
    private Button btnDownload, btnRename;

    /**
     * Walks every sticker in typeList, not just otherStickers, and resets failedIds first so the
     * log at the end lists only this pass's rejected ids.
     */
    private void downloadAllTypeStickers() {
        failedIds = ",";
        // Each call makes its own pool and semaphore and submits a single task, so the loops run
        // on one worker thread and the method returns at once.
        ExecutorService threadPool = Executors.newCachedThreadPool(); //可灵活创建线程的线程池
        Semaphore semaphore = new Semaphore(3);

        threadPool.execute(new Runnable() { //execute接受一个Runnable实例（execute和submit都属于ExecutorService接口中声明的方法）
            public void run() {
                try {
                    semaphore.acquire();   //获取许可，使用完后要释放这个许可。acquire()是响应中断的，如果发生中断，那么将不能通过semaphore.acquire();这里去获取许可了，所以会报错！
                    try {
                        for (int i = 0; i < typeList.size(); i++) {
                            StickerTypeInfo stickerTypeInfo = typeList.get(i);
                            List<StickerCategoryInfo> stickerCategoryInfos = stickerTypeInfo.typeArray;
                            for (int j = 0; j < stickerCategoryInfos.size(); j++) {
                                StickerCategoryInfo categoryInfo = stickerCategoryInfos.get(j);
                                for (int k = 0; k < categoryInfo.listArray.size(); k++) {
                                    StickerInfo stickerInfo = categoryInfo.listArray.get(k);
                                    downloadSticker(stickerInfo);
                                }
                            }
                        }
                        DebugLog2.verbose("null url ids = " + failedIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    semaphore.release(); //当前线程结束后才释放许可！这里作用是：使用并控制同一时刻进入的线程个数
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown only stops new submissions; the submitted loop keeps running to completion.
        threadPool.shutdown();
    }


    /**
     * Same single-task structure as downloadAllTypeStickers but over otherStickers, and failedIds
     * is not reset here.
     */
    private void downloadOtherStickers() {
        DebugLog2.verbose("downloadOthers count = " + otherStickers.size());
        ExecutorService threadPool = Executors.newCachedThreadPool(); //可灵活创建线程的线程池
        Semaphore semaphore = new Semaphore(3);
        threadPool.execute(new Runnable() { //execute接受一个Runnable实例（execute和submit都属于ExecutorService接口中声明的方法）
            public void run() {
                try {
                    semaphore.acquire();   //获取许可，使用完后要释放这个许可。acquire()是响应中断的，如果发生中断，那么将不能通过semaphore.acquire();这里去获取许可了，所以会报错！
                    try {
                        // Each downloadSticker call only enqueues a request, so the loop finishes
                        // quickly while responses arrive later on OkHttp threads.
                        for (int k = 0; k < otherStickers.size(); k++) {
                            StickerInfo stickerInfo = otherStickers.get(k);
                            downloadSticker(stickerInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    semaphore.release(); //当前线程结束后才释放许可！这里作用是：使用并控制同一时刻进入的线程个数
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        threadPool.shutdown();
    }

    private void initViews() {
        tvDownloading = ((TextView) findViewById(R.id.tv_downloading));
        tvResName = ((TextView) findViewById(R.id.tv_res_name));
        tvNumLeft = ((TextView) findViewById(R.id.tv_num_left));
        btnDownload = ((Button) findViewById(R.id.btn_download));
        btnRename = ((Button) findViewById(R.id.btn_rename));
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring clicks while downloading keeps every sticker from being enqueued a
                // second time.
                if (downloading) {
                    return;
                }
                downloading = true;
                downloadOtherStickers();
            }
        });

        btnRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the UI thread, with all file listing and renaming done synchronously.
                renameDownloadedFiles();
            }
        });
    }

    /**
     * Linear scan of existingStickers, called once per parsed entry, so parsing cost grows with
     * the product of the two list sizes.
     */
    private boolean containsResId(int rid) {
        boolean found = false;
        for (int i = 0; i < existingStickers.size(); i++) {
            StickerInfo stickerInfo = existingStickers.get(i);
            if (stickerInfo.resId == rid) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Order matters: loadStickerJson must fill existingStickers before parseBodyStickers checks
     * each id against it, or every valid entry would land in otherStickers.
     */
    private void loadStickerData() {
        loadStickerJson(stickerJsonName);
        parseBodyStickers();
        totalCount = otherStickers.size();
        DebugLog2.verbose("totalCount = " + totalCount);
        // Sorting ascending by resId makes requests get enqueued in id order and lets the first
        // and last entries give the id range; comparing rather than subtracting avoids int
        // overflow.
        Collections.sort(otherStickers, new Comparator<StickerInfo>() {
            @Override
            public int compare(StickerInfo stickerInfo, StickerInfo t1) {
                int r1 = stickerInfo.resId;
                int r2 = t1.resId;
                if (r1 > r2) {
                    return 1;
                } else if (r1 < r2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // An empty list skips the range log, since get(0) would throw.
        if (otherStickers.size() > 0) {
            int minId = otherStickers.get(0).resId;
            int maxId = otherStickers.get(otherStickers.size() - 1).resId;
            DebugLog2.verbose("maxId = " + maxId + " minId = " + minId);
        }
    }

    /**
     * Lines are joined without separators, so line breaks are dropped; JSON survives this because
     * it needs none outside its tokens.
     */
    private String readFileToString(String fileName) throws IOException {
        String fileContent = "";
        FileReader reader = new FileReader(fileName);
        BufferedReader br = new BufferedReader(reader);

        StringBuffer sb = new StringBuffer();
        while ((fileContent = br.readLine()) != null) {
            sb.append(fileContent);
        }

        br.close();
        reader.close();

        fileContent = sb.toString();

        return fileContent;
    }


    /**
     * Expects data[].tags[] of types, each with a typeArray of categories holding listArray
     * entries with id and zipUrl. An entry without id gets resId 0, and any parse error ends the
     * whole parse, keeping whatever was added so far.
     */
    private void parseBodyStickers() {
        try {
            String typeJson = FileUtils.readAssetText(this, bodyJsonName);
            if (typeJson == null) {
                return;
            }
            JSONObject body = new JSONObject(typeJson);
            JSONArray data = body.getJSONArray("data");
            for (int k = 0; k < data.length(); k++) {
                JSONObject od = data.getJSONObject(k);
                JSONArray tags = JsonUtils.optJSONArray(od, "tags");
                for (int i = 0; i < tags.length(); i++) {
                    JSONObject sticker = tags.getJSONObject(i);
                    StickerTypeInfo typeInfo = new StickerTypeInfo();
                    typeInfo.typeId = JsonUtils.getInt(sticker, "typeId");
                    typeInfo.typeNameEN = JsonUtils.getString(sticker, "typeNameEN");
                    typeInfo.typeArray = new ArrayList<>();
                    JSONArray sub = JsonUtils.optJSONArray(sticker, "typeArray");
                    for (int j = 0; j < sub.length(); j++) {
                        JSONObject category = sub.getJSONObject(j);
                        StickerCategoryInfo categoryInfo = new StickerCategoryInfo();
                        categoryInfo.listId = JsonUtils.getInt(category, "listId");
                        categoryInfo.listNameEN = JsonUtils.getString(category, "listNameEN");
                        categoryInfo.listArray = new ArrayList<>();
                        JSONArray sub2 = JsonUtils.optJSONArray(category, "listArray");
                        for (int l = 0; l < sub2.length(); l++) {
                            JSONObject acc = sub2.getJSONObject(l);
                            StickerInfo stickerInfo = new StickerInfo();
                            stickerInfo.resId = JsonUtils.optInt(acc, "id", 0);
                            stickerInfo.zipUrl = JsonUtils.getString(acc, "zipUrl");
                            // Entries with an empty or non-http URL are dropped from both the
                            // category and otherStickers.
                            if (TextUtils.isEmpty(stickerInfo.zipUrl) || !stickerInfo.zipUrl.startsWith("http")) {   //非法url
                                continue;
                            }
                            categoryInfo.listArray.add(stickerInfo);
                            //添加不在sticker_json.json当中的素材资源信息
                            if (!containsResId(stickerInfo.resId)) {
                                otherStickers.add(stickerInfo);
                            }
                        }
                        typeInfo.typeArray.add(categoryInfo);
                        // categoryList gets every category in one flat list, alongside the nested
                        // copy inside its type.
                        categoryList.add(categoryInfo);
                    }
                    typeList.add(typeInfo);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取素材信息主json
     */
    private void loadStickerJson (String jsonPath) {
        if (TextUtils.isEmpty(jsonPath)) {
            return;
        }
        String typeJson = FileUtils.readAssetText(this, jsonPath);
        // A missing or empty asset leaves existingStickers empty, so every valid body entry then
        // counts as new.
        if (TextUtils.isEmpty(typeJson)) {
            return;
        }
        try {
            JSONArray tags = new JSONArray(typeJson);

            // Each element is parsed by StickerHelper.parseStickerType; only the stickers inside
            // each category are kept here, not the types or categories themselves.
            for (int i = 0; i < tags.length(); i++) {
                JSONObject type = tags.getJSONObject(i);
                StickerTypeInfo stickerTypeInfo = StickerHelper.parseStickerType(type);
                for (int j = 0; j < stickerTypeInfo.typeArray.size(); j++) {
                    StickerCategoryInfo stickerCategoryInfo = stickerTypeInfo.typeArray.get(j);
                    existingStickers.addAll(stickerCategoryInfo.listArray);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each directory under Downloads whose path contains res_sticker and that holds more than
     * one entry, moves src.png and icon.png out as siblings: .../res_sticker_42/src.png becomes
     * .../res_sticker_42_src.png.
     */
    private void renameDownloadedFiles() {
        File downloadFolder = new File(downloadPath);
        if (downloadFolder.exists() && downloadFolder.isDirectory()) {
            DebugLog2.verbose("进入Download文件夹");
            File[] sub = downloadFolder.listFiles();
            for (int i = 0; i < sub.length; i++) {
                File file = sub[i];
                if (file.exists() && file.isDirectory()) {   //是文件夹
                    String fileName = file.getAbsolutePath();
                    // The test is on the full absolute path, not only the folder name.
                    if (!fileName.contains(resFolderPrefix)) {
                        continue;
                    }
                    try {
                        File[] fl = file.listFiles();
                        String folderName = file.getAbsolutePath();
                        DebugLog2.verbose("FillePath = " + folderName);
                        if (fl.length > 1) {
                            File src = new File(String.format("%s/src.png", folderName));
                            File icon = new File(String.format("%s/icon.png", folderName));
                            // renameTo returns false rather than throwing when the source is
                            // missing, so a folder lacking one image still has the other moved.
                            boolean srcOK = src.renameTo(new File(String.format("%s_src.png", folderName)));
                            boolean iconOK = icon.renameTo(new File(String.format("%s_icon.png", folderName)));
                            if (srcOK) {
                                DebugLog2.verbose("src rename succeed");
                            }
                            if (iconOK) {
                                DebugLog2.verbose("icon rename succeed");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            DebugLog2.verbose("离开Download文件夹");
        }
    }

    /**
     * 给素材文件夹下的文件重命名
     */
    private void renameFile(String folder, String fromName, String idResName) {
        // Nothing happens when the source is absent, and a failed rename is only logged.
        File fromFile = new File(folder + "/" + fromName);
        File toFile = new File(folder + "/" + idResName);
        if (fromFile.exists()) {
            boolean ok = fromFile.renameTo(toFile);
            if (ok) {
                DebugLog2.verbose("rename succeed from:" + fromName + " to:" + idResName);
            } else {
                DebugLog2.verbose("rename failed from:" + fromName + " to:" + idResName);
            }
        }
    }

    /**
     * Called from the worker thread; it updates the labels on the UI thread, then either records a
     * rejected URL or enqueues an asynchronous GET.
     */
    private void downloadSticker(final StickerInfo info) {
        if (info == null || TextUtils.isEmpty(info.zipUrl)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvDownloading.setText("正在下载素材：" + downloadedCount);
                tvResName.setText("素材id :" + info.resId);
            }
        });
        downloadIndex += 1;
        DebugLog2.verbose("download index:" + downloadIndex + " id:" + info.resId + " url:" + info.zipUrl);
        String url = info.zipUrl;
        // A rejected URL counts as done so that downloadedCount can still reach totalCount, and
        // its id is appended to failedIds.
        if (TextUtils.isEmpty(url) || (!url.startsWith("http") && !url.startsWith("https"))) {
            downloadedCount += 1;
            failedIds = String.format("%s,%d", failedIds, info.resId);
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue returns immediately; the callbacks run on OkHttp's own threads.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                DebugLog2.verbose("download onFailure error:");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                DebugLog2.verbose("download onResponse");
                // Locking stickerList serializes the responses, so the counter update, the save
                // and the stickerList add inside saveSticker do not overlap between responses.
                synchronized (stickerList) {
                    downloadedCount += 1;
                    if (response.isSuccessful()) {
                        int code = response.code();
                        byte[] buffer = response.body().bytes();
                        // The whole body is held in memory and handled as a zip archive.
                        saveSticker(buffer, info.resId, "icon.png");
                    }
                    TestStickerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Remaining count is otherStickers.size() minus the stickers counted
                            // so far, e.g. 120 queued and 45 counted shows 75.
                            tvNumLeft.setText("还剩下素材：" + (otherStickers.size() - downloadedCount));
                        }
                    });
                    // Once every queued sticker is counted, the download button accepts clicks
                    // again.
                    if (downloadedCount >= totalCount) {
                        downloading = false;
                    }
                }
            }
        });
    }

    /**
     * 保存压缩包到本地，解压缩到本地路径
     * 文件夹主名idResName_id    压缩包名idResName_id.zip
     */
    private boolean saveZipFile(byte[] buffer, int id) {
        // For id 42 this writes Downloads/res_sticker_42.zip and extracts it into
        // Downloads/res_sticker_42.
        String folder = downloadPath;   //资源文件夹主路径
        String idResName = String.format("%s_%d", resFolderPrefix, id);
        String zipPath = folder + "/" + idResName + ".zip";
        String rootPath = folder + "/" + idResName;     //压缩包的解压缩路径
        DebugLog2.verbose("folder = " + zipPath);
        boolean ok = false;
        File zipFile = new File(zipPath);
        // Creating the file first lets a failure to create it end the save early with false.
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                return false;
            }
        }
        ok = ZipUtil.writeBytesToFile(buffer, zipPath);
        if (ok) {
            try {
                // Any extraction error turns the result false and keeps the zip on disk, since the
                // deletion below runs only on success.
                ZipUtil.extractAllDecoded(zipFile, rootPath);
            } catch (Exception e) {
                ok = false;
            }
        }
        if (ok) {
            if (zipFile.exists()) {
                zipFile.delete();
            }
        }
        return ok;
    }

    /**
     * 保存资源包到本地,并在本地集合中添加一条新的StickerInfo信息
     * 文件夹主名idResName_id    压缩包名idResName_id.zip
     */
    public boolean saveSticker(byte[] buffer, int id, String fileName) {
        // Needs saveZipFile to succeed and conf.json to exist in the extracted folder; its iconUrl
        // and src values name the files that are then renamed to icon.png and src.png.
        try {
            String folder = downloadPath;   //资源文件夹主路径
            String idResName = String.format("%s_%d", resFolderPrefix, id);
            boolean zipOk = saveZipFile(buffer, id);
            if (zipOk) {
                DebugLog2.verbose("zipFile succeed :" + id);
                String confPath = folder + "/" + idResName + "/conf.json";
                File confFile = new File(confPath);
                if (confFile.exists()) {
                    String confStr = "";
                    try {
                        confStr = readFileToString(confPath);
                    }catch (IOException ie) {
                        ie.printStackTrace();
                    }
                    JSONObject json = null;
                    if (confStr != null && confStr.length() > 0) {
                        try {
                            json = new JSONObject(confStr);
                        }catch (Exception je) {
                            je.printStackTrace();
                        }
                    }
                    // getString throws if a key is missing; the outer catch then skips both
                    // renames and the stickerList entry.
                    if (json != null) {
                        String icon = json.getString("iconUrl");
                        String src = json.getString("src");
                        renameFile(folder + "/" + idResName, icon, "icon.png");
                        renameFile(folder + "/" + idResName, src, "src.png");
                        StickerInfo info = new StickerInfo();
                        info.resId = id;
                        info.icon = "icon.png";
                        info.src = "src.png";
                        // Reached inside the synchronized block in downloadSticker, so this add is
                        // serialized with other responses.
                        stickerList.add(info);
                    }
                } else {
                    DebugLog2.verbose("config file does not exist");
                }
            } else {
                DebugLog2.verbose("zipFile failed :" + id);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_sticker);
        initViews();

        // The client is created here, before the load thread starts and before any download click
        // can reach downloadSticker.
        client = new OkHttpClient();
        // Parsing reads assets off the UI thread; nothing signals when it is done.
        new Thread(() -> loadStickerData()).start();
        DebugLog2.verbose("rootPath:" + downloadPath);
    }
}
