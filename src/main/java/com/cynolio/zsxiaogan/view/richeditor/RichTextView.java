/*
 * Read-only viewer that turns an HTML string into a vertical list of text rows and image rows
 * inside a scroll view. jsoupParse styles the img and embed tags, renames embed to video, and
 * records every image src in imgsMap and AllImgs. StringUtils.cutStringByImgTag then splits the
 * HTML into segments. showContent or showDataSync appends each segment in order as a NewTextView
 * or an image row. A long press on a text row opens a copy dialog, and tapping an image opens
 * BigImagesActivity with all image srcs and the tapped position. initRichText must be called with
 * the host Activity first, since the dialog and the image taps use it.
 */
package com.cynolio.zsxiaogan.view.richeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.utils.VibratorUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RichTextView extends ScrollView {
    private LayoutInflater inflater;
    private LinearLayout allLayout;
    /**
     * Shared by text and image rows; each row created takes the next value, and clearAllLayout
     * does not reset it, so tags stay distinct for the view's lifetime.
     */
    private int viewTagIndex=1;
    private int editNormalPadding = 0;
    private static final int EDIT_PADDING = 0;
    private Activity mAcitvity;
    public Dialog noticeDialog;
    private int screenHeight;
    private int screenWidth;
    /**
     * Maps each image src to its 0-based position in the last parsed HTML. When a src appears
     * twice, the later position overwrites the earlier one. Entries are never removed.
     */
    private HashMap<String,Integer> imgsMap=new HashMap<>();
    /**
     * Comma-joined list of all image srcs in document order, rebuilt by jsoupParse and sent to
     * BigImagesActivity on an image tap.
     */
    private String AllImgs="";
    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        // Returning true for every touch that reaches the scroll view itself means its own
        // onTouchEvent, which scrolls on drag, never runs. Child rows still get their touches
        // through dispatch.
        setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
               return true;
            }
        });
        //1. 初始化

        //最外层布局
        allLayout = new LinearLayout(context);
        // Rows cannot take focus, so a NewTextView cannot grab focus and scroll itself into view.
        allLayout.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(

                LayoutParams.MATCH_PARENT,

                LayoutParams.MATCH_PARENT);
        // These padding values are raw pixels, not dp.
        allLayout.setPadding(20,5,20,0);
        addView(allLayout, layoutParams);

        //第一个EditText
        LinearLayout.LayoutParams firstEditParam = new LinearLayout.LayoutParams(

                LinearLayout.LayoutParams.MATCH_PARENT,

                LinearLayout.LayoutParams.MATCH_PARENT);
        // An initial empty row so the view is not blank; the first clearAllLayout in showContent
        // or showDataSyncPost removes it.
        View firstText = createTextView("",
                dip2px(context,EDIT_PADDING )
                , "");
        allLayout.addView(firstText, firstEditParam);
    }


    /**
     * dp转pix
     *
     * @param context 上下文
     * @param dip     dp数值
     * @return int 返回pix
     */

    public int dip2px(Context context, float dip) {

        // Example: a density of 2.0 and 20 dip give 20*2+0.5 = 40.5, which truncates to 40 px; the
        // 0.5 rounds to the nearest pixel instead of always down.
        float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dip * scale + 0.5f);
    }

    public void clearAllLayout() {
        // Only removes rows; imgsMap, AllImgs and the tag counter are left as they are.
        allLayout.removeAllViews();
    }


    public int getLastIndex() {
       // The child count equals the position just past the last row, so passing it to
       // addTextViewAtIndex or addImageViewAtIndex appends.
       int lastEditIndex = allLayout.getChildCount();
       return lastEditIndex;
    }

    /**
     * 生成文本输入框
     */

    public View createTextView(String hint, int paddingTop, final CharSequence editStr) {
        View mView= inflater.inflate(R.layout.view_rich_textview,null);
        final NewTextView textView = mView.findViewById(R.id.tv_tehtext);
        textView.setTag(viewTagIndex++);
        // An empty row shows the hint and gets no long-press listener, so only rows with text can
        // open the copy dialog.
        if (TextUtils.isEmpty(editStr)) {
            textView.setHint(hint);
        } else {
            textView.setText(editStr);
            textView.setOnMyLongClickListener(new NewTextView.OnMyLongClickListener() {
                @Override
                public void myLongClick() {
                    showPop(editStr);
                }
            });
        }

        // The height is known only after layout, so the 20 dp reduction is posted to run after
        // this view is measured and laid out.
        textView.post(new Runnable() {
            @Override
            public void run() {
                textView.setHeight(textView.getHeight() - dip2px(MyApp.context,20f));
            }
        });
        return mView;
    }

    private void showPop(final CharSequence editStr) {
        // Uses mAcitvity, which is null until initRichText has been called.
        VibratorUtil.Vibrate(mAcitvity,100);
        AlertDialog.Builder builder = new AlertDialog.Builder(mAcitvity);
        View theview = View.inflate(mAcitvity, R.layout.dialog_richtext_copy, null);
        theview.findViewById(R.id.tv_copyAll).setOnClickListener(new View.OnClickListener() {//复制
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mAcitvity.getSystemService(Context.CLIPBOARD_SERVICE);
                assert cmb != null;
                // The row's full text is trimmed before it is copied.
                cmb.setText(editStr.toString().trim()); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                cmb.getText();
                MyToast.safeShow("内容已复制到剪切板!", 0);
                noticeDialog.dismiss();
            }
        });
        theview.findViewById(R.id.tv_copyChoose).setOnClickListener(new View.OnClickListener() {//部分复制
            @Override
            public void onClick(View v) {
                String[] keys = {"copyContext"};
                Object[] values = {editStr.toString().trim()};
                // CopyActivity reads the trimmed text back from the "copyContext" extra and shows
                // it for partial selection.
                IntentUtils.jumpToACtivityWihthParams(mAcitvity, CopyActivity.class, 2, false, keys, values);
                noticeDialog.dismiss();
            }
        });
        builder.setView(theview);
        builder.setCancelable(true);
        // Kept in a field so the two click handlers above can dismiss the dialog that is showing.
        noticeDialog = builder.show();
        // Colour 0 is fully transparent ARGB, so only the inflated layout's own background is
        // visible.
        noticeDialog.getWindow().getDecorView().setBackgroundColor(0);
    }

    public void initRichText(Activity aitivity) {
        mAcitvity = aitivity;
        //得到屏幕的宽高，图片自适应的时候用的到
        screenHeight = getScreenHeightPixels(aitivity);
        screenWidth = getScreenWidthPixels(aitivity);

    }

    // 获取屏幕宽度（像素）
    public static int getScreenWidthPixels(Activity context) {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }
    // 获取屏幕高度（像素）
    public static int getScreenHeightPixels(Activity context) {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    /**
     * 生成图片View
     */
    private RelativeLayout createImageLayout() {

        RelativeLayout layout =  (RelativeLayout) inflater.inflate(R.layout.view_rich_imageview, null);
        layout.setTag(viewTagIndex++);
        View closeView = layout.findViewById(R.id.image_close);
        // The close button from the shared image layout is hidden because this view is read-only.
        closeView.setVisibility(View.GONE);
        return layout;
    }

    /**
     * 在指定位置添加文本view
     *
     * @param index
     */

    public void addTextViewAtIndex(int index, CharSequence editStr) {
        View textView = createTextView("", editNormalPadding, editStr);
        allLayout.addView(textView, index);
    }

    /**
     * 根据绝对路径添加view
     * @param index
     * @param imagePath
     */

    public void addImageViewAtIndex(final int index, final String imagePath) {
        RelativeLayout imageLayout = createImageLayout();
        DataImageView imageView = imageLayout.findViewById(R.id.edit_imageView);

        imageView.setAbsolutePath(imagePath);
        // Neither memory nor disk cache is used, so every view reloads its image. Each image is
        // scaled to fit within 500x300, keeping its aspect ratio.
        final RequestOptions requestOptionsWithoutCache = new RequestOptions()
                .fitCenter().override(500, 300)
                .placeholder(R.drawable.icon_placeicon2)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        RequestBuilder<Drawable> apply = Glide.with(MyApp.context)
                .load(imagePath)
                .apply(requestOptionsWithoutCache);
        // Any path containing the substring "gif" is loaded straight into the view at a fixed
        // height of 600 px, with no size calculation.
        if (imagePath.contains("gif")) {
            apply.into(imageView);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 600);
            lp.bottomMargin = 10;
            imageView.setLayoutParams(lp);
        }else  {
            // Example: if allLayout is 1000 px wide and the loaded drawable is 400x300, the height
            // is 1000*300/400 = 750 px, reduced to screenHeight if larger. A null resource keeps
            // 600 px.
            apply.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    int imageHeight = 600;
                    if (resource != null) {
                        imageHeight = allLayout.getWidth() * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                        if (imageHeight>=screenHeight){
                            imageHeight=screenHeight;
                        }
                    }
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
                    lp.bottomMargin = 10;
                    imageView.setLayoutParams(lp);
                    imageView.setImageDrawable(resource);
                }
            });
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matches the tapped path against the keys; if the path is not in imgsMap, the tap
                // does nothing.
                for (String imgUrl :imgsMap.keySet()){
                    if (TextUtils.equals(imgUrl, imagePath)) {
                        String[] keys = {"images","clickIndex","isWanzhen"};
                        // The position is sent 1-based: with images a, b and c, tapping b sends
                        // "a,b,c" and 2.
                        Object[] values ={AllImgs,imgsMap.get(imgUrl) + 1,true};
                        IntentUtils.jumpToACtivityWihthParams(mAcitvity, BigImagesActivity.class, 3, false, keys, values);
                        return;
                    }
                }
            }
        });
        allLayout.addView(imageLayout, index);
    }

    /**
     * 等比例压缩图片
     * @param filePath
     * @param width
     * @return
     */
    public Bitmap getScaledBitmap(String filePath, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image's dimensions, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        if (options.outWidth > width) {
            // Example: an 1000 px wide image with a width of 300 gives 1000/300+1 = 4. An image no
            // wider than the width keeps 1, which means no subsampling.
            sampleSize = options.outWidth / width + 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public interface OnClickListener {
        void onClick(String[] keys, Object[] values);
    }

    private OnClickListener onClickListener;

    public void setOnImgClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Rebuilds the rows on the UI thread in one pass, with parsing, splitting and view creation
     * all in the posted runnable.
     */
    public void showContent (final RichTextView myRichTextView, final String html){
        post(new Runnable() {
            @Override
            public void run() {
                myRichTextView.clearAllLayout();
                List<String> list = StringUtils.cutStringByImgTag(jsoupParse(html));
                for (String s : list) {
                    // A segment counts as an image only if it contains both "<img" and "src=";
                    // below API 17 such segments are skipped and add no row.
                    if (s.contains("<img") && s.contains("src=")) {
                        if   (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            myRichTextView.addImageViewAtIndex(myRichTextView.getLastIndex(), StringUtils.getImgSrc(s));
                        }
                    }else{
                       // Html.fromHtml(...).toString() drops all formatting, so each text row
                       // shows plain text only.
                       myRichTextView.addTextViewAtIndex(myRichTextView.getLastIndex(), Html.fromHtml(s).toString());
                    }
                }

            }
        });

    }


    public void showDataSyncPost(final RichTextView myRichTextView, final String html){
        // Clearing and jsoupParse run in the posted runnable on the UI thread; only the splitting
        // in showDataSync moves off it.
        myRichTextView.post(new Runnable() {
            @Override
            public void run() {
                myRichTextView.clearAllLayout();
                showDataSync(myRichTextView, jsoupParse(html));
            }
        });
    }

    private void showDataSync(final RichTextView myRichTextView, final String html) {
        Observable.create(new ObservableOnSubscribe<String>() {//1、被观察者---订阅事件
            @Override
            public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
                try {
                    // Runs on an io thread; segments are emitted in document order, and observeOn
                    // keeps that order when rows are appended on the main thread.
                    List<String> textList = StringUtils.cutStringByImgTag(html);
                    for (int i=0;i<textList.size();i++){
                        subscriber.onNext(textList.get(i));//发送事件
                    }
                    subscriber.onComplete();
                }catch (Exception e){
                    e.printStackTrace();
                    // A failure ends the stream, and rows already added stay; onError below only
                    // logs it.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(String text) {
                if (text.contains("<img") && text.contains("src=")) {
                   if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
                       // Appends at the child count of this view, using the same image test and
                       // API 17 check as showContent.
                       myRichTextView.addImageViewAtIndex(getLastIndex(), StringUtils.getImgSrc(text));
                   }
                }else{
                    myRichTextView.addTextViewAtIndex(getLastIndex(), Html.fromHtml(text).toString());
                }
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Besides returning the restyled HTML, this fills imgsMap and AllImgs as a side effect, which
     * image taps rely on later.
     */
    private String jsoupParse(String htmlStr) {
        //方案一: 利用org.jsoup.Jsoup进行解析
        Document doc = Jsoup.parse(htmlStr);
        Elements imgs = doc.getElementsByTag("img");

        for (int i=0;i<imgs.size();i++) {
            // The inline style overrides any existing style attribute on each img.
            imgs.get(i).attr("style","display:block;max-width:90%;height:auto;margin:0 auto;");
            // If an img has no src attribute, the key is whatever value Jsoup returns for a
            // missing attribute, and AllImgs gets the same value at that position.
            imgsMap.put(imgs.get(i).attributes().get("src"),i);
            if (i==0){
                AllImgs=imgs.get(i).attributes().get("src");
            }else{
                AllImgs=AllImgs.concat(",").concat(imgs.get(i).attributes().get("src"));
            }
        }

        //视频的样式
        Elements embeds = doc.getElementsByTag("embed");
        for (Element element:embeds){
            element.attr("style", "display:block;max-width:100%;height:auto;margin:0 auto;");
        }

        //转化为原生视频控件
        doc.select("embed").tagName("video");
        // Jsoup.parse wraps fragments in html, head and body elements, so the returned string is a
        // whole document, not the input fragment.
        return doc.toString();
    }

}
