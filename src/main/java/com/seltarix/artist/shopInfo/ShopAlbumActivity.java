/*
 * Shows the shop's album in a two-column grid and uploads new pictures and videos to it. The grid
 * is filled page by page from "shop/artist/albumList": pull-to-refresh resets page to 1 and
 * load-more advances it. New files come from the picker activity or the camera activity.
 * uploadLoadFiles counts the files whose path is not yet a key in ids and shows the progress
 * dialog. preUploadImages then emits those files on an io thread, fixes their rotation, and calls
 * uploadFile on the main thread. Each upload that succeeds is registered through albumAdd. Once
 * the success count reaches the needed count and no video thumbnail is pending, the dialog closes
 * and the grid refreshes.
 */
package com.seltarix.artist.shopInfo;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.AlbumResponse;
import com.seltarix.artist.bean.UploadSingleResponse;
import com.seltarix.artist.entity.MyALbumFile;
import com.seltarix.artist.entity.UploadInfo;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.shopInfo.adapter.ShopAlbumAdapter;
import com.seltarix.artist.shopInfo.fragment.CameraDialogFragment;
import com.seltarix.artist.utils.PhotoBitmapUtils;
import com.seltarix.artist.utils.T;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.CustomDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.task.PathConvertTask;
import com.yanzhenjie.album.task.ThumbnailBuildTask;
import com.yanzhenjie.album.util.PermissionUtils;
import com.yanzhenjie.loading.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 店铺相册
 */
public class ShopAlbumActivity extends BaseActivity implements CameraDialogFragment.OnCameraListener {
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    private ShopAlbumAdapter mShopAlbumAdapter;
    /**
     * Replaced wholesale by each first-page result and handed to the adapter; later pages go
     * straight to the adapter through addData.
     */
    private List<AlbumResponse.DataBean.ListBean> mList = new ArrayList<>();

    private double mLatitude;

    private double mLongitude;

    private String mTopicPlace;

    private CameraDialogFragment cameraDialogFragment;

    private static final int REQUEST_CODE_SELECT = 100;

    private static final int REQUEST_CODE_CAMERA = 200;
    /**
     * Used by onPhoto as the request code when asking for the camera permissions.
     */
    private static final int REQUEST_PERMISSION_VIDEO = 1002;
    private static final int REQUEST_PERMISSION_STORAGE = 1003;

    private Drawable location;
    private Drawable locationActive;
    private Drawable lable;
    private Drawable lableActive;
    private String classid;
    private LoadingDialog loadingDialog;


    private String[] albumPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The set that requestPermission checks and requests before the camera is opened.
     */
    private String[] capturePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /**
     * Every picked or captured file collects here. The picker receives it as its pre-checked list,
     * and the camera mode depends on whether it is empty.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    /**
     * Holds one wrapper per picked or captured file, in arrival order. uploadFile's failure path
     * flags an entry by its position.
     */
    private List<MyALbumFile> myALbumFileList = new ArrayList<>();
    private Subscription subsInsert;
    /**
     * Maps a local path to the attach path the server returned. A path that is already a key
     * counts as uploaded, so uploadLoadFiles and buildUpload skip it.
     */
    private Map<String, String> ids = new HashMap<>();
    /**
     * Maps a video's local path to the attach path of its uploaded thumbnail.
     */
    private Map<String, String> videoThumbs = new HashMap<>();
    private ProgressDialog insertDialog;
    private View deleteView;
    /**
     * needUploadCount and uploadImageSuccessCount are reset per batch by uploadLoadFiles; the
     * dialog closes when the second reaches the first.
     */
    private int needUploadCount = 0;
    private int uploadImageSuccessCount = 0;
    private CustomDialog dialog = null;


    /**
     * Handles a camera capture once its path has become an AlbumFile. Both lists record the file.
     * A video goes through buildThumb first so a thumbnail exists before the upload; an image is
     * uploaded at once as a one-item batch.
     */
    private PathConvertTask.Callback mConvertCallback = new PathConvertTask.Callback() {
        @Override
        public void onConvertCallback(AlbumFile albumFile) {
            mAlbumFiles.add(albumFile);
            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFileList.add(myALbumFile);
            if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                buildThumb(albumFile);
            } else {
                ArrayList<AlbumFile> files = new ArrayList<>();
                files.add(albumFile);
                uploadLoadFiles(files);
            }
        }

    };
    /**
     * Set false when a thumbnail upload starts and true when it succeeds. Both completion checks
     * require it, so the dialog waits for the thumbnail. It starts true so batches with only
     * images are not held back.
     */
    private boolean uploadThumbSuccess = true;

    /**
     * One-based page number sent to the album list. Refresh sets it to 1, load-more increments it,
     * and a failed load-more decrements it again.
     */
    int page = 1;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_album;
    }

    @Override
    protected void init() {
        setModuleTitle("图片");
        getTopRightText().setTextColor(UIUtils.getColor(R.color.FF353049));
        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("图片上传中");
        insertDialog.setCanceledOnTouchOutside(false);
        initRecycler();

        initRefresh();

        showLoading();
        mRefreshList.autoRefresh();

    }

    public static void start(Context c){
        c.startActivity(new Intent(c,ShopAlbumActivity.class));
    }

    private void initRefresh() {
        //下拉
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getAlbumLists();
            }

        });
        //加载更多
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getAlbumLists();
            }
        });
    }

    private void initRecycler() {
        // Two columns per row.
        mRecyclerList.setLayoutManager(new GridLayoutManager(this, 2));
        mShopAlbumAdapter = new ShopAlbumAdapter(mList);
        mRecyclerList.setAdapter(mShopAlbumAdapter);
    }

    /**
     * Posts the current page. On success the result goes to refreshAlbums. Both failure paths
     * first undo the gesture's state through getListsError; a transport error then shows the error
     * layout, while a non-200 code shows its message and the network-error layout.
     */
    private void getAlbumLists() {
        BaseRequestObject baseRequestObject=new BaseRequestObject();
        baseRequestObject.put("page",page+"");
        OKNetUtils.doPost(this, "shop/artist/albumList", baseRequestObject, new GetDataCallback<AlbumResponse>() {
            @Override
            public void onSuccess(AlbumResponse data) {
                refreshAlbums(data);
                hideLoading();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                getListsError();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String errMsg) {
                hideLoading();
                UIUtils.showToast(errMsg);
                getListsError();
                showInternetErrorLayout();
            }
        });
    }

    /**
     * The top-right text shows the server's total. Page 1 replaces the list and toggles the empty
     * view. A later page is appended, and an empty or null page switches load-more off. For
     * example, if page 3 returns no items, load-more stays off until the next page-1 refresh turns
     * it back on.
     */
    private void refreshAlbums(AlbumResponse data) {
        showTopRightText("共"+data.getData().getTotal()+"张");
        if (page == 1) {
            mRefreshList.finishRefresh();
            mRefreshList.setEnableLoadMore(true);
            if (data != null) {
                mList = data.getData().getList();
                mShopAlbumAdapter.setNewData(mList);
                emptyLayout.setVisibility(mList == null || mList.size() == 0 ? View.VISIBLE : View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }

        } else {
            mRefreshList.finishLoadMore();
            if (data != null) {
                List<AlbumResponse.DataBean.ListBean> list = data.getData().getList();
                if (list != null&&list.size()>0) {
                    mShopAlbumAdapter.addData(list);
                }else{
                    mRefreshList.setEnableLoadMore(false);
                }
            } else {
                mRefreshList.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Passing false shows the failed state on whichever gesture, refresh or load more, started the
     * request. A failed load more steps page back, so the next one asks for the same page again.
     */
    private void getListsError() {
        if (page == 1) {
            mRefreshList.finishRefresh(false);
        } else {
            page--;
            mRefreshList.finishLoadMore(false);
        }
    }

    @OnClick({R.id.ll_publish_album})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_publish_album:
                showCameraDialog();
                break;
        }
    }

    /**
     * Handler for the error layout's reset button: hides the empty and error views and reloads
     * from page 1.
     */
    @Override
    protected void onClickedResetButton(View v) {
        emptyLayout.setVisibility(View.GONE);
        hideErrorLayout();
        page = 1;
        mRefreshList.autoRefresh();
    }

    private void showCameraDialog() {
        // The dialog fragment is created once and reused on later clicks.
        if (cameraDialogFragment == null) {
            cameraDialogFragment = CameraDialogFragment.newInstance();
        }
        cameraDialogFragment.show(getFragmentManager(), "camera_dialog");
    }

    @Override
    public void onPhoto() {
        // Opening the camera requires its permissions first, so this goes through the permission
        // check rather than straight to the camera.
        requestPermission(REQUEST_PERMISSION_VIDEO);
    }

    @Override
    public void onChoosePhoto() {
        selectIamge();

    }

    /**
     * Opens the picker with the files already chosen pre-checked and a limit of 9; its result
     * comes back through onActivityResult under REQUEST_CODE_SELECT.
     */
    public void selectIamge() {
        Intent intent = new Intent(this, MyAlbumActivity.class);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", mAlbumFiles);
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", 9);
        intent.putExtra("KEY_INPUT_FUNCTION", Album.FUNCTION_CHOICE_IMAGE);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Below Android M, permissions are granted at install, so the camera opens directly. On M and
     * above only the denied permissions are requested, and if none are denied the camera opens at
     * once.
     */
    private void requestPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] array = PermissionUtils.getDeniedPermissions(this, capturePermissions);
            if (array.length == 0) {
                dispatchGrantedPermission(requestCode);
            } else {
                ActivityCompat.requestPermissions(this, array, requestCode);
            }
        } else {
            dispatchGrantedPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (PermissionUtils.isGrantedResult(grantResults)) {
            dispatchGrantedPermission(requestCode);
        } else {
            permissionDenied();
        }
    }

    private void permissionDenied() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setCancelable(false).setTitle("提示").setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限。")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void dispatchGrantedPermission(int requestCode) {
        // The mode passed to the camera is 259 while nothing has been picked or captured, and
        // MODE_CAPTURE otherwise.
        CameraActivity.start(this, REQUEST_CODE_CAMERA, mAlbumFiles == null || mAlbumFiles.size() == 0 ? 259 : CameraActivity.MODE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT: {
                    if (data == null) {
                        return;
                    }
                    // The picker returns its selection under the same key it was given as input.
                    ArrayList<AlbumFile> result = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    if (result != null && result.size() > 0) {
                        mAlbumFiles.addAll(result);
                        // Picked files get wrappers marked with fraction 1. Any path already in
                        // ids is skipped by uploadLoadFiles, so it is not sent again.
                        copyList(result);
                        uploadLoadFiles(result);
                    }
                    break;
                }
            }
        } else if (resultCode == 102 && requestCode == REQUEST_CODE_CAMERA) {
            if (data == null) {
                return;
            }
            convrtPath(data.getStringExtra("file_path"));
        } else if (resultCode == 103 && requestCode == REQUEST_CODE_CAMERA) {
            if (data == null) {
                return;
            }
            convrtPath(data.getStringExtra("file_path"));
        }
    }

    private void convrtPath(String filePath) {
        // The conversion runs as a task and hands its result to mConvertCallback, which starts the
        // upload.
        new PathConvertTask(this, mConvertCallback, null, null,null).execute(filePath);
    }

    /**
     * Builds a thumbnail for one captured video as a task, then passes the one-item list on to
     * uploadLoadFiles.
     */
    private void buildThumb(final AlbumFile albumFile) {
        ArrayList<AlbumFile> AlbumFiles = new ArrayList<>();
        AlbumFiles.add(albumFile);
        new ThumbnailBuildTask(this, AlbumFiles, new ThumbnailBuildTask.Callback() {
            @Override
            public void onThumbnailCallback(ArrayList<AlbumFile> albumFiles) {
                // Only one file was passed in, so index 0 is that file. A null entry means no
                // thumbnail, and nothing is uploaded. buildUpload uploads the thumbnail along with
                // the video.
                AlbumFile albumFile = albumFiles.get(0);
                if (albumFile == null) return;
                uploadLoadFiles(albumFiles);
            }
        }).execute();
    }

    /**
     * Wraps each picked file and appends the wrappers to myALbumFileList.
     */
    public void copyList(ArrayList<AlbumFile> files) {
        for (AlbumFile albumFile : files
                ) {
            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFile.setFraction(1);
            myALbumFileList.add(myALbumFile);
        }
    }

    @Override
    protected void onDestroy() {
        if (subsInsert != null && subsInsert.isUnsubscribed()) {
            subsInsert.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The counters restart with each batch. Example: a batch of three where one path is already in
     * ids gives needUploadCount 2. The dialog shows, and preUploadImages receives all three, but
     * buildUpload skips the known one. If every path is known, nothing is shown or sent.
     */
    public void uploadLoadFiles(List<AlbumFile> files) {
        if (files == null) return;
        needUploadCount = 0;
        uploadImageSuccessCount = 0;
        for (int i = 0; i < files.size(); i++) {
            AlbumFile albumFile = files.get(i);
            if (!ids.containsKey(albumFile.getPath())) {
                needUploadCount++;
            }

        }
        if (needUploadCount > 0) {
            if (insertDialog != null) {
                // Another batch may arrive while the dialog is up, so it is only shown when
                // hidden.
                if(!insertDialog.isShowing()){
                    insertDialog.show();
                }
            }
            preUploadImages(files);
        }
    }


    /**
     * Posts the video's thumbnail file with the app token. On success it stores the returned
     * attach path in videoThumbs under the video's path, registers the attach id through albumAdd,
     * and runs the same completion check as uploadFile. On error it only closes the dialog, and
     * uploadThumbSuccess stays false.
     */
    public void uploadVideoThumb(final AlbumFile albumFile) {
        uploadThumbSuccess = false;
        final String path = albumFile.getPath();
        OkGo.<String>post("https://upload.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .params("appToken", Commons.getAppToken())
                .params("fileData", new File(albumFile.getThumbPath()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        uploadThumbSuccess = true;
                        UploadSingleResponse uploadSingleResponse = JSON.parseObject(response.body(), UploadSingleResponse.class);
                        String attachpath = uploadSingleResponse.getAttachpath();
                        videoThumbs.put(path, attachpath);
                        albumAdd(uploadSingleResponse.getAttachid());
                        if (uploadImageSuccessCount == needUploadCount&&uploadThumbSuccess) {
                            if (insertDialog != null) {
                                if(insertDialog.isShowing()){
                                    insertDialog.dismiss();
                                    mRefreshList.autoRefresh();
                                }
                            }
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (insertDialog != null) {
                            if(insertDialog.isShowing()){
                                insertDialog.dismiss();
                            }
                        }
                    }
                });
    }


    /**
     * buildUpload and the rotation fix run on the io scheduler. Each resulting path reaches
     * uploadFile on the main thread, together with its position in the batch.
     */
    private void preUploadImages(final List<AlbumFile> albumFiles) {
        Observable.create(new Observable.OnSubscribe<UploadInfo>() {
            @Override
            public void call(Subscriber<? super UploadInfo> subscriber) {
                buildUpload(subscriber, albumFiles);
            }
        }).map(new Func1<UploadInfo, UploadInfo>() {
            @Override
            public UploadInfo call(UploadInfo info) {
                //修正图片旋转
                info.setPath(PhotoBitmapUtils.amendRotatePhoto(info.getPath()));
                return info;
            }
        }).onBackpressureBuffer()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<UploadInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UploadInfo uploadInfo) {
                uploadFile(uploadInfo.getPath(), uploadInfo.getIndex());
            }
        });
    }
    /**
     * Emits one UploadInfo for each path not yet in ids, then completes; any exception is passed
     * on to onError. A video also starts its thumbnail upload right here, alongside the video
     * file's own upload.
     */
    private void buildUpload(Subscriber<? super UploadInfo> subscriber, List<AlbumFile> albumFiles) {
        try {
            for (int i = 0; i < albumFiles.size(); i++) {
                AlbumFile postImg = albumFiles.get(i);
                String path = postImg.getPath();
                if (!ids.containsKey(path)) {
                    // The index is the file's position in the whole batch, skipped files included;
                    // in a batch of a known file followed by a new one, the new file gets index 1.
                    UploadInfo uploadInfo = new UploadInfo(path, i);
                    subscriber.onNext(uploadInfo);
                    if (postImg.getMediaType() == AlbumFile.TYPE_VIDEO) {
                        //视频则上传缩略图
                        uploadVideoThumb(postImg);
                    }
                }
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }

    }
    /**
     * Posts one file with the app token. On success it counts the upload, stores the returned
     * attach path in ids so later batches skip this path, and registers the attach id through
     * albumAdd. Example with needUploadCount 2: the first success leaves the count at 1 and the
     * dialog open; the second brings it to 2 and closes it.
     */
    public void uploadFile(String path, int position) {

        OkGo.<String>post("https://upload.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .params("appToken", Commons.getAppToken())
                .params("fileData", new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        uploadImageSuccessCount++;
                        UploadSingleResponse uploadSingleResponse = JSON.parseObject(response.body(), UploadSingleResponse.class);
                        String attachpath = uploadSingleResponse.getAttachpath();
                        ids.put(path, attachpath);
                                albumAdd(uploadSingleResponse.getAttachid());

                        if (uploadImageSuccessCount == needUploadCount&&uploadThumbSuccess) {
                            if (insertDialog != null) {
                                if(insertDialog.isShowing()){
                                    insertDialog.dismiss();
                                    // The refresh runs only when the dialog was still showing, so
                                    // one batch triggers it once.
                                    mRefreshList.autoRefresh();
                                }
                            }
                        }

                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The success count is not raised on failure, so the completion check
                        // could never close the dialog; it is closed here instead, and the wrapper
                        // at the batch position is flagged as failed.
                        myALbumFileList.get(position).setFailed(true);
                        if (insertDialog != null) {
                            if(insertDialog.isShowing()){
                                insertDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Registers one uploaded attach id with the shop album; it is called once per uploaded file
     * and once per thumbnail. A failure only shows a message, and there is no retry.
     */
    private void albumAdd(String imgs) {
        BaseRequestObject object=new BaseRequestObject();
        object.put("imgs",imgs);
        OKNetUtils.doPost(this, "shop/artist/albumAdd",object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult data) {
            }

            @Override
            public void onError(Response response) {
                showMsg("上传失败");

            }

            @Override
            public void onCodeNot200(String errMsg) {
                T.showShort(ShopAlbumActivity.this,errMsg);
            }
        });
    }
}
