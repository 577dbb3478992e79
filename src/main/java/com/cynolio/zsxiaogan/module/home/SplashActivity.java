/*
 * Launch screen that shows a static splash image (or a three-page guide pager), fetches the
 * category list, asks for location and storage permissions, and then opens HomeActivity. The
 * category response is flattened into comma-joined name and id strings, which are kept in static
 * Constant fields for other screens. Two separate events must both happen before that jump: the
 * category request must call back with success or failure, and a two-second countdown must reach
 * zero. The countdown starts only after both permission prompts are answered, and whichever event
 * finishes second performs the navigation. A one-shot location fix is stored through SpUtils, and
 * onDestroy stops the countdown and the location client.
 */
package com.cynolio.zsxiaogan.module.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.FenleiListBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.home.adapter.MyhomepageAdapter;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {
    /**
     * Counts finished category-request callbacks. Navigation requires it to be exactly 1, and
     * requestResalut increments it once per callback.
     */
    private int requestTime=0;
    private List<Fragment> mFragments;
    /**
     * When true, the guide pager is shown and neither navigation path fires, since both check
     * !isShouci.
     */
    private boolean isShouci;
    /**
     * Set by the countdown when it reaches zero, and read by requestResalut so that a late
     * response can still navigate.
     */
    private boolean timerFinished = false;

    /**
     * Created only when the location permission is granted and null otherwise, which
     * destroyLocation checks.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window being created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // When the launcher brings an existing task to the front, this instance finishes at once
        // instead of running the splash flow again over the screens already open.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            //判断版本兼容5.0以上
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                full();
            }
            isShouci = SpUtils.getBoolean(SplashActivity.this, "isShouci", true);
            isShouci=false;
            ViewPager viewpager_splash = (ViewPager) findViewById(R.id.viewpager_splash);
            // Because isShouci is assigned false just above, the stored preference has no effect
            // here and the static splash image branch runs.
            if (isShouci) {
                mFragments = new ArrayList<>();
                mFragments.add(GuideImageFragment.newInstance(0));
                mFragments.add(GuideImageFragment.newInstance(1));
                mFragments.add(GuideImageFragment.newInstance(2));
                MyhomepageAdapter guideAdapter = new MyhomepageAdapter(this.getSupportFragmentManager(), mFragments);
                viewpager_splash.setAdapter(guideAdapter);
                // An offscreen limit of 3 keeps all three guide pages alive while the user swipes.
                viewpager_splash.setOffscreenPageLimit(3);
                viewpager_splash.setCurrentItem(0);
            }else {
                viewpager_splash.setVisibility(View.GONE);
                GlideImageUtils.loadResImage((ImageView)findViewById(R.id.iv_img_splash),R.drawable.splash_qidong);
            }
            // The request starts before the permission prompts, so it can run while they are
            // shown, and its callback may arrive before or after the countdown ends.
            initData();
            checkMyPermission();
        }
    }

    private void checkMyPermission() {

        //清空上次保存的经纬度
        SpUtils.putString(SplashActivity.this,"location_lat","");
        SpUtils.putString(SplashActivity.this,"location_lnt","");
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Storage is requested next whatever the location answer was, so the
                        // prompts appear one after another and the countdown always starts after
                        // both.
                        checkSdPermission();
                        if (aBoolean) {
                            //定位
                            getMyLocation();
                        }
                    }
                });
    }

    private void checkSdPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                        // The countdown starts even if storage is denied, because the grant value
                        // is not used.
                        time();
                    }
                });
    }

    /**
     * Builds a client for a single high-accuracy fix. Its listener writes latitude and longitude
     * as strings under location_lat and location_lnt.
     */
    private void getMyLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        double mLongitdue = aMapLocation.getLongitude();//获取经度
                        double mLatitude = aMapLocation.getLatitude();//获取纬度
                        SpUtils.putString(SplashActivity.this,"location_lat",String.valueOf(mLatitude));
                        SpUtils.putString(SplashActivity.this,"location_lnt",String.valueOf(mLongitdue));
                        // noquanxian_over is false after a good fix and true when the fix fails or
                        // is null, so later screens can tell whether the stored coordinates are
                        // usable.
                        SpUtils.putBoolean(SplashActivity.this,"noquanxian_over",false);
                    }else {
                        SpUtils.putBoolean(SplashActivity.this,"noquanxian_over",true);
                    }

                } else {
                    SpUtils.putBoolean(SplashActivity.this,"noquanxian_over",true);
                }
            }
        });
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

        //启动定位
        mlocationClient.startLocation();

    }

    private void initData() {
        MyHttpClient.get(Api.FENLEI_ALL,this,new MyRequestCallBackNoCache(){
            @Override
            public void onSuccess(String jsons) {
                // Parsing runs before counting, so the Constant fields are filled before
                // HomeActivity can be opened.
                pullChushihua(jsons);
                requestResalut();
            }

            @Override
            public void onFailure() {
                // A failure still counts as a finished request, so the user is not stuck on the
                // splash when the network is down. The Constant fields keep whatever values they
                // held before.
                requestResalut();
            }
        });
    }

    private void requestResalut() {
        requestTime++;
        // Example: a response at 0.5 s gives requestTime 1 with timerFinished false, so nothing
        // happens here and the countdown navigates at about 2 s. A response at 3 s finds
        // timerFinished true and navigates here.
        if (timerFinished&&requestTime==1&&!isShouci) {
            //请求已结束且计时完毕,进入首页
            IntentUtils.jumpToActivity(this, HomeActivity.class, IntentUtils.NO_ANIMI, true);
        }
    }


    private Disposable intervalDisposable;

    private int timer;

    private void time() {
        // interval(1, 1, SECONDS) emits first after one second and then every second, so timer 2
        // reaches 0 on the second tick, about two seconds after the permissions are settled.
        timer = 2;
        Observable.interval(1, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can stop the ticks.
                        intervalDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        timer--;
                        // Later ticks drive timer below zero, so this block runs only once. The
                        // interval keeps running until onDestroy disposes it.
                        if (timer == 0) {
                            timerFinished = true;
                            if (requestTime==1&&!isShouci) {
                                //请求已结束,进入首页
                                IntentUtils.jumpToActivity(SplashActivity.this, HomeActivity.class, IntentUtils.NO_ANIMI, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval so that onNext cannot run against a destroyed activity.
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
        //销毁定位
        destroyLocation();
    }


    /**
     * 沉浸式设置
     */
    private void full() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // FLAG_FORCE_NOT_FULLSCREEN keeps the status bar shown, while FLAG_LAYOUT_NO_LIMITS lets
        // the layout extend under the system bars.
        lp.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void destroyLocation() {
        if (null != mlocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
            mlocationClient = null;
        }
    }


    private void pullChushihua(String jsons) {
        FenleiListBean fenleiListBean = MyHttpClient.pulljsonData(jsons, FenleiListBean.class);
        // baiketype is not part of this null check and is iterated below. Only store_type, tztype
        // and zxtype are required here; a missing baiketype is skipped at its loop.
        if (fenleiListBean != null && fenleiListBean.store_type != null && fenleiListBean.tztype != null&&fenleiListBean.zxtype!=null) {
            // Names and ids are joined in the same order with commas, so the i-th name matches the
            // i-th id. For example, entries (A,1) and (B,2) give "A,B" and "1,2".
            StringBuilder theZixunNames=new StringBuilder();
            StringBuilder theZixunIds=new StringBuilder();

            for (int i = 0; i < fenleiListBean.zxtype.size(); i++) {
                if (i==0){
                    theZixunNames.append(fenleiListBean.zxtype.get(i).type_name);
                    theZixunIds.append(fenleiListBean.zxtype.get(i).id);
                }else {
                    theZixunNames.append(",").append(fenleiListBean.zxtype.get(i).type_name);
                    theZixunIds.append(",").append(fenleiListBean.zxtype.get(i).id);
                }
            }
            // Constant is overwritten only when some name text was produced. An empty list leaves
            // the earlier values in place.
            if (!TextUtils.isEmpty(theZixunNames.toString())){
                Constant.zixunNames= theZixunNames.toString();
                Constant.zixunIds = theZixunIds.toString();

            }


            List<FenleiListBean.TztypeBean.Type2BeanX> type2;

            // The index of each tztype entry picks which Constant pair fuzhiData fills, so the
            // server's order decides which category is which.
            for (int i=0;i<fenleiListBean.tztype.size();i++){
              type2= fenleiListBean.tztype.get(i).type2;
                fuzhiData(type2,i);
            }

            StringBuilder baikeNames=new StringBuilder();
            StringBuilder baikeIds=new StringBuilder();
            for (int i=0;fenleiListBean.baiketype!=null&&i<fenleiListBean.baiketype.size();i++){
                if (i==0){
                    baikeNames.append(fenleiListBean.baiketype.get(i).typename);
                    baikeIds.append(fenleiListBean.baiketype.get(i).id);
                }else {
                    baikeNames.append(",").append(fenleiListBean.baiketype.get(i).typename);
                    baikeIds.append(",").append(fenleiListBean.baiketype.get(i).id);
                }
            }
            if (!TextUtils.isEmpty(baikeNames.toString())){
                Constant.baikeNames=baikeNames.toString();
                Constant.baikeIds=baikeIds.toString();
            }

        }

    }

    /**
     * Joins one tztype group's names and ids the same way pullChushihua does, then stores them in
     * the pair chosen by position 0 to 5. For any other position the strings are built but
     * discarded.
     */
    private void fuzhiData(List<FenleiListBean.TztypeBean.Type2BeanX> type2,int position) {
        StringBuilder thezhaopin_names=new StringBuilder();
        StringBuilder thezhaopin_ids=new StringBuilder();
        for (int i = 0; i < type2.size(); i++) {
            FenleiListBean.TztypeBean.Type2BeanX type2BeanX = type2.get(i);
            if (i==0){
                thezhaopin_names.append(type2BeanX.name );
                thezhaopin_ids.append(type2BeanX.id);
            }else {
                thezhaopin_names.append(",").append(type2BeanX.name );
                thezhaopin_ids.append(",").append(type2BeanX.id);
            }
        }
        // If every name is empty, the pair is not written.
        if (!TextUtils.isEmpty(thezhaopin_names.toString())){
            switch (position){
                //招聘
                case 0:
                    Constant.zhaopin_names=thezhaopin_names.toString();
                    Constant.zhaopin_ids=thezhaopin_ids.toString();
                    break;
                //房产
                case 1:
                    Constant.fangchan_names=thezhaopin_names.toString();
                    Constant.fangchan_ids=thezhaopin_ids.toString();
                    break;
                //二手车
                case 2:
                    Constant.ershouche_names=thezhaopin_names.toString();
                    Constant.ershouche_ids=thezhaopin_ids.toString();
                    break;
                    //二手市场
                    case 3:
                        Constant.ershoushichang_names=thezhaopin_names.toString();
                        Constant.ershoushichang_ids=thezhaopin_ids.toString();
                        break;
                    //宠物
                    case 4:
                        Constant.chongwu_names=thezhaopin_names.toString();
                        Constant.chongwu_ids=thezhaopin_ids.toString();
                        break;
                //本地服务
                case 5:
                    Constant.bendifuwu_names=thezhaopin_names.toString();
                    Constant.bendifuwu_ids=thezhaopin_ids.toString();
                    break;
            }
        }
    }


}
