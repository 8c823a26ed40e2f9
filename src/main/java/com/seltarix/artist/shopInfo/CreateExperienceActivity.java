/*
 * Builds a form for adding an experience entry of one of three kinds, chosen by the "type" extra:
 * the kind sets the labels, whether a name field shows, the endpoint and the refresh event. Images
 * enter from an album picker, a preview screen or a camera screen; each path updates mAlbumFiles,
 * rebuilds the adapter's wrapper list and starts uploads. Uploads run through an Rx chain that
 * corrects rotation on an io thread and then posts each file, storing the returned attachment id
 * in ids keyed by path. While a batch is pending, save, add and preview are disabled. Save joins
 * the stored ids in list order and posts the form, then posts a refresh event and closes.
 */
package com.seltarix.artist.shopInfo;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.UploadSingleResponse;
import com.seltarix.artist.entity.MyALbumFile;
import com.seltarix.artist.entity.UploadInfo;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.shopInfo.adapter.ChooseImageAdapter;
import com.seltarix.artist.shopInfo.event.RefreshExpEvent;
import com.seltarix.artist.shopInfo.event.RefreshPublishEvent;
import com.seltarix.artist.shopInfo.fragment.CameraDialogFragment;
import com.seltarix.artist.utils.PhotoBitmapUtils;
import com.seltarix.artist.utils.ScreenUtils;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.InputEditext;
import com.seltarix.artist.weight.pickerView.TimePickerView;
import com.seltarix.artist.weight.pickerView.view.WheelTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.task.PathConvertTask;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.util.DisplayUtils;
import com.yanzhenjie.album.util.PermissionUtils;
import com.yanzhenjie.album.widget.divider.Divider;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 创建经验
 */

public class CreateExperienceActivity extends BaseActivity implements CameraDialogFragment.OnCameraListener {
    /**
     * Request codes let onActivityResult tell picker, camera and preview results apart; the
     * permission code is passed to requestPermission and returns in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_SELECT = 1000;
    private static final int REQUEST_CODE_CAMERA = 2000;//相机
    private static final int REQUEST_CODE_PREIMAGE = 3000;//预览
    private static final int REQUEST_PERMISSION_VIDEO = 999;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_choose_media)
    LinearLayout mLlChooseMedia;
    @BindView(R.id.et_publish_name)
    InputEditext mEtPublishName;
    @BindView(R.id.til_publish_name)
    TextInputLayout mTilPublishName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.et_notices)
    EditText mEtNotices;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_summary)
    TextView mTvSummary;
    /**
     * The current selection in display order, and the source for copyList, preview, upload indexes
     * and the id list built on save; preview and single-pick results replace the list object
     * itself.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    private ChooseImageAdapter mAdapter;
    private CameraDialogFragment cameraDialogFragment;
    /**
     * Values 1, 2 and 3 pick labels, endpoint and refresh event; any other value keeps the
     * layout's labels, and save then returns without sending.
     */
    int type;
    /**
     * Maps a local file path to the server attachment id; a key being present means the file is
     * uploaded, so testUplaodImages and buildUpload skip it and save includes it. Nothing removes
     * entries, so a deleted and re-added file is not sent again.
     */
    private Map<String,String> ids =  new HashMap<>();
    /**
     * Adapter model with one wrapper per entry of mAlbumFiles, in the same order, carrying upload
     * fraction and failed flag; uploadImage indexes it by the file's list position.
     */
    private List<MyALbumFile> myALbumFileList = new ArrayList<>();
    private MediaScanner mMediaScanner;
    private TimePickerView mTimePickerView;


    /**
     * The type extra is read in init, which falls back to 1 when it is absent.
     */
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, CreateExperienceActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_create_experience;
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type",1);
        // Must run before initView, which reads DisplayUtils.sScreenWidth to size the grid cells.
        DisplayUtils.initScreen(CreateExperienceActivity.this);
        initView();
        setTimePickerView();
    }

    private void initView() {
        setModuleTitle("新增");
        showTopRightText("保存");
        // Save starts in the grey used while uploads are pending; the amber color is only set when
        // an upload batch finishes or fails.
        getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        switch (type){
            case 1:
                mTilPublishName.setVisibility(View.GONE);
                mTvType.setText("参展时间");
                mTvSummary.setText("展览简介");
                mEtNotices.setHint("主要介绍展览类型、名称、简介等信息");
                break;
            case 2:
                mTilPublishName.setVisibility(View.GONE);
                mTvType.setText("参展时间");
                mTvSummary.setText("获奖简介");
                mEtNotices.setHint("主要介绍展览类型、名称、简介等信息");
                break;
            case 3:
                mTilPublishName.setVisibility(View.VISIBLE);
                mTvType.setText("出版时间");
                mTvSummary.setText("简介");
                mEtNotices.setHint("主要介绍你出版的书籍/画册信息");
                break;
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        Divider divider = AlbumUtils.getDivider(Color.WHITE);
        mRecyclerView.addItemDecoration(divider);
        // Three columns share the screen width minus two divider gaps and 60dp of padding, with
        // integer division truncating. Example: width 1080, divider 2, 60dp at density 3 = 180
        // gives (1080 - 4 - 180) / 3 = 896 / 3 = 298.
        int itemWidth = (DisplayUtils.sScreenWidth - (divider.getWidth() * 2) - ScreenUtils.dip2px(this,60)) / 3;
        // The limit of 9 matches the count passed to the album picker; tapping a cell opens the
        // preview at that position.
        mAdapter = new ChooseImageAdapter(this, itemWidth, 9, new com.yanzhenjie.album.impl.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewAlbum(position);
            }
        });
        mAdapter.setHasStableIds(true);
        // The add tile opens the camera dialog rather than the picker; the dialog's choice comes
        // back through onPhoto or onChoosePhoto.
        mAdapter.setmAddImageListener(new com.yanzhenjie.album.impl.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showCameraDialog();
            }
        });

        // Removes by position and rebuilds all wrappers through copyList, which resets every
        // fraction to 1; the removed file's entry in ids stays.
        mAdapter.setOnImgDeleteListener(new ChooseImageAdapter.OnImgDeleteListener() {
            @Override
            public void onImgDelete(int position) {
                mAlbumFiles.remove(position);
                copyList();
                mAdapter.notifyDataSetChanged(myALbumFileList);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    private void showCameraDialog() {
        // One dialog fragment is created lazily and reused for every later show.
        if (cameraDialogFragment == null) {
            cameraDialogFragment = CameraDialogFragment.newInstance();
        }
        cameraDialogFragment.show(getFragmentManager(), "camera_dialog");
    }


    /**
     * 预览
     *
     * @param position 预览第几张，用于直接跳转到指定的条目position。
     */
    private void previewAlbum(int position) {
        // The preview gets the live selection; the edited list comes back under
        // REQUEST_CODE_PREIMAGE in onActivityResult.
        ImagePreviewActivity.start(this, mAlbumFiles, position, REQUEST_CODE_PREIMAGE);
    }

    /**
     * 选择图片
     */

    public void selectIamge() {
        // The current selection is passed as pre-checked, with a limit of 9 and image-only choice;
        // the result returns under REQUEST_CODE_SELECT.
        Intent intent = new Intent(this, MyAlbumActivity.class);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", mAlbumFiles);
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", 9);
        intent.putExtra("KEY_INPUT_FUNCTION", Album.FUNCTION_CHOICE_IMAGE);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }


    @OnClick({R.id.ll_choose_media, R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_media:
                // The keyboard is hidden before the picker or the time wheel covers the form.
                hideSoftInput();
                selectIamge();
                break;
            case R.id.rl_time:
                hideSoftInput();
                mTimePickerView.show();
                break;
        }
    }

    private void setTimePickerView() {
        // Year-month-day wheels over 1900 to 2100 that wrap around; a chosen date is written to
        // mTvTime as yyyy-MM-dd, and submitData sends that text as "time".
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        mTimePickerView.setRange(1900, 2100);
        mTimePickerView.setTime(null);
        mTimePickerView.setCyclic(true);
        mTimePickerView.setCancelable(true);
        mTimePickerView.setOnWheelTimeListener(new WheelTime.OnWheelTimeListener() {
            @Override
            public void onTimeSelect(java.util.Date date) {
                //返回的时间
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                String times = sf.format(date);
                mTvTime.setText(times);
            }
        });
    }

    @Override
    protected void onClickTopRightText(View v) {
        // Joins ids in selection order, skipping files with no id. Example: files with ids 11, 12
        // and one without give "11," then "11,12," then, after the trim below, "11,12".
        String imgIds = "";
        for (int i = 0; i < mAlbumFiles.size(); i++) {
            AlbumFile albumFile = mAlbumFiles.get(i);
            String id = ids.get(albumFile.getPath());
            if(TextUtils.isEmpty(id)){//主要是防止未上传成功的图片提交，凡是没有id都表示未上传成功
               continue;
            }
            if (i != mAlbumFiles.size() - 1) {//不是最后一个
                imgIds = imgIds + id + ",";
            } else {
                imgIds = imgIds + id;
            }

        }
        // A last file without an id leaves the comma of the one before it.
        if (imgIds.endsWith(",")) imgIds = imgIds.substring(0, imgIds.length() - 1);
        // Each known type maps to its own endpoint; an unknown type leaves without a request.
        String url="";
        switch (type){
            case 1:
                url="shop/artist/exhibitorsAdd";
                break;
            case 2:
                url="shop/artist/prizeAdd";
                break;
            case 3:
                url="shop/artist/publishAdd";
                break;
            default:
                return;
        }
        submitData(imgIds,url);
    }

    /**
     * Shows loading, and each of the three callbacks hides it. Fields are sent trimmed; "time" is
     * whatever mTvTime shows, so it holds the layout's text until a date is picked, and "name" is
     * added only for type 3.
     */
    private void submitData(String imgIds,String url){
        this.showLoading();
        BaseRequestObject object = new BaseRequestObject();
        object.put("time",mTvTime.getText().toString().trim());
        object.put("content",mEtNotices.getText().toString().trim());
        object.put("imgs",imgIds);
        if(type==3){
            object.put("name",mEtPublishName.getText().toString().trim());
        }
        OKNetUtils.doPost(CreateExperienceActivity.this, url, object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoading();
                UIUtils.showToast(result.getInfo());
                // On success, listeners for the matching list get a refresh event before the
                // screen closes; on either error path the screen stays open with its data, so save
                // can be pressed again.
                if(type==3) {
                    EventBus.getDefault().post(new RefreshPublishEvent());
                }else {
                    EventBus.getDefault().post(new RefreshExpEvent());
                }
                finish();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response response) {
                hideLoading();
                UIUtils.showToast(response.message());
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                UIUtils.showToast(msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker and preview report RESULT_OK; the camera screen reports its own result codes,
        // handled in the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PREIMAGE:
                    if (data == null) {
                        return;
                    }
                    // The preview's list replaces the selection and no upload starts here; an
                    // empty list leaves the adapter untouched, and copyList has already shown the
                    // choose button and hidden the grid.
                    ArrayList<AlbumFile> checkedList = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    if (checkedList != null) {
                        mAlbumFiles = checkedList;
                        copyList();
                        if (checkedList.size() > 0) {
                            mAdapter.notifyDataSetChanged(myALbumFileList);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    break;
                // An empty or missing result clears both lists and the grid, and shows the choose
                // button again. A single picked file replaces the selection. Several files are
                // merged in, skipping ones already present. In both cases the whole list is passed
                // on, and testUplaodImages skips files already uploaded.
                case REQUEST_CODE_SELECT: {
                    if (data == null) {
                        return;
                    }
                    ArrayList<AlbumFile> pickedList = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    if (pickedList == null || pickedList.size() <= 0) {
                        mAlbumFiles.clear();
                        myALbumFileList.clear();
                        copyList();
                        mAdapter.notifyDataSetChanged(myALbumFileList);
                        return;
                    }
                    ArrayList<AlbumFile> uploadList;
                    if (pickedList.size() == 1) {
                        AlbumFile albumFile = pickedList.get(0);
                        mLlChooseMedia.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mAlbumFiles = pickedList;
                        copyList();
                        mAdapter.notifyDataSetChanged(myALbumFileList);
                        uploadList = mAlbumFiles;
                    } else {
                        mLlChooseMedia.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        for (AlbumFile albumFile : pickedList) {
                            // Duplicates are judged by AlbumFile.equals, so the merge keeps the
                            // existing order and appends only unseen files.
                            if (!mAlbumFiles.contains(albumFile)) mAlbumFiles.add(albumFile);
                        }
                        copyList();
                        mAdapter.notifyDataSetChanged(myALbumFileList);
                        uploadList = mAlbumFiles;
                    }
                    testUplaodImages(uploadList);
                    break;
                }
                default:
                    break;
            }
        } else {
            // 相机返回的结果
            if (resultCode == 102 && requestCode == REQUEST_CODE_CAMERA) {
                if (data == null) return;
                String file_path = data.getStringExtra("file_path");
                convrtPath(file_path);
            } else if (resultCode == 103 && requestCode == REQUEST_CODE_CAMERA) {
                if (data == null) return;
                String file_path = data.getStringExtra("file_path");
                convrtPath(file_path);
            }
        }
    }

    /**
     * An empty path is ignored. The file is handed to the system media scanner, and
     * PathConvertTask builds an AlbumFile off the main thread, delivering it to mConvertCallback.
     */
    private void convrtPath(String path) {
        if (TextUtils.isEmpty(path)) return;
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        new PathConvertTask(CreateExperienceActivity.this, mConvertCallback, null, null, null).execute(path);

    }


    /**
     * Appends to both lists directly instead of calling copyList, keeping their indexes aligned
     * for uploadImage; the new wrapper keeps its default fraction until progress arrives.
     */
    private PathConvertTask.Callback mConvertCallback = new PathConvertTask.Callback() {
        @Override
        public void onConvertCallback(AlbumFile albumFile) {
            albumFile.setChecked(true);
            mAlbumFiles.add(albumFile);

            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFileList.add(myALbumFile);

            // 2: 视频，不上传
            if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) return;
            // Reached only for non-video files; the whole selection is passed on, and files that
            // already have ids are skipped when the batch is built.
            mLlChooseMedia.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged(myALbumFileList);
            testUplaodImages(mAlbumFiles);
        }
    };


    /**
     * Rebuilds the wrappers from mAlbumFiles with fraction 1, which the adapter gets for files not
     * being uploaded, then shows the grid when there is at least one file and the choose button
     * otherwise.
     */
    public void copyList(){
        myALbumFileList.clear();
        for(AlbumFile albumFile:mAlbumFiles){
            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFile.setFraction(1f);
            myALbumFileList.add(myALbumFile);
        }
        if (myALbumFileList.size() > 0) {
            mLlChooseMedia.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mLlChooseMedia.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts files without an id and resets both counters, so starting a new batch restarts the
     * count. Example: four files, two already with ids, give needUploadCount 2, and the controls
     * unlock after the second success. With nothing to send, nothing is locked and the chain emits
     * nothing.
     */
    public void testUplaodImages(List<AlbumFile> images) {
        Log.e("TAG", "init_time: " + System.currentTimeMillis());
        needUploadCount = 0;
        uploadImageSuccessCount = 0;
        for (int i = 0; i < images.size(); i++) {
            AlbumFile albumFile = images.get(i);
            //已经上传过了，则不需要上传
            if (!ids.containsKey(albumFile.getPath())) {
                needUploadCount++;
            }
        }
        if (needUploadCount > 0) {
            getTopRightText().setEnabled(false);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
            getTopRightText().setClickable(false);
            mAdapter.setAddEnabled(false);
            mAdapter.setPreEnabled(false);
        }
        preUploadImages(images);
    }

    /**
     * File enumeration and rotation correction run on the io thread, because amendRotatePhoto may
     * rewrite the file. Each upload is then started on the main thread. An error in the chain
     * unlocks save, add and preview, as a failed upload does.
     */
    private void preUploadImages(final List<AlbumFile> albumFiles) {
        Observable
                .create(new Observable.OnSubscribe<UploadInfo>() {
                    @Override
                    public void call(Subscriber<? super UploadInfo> subscriber) {
                        buildUpload(subscriber, albumFiles);
                    }
                })

                .map(new Func1<UploadInfo, UploadInfo>() {
                    @Override
                    public UploadInfo call(UploadInfo uploadInfo) {
                        Log.e("TAG", "判断方向");
                        // amendRotatePhoto may return a different path, and the upload uses the
                        // returned one.
                        String newPath = PhotoBitmapUtils.amendRotatePhoto(uploadInfo.getPath());
                        uploadInfo.setPath(newPath);
                        return uploadInfo;
                    }
                })

                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<UploadInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTopRightText().setEnabled(true);
                        getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
                        getTopRightText().setClickable(true);
                        mAdapter.setAddEnabled(true);
                        mAdapter.setPreEnabled(true);
                    }

                    @Override
                    public void onNext(UploadInfo uploadInfo) {
                        uploadImage(uploadInfo.getPath(), uploadInfo.getIndex());
                    }
                });

    }


    /**
     * Emits one UploadInfo for each file without an id, carrying its index in the given list, then
     * completes; any exception goes to onError. Example: [A with id, B, C] emits (B, 1) and (C,
     * 2).
     */
    private void buildUpload( Subscriber<? super UploadInfo> subscriber, List<AlbumFile> albumFiles) {
        try {
            for (int i = 0; i < albumFiles.size(); i++) {
                AlbumFile albumFile = albumFiles.get(i);
                if (!ids.containsKey(albumFile.getPath())) {
                    Log.e("TAG", "需要上传："+i);
                    UploadInfo uploadInfo = new UploadInfo(albumFile.getPath(), i);
                    subscriber.onNext(uploadInfo);
                }
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * needUploadCount is set per batch, and the success count rises only in onSuccess; equality
     * unlocks the controls. A failed file never adds to the success count, so that batch is
     * unlocked by onError instead.
     */
    private int needUploadCount = 0;
    private int uploadImageSuccessCount = 0;

    /**
     * Uploads one file. The position is the file's index in the list given to testUplaodImages,
     * and it indexes myALbumFileList for progress, so both lists must share the same order. A
     * failure is marked on the entry with the file's path.
     */
    public void uploadImage(final String path, final int position) {
        final String url = "https://upload.example/Cms/Attach/AddData/fapp/1";
        // A multipart post carrying the app token and the file under "fileData", tagged with this
        // activity.
        PostRequest postRequest = OkGo.<String>post(url)
                .tag(this)
                .params("appToken", Commons.getAppToken());

        postRequest.params("fileData", new File(path));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uploadImageSuccessCount += 1;
                String src = response.body();
                UploadSingleResponse uploadSingleResponse = JSON.parseObject(src, UploadSingleResponse.class);
                String attachid = uploadSingleResponse.getAttachid();
                // An attachid of "0" still counts toward unlocking but stores no id, so save
                // leaves that file out.
                if (!"0".equals(attachid)) {
                    ids.put(path, attachid);
                }
                if (uploadImageSuccessCount == needUploadCount) {
                    getTopRightText().setEnabled(true);
                    getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
                    getTopRightText().setClickable(true);
                    mAdapter.setAddEnabled(true);
                    mAdapter.setPreEnabled(true);
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                try {
                    // Catches a position outside myALbumFileList, for example after deletions have
                    // shrunk it.
                    myALbumFileList.get(position).setFraction(progress.fraction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A full refresh on every progress callback redraws each cell's fraction.
                mAdapter.notifyDataSetChanged(myALbumFileList);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getTopRightText().setEnabled(true);
                getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
                getTopRightText().setClickable(true);
                mAdapter.setAddEnabled(true);
                mAdapter.setPreEnabled(true);
                // Images deleted during the upload shift the list, so the entry is found by path.
                for (MyALbumFile myALbumFile : myALbumFileList) {
                    if (myALbumFile.getAlbumFile().getPath().equals(path)) myALbumFile.setFailed(true);
                }
            }
        });

    }

    @Override
    public void onPhoto() {
        // Taking a photo first goes through the permission check; dispatchGrantedPermission then
        // opens the camera.
        requestPermission(REQUEST_PERMISSION_VIDEO);
    }

    @Override
    public void onChoosePhoto() {
        selectIamge();
    }

    private void requestPermission(int requestCode) {
        // From Android M on, storage read, audio and camera are checked, and only the denied ones
        // are requested; the answer arrives in onRequestPermissionsResult. Earlier versions grant
        // at install, so the camera opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] deniedPermissions =
                    PermissionUtils.getDeniedPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

            if (deniedPermissions.length == 0) {
                dispatchGrantedPermission(requestCode);
            } else {
                ActivityCompat.requestPermissions(this, deniedPermissions, requestCode);
            }
        } else {
            dispatchGrantedPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When PermissionUtils reports the results as granted the camera opens; otherwise the user
        // sees a dialog whose only button dismisses it.
        if (PermissionUtils.isGrantedResult(grantResults)) {
            dispatchGrantedPermission(requestCode);
        } else {
            permissionDenied();
        }
    }

    private void permissionDenied() {
        new android.support.v7.app.AlertDialog.Builder(this).setCancelable(false).setTitle("提示")
                .setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限。")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }


    private void startAppSettings() {
        // Opens the system details page for this app through a package: URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void dispatchGrantedPermission(int requestCode) {
        // 是否已有图片决定相机模式
        CameraActivity.start(this, REQUEST_CODE_CAMERA, mAlbumFiles == null || mAlbumFiles.size() == 0 ? 259 : CameraActivity.MODE_CAPTURE);
    }
}
