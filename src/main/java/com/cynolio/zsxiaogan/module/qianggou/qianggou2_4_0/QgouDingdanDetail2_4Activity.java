/*
 * Loads and shows the details of one order whose id arrives in the launching intent. initView
 * reads the id and shows a loading dialog; initData waits 500 ms and then issues a GET request
 * whose response is parsed into a model and written into the bound views by setTheDetail.
 * setTheDetail also stores the merchant phone, coordinate and name and the order number in fields
 * that onViewClicked reads later to dial, open a map or copy text. The click handler also toggles
 * a full-screen overlay of the redemption code and retints the status bar to match it.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.bean.DingdanDetailBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Md5Util;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;
import com.cynolio.zsxiaogan.utils.openmap.OpenMapUtils;
import com.cynolio.zsxiaogan.view.myround.RoundAngleFrameLayout;

public class QgouDingdanDetail2_4Activity extends NormalBasicActivity {

	@BindView(R.id.rc_ddxq_img)
	RoundAngleFrameLayout rcDdxqImg;
	@BindView(R.id.iv_ddxq_hemimg)
	ImageView ivDdxqHemimg;
	@BindView(R.id.iv_ddxq_hexiaoma)
	ImageView ivDdxqHexiaoma;
	@BindView(R.id.iv_ddxq_img)
	ImageView ivDdxqImg;
	@BindView(R.id.tv_ddxq_name)
	TextView tvDdxqName;
	@BindView(R.id.tv_ddxq_sstk_tag)
	TextView tvDdxqSstkTag;
	@BindView(R.id.tv_ddxq_sytime)
	TextView tvDdxqSytime;
	@BindView(R.id.tv_ddxq_hylj)
	TextView tvDdxqHylj;
	@BindView(R.id.ll_ddxq_hylj)
	LinearLayout llDdxqHylj;
	@BindView(R.id.ll_ddxq_kthy)
	LinearLayout llDdxqKthy;
	@BindView(R.id.ll_ddxq_hyyh)
	LinearLayout llDdxqHyyh;
	@BindView(R.id.ll_ddxq_jfbt)
	LinearLayout llDdxqJfbt;
	@BindView(R.id.tv_ddxq_jfbt_tag)
	TextView tvDdxqJfbtTag;
	@BindView(R.id.rl_ddxq_sjinfo)
	RelativeLayout rlDdxqSjinfo;
	@BindView(R.id.rl_ddxq_shdz)
	RelativeLayout rlDdxqShdz;
	@BindView(R.id.rl_sp_infos)
	RelativeLayout rlSpInfos;
	@BindView(R.id.tv_ddxq_jiage)
	TextView tvDdxqJiage;
	@BindView(R.id.tv_ddxq_hdtj)
	TextView tvDdxqHdtj;
	@BindView(R.id.tv_ddxq_kthy)
	TextView tvDdxqKthy;
	@BindView(R.id.tv_ddxq_hyyh)
	TextView tvDdxqHyyh;
	@BindView(R.id.tv_ddxq_jfbt)
	TextView tvDdxqJfbt;
	@BindView(R.id.tv_ddxq_zffs)
	TextView tvDdxqZffs;
	@BindView(R.id.tv_ddxq_fk)
	TextView tvDdxqFk;
	@BindView(R.id.tv_ddxq_shname)
	TextView tvDdxqShname;
	@BindView(R.id.tv_ddxq_shphone)
	TextView tvDdxqShphone;
	@BindView(R.id.tv_ddxq_shdz)
	TextView tvDdxqShdz;
	@BindView(R.id.tv_ddxq_ddh)
	TextView tvDdxqDdh;
	@BindView(R.id.tv_ddxq_fksj)
	TextView tvDdxqFksj;
	@BindView(R.id.ll_ddxq_ddh)
	LinearLayout llDdxqDdh;
	@BindView(R.id.tv_ddxq_sjname)
	TextView tvDdxqSjname;
	@BindView(R.id.tv_ddxq_sjyysj)
	TextView tvDdxqSjyysj;
	@BindView(R.id.tv_ddxq_sjdh)
	TextView tvDdxqSjdh;
	@BindView(R.id.tv_ddxq_sjdz)
	TextView tvDdxqSjdz;
	@BindView(R.id.ll_ddxq_sjdh)
	LinearLayout llDdxqSjdh;
	@BindView(R.id.ll_ddxq_sjdz)
	LinearLayout llDdxqSjdz;
	@BindView(R.id.fehfhwi)
	TextView fehfhwi;
	@BindView(R.id.ll_ddxq_xiangou)
	LinearLayout llDdxqXiangou;
	@BindView(R.id.tv_ddxq_hxm)
	TextView tvDdxqHxm;
	@BindView(R.id.ll_ddxq_zfmx)
	LinearLayout llDdxqZfmx;
	@BindView(R.id.rl_ddxq_hxmbg)
	RelativeLayout rl_ddxq_hxmbg;
	@BindView(R.id.ll_ddxq_ddxx)
	LinearLayout ll_ddxq_ddxx;
	@BindView(R.id.iv_ddxq_hxmbg)
	ImageView iv_ddxq_hxmbg;
	@BindView(R.id.tv_ddxq_hxmbgtext)
	TextView tv_ddxq_hxmbgtext;
	@BindView(R.id.tv_ddxq_hxtext)
	TextView tv_ddxq_hxtext;
	@BindView(R.id.tv_ddxq_hxjf)
	TextView tv_ddxq_hxjf;
	@BindView(R.id.sv_ddxq)
	ScrollView sv_ddxq;

	/**
	 * dingdanNum is the id from the "dingdan_num" extra and goes into the request URL; dingdanHao
	 * holds model.nid and is set only after a successful load.
	 */
	private String dingdanNum;
	private String dingdanHao;

	/**
	 * Filled by setTheDetail and read by onViewClicked; until the load succeeds they stay null, so
	 * taps on phone or address do nothing.
	 */
	private String sjTel;
	private String sjZuobiao; // 商家地址坐标
	private String sjName; // 商家名字
	/**
	 * Created and shown in initView, then dismissed by whichever request callback runs.
	 */
	private LoadingDailog huanchongDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_dingdan_detail_2_4;
	}

	@Override
	protected void initView() {
		dingdanNum = getIntent().getStringExtra("dingdan_num");
		huanchongDialog = CommonUtil.getHuanchongDialog(this, "加载中...");
		huanchongDialog.show();

		// tvDdxqJiage later receives model.yuanprice, so the struck-through figure is the original
		// price shown beside the purchase price qgprice.
		tvDdxqJiage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中间添加横线
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {
		// The full URL is built once here so the delayed runnable can capture it as a final local.
		final String url = "https://api.example/v5/order/details"
				+ "?id=" + dingdanNum + "&sign=" + Md5Util.getZhifuSign();
		// new Handler() binds to the calling thread's looper; the request starts 500 ms later
		// while the loading dialog is already on screen.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				requestData(url);
			}
		},500);

	}

	private void requestData(String url) {
		MLog.d(url);
		MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {

			@Override
			public void onSuccess(String jsons) {
				pullDingdanDetail(jsons);
				// The loading dialog shown in initView is dismissed here and in onFailure; a
				// response that fails to parse into a model still dismisses it but leaves the
				// views unfilled.
				huanchongDialog.dismiss();
			}

			@Override
			public void onFailure() {
				// On failure the views keep their layout defaults; only the dialog is closed and a
				// toast is shown.
				huanchongDialog.dismiss();
				showShortToast("加载失败，请稍后重试");
			}
		});
	}

	private void pullDingdanDetail(String jsons) {
		MLog.d("订单详情:" + jsons);

		// The chained null checks mean an empty or malformed response, or one without data.model,
		// silently skips setTheDetail.
		DingdanDetailBean dingdanDetailBean = MyHttpClient.pulljsonData(
				jsons, DingdanDetailBean.class);
		if (dingdanDetailBean != null && dingdanDetailBean.data !=null &&
				dingdanDetailBean.data.model !=null) {
			setTheDetail(dingdanDetailBean.data.model);
		}

	}

	/**
	 * Copies one order model into the views; optional rows are shown only when their string is
	 * non-empty, and TextUtils.isEmpty treats null and "" alike.
	 */
	private void setTheDetail(DingdanDetailBean.DataBean.ModelBean model) {
		// 项目图片
		GlideImageUtils.loadImage( ivDdxqImg,
				Constant.img_shq_head + model.imgs,R.drawable.icon_placeicon2);

		// 项目名字
		tvDdxqName.setText(model.spname);

		// 有效期
		tvDdxqSytime.setText("有效期：" + model.hxks_time + "~"
				+ model.hxend_time);

		// 会员专享价
		if (TextUtils.isEmpty(model.vipyouhui)) {
			// vipyouhui drives both this row and llDdxqHyyh further down, so one field appears in
			// two places.
			llDdxqHylj.setVisibility(View.GONE);
		} else {
			llDdxqHylj.setVisibility(View.VISIBLE);
			tvDdxqHylj.setText( model.vipyouhui);
		}

		// 用户购买补贴tag
		if (TextUtils.isEmpty(model.butie)) {
			// The tag is keyed on butie while the subsidy row below is keyed on butiejf, so the
			// two can differ.
			tvDdxqJfbtTag.setVisibility(View.GONE);
		} else {
			tvDdxqJfbtTag.setVisibility(View.VISIBLE);
		}

		// 随时退款
		if (TextUtils.equals(model.sstk_state, "1")) {
			// Only the exact string "1" shows the refund tag; null or any other value hides it.
			tvDdxqSstkTag.setVisibility(View.VISIBLE);
		} else {
			tvDdxqSstkTag.setVisibility(View.GONE);
		}

		// 商家信息
		tvDdxqSjname.setText( model.sjname);// 商家名
		tvDdxqSjyysj.setText("营业时间：" + model.kstime + " - "
				+ model.endtime);// 营业时间
		tvDdxqSjdh.setText("商家电话：" + model.tel);
		tvDdxqSjdz.setText("店铺地址：" + model.address);

		sjTel = model.tel;
		// Expected as "latitude,longitude" and split only at click time; for example "30.9,113.9"
		// gives latitude 30.9 and longitude 113.9.
		sjZuobiao = model.coordinate; // 即是纬度, 又是经度
		sjName = model.sjname;

		// 支付价格
		tvDdxqJiage.setText( model.yuanprice);
		tvDdxqHdtj.setText( model.qgprice);
		if (TextUtils.isEmpty(model.vipjg)) {
			llDdxqKthy.setVisibility(View.GONE);
		} else {
			llDdxqKthy.setVisibility(View.VISIBLE);
			tvDdxqKthy.setText( model.vipjg);
		}

		if (TextUtils.isEmpty(model.vipyouhui)) {
			llDdxqHyyh.setVisibility(View.GONE);
		} else {
			llDdxqHyyh.setVisibility(View.VISIBLE);
			tvDdxqHyyh.setText( model.vipyouhui);
		}

		if (TextUtils.isEmpty(model.butiejf)) {
			llDdxqJfbt.setVisibility(View.GONE);
		} else {
			llDdxqJfbt.setVisibility(View.VISIBLE);
			tvDdxqJfbt.setText( model.butiejf);
		}

		// 支付方式
		if (TextUtils.equals(model.zffs, "1")) {
			// zffs "1" shows WeChat Pay; any other value, including null, shows Alipay.
			tvDdxqZffs.setText("微信支付");
		} else {
			tvDdxqZffs.setText("支付宝");
		}

		tvDdxqFk.setText( model.price);

		// 收货人信息
		if (model.admodel != null && model.admodel.username != null) {
			// The recipient block is made visible only when admodel and its username are non-null;
			// otherwise it keeps its layout visibility.
			rlDdxqShdz.setVisibility(View.VISIBLE);
			tvDdxqShname.setText( model.admodel.username);
			tvDdxqShphone.setText( model.admodel.tel);
			// Region and address are joined with no separator, e.g. "A区" + "B路" gives "A区B路".
			tvDdxqShdz.setText( model.admodel.region
					+ model.admodel.address);
		}

		// 订单信息
		dingdanHao =  model.nid;
		tvDdxqDdh.setText( model.nid);
		tvDdxqFksj.setText( model.zftime);

		// Order state picks the code area: "3" redeemed, "2" code usable, "4" refund in progress,
		// "5" refund done; any other value leaves tvDdxqHxm untouched.
		if (TextUtils.equals(model.state, "3")) {

			// A subsidy of "0" or empty hides the line; "5" would read "积分补贴￥5元已发放".
			if (TextUtils.isEmpty(model.butiejf) || TextUtils.equals(model.butiejf,"0") ){
				tv_ddxq_hxjf.setVisibility(View.GONE);
			}else {
				tv_ddxq_hxjf.setVisibility(View.VISIBLE);
				tv_ddxq_hxjf.setText("积分补贴￥"+model.butiejf+"元已发放");
			}
			tvDdxqHxm.setText("已核销");
			tvDdxqHxm.setTextColor(Color.parseColor("#993A5472"));
		} else if (TextUtils.equals(model.state, "2")) {
			// Only state "2" reveals the code images and hint, loading the same model.img into
			// both the small image and the overlay image.
			ivDdxqHexiaoma.setVisibility(View.VISIBLE);
			ivDdxqHemimg.setVisibility(View.VISIBLE);
			tv_ddxq_hxtext.setVisibility(View.VISIBLE);
			tvDdxqHxm.setText(model.code);
			GlideImageUtils.loadImage( ivDdxqHemimg,model.img,R.drawable.icon_placeicon2);
			GlideImageUtils.loadImage( iv_ddxq_hxmbg,model.img,R.drawable.icon_placeicon2);
			tv_ddxq_hxmbgtext.setText("核销码："+model.code);
		} else if (TextUtils.equals(model.state, "4")) {
			tvDdxqHxm.setText("退款中");
			tvDdxqHxm.setTextColor(Color.parseColor("#FF4600"));
		} else if (TextUtils.equals(model.state, "5")) {
			tvDdxqHxm.setText("退款完成");
			tvDdxqHxm.setTextColor(Color.parseColor("#993A5472"));
		}

	}

	@OnClick({R.id.iv_zfjg_back, R.id.ll_ddxq_ddh, R.id.ll_ddxq_sjdh,
			R.id.ll_ddxq_sjdz,R.id.iv_ddxq_hemimg,R.id.iv_ddxq_hexiaoma,R.id.rl_ddxq_hxmbg})
	public void onViewClicked(View view) {
		// The phone, address and copy actions rely on fields set by setTheDetail.
		switch (view.getId()) {
		case R.id.iv_zfjg_back:
			onBackPressed();
			break;
		case R.id.ll_ddxq_ddh: // 订单号复制
			CommonUtil.copyText(dingdanHao,"订单号已复制");
			break;

		case R.id.ll_ddxq_sjdh: // 商家电话
			if (sjTel != null && !TextUtils.isEmpty(sjTel)) {
				// Runs only when the load has set a non-empty merchant number.
				CommonUtil.checkPermision(this, sjTel);
			}
			break;

		case R.id.ll_ddxq_sjdz: // 商家地址
			if (sjZuobiao != null && !TextUtils.isEmpty(sjZuobiao)) {
				// The part before the comma is latitude and the part after it is longitude.
				double latitude = Double.parseDouble(sjZuobiao.split(",")[0]);
				double longitude = Double.parseDouble(sjZuobiao.split(",")[1]);
				OpenMapUtils.openMapPopupWindow(this, sjName, latitude,
						longitude);
			}
			break;

		case R.id.iv_ddxq_hemimg:
			// The thumbnail and the code image both open the overlay and hide the code image; they
			// differ only in the status bar tint's alpha byte, 0xB3 here versus 0x4D below.
			rl_ddxq_hxmbg.setVisibility(View.VISIBLE);
			ivDdxqHexiaoma.setVisibility(View.GONE);
			StatusBarUtil.setColor(this,Color.parseColor("#B3101720"));//#B3101720 70%
			break;

		case R.id.iv_ddxq_hexiaoma:
			rl_ddxq_hxmbg.setVisibility(View.VISIBLE);
			ivDdxqHexiaoma.setVisibility(View.GONE);
			StatusBarUtil.setColor(this,Color.parseColor("#4D101720"));//#4D101720 30%
			break;

		case R.id.rl_ddxq_hxmbg:
			// Tapping the overlay closes it, shows the code image again and resets the status bar
			// to the white color resource.
			rl_ddxq_hxmbg.setVisibility(View.GONE);
			ivDdxqHexiaoma.setVisibility(View.VISIBLE);
			StatusBarUtil.setColor(this,ResourceUtils.getColor(R.color.white_color));
			break;
		}
	}

}
