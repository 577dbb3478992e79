/*
 * Sets up process-wide state when the app starts. It keeps the application context in a static
 * field and builds the single OkHttp client that OkGo uses. It then starts the IM, share,
 * statistics and push SDKs. The HTTP client is ready before any SDK starts, and push registration
 * depends on a stored preference.
 */
package com.cynolio.zsxiaogan.app;

import android.app.Application;
import android.content.Context;

import com.cynolio.zsxiaogan.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.sharesdk.framework.ShareSDK;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyApp extends Application {
    //应用全局context
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is set first, so the static is filled before initOkGo and the SDK calls
        // below run.
        context = getApplicationContext();
        initOkGo();
        //IM
        JMessageClient.init(this);
        //分享
        ShareSDK.initSDK(this);
        //友盟统计
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "official", UMConfigure.DEVICE_TYPE_PHONE, null);
        //小米推送, 设置里关掉后(tuisong_switch)不再注册
        if (SpUtils.getBoolean(this, "tuisong_switch", true)) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
    }

    /**
     * OkGo with a cookie jar kept in SharedPreferences, so the login outlives the process (logout
     * removes the user's cookies from it). When the Java system property zsxiaogan.server is set (e.g. http://127.0.0.1:8080), every request goes to that
     * address with the same path and query and the original host in the Host header.
     */
    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        // With no property, or a blank one, the client keeps only the cookie jar and requests go
        // to their own hosts.
        String server = System.getProperty("zsxiaogan.server");
        if (server != null && !server.trim().isEmpty()) {
            // HttpUrl.get throws IllegalArgumentException when the value is not an http or https
            // URL, and that makes onCreate fail.
            final HttpUrl target = HttpUrl.get(server.trim());
            // scheme and port are rewritten here and every host name resolves to the server, so the
            // url keeps its original host and the cookies stay filed under it
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl url = request.url();
                    // Example: a request on its scheme's default port sends Host as just the host
                    // name h. A request on port 8443 sends h:8443, so the server still sees the
                    // port the request named.
                    String host = url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
                    HttpUrl routed = url.newBuilder().scheme(target.scheme()).port(target.port()).build();
                    return chain.proceed(request.newBuilder().url(routed).header("Host", host).build());
                }
            }).dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    // The hostname asked for is ignored, so every connection goes to the server's
                    // address.
                    return Dns.SYSTEM.lookup(target.host());
                }
            });
        }
        // OkGo is initialised with the application and then given the built client, so every OkGo
        // request uses this cookie jar and routing.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
    }
}
