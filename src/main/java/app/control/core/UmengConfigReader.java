package app.control.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * 友盟+配置读取工具类
 * <p>用于读取友盟+SDK的配置信息</p>
 *
 */
public class UmengConfigReader {

    /**
     * 友盟+配置类
     * <p>用于存储友盟+的配置信息</p>
     */
    public static class UmengConfig {
        public String appKey;   // 友盟应用Key
        public String channel;  // 渠道名称
        public UmengConfig(String appKey, String channel, String pushSecret) {
            this.appKey = appKey;
            this.channel = channel;
        }
        public String getAppKey() {
            return appKey;
        }
        public String getChannel() {
            return channel;
        }
    }

    /**
     * 读取友盟+配置
     * <p>从配置文件中读取友盟+的appKey和渠道信息</p>
     *
     * @param context 上下文环境
     * @return 友盟+配置对象，包含appKey和渠道信息
     */
    public static UmengConfig readUmengConfig(Context context) {
        // 读取配置文件内容
        String json = BackgroundLoader.loadString(context, "umeng_config");
        // Empty strings are returned for any key not read before a parse failure.
        String appKey = "";
        String channel = "";
        String pushSecret = "";

        // Keys are read in order. If app_key is missing, channel stays empty and the package-name
        // fallback is skipped. If the push_secret key is missing, the earlier values are kept.
        try {
            // 从配置文件中获取appKey
            appKey = new JSONObject(json).getString("app_key");

            channel = new JSONObject(json).getString("channel");
            if(channel.length() == 0) { //如果配置文件中渠道未填，则取应用包名为渠道值
                channel = context.getPackageName();
            }
            pushSecret = new JSONObject(json).getString("push_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new UmengConfig(appKey, channel, pushSecret);
    }
}
