/*
 * Shows a swipeable, full-screen gallery of image URLs passed in through the intent, with a title
 * that counts the current page against the total. start packs the URLs and the starting index into
 * the intent, and init reads them back through getIntentData, builds the inner adapter and jumps
 * to the starting page. A long press on a page slides the bottom bar up, and its cancel button
 * slides it back down. Its save button downloads the current page's URL into a folder on external
 * storage, showing a progress bar while the request runs, and a tap on an image closes the screen.
 */
package com.seltarix.artist.shopInfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerActivity extends BaseActivity {

    @BindView(R.id.view_preview)
    ViewPager mViewPreview;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.content)
    RelativeLayout mContent;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.progress_download)
    ProgressBar mProgressBar;
    private int screenWidth;

    /**
     * Intent keys shared by start and getIntentData; both sides must use the same constants or the
     * hand-off finds nothing.
     */
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMGURLS = "imgurls";

    /**
     * The adapter is given this same list, so a pager position indexes straight into it for the
     * title and for saving.
     */
    private ArrayList<String> imgUrls;
    /**
     * Zero-based index of the page shown first; it is 0 when the extra is absent.
     */
    private int startPos;


    @Override
    protected int provideLayoutId() {
        return R.layout.activity_image_pager;
    }


    public static void start(Context context, List<String> uris, int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the incoming list is copied into one.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(uris));
        intent.putExtra(INTENT_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // getIntentData must run before any line below that reads imgUrls or startPos.
        hideHeadView();
        getIntentData();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // The counter is one-based: startPos 2 with five URLs shows "3/5".
        mTvTitle.setText((startPos + 1) + "/" + imgUrls.size());


        ImageAdapter mImageAdapter = new ImageAdapter(this);
        mImageAdapter.setDatas(imgUrls);
        mViewPreview.setAdapter(mImageAdapter);
        // A limit equal to the list size keeps every page alive once it is created, so swiping
        // back never rebuilds a page.
        mViewPreview.setOffscreenPageLimit(imgUrls.size());
        mViewPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvTitle.setText((position + 1) + " / " + imgUrls.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setAdapter, because the pager has no pages to select before an adapter is
        // set.
        mViewPreview.setCurrentItem(startPos);
    }


    @OnClick({R.id.btn_back, R.id.tv_save, R.id.tv_cancle})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_save:
                // Saves whichever page is showing, using the pager's current index into imgUrls.
                downLoadImage(imgUrls.get(mViewPreview.getCurrentItem()));
                break;
            case R.id.tv_cancle:
                startCloseAnim();
                break;
        }
    }

    /**
     * 下载图片
     */
    private void downLoadImage(String downUrl) {
        // Slides the bottom bar away first, then shows the progress bar until the request succeeds
        // or fails.
        startCloseAnim();
        mProgressBar.setVisibility(View.VISIBLE);
        // Tags the request with this activity so it can be looked up by that tag later.
        OkGo.<File>get(downUrl)
                .tag(this)
                .execute(new FileCallback(Environment.getExternalStorageDirectory() + File.separator + "seltarix", downUrl.substring(downUrl.lastIndexOf("/") + 1)) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Uri uri = Uri.fromFile(response.body());
                        // Asks the media scanner to index the new file so it shows up in gallery
                        // apps.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        Toast.makeText(ImagePagerActivity.this, "文件下载完成", Toast.LENGTH_SHORT).show();
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Keeps the callback's default error handling; this override only hides
                        // the progress bar.
                        super.onError(response);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Moves the bottom bar down by its own height over 500 ms, starting from its resting offset.
     */
    private void startCloseAnim() {
        int height = mLlBottom.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlBottom, "translationY", 0f, height);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Made visible at the start so the bar is seen while it slides.
                mLlBottom.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        animator.start();
    }

    /**
     * The reverse of startCloseAnim: the bar starts one height below and returns to offset 0 over
     * 300 ms. It is made visible before start so the first frame already shows it.
     */
    private void startOpenAnim() {
        final int height = mLlBottom.getHeight();
        mLlBottom.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlBottom, "translationY", height, 0f);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }


        });
        animator.start();
    }


    /**
     * Reads the starting index and URL list, and closes the screen when the list is missing or
     * empty.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        startPos = intent.getIntExtra(INTENT_POSITION, 0);
        imgUrls = intent.getStringArrayListExtra(INTENT_IMGURLS);
        if (imgUrls == null || imgUrls.size() == 0) {
            finish();
        }
    }

    /**
     * Builds one page per URL. Each page is a PhotoView whose tap closes the activity and whose
     * long press brings up the bottom bar.
     */
    private class ImageAdapter extends PagerAdapter {
        private Context context;
        // 定义LayoutInflater对象
        private LayoutInflater inflater;
        private List<String> datas = new ArrayList<>();


        public ImageAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null list is ignored, so datas stays the empty list and getCount returns 0.
         */
        public void setDatas(List<String> datas) {
            if (null != datas) {
                this.datas = datas;
            }

        }

        public int getCount() {
            if (datas == null) {
                return 0;
            }
            return datas.size();
        }

        /**
         * 该函数用来判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是 原先的那个，
         * 一般情况下instantiateItem()函数会返回View
         * Object，所以直接返回共两个参数是否一样的结 果就可以了。
         */
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page is keyed by its own view, which instantiateItem returns, so the key
            // matches the page only when they are the same object.
            return arg0.equals(arg1);
        }

        /**
         * 这个函数与destroyItem(ViewGroup, int, Object)函数对应。第一个参数同样是指ViewGroup本身，
         * 第二个是想要创建的视图所在的页面位置，第三个是ViewPager所创建的对象也就是instantiateItem(ViewGroup,
         * int)函数返回来的对象。
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast holds because every key returned by instantiateItem is the page view.
            container.removeView((View) object);
        }


        /**
         * 这个函数通过参数中给出的ViewGroup对象和指定位置创建对应位置的页面元素。 第一个参数表示ViewGroup容器，紧接着第二个参数表示要创建的视图在
         * ViewGroup容器中的位置，最后函数会判断instantiateItem()函数所 返回来的Key与一个页面视图是否是原先的哪个，这用来判断是否是由对象生成界面
         */
        public Object instantiateItem(ViewGroup container, int position) {
            // 加载页面对应的layout
            View view = inflater.inflate(R.layout.item_pager_pre, container, false);
            if (view != null) {
                // 加载ImageView组件
                PhotoView photoView = view.findViewById(R.id.image);
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        // Calls the enclosing activity's finish, which the inner adapter can reach
                        // because it is not static.
                        finish();
                    }
                });

                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        startOpenAnim();
                        // Returning true consumes the long press so it is not handled again as an
                        // ordinary click.
                        return true;
                    }
                });
                String url = datas.get(position);

                // 将View加载到ViewPager容器中
                container.addView(view, 0);
            }
            return view;
        }

        /**
         * No adapter state is saved or restored; after recreation, pages are rebuilt from datas.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
