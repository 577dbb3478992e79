/*
 * Shows a user's profile details as the header of an otherwise empty list. initView builds the
 * list and binds the header views. initData then fetches request_url, fills those views and pushes
 * the name, avatar, background and follow state to the host ZhuyeInfoActivity. The bound fields
 * exist only after initView, so initData must run after it. Both a success and a failure hide the
 * host's loading indicator.
 */
package com.cynolio.zsxiaogan.module.wode.zhuye_2_4;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeListItemBean;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZyDongtaiListAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhuyeZiliaoFragment extends NormalBaseFragment{
    @BindView(R.id.tv_zy_zl_nickname)
    TextView tvZyZlNickname;
    @BindView(R.id.tv_zy_zl_yonghumin)
    TextView tvZyZlYonghumin;
    @BindView(R.id.tv_zy_zl_sex)
    TextView tvZyZlSex;
    @BindView(R.id.tv_zy_zl_days)
    TextView tvZyZlDays;
    @BindView(R.id.tv_zy_zl_level)
    TextView tvZyZlLevel;
    @BindView(R.id.tv_zy_zl_birth)
    TextView tvZyZlBirth;
    @BindView(R.id.tv_zy_zl_phone)
    TextView tvZyZlPhone;
    @BindView(R.id.tv_zy_zl_rz)
    TextView tvZyZlRz;
    @BindView(R.id.iv_zy_zl_vtype)
    ImageView ivZyZlVtype;
    @BindView(R.id.iv_zy_zl_vip)
    ImageView ivZyZlVip;
    @BindView(R.id.tv_zy_zl_sign)
    TextView tvZyZlSign;

    private String request_url;
    /**
     * Nothing in this class adds items to this list, so the adapter shows only the header.
     */
    private List<ZhuyeListItemBean> zhuyeDtListData=new ArrayList<>();
    private ZyDongtaiListAdapter zyDongtaiListAdapter;
    private ZhuyeInfoActivity zhuyeActivity;

    public static ZhuyeZiliaoFragment newInstance(String request_url){
        ZhuyeZiliaoFragment fragment=new ZhuyeZiliaoFragment();
        Bundle args = new Bundle();
        args.putString("request_url",request_url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        // Requires a ZhuyeInfoActivity host; it is called back after loading, and the cast throws
        // otherwise.
        zhuyeActivity = (ZhuyeInfoActivity) getActivity();
        View view = View.inflate(getActivity(), R.layout.activity_a_list, null);
        RecyclerView rv_a_list = view.findViewById(R.id.rv_a_list);
        // Vertical, non-reversed layout; the adapter must exist before addHeader uses it.
        rv_a_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        zyDongtaiListAdapter = new ZyDongtaiListAdapter(R.layout.item_zhuyelist_2_0_1, zhuyeDtListData, getActivity());
        rv_a_list.setAdapter(zyDongtaiListAdapter);
        addHeader();
        return view;
    }

    private void addHeader() {
        // The @BindView fields are bound against this header view, not the fragment root, and stay
        // null until this runs.
        View header = View.inflate(getActivity(), R.layout.fragment_zhuye_ziliao, null);
        initButterKnifeBinder(header);
        zyDongtaiListAdapter.addHeaderView(header);
    }

    @Override
    public void initData() {
        if (getArguments()!=null){
            // If no arguments were set, request_url stays null and that null is passed to the
            // request.
            request_url=getArguments().getString("request_url");
        }
        MyHttpClient.get(request_url,this,new MyRequestCallBackNoCache(){
            @Override
            public void onSuccess(String jsons) {
                // The header is filled before the loading indicator is hidden.
                pulljson(jsons);
                zhuyeActivity.dismissHuanchong();
            }

            @Override
            public void onFailure() {
                zhuyeActivity.dismissHuanchong();
                showShortToast("加载失败");
            }
        });
    }

    private void pulljson(String jsons) {
        ZhuyeZiliaoBean zhuyeZiliaoBean = MyHttpClient.pulljsonData(jsons, ZhuyeZiliaoBean.class);
        // If parsing fails or any level is null, nothing on screen or in the activity is updated.
        if (zhuyeZiliaoBean!=null&&zhuyeZiliaoBean.data!=null&&zhuyeZiliaoBean.data.model!=null){
            setTheZiliao(zhuyeZiliaoBean.data.model);
        }
    }

    private void setTheZiliao(ZhuyeZiliaoBean.DataBean.ModelBean model) {
        // A non-empty remark replaces the nickname in the model itself, so both the header and the
        // activity show the remark.
        if (model.beizhu!=null&&!TextUtils.isEmpty(model.beizhu)){
            model.nickname=model.beizhu;
        }
        zhuyeActivity.setTheInofs(model.nickname,model.userimg,model.userhomebg,model.gzstate);
        tvZyZlNickname.setText(model.nickname);
        tvZyZlYonghumin.setText(model.username);
        // Sex codes are "0", "1" and "2"; any other value leaves the text view unchanged.
        if (TextUtils.equals(model.sex,"0")){
            tvZyZlSex.setText("保密");
        }else if (TextUtils.equals(model.sex,"1")){
            tvZyZlSex.setText("男");
        }else if (TextUtils.equals(model.sex,"2")){
            tvZyZlSex.setText("女");
        }
        tvZyZlDays.setText(model.day);
        tvZyZlLevel.setText("Lv"+model.grade);
        if (TextUtils.isEmpty(model.birthday)){
            tvZyZlBirth.setText("未知");
        }else {
            tvZyZlBirth.setText(model.birthday);
        }
        if (TextUtils.isEmpty(model.usrtel)){
            tvZyZlPhone.setText("未知");
        }else if (TextUtils.equals(model.gzstate,"2")){
            tvZyZlPhone.setText(model.usrtel);
        }else{
            tvZyZlPhone.setText(model.usrtel.substring(0,3)+"****"+model.usrtel.substring(7,11));
        }
        // An empty vtype or "0" hides both the badge and its label. Codes "1", "2" and "3" pick
        // the badge image; any other code shows the badge without setting a new image.
        if (TextUtils.isEmpty(model.vtype)||TextUtils.equals(model.vtype,"0")){
            ivZyZlVtype.setVisibility(View.GONE);
            tvZyZlRz.setVisibility(View.GONE);
        }else{
            ivZyZlVtype.setVisibility(View.VISIBLE);
            tvZyZlRz.setVisibility(View.VISIBLE);
            tvZyZlRz.setText(model.vnickname);
            if (TextUtils.equals(model.vtype,"1")){
                ivZyZlVtype.setImageResource(R.drawable.orange_renzhneg);
            }else if (TextUtils.equals(model.vtype,"2")){
                ivZyZlVtype.setImageResource(R.drawable.redrenzheng);
            }else if (TextUtils.equals(model.vtype,"3")){
                ivZyZlVtype.setImageResource(R.drawable.blue_renzheng);
            }
        }
        // How the vip code maps to an icon is decided in CommonUtil.
        CommonUtil.setTheVipIcon(ivZyZlVip,model.vip);
        tvZyZlSign.setText(model.sign);
    }
}
