/*
 * Shows an artist identity form that switches between a read-only view and an edit mode, driven by
 * the isEdit flag and the idenStatus extra read in init. In view mode getArtistInfo loads the
 * saved profile and initData fills the widgets. Tapping the submit button once turns on editing
 * and rebuilds the selectable expertise tags. On submit, the form is checked field by field, the
 * phone code is verified on the server, and an agreement popup is shown; on confirm either the new
 * avatar is uploaded first or the stored attachment id is reused, and then submitArtistInfo posts
 * everything. Avatar picking goes through TakePhoto, with permission callbacks routed back through
 * invoke and onRequestPermissionsResult.
 */
package com.seltarix.artist.identityAuth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.GetArtistCodeResponse;
import com.seltarix.artist.bean.GetArtistInfoResponse;
import com.seltarix.artist.bean.UploadSingleResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.service.DataServer;
import com.seltarix.artist.utils.BitmapUtils;
import com.seltarix.artist.utils.JsonUtils;
import com.seltarix.artist.utils.PhoneUtils;
import com.seltarix.artist.utils.PrefUtils;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.utils.Utils;
import com.seltarix.artist.weight.CircleImageView;
import com.seltarix.artist.weight.OptionsPopupWindow;
import com.seltarix.artist.weight.pickerView.OptionsPickerView;
import com.seltarix.artist.weight.pickerView.listener.OnCancleListener;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Acts as its own TakePhoto result listener, its own permission invoke listener and the text
 * watcher for both the phone and name fields, so one onTextChanged serves two inputs.
 */
public class ArtistIdentityActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, TextWatcher {
    @BindView(R.id.tv_submit_artist)
    TextView tvSubmit;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_identity_result)
    TextView tvIdentityResult;
    @BindView(R.id.et_artist_name)
    AppCompatEditText etArtistName;
    @BindView(R.id.tv_graduation)
    TextView tvGraduation;
    @BindView(R.id.et_teach)
    AppCompatEditText etTeach;
    @BindView(R.id.edit_tel)
    AppCompatEditText edit_tel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_graduation)
    RelativeLayout rlGraduation;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.et_ver_code)
    AppCompatEditText et_ver_code;
    @BindView(R.id.ver_code_text)
    TextView ver_code_text;
    @BindView(R.id.input_layout_name)
    TextInputLayout inputLayoutName;
    @BindView(R.id.get_ver_code)
    FrameLayout fmGetVerCode;
    @BindView(R.id.tel_input_layout)
    TextInputLayout tel_input_layout;
    @BindView(R.id.code_input_layout)
    TextInputLayout codeInputLayout;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    /**
     * Created lazily by getTakePhoto. The gallery and camera listeners read this field directly,
     * so the avatar click must call getTakePhoto before the popup is shown.
     */
    private TakePhoto takePhoto;
    /**
     * Crop output target pointing at headFile; rebuilt on each avatar click.
     */
    private Uri imageUri;
    /**
     * Kept only when a permission check returns WAIT, so onRequestPermissionsResult can resume the
     * pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    private OptionsPickerView<String> mOptionsPickerView;
    /**
     * Countdown for the resend button; cancelled, with the button reset, in each submit callback.
     */
    public CountDownTimer mCodeTimer;
    private OptionsPopupWindow optionsPopup;
    /**
     * Timestamped jpg under external storage that the cropped avatar is written to; attachUpload
     * sends this file.
     */
    private File headFile;
    /**
     * Set true by takeSuccess when a new avatar has been picked and cropped, and false on failure
     * or cancel; it decides between uploading headFile and reusing attachId.
     */
    private boolean isUploadSuccess;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    @BindView(R.id.tv_num_field)
    TextView tvNumField;
    @BindView(R.id.alpha_bg)
    FrameLayout alpha_bg;
    private TagAdapter<String> expertiseAdapter;
    /**
     * Tag labels. Index i pairs with codes[i], and each code is its index plus one, so the label
     * at index 2 is sent as code 3.
     */
    private String[] mVals = new String[]{"国画", "书法", "油画", "水彩", "版画", "雕塑", "摄影", "装置","插画","漫画","其他"};
    private String[] codes = new String[]{"1", "2", "3", "4", "5", "6", "7", "8","9","10","11"};
    /**
     * Form values copied from the widgets on submit or from the server in initData. field holds
     * the comma-joined expertise codes; expertiseName holds the server's comma-joined labels.
     */
    private String nickName = "";
    private String attachId = "";
    private String graduation = "";
    private String apprentice = "";
    private String locationAddr = "";
    private String provinceCode = "";
    private String cityCode = "";
    private String field = "";
    private String phoneCode = "";
    private String expertiseName = "";
    /**
     * Filled from DataServer in init only while it is empty.
     */
    private List<String> graduates = new ArrayList<>();
    /**
     * Last school index returned by ChooseGraduateActivity; it stays -1 until a school is picked
     * and is passed back as the position extra.
     */
    private int position = -1;

    @Override
    protected int provideLayoutId() {
        return R.layout.artist_identity_activity_layout;
    }

    /**
     * True while the form is editable. initPageStatus and setMagins both read it, so set it before
     * calling them.
     */
    private boolean isEdit = false;

    /**
     * One handler for all bound clicks. The submit button both switches from view to edit mode
     * and, once editing, submits.
     */
    @OnClick({R.id.tv_submit_artist, R.id.ic_back, R.id.iv_close, R.id.iv_avatar, R.id.rl_graduation,R.id.rl_address,R.id.get_ver_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.iv_close:
                ll_close.setVisibility(View.GONE);
                break;
            case R.id.tv_submit_artist:
                if (isEdit) {
                    // Builds the comma-joined code list from the selected tag indices; for
                    // example, selections 0 and 2 give "1,3". The trailing comma is cut only when
                    // something is selected, so an empty selection leaves field empty.
                    Set<Integer> selectedList = flowlayout.getSelectedList();
                    String expertiseValue = "";
                    if (selectedList.size()>0){
                        for (int i : selectedList) {
                            expertiseValue = expertiseValue + codes[i] + ",";
                        }
                        expertiseValue = expertiseValue.substring(0, expertiseValue.length() - 1);
                    }
                    field = expertiseValue;
                    nickName = etArtistName.getEditableText().toString().trim();
                    graduation = tvGraduation.getText().toString().trim();
                    // 地区
                    locationAddr = tvAddress.getText().toString().trim();
                    phoneCode = et_ver_code.getEditableText().toString().trim();
                    apprentice = etTeach.getEditableText().toString().trim();
                    String mobilePhone = edit_tel.getEditableText().toString().trim();
                    String errorMsg = PhoneUtils.checkMobilePhone(edit_tel.getEditableText().toString());
                    String str = "";
                    // Checks run in a fixed order and stop at the first failure. An avatar is
                    // required unless a new one was picked or the server already gave an
                    // attachment id.
                    if (!isUploadSuccess && TextUtils.isEmpty(attachId)) {
                        str = "请上传艺术家头像";
                        showMsg(str);
                    } else if (TextUtils.isEmpty(nickName)) {
                        str = "请输入姓名/艺名";
                        inputLayoutName.setError(str);
                    } else if (nickName.length() > 10 || !Utils.patternNotSpecial(nickName)) {    // 长度不合法或包含特殊字符
                        if (nickName.length() > 10) {
                            str = "姓名/艺名超过规范长度,请重新填写";
                        } else {
                            str = "姓名/艺名包含特殊字符,请重新填写";
                        }
                        inputLayoutName.setError(str);
                    } else if (TextUtils.isEmpty(graduation)) {
                        str = "请选择毕业院校";
                        showMsg(str);
                    }else if (TextUtils.isEmpty(locationAddr)) {
                        str = "请选择所在地区";
                        showMsg(str);
                    } else if (!apprentice .isEmpty() &&!Utils.patternEnAndCn(apprentice)) {
                        str = "师从包含特殊字符或者数字,请重新填写";
                        showMsg(str);
                    } else if (TextUtils.isEmpty(field)) {
                        str = "请选择至少一项擅长领域";
                        Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(mobilePhone)) {
                        str = "请验证手机号";
                        tel_input_layout.setError(str);
                    } else if (!mobilePhone.isEmpty() && !errorMsg.isEmpty()) {
                        tel_input_layout.setError(errorMsg);
                    } else if (TextUtils.isEmpty(phoneCode)) {
                        str = "请验证输入手机验证码";
                        showMsg(str);
                    } else {
                        // All local checks passed; the server verifies the code before anything is
                        // submitted.
                        checkVerfyCode();
                    }
                    // isEdit stays true here, so the page remains editable whatever the checks
                    // found.
                    return;
                }
                // From view mode the first click only unlocks the form and restores the selectable
                // tags; nothing is sent.
                isEdit = true;
                initPageStatus();
                setFlowData();
                break;
            case R.id.iv_avatar:
                // Each click gets a fresh timestamp file as its crop target, and missing parent
                // folders are created first.
                headFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!headFile.getParentFile().exists()) {
                    headFile.getParentFile().mkdirs();
                }
                imageUri = Uri.fromFile(headFile);
                // Calling getTakePhoto here also ensures the takePhoto field used by the popup
                // listeners is set.
                BitmapUtils.configOption(getTakePhoto());
                setPhotoOptions(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_graduation://毕业院校
                // The current index and school are passed so the chooser can preselect them; the
                // result comes back under request code 1.
                Intent intent = new Intent(this, ChooseGraduateActivity.class);
                intent.putExtra("position",position);
                intent.putExtra("school",graduation);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_address://所在地区
                // Hides the keyboard before the region picker opens over the form.
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
                mOptionsPickerView.show();
                break;
            case R.id.get_ver_code://发送验证码
                // Sends a code only when PhoneUtils returns no error text; otherwise the error is
                // shown on the phone field.
                String errorMsg = PhoneUtils.checkMobilePhone(Objects.requireNonNull(edit_tel.getText()).toString());
                if ("".equals(errorMsg)) {
                    getCode();
                } else {
                    tel_input_layout.setError(errorMsg);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 4) {
            graduation = data.getStringExtra("p");
            this.position  = data.getIntExtra("index",0);
            tvGraduation.setText(graduation.trim());
        }
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void init() {
        hideHeadView();
        if (JsonUtils.mListProvince.size() <=0){
            JsonUtils.initDatas(this);
        }
        if (graduates.size()<=0){
            graduates = DataServer.getmGraduateList();
        }
        setOptionsPickerView();
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Initial selectable tag adapter; each selection change updates the count shown as n/3.
        expertiseAdapter = new TagAdapter<String>(mVals){
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_tv,
                        flowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(expertiseAdapter);
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedList) {
                tvNumField.setText(selectedList.size()+"/3");
            }
        });
        // The phone field is prefilled from the saved login mobile; initData may overwrite it
        // later.
        edit_tel.setText(PrefUtils.getMobile(UIUtils.getAppContext(), "login_mobile", ""));
        edit_tel.addTextChangedListener(this);
        etArtistName.addTextChangedListener(this);

        // idenStatus 0, which is also the default when the extra is missing, opens straight into
        // edit mode. Any other value shows the read-only view and loads the saved profile.
        int idenStatus = getIntent().getIntExtra("idenStatus", 0);
        if (idenStatus == 0) {
            isEdit = true;
            tvIdentityResult.setVisibility(View.GONE);
        } else {
            isEdit = false;
            tvIdentityResult.setVisibility(View.VISIBLE);
            getArtistInfo();
        }
        initPageStatus();
    }

    /**
     * Toggles the enabled and clickable state of the inputs together with the button label and
     * colour, then reapplies the phone field margin for the mode.
     */
    private void initPageStatus() {
        if (isEdit) { // 编辑
            tvSubmit.setText("提交");
            tvSubmit.setTextColor(getResources().getColor(R.color.identity_submit_color));
            etArtistName.setEnabled(true);
            ivAvatar.setClickable(true);
            etTeach.setEnabled(true);

            edit_tel.setEnabled(true);

                fmGetVerCode.setVisibility(View.VISIBLE);
                codeInputLayout.setVisibility(View.VISIBLE);

            rlGraduation.setClickable(true);
            rlAddress.setClickable(true);
            tvIdentityResult.setVisibility(View.GONE);
            tvNumField.setVisibility(View.VISIBLE);
            setMagins();
        } else {
            tvSubmit.setText("编辑");
            tvSubmit.setTextColor(getResources().getColor(R.color.identity_edit_color));
            etArtistName.setEnabled(false);
            ivAvatar.setClickable(false);
            etTeach.setEnabled(false);

            edit_tel.setEnabled(false);

                fmGetVerCode.setVisibility(View.GONE);
                codeInputLayout.setVisibility(View.GONE);

            rlGraduation.setClickable(false);
            rlAddress.setClickable(false);

            tvIdentityResult.setVisibility(View.VISIBLE);
            tvNumField.setVisibility(View.GONE);
            setMagins();
        }
    }
    /**
     * Replaces the read-only tag list that initData may have set with the selectable adapter. It
     * then preselects tags by subtracting one from each code in field; for example, "1,3" selects
     * indices 0 and 2 and shows 2/3.
     */
    public void setFlowData(){
        final LayoutInflater mInflater = LayoutInflater.from(this);
        expertiseAdapter = new TagAdapter<String>(mVals){
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_tv,
                        flowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(expertiseAdapter);
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedList) {
                tvNumField.setText(selectedList.size()+"/3");
            }
        });
        // With no expertise name the tag area, hidden by initData, is shown with no tag selected
        // and field is not parsed.
        if (TextUtils.isEmpty(expertiseName)) {
            flowlayout.setVisibility(View.VISIBLE);
            return;
        }
        String[] fieldStr = field.split(",");
        Set<Integer> stringSet = new HashSet<>();
        for (int i=0;i<fieldStr.length;i++){
            int p = Integer.valueOf(fieldStr[i])-1;
            stringSet.add(p);
        }
        tvNumField.setText(fieldStr.length+"/3");
        expertiseAdapter.setSelectedList(stringSet);
        expertiseAdapter.notifyDataChanged();
    }
    /**
     * Builds a two-level province and city picker. The done listener uses the same indices into
     * the name lists and the code lists, so those JsonUtils lists must stay parallel.
     */
    private void setOptionsPickerView() {
        mOptionsPickerView = new OptionsPickerView<>(this);
        mOptionsPickerView.setPicker(JsonUtils.mListProvince, JsonUtils.mListCity, null, true);
        mOptionsPickerView.setCyclic(false);
        mOptionsPickerView.setSelectOptions(0, 0, 0);
        mOptionsPickerView.setCancelable(true);
        mOptionsPickerView.setOnWheelListener();
        mOptionsPickerView.setOnDoneListener(new OptionsPickerView.OnDoneListener() {
            @Override
            public void onDone(int options1, int option2, int options3) {
                // The shown text is the province name and city name joined by a space, while
                // provinceCode and cityCode keep the matching codes used on submit.
                locationAddr = JsonUtils.mListProvince.get(options1);
                locationAddr += " " + JsonUtils.mListCity.get(options1).get(option2);
                tvAddress.setText(locationAddr);
                provinceCode = JsonUtils.mListProvinceCode.get(options1);
                cityCode = JsonUtils.mListCityCode.get(options1).get(option2);
            }
        });
        mOptionsPickerView.setOnCancleListener(new OnCancleListener() {
            @Override
            public void onCancle() {
            }
        });
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Shared by the phone and name fields. Focus decides which error to clear, and only once the
     * field has text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            if (edit_tel.hasFocus()) {
                tel_input_layout.setError(null);
            } else if (etArtistName.hasFocus()) {
                inputLayoutName.setError(null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Wraps TakePhotoImpl in a proxy from TakePhotoInvocationHandler bound to this activity, so
     * permission checks go through invoke.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto==null) {
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 弹窗
     *
     * @param v
     */
    private void setPhotoOptions(View v, int gravity, int x, int y) {
        optionsPopup = OptionsPopupWindow.getInstence(this);
        optionsPopup.setoptions1Text("从手机相册选择", photoClickListener);
        optionsPopup.setoptions2Text("拍照", photographClickListener);
        optionsPopup.showAtLocation(v, gravity, x, y);
        optionsPopup.setAlpha(0.4f,this);
    }
    /**
     * 选择相册
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Picks from the gallery and crops into imageUri; the result arrives in takeSuccess,
            // takeFail or takeCancel.
            takePhoto.onPickFromGalleryWithCrop(imageUri, BitmapUtils.getCropOptions());
            optionsPopup.dismiss();
        }
    };

    /**
     * 点击拍照
     */
    private View.OnClickListener photographClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Camera capture using the same crop target and options as the gallery path.
            takePhoto.onPickFromCaptureWithCrop(imageUri, BitmapUtils.getCropOptions());
            optionsPopup.dismiss();
        }
    };

    /**
     * 数据显示
     * @param response
     */
    public void initData(GetArtistInfoResponse response){
        GetArtistInfoResponse.DataBean.ArtistBean artistBean = response.Data.artist;
        attachId = String.valueOf(artistBean.userimg);
        nickName = artistBean.nickname;
        graduation = artistBean.graduated;
        apprentice = artistBean.apprentice;
        provinceCode = String.valueOf(artistBean.province);
        cityCode = String.valueOf(artistBean.city);
        field = artistBean.expertise;
        expertiseName = artistBean.expertise_name;
        locationAddr = artistBean.province_name+" "+artistBean.city_name;

        etArtistName.setText(nickName);
        tvGraduation.setText(graduation);
        tvAddress.setText(locationAddr);
        etTeach.setText(apprentice);
        edit_tel.setText(artistBean.mobile);
        Glide.with(this).load(artistBean.userimg_url).into(ivAvatar);

        tvIdentityResult.setVisibility(View.VISIBLE);
        setMagins();
        // "1" shows the review message. For "2", updating_status decides: "0" shows review, "1"
        // shows success and "2" shows the rejection reason. "3" shows the reason. Other values
        // keep whatever text was set before.
        if ("1".equals(response.Data.status)) {
            tvIdentityResult.setText("审核中，审核通过后将自动更新");
        } else if ("2".equals(response.Data.status)) {
            tvIdentityResult.setText("认证成功");
            if ("0".equals(response.Data.updating_status)) {
                tvIdentityResult.setText("审核中，审核通过后将自动更新");
            } else if ("1".equals(response.Data.updating_status)) {
                tvIdentityResult.setText("认证成功");
            } else if ("2".equals(response.Data.updating_status)) {
                tvIdentityResult.setText("未通过认证，原因:" + response.Data.artist.reason);
            }
        } else if ("3".equals(response.Data.status)) {
            tvIdentityResult.setText("未通过认证，原因:" + response.Data.artist.reason);
        }
        // Without expertise names the tag area is hidden. Otherwise it shows the names read-only
        // using the tv layout, which setFlowData replaces when editing starts.
        if (TextUtils.isEmpty(artistBean.expertise_name)) {
            flowlayout.setVisibility(View.GONE);
            return;
        }
        final LayoutInflater mInflater = LayoutInflater.from(this);
        flowlayout.setAdapter(new TagAdapter<String>(artistBean.expertise_name.split(",")) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, flowlayout, false);
                tv.setText(o);
                return tv;
            }
        });

    }
    /**
     * 获取艺术家的信息
     */
    public void getArtistInfo(){
        OKNetUtils.doPost(this, "shop/artist/PersonalInformation", new BaseRequestObject(), new GetDataCallback<GetArtistInfoResponse>() {
            @Override
            public void onSuccess(GetArtistInfoResponse response) {
                initData(response);
            }

            @Override
            public void onError(Response response) {

            }

            @Override
            public void onCodeNot200(String response) {
                showMsg(response);
            }
        });
    }
    //计时器
    public void startCodeCountDown() {
        fmGetVerCode.setEnabled(false);
        mCodeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ver_code_text.setText("重发验证码（" + (millisUntilFinished / 1000) + "）");
                fmGetVerCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                ver_code_text.setText("重发验证码");
                fmGetVerCode.setEnabled(true);
            }
        };
        mCodeTimer.start();
    }

    /**
     * 提交信息
     * @param attachId
     */
    public void submitArtistInfo(String attachId) {
        BaseRequestObject params = new BaseRequestObject();
        params.put("nickname", etArtistName.getEditableText().toString());
        params.put("userimg", attachId);
        params.put("graduated", graduation);
        params.put("apprentice", etTeach.getEditableText().toString());
        params.put("province", provinceCode);
        params.put("city", cityCode);
        params.put("mobile", edit_tel.getEditableText().toString());
        params.put("expertise", field);
        params.put("verifycode", Objects.requireNonNull(et_ver_code.getText()).toString());
        OKNetUtils.doPost(this, "shop/artist/EssentialInformation", params, new GetDataCallback<GetArtistInfoResponse>() {
            @Override
            public void onSuccess(GetArtistInfoResponse getArtistInfoResponse) {
                // On success the page closes; the countdown is still cancelled and the button
                // reset, as in both failure paths.
                finish();
                //清空倒计时
                if (mCodeTimer!=null){
                    mCodeTimer.cancel();
                }
                fmGetVerCode.setEnabled(true);
                ver_code_text.setText("重发验证码");
            }

            @Override
            public void onCodeNot200(String msg) {
                showMsg(msg);
                showMsg(msg);
                //清空倒计时
                if (mCodeTimer!=null){
                    mCodeTimer.cancel();
                }
                fmGetVerCode.setEnabled(true);
                ver_code_text.setText("重发验证码");

            }

            @Override
            public void onError(Response response) {
                showMsg("提交失败");
                //清空倒计时
                if (mCodeTimer!=null){
                    mCodeTimer.cancel();
                }
                fmGetVerCode.setEnabled(true);
                ver_code_text.setText("重发验证码");
            }
        });

    }
    //发送验证码
    public void getCode() {
        BaseRequestObject params = new BaseRequestObject();
        params.put("mobile", Objects.requireNonNull(edit_tel.getText()).toString());
        OKNetUtils.doPost(this, "shop/artist/sendArtistCode", params, new GetDataCallback<GetArtistCodeResponse>() {
            @Override
            public void onSuccess(GetArtistCodeResponse response) {
                showMsg("验证码已成功发送至您的手机，请注意查收");
                startCodeCountDown();
                ver_code_text.setText("");
            }

            @Override
            public void onError(Response response) {
                showMsg("获取验证码失败");
            }

            @Override
            public void onCodeNot200(String response) {
                showMsg(response);
            }
        });
    }
    /**
     * 验证验证码
     */
    public void checkVerfyCode() {
        BaseRequestObject params = new BaseRequestObject();
        params.put("mobile", Objects.requireNonNull(edit_tel.getText()).toString());
        params.put("verifycode", Objects.requireNonNull(et_ver_code.getText()).toString());
        OKNetUtils.doPost(this, "shop/artist/checkVerfyCode", params, new GetDataCallback<GetArtistCodeResponse>() {
            @Override
            public void onSuccess(GetArtistCodeResponse response) {
                mCooperationAgreementPop = CooperationAgreementPop.create(ArtistIdentityActivity.this).apply();
                mCooperationAgreementPop.setOnConfirmListener(new CooperationAgreementPop.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mCooperationAgreementPop.dismiss();
                        // Reuses the stored attachId when no new avatar was picked. When one was
                        // picked, headFile is uploaded first and the submit uses the new id. The
                        // checks in onClick rule out having neither.
                        if (!isUploadSuccess && !TextUtils.isEmpty(attachId)) {
                            submitArtistInfo(attachId);
                        } else {
                            attachUpload(headFile);
                        }
                    }
                });
                mCooperationAgreementPop.showAtLocation(alpha_bg, Gravity.BOTTOM,0, 0);
            }

            @Override
            public void onCodeNot200(String response) {
                showMsg(response);
            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    /**
     * 上传头像
     * @param file 文件
     */
    private void attachUpload(File file) {
        PostRequest<String> postRequest = OkGo.<String>post("https://upload.example/Cms/Attach/AddData/fapp/1").tag(this);
        postRequest.params("fileData", file).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                UploadSingleResponse UploadSingleResponse =  JSON.parseObject(response.body(), UploadSingleResponse.class);
                attachId = UploadSingleResponse.getAttachid();
                submitArtistInfo(attachId);
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                showMsg("头像上传失败");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 以下代码为TakePhoto代码
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        isUploadSuccess = true;
        Glide.with(this).load(new File(result.getImage().getOriginalPath())).into(ivAvatar);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        isUploadSuccess = false;
    }

    @Override
    public void takeCancel() {
        isUploadSuccess = false;
    }
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
    /**
     * Edit mode removes the phone field's bottom margin; view mode sets it to 86dp, which is 172
     * px at density 2.0 (86 × 2 + 0.5, truncated).
     */
    public void setMagins(){
        ViewGroup.MarginLayoutParams params;
        if (isEdit) {
            params = (ViewGroup.MarginLayoutParams) tel_input_layout.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
            tel_input_layout.setLayoutParams(params);
        }else {
            params = (ViewGroup.MarginLayoutParams) tel_input_layout.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, dp2px(86f));
            tel_input_layout.setLayoutParams(params);
        }
    }
    /**
     * dp转px
     *
     * @param dp
     * @return
     */
    public int dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);

    }

    /**
     * Kept in a field so the confirm listener can dismiss the popup it belongs to; replaced on
     * each successful code check.
     */
    CooperationAgreementPop mCooperationAgreementPop;
}
